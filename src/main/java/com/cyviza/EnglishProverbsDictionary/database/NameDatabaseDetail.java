/*
 * Constants naming the bundled database file, its schema version and the columns of its two
 * tables. Each proverb row in verbs points to a row in category through category_id.
 */
package com.cyviza.EnglishProverbsDictionary.database;

import android.provider.BaseColumns;

public class NameDatabaseDetail {

    /**
     * Must match the asset's file name, because the helper copies the asset it finds under this
     * name.
     */
    public static final String DB_NAME = "proverbs.sqlite3";
    public static final int DB_VERSION = 1;

    public static final class NameListTable implements BaseColumns {
        public static final String TABLE_NAME = "category";
        public static final String CATEGORY_ID = "_id";
        public static final String ENGLISH_TITLE = "en_title";
        public static final String THUMB = "thumb";
    }

    public static final class NameDetailTable implements BaseColumns {
        public static final String TABLE_NAME = "verbs";
        public static final String NAME_ID = "_id";
        /**
         * Stored as an integer; the loaders treat only the value 1 as favorited.
         */
        public static final String FAV = "fav";
        public static final String TITLE = "title";
        public static final String ENGLISH_TRANSLATION = "en_translation";
        public static final String ENGLISH_REFERENCE = "en_reference";
        public static final String GROUP_ID = "category_id";
    }
}
