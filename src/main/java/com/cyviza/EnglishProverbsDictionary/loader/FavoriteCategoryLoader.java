/*
 * Loads, in _id order, the categories that hold at least one proverb marked as favorite, as id,
 * title and thumbnail items.
 */
package com.cyviza.EnglishProverbsDictionary.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyviza.EnglishProverbsDictionary.model.NameItem;

import java.util.ArrayList;
import java.util.List;

public class FavoriteCategoryLoader extends AbstractQueryLoader<List<NameItem>> {

    public FavoriteCategoryLoader(Context context) {
        super(context);
    }

    @Override
    public List<NameItem> loadInBackground() {
        List<NameItem> itemList = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.mDbHelper.getDb();
            // The subquery picks the category_id of every verbs row whose fav is 1. IN then keeps
            // each matching category once, even when several favorites share it.
            cursor = db.rawQuery("SELECT _id, en_title, thumb FROM category WHERE _id IN (SELECT category_id FROM verbs WHERE fav=?) ORDER BY _id", new String[]{"1"});
            // itemList stays null when no category matches, so callers get null rather than an
            // empty list.
            if ((cursor != null) && (cursor.moveToFirst())) {
                itemList = new ArrayList<>();
                do {
                    // Column indexes follow the order of the SELECT list: 0 is _id, 1 is en_title
                    // and 2 is thumb.
                    int i = cursor.getInt(0);
                    String english_title = cursor.getString(1);
                    String thumb = cursor.getString(2);
                    itemList.add(new NameItem(i, english_title, thumb));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return itemList;
    }
}
