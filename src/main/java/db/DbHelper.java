package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database, holding the "track" table of recorded trip points (see TrackDao).
 * One shared connection: openDatabase and closeDatabase are counted, and the connection closes
 * when the last user gives it back.
 */
public class DbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "track.db";
    public static final int DB_VERSION = 1;

    public static DbHelper instance;

    public SQLiteDatabase database;
    public int openCount;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // lat and lng are text so that points are matched exactly as they were stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS track ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "orderid TEXT,"
                + "lat TEXT,"
                + "lng TEXT,"
                + "bearing REAL,"
                + "speed REAL,"
                + "timestamp INTEGER,"
                + "isupload INTEGER DEFAULT 0)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_track_order ON track (orderid, isupload)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public synchronized SQLiteDatabase openDatabase() {
        if (openCount++ == 0 || database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase(SQLiteDatabase db) {
        if (openCount > 0 && --openCount == 0 && database != null) {
            database.close();
            database = null;
        }
    }
}
