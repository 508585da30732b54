/*
 * Shows a list of category titles fed by a loader. At creation it loads all categories; choosing
 * the Favourites menu item sets mFavourites and restarts the same loader id, so onCreateLoader
 * builds the favourites loader instead. Each finished load replaces mItems and rebuilds the
 * adapter from their titles, so row positions match mItems indexes. A tap hands the chosen item's
 * id and the current mode to ProverbsActivity.
 */
package com.cyviza.EnglishProverbsDictionary;

import android.app.ListActivity;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyviza.EnglishProverbsDictionary.loader.FavoriteCategoryLoader;
import com.cyviza.EnglishProverbsDictionary.loader.ListCategoryLoader;
import com.cyviza.EnglishProverbsDictionary.model.NameItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the categories, or with the action bar's Favourites item the favourite categories. A tap
 * opens the category's proverbs.
 */
public class MainActivity extends ListActivity implements LoaderManager.LoaderCallbacks<List<NameItem>> {
    /**
     * Read by onCreateLoader and forwarded on each tap; only the Favourites menu item sets it.
     */
    private boolean mFavourites;
    private List<NameItem> mItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loader id 0 serves both modes; with mFavourites still false, this first load lists every
        // category.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.favourites) {
            mFavourites = true;
            // Restarting instead of initLoader drops the existing loader, so onCreateLoader runs
            // again and picks the favourites loader.
            getLoaderManager().restartLoader(0, null, this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader<List<NameItem>> onCreateLoader(int id, Bundle args) {
        return mFavourites ? new FavoriteCategoryLoader(this) : new ListCategoryLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<List<NameItem>> loader, List<NameItem> data) {
        // Both loaders give null when they find no category.
        mItems = data == null ? new ArrayList<>() : data;
        List<String> titles = new ArrayList<>();
        for (NameItem item : mItems) {
            titles.add(item.getTitle());
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    @Override
    public void onLoaderReset(Loader<List<NameItem>> loader) { }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        startActivity(new Intent(this, ProverbsActivity.class)
                .putExtra(ProverbsActivity.EXTRA_ID, mItems.get(position).getId())
                .putExtra(ProverbsActivity.EXTRA_FAVOURITES, mFavourites));
    }
}
