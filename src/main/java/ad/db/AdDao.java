/*
 * Reads and writes the two tables that AdDbHelper creates: ad_enabled rows become AdEnabled
 * objects through fromCursor, and ad_provider_selected_record rows hold a running num per enabled
 * id and date. The database is opened writable once in the constructor, and every method then
 * works on that same connection. upsertSelectedRecord and getSelectedNum both key on the pair
 * enabled_id and yyyyMMdd, so a count written by the first is what the second reads back.
 */
package ad.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.model.AdEnabled;
import ad.model.AdProviderSelectedRecord;

import java.util.ArrayList;
import java.util.List;

public class AdDao {
    private final SQLiteDatabase db;

    public AdDao(@Nullable Context context) {
        AdDbHelper helper = new AdDbHelper(context);
        // getWritableDatabase may create the tables through AdDbHelper.onCreate on first use, so
        // construction can do disk work.
        db = helper.getWritableDatabase();
    }

    /**
     * Maps the current cursor row by column name, so the query must return every ad_enabled
     * column, as SELECT * does; enabled becomes true only when the stored value is 1.
     */
    private AdEnabled fromCursor(@NonNull Cursor cursor) {
        AdEnabled enabled = new AdEnabled();
        enabled.setId(cursor.getInt(cursor.getColumnIndex("id")));
        enabled.setAppId(cursor.getInt(cursor.getColumnIndex("app_id")));
        enabled.setName(cursor.getString(cursor.getColumnIndex("name")));
        enabled.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")) == 1);
        enabled.setNum(cursor.getInt(cursor.getColumnIndex("num")));
        enabled.setWeight(cursor.getInt(cursor.getColumnIndex("weight")));
        enabled.setProviderId(cursor.getInt(cursor.getColumnIndex("provider_id")));
        enabled.setPlacementId(cursor.getInt(cursor.getColumnIndex("placement_id")));
        return enabled;
    }

    /**
     * Merges a count into the row for the record's enabled id and date: with an existing num of 3
     * and an incoming num of 2 the row is updated to 5; with no row, the record is inserted as it
     * is.
     */
    public void upsertSelectedRecord(@NonNull AdProviderSelectedRecord record) {
        AdProviderSelectedRecord local = null;

        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM ad_provider_selected_record WHERE enabled_id = ? AND yyyyMMdd = ?", new String[]{
                    String.valueOf(record.getEnabledId()), String.valueOf(record.getDate())
            });
            // Only the first matching row is read and merged.
            if (cursor.moveToNext()) {
                local = new AdProviderSelectedRecord();
                local.setId(cursor.getInt(cursor.getColumnIndex("id")));
                local.setEnabledId(cursor.getInt(cursor.getColumnIndex("enabled_id")));
                local.setNum(cursor.getInt(cursor.getColumnIndex("num")));
                local.setDate(cursor.getInt(cursor.getColumnIndex("yyyyMMdd")));
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        if (null == local) {
            db.insert("ad_provider_selected_record", null, record.toContentValues());
        } else {
            // The update is written through local and keyed by its id, so the incoming record's
            // own id plays no part.
            local.setNum(local.getNum() + record.getNum());
            db.update("ad_provider_selected_record", local.toContentValues(), "id = ?", new String[]{String.valueOf(local.getId())});
        }
    }

    public void clearEnabled() {
        db.delete("ad_enabled", null, null);
    }

    /**
     * Returns null, not an empty list, when the table has no rows; the list is created only when
     * getCount is above zero, which is also the only case in which the loop adds to it.
     */
    @Nullable
    public List<AdEnabled> getAllEnabled() {
        List<AdEnabled> enableds = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM ad_enabled", null);
            int size = cursor.getCount();
            if (size > 0) {
                enableds = new ArrayList<>(size);
            }
            while (cursor.moveToNext()) {
                enableds.add(fromCursor(cursor));
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return enableds;
    }

    public void insertEnabled(@NonNull AdEnabled enabled) {
        db.insert("ad_enabled", null, enabled.toContentValues());
    }

    public void insertEnabledList(@NonNull List<AdEnabled> enableds) {
        // All inserts commit together once setTransactionSuccessful is reached before
        // endTransaction.
        db.beginTransaction();
        for (AdEnabled item : enableds) {
            insertEnabled(item);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns 0 when no row matches the enabled id and date.
     */
    public int getSelectedNum(int enabledId, int date) {
        int selectedNum = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT num FROM ad_provider_selected_record WHERE enabled_id = ? AND yyyyMMdd = ?", new String[]{
                    String.valueOf(enabledId), String.valueOf(date)
            });
            if (cursor.moveToNext()) {
                selectedNum = cursor.getInt(0);
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return selectedNum;
    }
}
