/*
 * Robolectric tests that drive the two screens end to end. setUp resets the database helper, makes
 * AsyncTasks run inline and idles the main looper, so the first category load has reached the list
 * before each test. tap follows a click through the started intent into a real ProverbsActivity,
 * and row renders one adapter row to read a single TextView.
 */
package com.cyviza.EnglishProverbsDictionary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        LoadersTest.newProcess();
        // Running AsyncTask work inline lets the looper idle below deliver onLoadFinished within
        // setUp.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the main list and returns the proverbs screen that the tap starts. */
    private ListView tap(int position) {
        shadowOf(main.getListView()).performItemClick(position);
        // The tap does not show the new screen here; it is built from the recorded intent so its
        // extras reach the loader.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ProverbsActivity proverbs = Robolectric.buildActivity(ProverbsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return proverbs.getListView();
    }

    private static String row(ListView list, int position, int id) {
        // A null convertView makes the adapter inflate a fresh item_proverb row.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tappingACategoryShowsItsProverbs() {
        ListAdapter categories = main.getListView().getAdapter();
        assertEquals(3, categories.getCount());
        assertEquals("Work", categories.getItem(1));

        ListView proverbs = tap(1);
        assertEquals(3, proverbs.getAdapter().getCount());
        assertEquals("The early bird catches the worm.", row(proverbs, 0, R.id.title));
        assertEquals("Those who start early get the best chances.", row(proverbs, 0, R.id.translation));
        assertEquals("See also: First come, first served.", row(proverbs, 0, R.id.reference));
    }

    @Test
    public void favouritesLeadToTheFavouriteProverbs() {
        // The menu click restarts the loader, so another idle is needed before the favourite
        // categories, Wisdom and Work, are in the list.
        shadowOf(main).clickMenuItem(R.id.favourites);
        shadowOf(Looper.getMainLooper()).idle();
        ListAdapter categories = main.getListView().getAdapter();
        assertEquals(2, categories.getCount());
        assertEquals("Work", categories.getItem(1));

        ListView proverbs = tap(1);
        assertEquals(1, proverbs.getAdapter().getCount());
        assertEquals("Rome wasn't built in a day.", row(proverbs, 0, R.id.title));
    }
}
