package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hihonor.hm.remoteconfig.entity.ConfigItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the stored configuration items of a package.
 */
public final class ConfigDatabase {
    public static final String TABLE = "config_item";
    public static final String COL_PACKAGE = "package_name";
    public static final String COL_KEY = "config_key";
    public static final String COL_VALUE = "config_value";
    public static final String COL_GROUP = "group_name";

    private ConfigDatabase() {
    }

    public static String getValue(SQLiteDatabase db, String packageName, String key) {
        try (Cursor cursor = db.query(TABLE, new String[]{COL_VALUE}, COL_PACKAGE + "=? AND " + COL_KEY + "=?",
                new String[]{packageName, key}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public static void clear(SQLiteDatabase db, String packageName) {
        db.delete(TABLE, COL_PACKAGE + "=?", new String[]{packageName});
    }

    public static void save(SQLiteDatabase db, String packageName, List<ConfigItem> items) {
        db.beginTransaction();
        try {
            for (ConfigItem item : items) {
                ContentValues values = new ContentValues();
                values.put(COL_PACKAGE, packageName);
                values.put(COL_KEY, item.getKey());
                values.put(COL_VALUE, item.getValue());
                values.put(COL_GROUP, item.getGroupName());
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The items of a group; an empty group name gives every item. */
    public static List<ConfigItem> getItems(SQLiteDatabase db, String packageName, String groupName) {
        List<ConfigItem> items = new ArrayList<>();
        boolean all = groupName == null || groupName.isEmpty();
        String selection = COL_PACKAGE + "=?" + (all ? "" : " AND " + COL_GROUP + "=?");
        String[] args = all ? new String[]{packageName} : new String[]{packageName, groupName};
        try (Cursor cursor = db.query(TABLE, new String[]{COL_KEY, COL_VALUE, COL_GROUP}, selection, args,
                null, null, null)) {
            while (cursor.moveToNext()) {
                items.add(new ConfigItem(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return items;
    }
}
