package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The remote configuration's local copy: one row per package and key.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "remote_config.db";
    public static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + ConfigDatabase.TABLE + " ("
                + ConfigDatabase.COL_PACKAGE + " TEXT NOT NULL, "
                + ConfigDatabase.COL_KEY + " TEXT NOT NULL, "
                + ConfigDatabase.COL_VALUE + " TEXT, "
                + ConfigDatabase.COL_GROUP + " TEXT NOT NULL DEFAULT '', "
                + "PRIMARY KEY (" + ConfigDatabase.COL_PACKAGE + ", " + ConfigDatabase.COL_KEY + "))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + ConfigDatabase.TABLE);
        onCreate(db);
    }
}
