/*
 * Robolectric tests that call each loader's loadInBackground directly on the calling thread
 * against the database the helper copies from the proverbs.sqlite3 asset, and check the ids,
 * titles and texts of the bundled data. Before each test, newProcess closes and clears the
 * helper's static instance so the next getInstance opens a fresh helper, as a restarted app would.
 * The first-start and interrupted-copy tests depend on that reset.
 */
package com.cyviza.EnglishProverbsDictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyviza.EnglishProverbsDictionary.database.ExternalDbOpenHelper;
import com.cyviza.EnglishProverbsDictionary.loader.FavoriteCategoryLoader;
import com.cyviza.EnglishProverbsDictionary.loader.FavoriteDetailLoader;
import com.cyviza.EnglishProverbsDictionary.loader.ListCategoryLoader;
import com.cyviza.EnglishProverbsDictionary.loader.NameDetailLoader;
import com.cyviza.EnglishProverbsDictionary.model.NameItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Each test has a new data folder, so the static helper is dropped as a new process would. */
    static void newProcess() throws Exception {
        // Reflection reaches the private static singleton field; the old helper is closed first so
        // its database is released before the reference is dropped.
        Field field = ExternalDbOpenHelper.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        ExternalDbOpenHelper old = (ExternalDbOpenHelper) field.get(null);
        if (old != null) {
            old.close();
        }
        field.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        newProcess();
    }

    /**
     * Joins id and title, e.g. id 2 titled Work becomes "2 Work", so one list comparison checks
     * both order and ids.
     */
    private static List<String> titles(List<NameItem> items) {
        List<String> titles = new ArrayList<>();
        for (NameItem item : items) {
            titles.add(item.getId() + " " + item.getTitle());
        }
        return titles;
    }

    @Test
    public void firstStartCopiesTheAssetOnceAndOpensItReadWrite() throws Exception {
        // The file must be absent before getInstance and present right after it, which shows the
        // copy happens inside getInstance.
        assertFalse(context.getDatabasePath("proverbs.sqlite3").exists());
        ExternalDbOpenHelper helper = ExternalDbOpenHelper.getInstance(context);
        assertTrue(context.getDatabasePath("proverbs.sqlite3").exists());
        assertSame(helper, ExternalDbOpenHelper.getInstance(context));
        SQLiteDatabase db = helper.getDb();
        assertTrue(db.isOpen());
        assertFalse(db.isReadOnly());
        ContentValues values = new ContentValues();
        values.put("en_title", "Changed");
        // This edit is a marker: if the asset were copied again on the next start, category 1
        // would read Wisdom instead of Changed.
        db.update("category", values, "_id=?", new String[]{"1"});

        newProcess();
        List<NameItem> categories = new ListCategoryLoader(context).loadInBackground();
        assertEquals("Changed", categories.get(0).getTitle());
    }

    @Test
    public void aCopyCutShortIsMadeAgainOnTheNextStart() throws Exception {
        // What a start killed mid-copy leaves: the helper's empty database and part of the asset.
        File db = context.getDatabasePath("proverbs.sqlite3");
        db.getParentFile().mkdirs();
        // The test passes only if the helper sets aside the empty file and the leftover .tmp and
        // copies the full asset, giving 3 categories.
        SQLiteDatabase.openOrCreateDatabase(db, null).close();
        try (InputStream in = context.getAssets().open("proverbs.sqlite3");
             FileOutputStream out = new FileOutputStream(db.getPath() + ".tmp")) {
            out.write(in.readNBytes(1024));
        }
        assertEquals(3, new ListCategoryLoader(context).loadInBackground().size());
    }

    @Test
    public void listCategoryLoaderGivesEveryCategoryById() {
        assertEquals(List.of("1 Wisdom", "2 Work", "3 Friendship"),
                titles(new ListCategoryLoader(context).loadInBackground()));
    }

    @Test
    public void nameDetailLoaderGivesTheProverbsOfOneCategory() {
        // Category 2 holds proverbs 4 to 6; item 1 is checked for both texts, which only the long
        // NameItem constructor fills.
        List<NameItem> proverbs = new NameDetailLoader(context, 2).loadInBackground();
        assertEquals(List.of("4 The early bird catches the worm.", "5 Rome wasn't built in a day.",
                "6 Many hands make light work."), titles(proverbs));
        assertEquals("Great things take time and steady work.", proverbs.get(1).getEnglishTranslation());
        assertEquals("See also: Slow and steady wins the race.", proverbs.get(1).getEnglishReference());
    }

    @Test
    public void favoriteCategoryLoaderGivesCategoriesWithAFavourite() {
        // Category 3 is absent because none of its proverbs is a favourite.
        assertEquals(List.of("1 Wisdom", "2 Work"),
                titles(new FavoriteCategoryLoader(context).loadInBackground()));
    }

    @Test
    public void favoriteDetailLoaderGivesOnlyFavouriteProverbs() {
        assertEquals(List.of("1 Look before you leap.", "3 Actions speak louder than words."),
                titles(new FavoriteDetailLoader(context, 1).loadInBackground()));
    }

    @Test
    public void favoriteCategoryLoaderGivesNullWhenNoProverbIsAFavourite() {
        ContentValues values = new ContentValues();
        values.put("fav", 0);
        // Clearing fav on every verbs row leaves no favourite, and the loader answers with null
        // rather than an empty list, which MainActivity turns into an empty list.
        ExternalDbOpenHelper.getInstance(context).getDb().update("verbs", values, null, null);
        assertNull(new FavoriteCategoryLoader(context).loadInBackground());
    }
}
