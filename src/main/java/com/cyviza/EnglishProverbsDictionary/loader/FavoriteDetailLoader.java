/*
 * Loads the favorited proverbs of one category, in the order the query returns them. Each row is
 * turned into an item holding its id, favorite flag, title, translation and reference.
 */
package com.cyviza.EnglishProverbsDictionary.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyviza.EnglishProverbsDictionary.database.NameDatabaseDetail;
import com.cyviza.EnglishProverbsDictionary.model.NameItem;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDetailLoader extends AbstractQueryLoader<List<NameItem>> {
    /**
     * Category id that every query from this loader filters on; it is fixed when the loader is
     * built.
     */
    private int mGroup;

    public FavoriteDetailLoader(Context context, int id) {
        super(context);
        this.mGroup = id;
    }

    @Override
    public List<NameItem> loadInBackground() {
        List<NameItem> it = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.mDbHelper.getDb();
            // The int is joined straight into the selection, for example id 7 gives "category_id=7
            // AND fav= 1", so no selection arguments are passed.
            cursor = db.query(NameDatabaseDetail.NameDetailTable.TABLE_NAME,
                    new String[]{NameDatabaseDetail.NameDetailTable.NAME_ID,
                            NameDatabaseDetail.NameDetailTable.FAV,
                            NameDatabaseDetail.NameDetailTable.TITLE,
                            NameDatabaseDetail.NameDetailTable.ENGLISH_TRANSLATION,
                            NameDatabaseDetail.NameDetailTable.ENGLISH_REFERENCE}, "category_id=" + this.mGroup + " AND fav= 1", null, null, null, null);

            // Unlike the category loaders, this returns an empty list rather than null when no row
            // matches.
            it = new ArrayList<>();
            if ((cursor != null) && (cursor.moveToFirst())) {
                do {
                    // The _id is read as a string and parsed, which works for integer ids, for
                    // example "12" gives 12.
                    int i = Integer.parseInt(cursor.getString(0));
                    // Every row here has passed the fav= 1 filter, so this is always true.
                    boolean fav = cursor.getInt(1) == 1;
                    String title_text = cursor.getString(2);
                    String english_translation_text = cursor.getString(3);
                    String english_reference_text = cursor.getString(4);
                    // Every item gets an empty uri.
                    String uri = "";
                    it.add(new NameItem(i, fav, title_text, english_translation_text, english_reference_text,uri));
                }
                while (cursor.moveToNext());
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return it;
    }
}
