/*
 * Caches GPS track points per order in the SQLite table "track" and records which points have been
 * uploaded. saveLocation inserts one point. loadUnuploaded reads an order's points whose isupload
 * column is 0. markUploaded sets isupload to 1 on the rows named by a "|"-separated upload string.
 * deleteTrack drops all rows of an order. Every method borrows the database from the shared
 * DbHelper with openDatabase and hands it back with closeDatabase before returning.
 */
package track;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.beldario.app.bean.LocationBean;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import db.DbHelper;

/**
 * 轨迹缓存
 */
public class TrackDao {
    /**
     * Obtained once from DbHelper.getInstance. Each method pairs one openDatabase with one
     * closeDatabase on it.
     */
    public DbHelper dbHelper;

    public TrackDao(Context context) {

        dbHelper = DbHelper.getInstance(context);
    }

    /**
     * 保存轨迹点到数据库
     */
    public void saveLocation(LocationBean location) {
        SQLiteDatabase db = dbHelper.openDatabase();
        ContentValues values = new ContentValues();
        values.put("orderid", location.getOrderId());
        values.put("lat", location.getLatitude());
        values.put("lng", location.getLongitude());
        values.put("bearing", location.getBearing());
        values.put("speed", location.getSpeed());
        values.put("timestamp", location.getTimestamp());
        // The null second argument is the null-column hack, which insert only needs for empty
        // values; six columns are always set here.
        db.insert("track", null, values);
        values.clear();
        dbHelper.closeDatabase(db);
    }

    /**
     * 删除该笔订单的轨迹
     */
    public void deleteTrack(String orderId) {
        // Returns early when StringUtils.isBlank reports the id blank, so nothing is deleted.
        if (StringUtils.isBlank(orderId)) {
            return;
        }

        SQLiteDatabase db = dbHelper.openDatabase();
        db.delete("track", "orderid=?", new String[]{orderId});
        dbHelper.closeDatabase(db);
    }

    /**
     * 获取该笔订单尚未上传的轨迹点
     *
     * @param orderId 订单id
     */
    public List<LocationBean> loadUnuploaded(String orderId) {
        // A blank id yields null, but an order with no pending points yields an empty list, so
        // callers must handle both results.
        if (StringUtils.isBlank(orderId)) {
            return null;
        }

        List<LocationBean> locationList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.openDatabase();
        // The isupload argument is passed as the string "0", because selection arguments are
        // always bound as strings.
        Cursor cursor = db.query("track",
                new String[]{"orderid", "lat", "lng",
                        "bearing", "speed", "timestamp"},
                "orderid=? and isupload=?",
                new String[]{orderId, "0"}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                LocationBean model = new LocationBean();
                // Latitude and longitude are read back as strings; markUploaded later matches rows
                // against exactly these string forms.
                model.setOrderId(cursor.getString(cursor
                        .getColumnIndex("orderid")));
                model.setLatitude(cursor.getString(cursor
                        .getColumnIndex("lat")));
                model.setLongitude(cursor.getString(cursor
                        .getColumnIndex("lng")));
                model.setBearing(cursor.getFloat(cursor
                        .getColumnIndex("bearing")));
                model.setSpeed(cursor.getFloat(cursor
                        .getColumnIndex("speed")));
                model.setTimestamp(cursor.getLong(cursor
                        .getColumnIndex("timestamp")));

                locationList.add(model);
            }
            // The cursor is closed before the database is handed back.
            cursor.close();
        }

        dbHelper.closeDatabase(db);
        return locationList;
    }

    /**
     * 标记轨迹已经上传
     *
     * @param orderId 订单id
     * @param uploads 以"|"分隔的轨迹点，每个点以"经度,纬度"开头
     */
    public void markUploaded(String orderId, String uploads) {
        if (StringUtils.isBlank(orderId) || StringUtils.isBlank(uploads)) {
            return;
        }

        // The separator is escaped because split takes a regex. For example,
        // "116.4,39.9|116.5,40.0" yields two entries, and each entry splits on commas into
        // longitude at index 0 and latitude at index 1.
        String[] uploadList = uploads.split("\\|");
        // A string made only of separators, such as "||", splits to an empty array, so the
        // database is never opened for it.
        if (uploadList.length > 0) {
            SQLiteDatabase db = dbHelper.openDatabase();
            ContentValues values = new ContentValues();
            // One ContentValues serves every update, since each update only sets isupload to 1.
            values.put("isupload", 1);
            for (int i = 0; i < uploadList.length; i++) {
                String[] uploadedPoints = uploadList[i].split(",");
                // Matching is exact on the order id and the two coordinate strings, so one entry
                // marks every row of this order that was recorded at that same position.
                db.update("track",
                        values,
                        "orderid=? and lat=? and lng=?",
                        new String[]{
                                orderId,
                                uploadedPoints[1],
                                uploadedPoints[0]
                        });
            }
            values.clear();
            dbHelper.closeDatabase(db);
        }
    }
}
