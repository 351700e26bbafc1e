/*
 * Reads region rows as RegionInfo (id, name) lists from the bundled regions database, either every
 * row of one type or the children of one parent. Each public lookup goes through query, which
 * opens the file, reads all rows and closes it again.
 */
package com.dalvetix.pickerview.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnotro.client.model.RegionInfo;

import java.util.ArrayList;
import java.util.List;

/** Reads the regions table (id, parent_id, name, type: 1 province, 2 city, 3 district) of the database DBManager copies. */
public class RegionDAO {

    /**
     * Rows of the given type, in id order; for example type 2 gives every city.
     */
    public static List<RegionInfo> getProvencesOrCity(int type) {
        return query("select id, name from regions where type = ? order by id", type);
    }

    /**
     * The direct children of one region, such as a province's cities, in id order.
     */
    public static List<RegionInfo> getProvencesOrCityOnParent(int parentId) {
        return query("select id, name from regions where parent_id = ? order by id", parentId);
    }

    private static List<RegionInfo> query(String sql, int arg) {
        List<RegionInfo> list = new ArrayList<RegionInfo>();
        // Opens the file read-only at the DBManager path on every call, so the file must already
        // have been copied there.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DBManager.DB_PATH + "/" + DBManager.DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
        // The int is bound as a string argument; column 0 is id and column 1 is name, matching the
        // select lists above.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(arg)});
        while (cursor.moveToNext()) {
            list.add(new RegionInfo(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        db.close();
        return list;
    }
}
