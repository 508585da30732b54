/*
 * Loads every category, ordered by _id, as id, title and thumbnail items for the category list.
 */
package com.cyviza.EnglishProverbsDictionary.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyviza.EnglishProverbsDictionary.database.NameDatabaseDetail;
import com.cyviza.EnglishProverbsDictionary.model.NameItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListCategoryLoader extends AbstractQueryLoader<List<NameItem>> {
    public Locale deviceLocale;
    public String groupTitleLanguage;

    public ListCategoryLoader(Context context) {
        super(context);
    }

    @Override
    public List<NameItem> loadInBackground() {
        List<NameItem> it = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.mDbHelper.getDb();
            // The null selection and arguments return all rows, and the last argument sorts them
            // by _id.
            cursor = db.query(NameDatabaseDetail.NameListTable.TABLE_NAME,
                    new String[]{NameDatabaseDetail.NameListTable.CATEGORY_ID,
                    NameDatabaseDetail.NameListTable.ENGLISH_TITLE,
                    NameDatabaseDetail.NameListTable.THUMB}, null, null, null, null, NameDatabaseDetail.NameListTable.CATEGORY_ID);
            // The list is only created once a first row exists, so an empty table gives null
            // rather than an empty list.
            if ((cursor != null) && (cursor.moveToFirst())) {
                it = new ArrayList<>();
                do {
                    // Indexes follow the projection order: 0 is _id, 1 is en_title and 2 is thumb.
                    int i = cursor.getInt(0);
                    String english_title = cursor.getString(1);
                    String thumb = cursor.getString(2);
                    it.add(new NameItem(i, english_title,thumb));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return it;
    }
}
