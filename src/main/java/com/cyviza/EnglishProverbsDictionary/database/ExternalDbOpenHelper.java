/*
 * Ships a prebuilt SQLite file inside the app's assets and keeps one open read-write handle to it.
 * getInstance builds a single helper from the application context, and its constructor works out
 * where the file lives on disk. The constructor then calls openDataBase, which copies the asset
 * into place on first use through createDataBase and opens the result. Loaders read through getDb,
 * which returns the handle that openDataBase stored. The copy is written to a .tmp file, so an
 * interrupted copy is noticed by checkDataBase and done again on the next start.
 */
package com.cyviza.EnglishProverbsDictionary.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ExternalDbOpenHelper extends SQLiteOpenHelper {

    String myPath;
    String outFileName;
    /**
     * Shared instance returned by getInstance; the database handle it opens is reused by every
     * caller of getDb.
     */
    private static ExternalDbOpenHelper sInstance;

    public Context context;
    public SQLiteDatabase checkDB;
    public static final String DB_NAME = NameDatabaseDetail.DB_NAME;
    public static String DB_PATH;
    public static final int DB_VERSION = NameDatabaseDetail.DB_VERSION;
    public SQLiteDatabase database;

    /**
     * Once the instance exists, later context arguments are ignored, and the stored context is the
     * application context rather than the one passed in.
     */
    public static ExternalDbOpenHelper getInstance(Context c) {
        if (sInstance == null) {
            sInstance = new ExternalDbOpenHelper(c.getApplicationContext(), DB_NAME);
        }
        return sInstance;
    }

    /**
     * Returns null until openDataBase has run; the private constructor always runs it, so an
     * instance from getInstance already has a handle.
     */
    public SQLiteDatabase getDb() {
        return database;
    }

    private ExternalDbOpenHelper(Context context, String name) {
        super(context, name, null, DB_VERSION);
        this.context = context;

        // From API 28 (P), DB_PATH is the full file path; before that it holds only the directory,
        // so code for older versions appends DB_NAME to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DB_PATH = context.getDatabasePath(DB_NAME).getPath();
        } else {
            DB_PATH = String.format("//data//data//%s//databases//",
                    context.getPackageName());
        }
        // Opening here means the asset copy happens during the first getInstance call, on the
        // thread that makes it.
        checkDB = openDataBase();
        checkDB.disableWriteAheadLogging();
    }

    /**
     * This constructor sets neither context nor DB_PATH; it logs whatever value the static field
     * already holds.
     */
    public ExternalDbOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        Log.i("DB-Path",DB_PATH);
    }

    /**
     * Empty because the tables come from the copied asset file rather than from statements run
     * here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) { }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }

    public void createDataBase() {
        // If database not exists copy it from the assets
        boolean mDataBaseExist = checkDataBase();
        // Opening through the helper creates the databases directory and an empty file. That file
        // is closed before the finished asset copy replaces it.
        if (!mDataBaseExist) {
            this.getReadableDatabase();
            this.close();
            try {
                copyDataBase();
            } catch (IOException mIOException) {
                Log.e(this.getClass().toString(), "Copying error");
                // The IOException is rethrown as an Error, which handlers written to catch
                // Exception do not catch.
                throw new Error("Error copying database!");
            }
        } else {
            Log.i(this.getClass().toString(), "Database already exists");
        }
    }

    /**
     * When the file is missing, this also creates the databases directory so that copyDataBase can
     * open its output file there.
     */
    private boolean checkDataBase() {
        File dbFile = new File(context.getDatabasePath(DB_NAME).getPath());
        Log.d("DBPATH", "DB Path is "+dbFile.getPath());
        // A leftover .tmp means an earlier copy did not finish, so the file beside it is not the data.
        if (dbFile.exists() && !new File(dbFile.getPath() + ".tmp").exists()) {
            return true;
        } else {
            File dbDirectory = dbFile.getParentFile();
            if(!dbDirectory.exists())
            {
                dbDirectory.mkdirs();

            }
            return false;
        }
    }

    /**
     * The asset is opened by DB_NAME, so the asset must carry exactly that file name.
     */
    private void copyDataBase() throws IOException {
        InputStream mInput = context.getAssets().open(DB_NAME);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outFileName = DB_PATH;
        }
        else
        {
            outFileName = DB_PATH + DB_NAME;
        }
        // The copy goes to a .tmp file and replaces the database file only once it is complete.
        OutputStream mOutput = new FileOutputStream(outFileName + ".tmp");
        byte[] mBuffer = new byte[1024];
        int mLength;
        // read returns -1 at end of stream, and the > 0 test ends the loop on that value.
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.close();
        mInput.close();
        // The rename replaces the empty file that getReadableDatabase created. On failure the .tmp
        // is left behind, so the next checkDataBase reports no database and the copy runs again.
        if (!new File(outFileName + ".tmp").renameTo(new File(outFileName))) {
            throw new IOException("Could not move the copy into place");
        }
    }

    /**
     * Only the first call copies and opens the file; later calls return the cached handle.
     */
    public SQLiteDatabase openDataBase() throws SQLException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            myPath = DB_PATH;
        }
        else {
            myPath = DB_PATH + DB_NAME;
        }
        if (this.database == null) {
            // Open the database
            createDataBase();
            database = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        }
        return database;
    }

    /**
     * Closes the handle opened by openDataBase as well as any handle the base helper opened
     * itself.
     */
    @Override
    public synchronized void close() {
        if (database != null)
            database.close();
        super.close();
    }
}
