/*
 * Shows the proverbs of the category whose id arrives in the starting intent, and uses the
 * favourites-only loader when the intent's favourites flag is set. The intent extras double as the
 * loader arguments. Each loaded item becomes a row map whose keys the adapter binds to three
 * TextViews of item_proverb.
 */
package com.cyviza.EnglishProverbsDictionary;

import android.app.ListActivity;
import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.widget.SimpleAdapter;

import com.cyviza.EnglishProverbsDictionary.loader.FavoriteDetailLoader;
import com.cyviza.EnglishProverbsDictionary.loader.NameDetailLoader;
import com.cyviza.EnglishProverbsDictionary.model.NameItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the proverbs of one category, or only its favourite ones when opened from the favourites.
 */
public class ProverbsActivity extends ListActivity implements LoaderManager.LoaderCallbacks<List<NameItem>> {
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_FAVOURITES = "favourites";
    /**
     * FROM and TO are parallel: the key at each index fills the view id at the same index, so
     * their order must stay in step.
     */
    private static final String[] FROM = {"title", "translation", "reference"};
    private static final int[] TO = {R.id.title, R.id.translation, R.id.reference};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLoaderManager().initLoader(0, getIntent().getExtras(), this);
    }

    @Override
    public Loader<List<NameItem>> onCreateLoader(int id, Bundle args) {
        // Bundle getters fall back to 0 and false when an extra is missing, which selects category
        // 0 and the full loader.
        int category = args.getInt(EXTRA_ID);
        return args.getBoolean(EXTRA_FAVOURITES)
                ? new FavoriteDetailLoader(this, category) : new NameDetailLoader(this, category);
    }

    @Override
    public void onLoadFinished(Loader<List<NameItem>> loader, List<NameItem> data) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (NameItem item : data) {
            Map<String, String> row = new HashMap<>();
            row.put(FROM[0], item.getTitle());
            row.put(FROM[1], item.getEnglishTranslation());
            row.put(FROM[2], item.getEnglishReference());
            rows.add(row);
        }
        setListAdapter(new SimpleAdapter(this, rows, R.layout.item_proverb, FROM, TO));
    }

    @Override
    public void onLoaderReset(Loader<List<NameItem>> loader) { }
}
