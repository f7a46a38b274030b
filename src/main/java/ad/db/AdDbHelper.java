/*
 * Creates and opens the SQLite file that holds the enabled ad entries and the per-day selection
 * counts used by AdDao, at schema version 1, and switches on write-ahead logging each time the
 * file opens.
 */
package ad.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class AdDbHelper extends SQLiteOpenHelper {
    public AdDbHelper(@Nullable Context context) {
        super(context, "ad_selector.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // enabled and weight default to 1 when an insert leaves them out.
        db.execSQL("CREATE TABLE IF NOT EXISTS ad_enabled( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "app_id INTEGER, " +
                "name VARCHAR, " +
                "enabled TINYINT(1) DEFAULT 1, " +
                "num INTEGER, " +
                "weight TINYINT(2) DEFAULT 1, " +
                "provider_id INTEGER, " +
                "placement_id INTEGER" +
                ")");
        // No unique key covers enabled_id and yyyyMMdd; AdDao.upsertSelectedRecord keeps one row
        // per pair by updating a row it finds instead of inserting another.
        db.execSQL("CREATE TABLE IF NOT EXISTS ad_provider_selected_record( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "enabled_id INTEGER, " +
                "num INTEGER, " +
                "yyyyMMdd INTEGER" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Write-ahead logging lets reads go on while a write is in progress.
        setWriteAheadLoggingEnabled(true);
    }
}
