package com.cyviza.EnglishProverbsDictionary.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.cyviza.EnglishProverbsDictionary.database.ExternalDbOpenHelper;

/**
 * Base of the loaders: each query runs in loadInBackground on the shared database connection.
 */
public abstract class AbstractQueryLoader<T> extends AsyncTaskLoader<T> {
    protected ExternalDbOpenHelper mDbHelper;

    public AbstractQueryLoader(Context context) {
        super(context);
        mDbHelper = ExternalDbOpenHelper.getInstance(context);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }
}
