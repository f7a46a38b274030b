/*
 * Robolectric tests for two app.sql helpers. SqlBuilder's insert, update and delete strings are
 * run with bound values on an in-memory SQLite table. ServiceChecker is asked whether another
 * package has a usable service; the shadow PackageManager installs a fake package with four
 * services, of which all but one fail one condition each.
 */
package app.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SqlTest {

    @Test
    public void builtStatementsBindValuesAndMatchEveryWhereColumn() {
        // A null path gives an in-memory database that is dropped on close.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE scores (level INTEGER, player INTEGER, name TEXT)");
        // The verb and the table are passed separately; the statement must take one placeholder
        // per column, three here.
        String insert = SqlBuilder.buildInsert("INSERT INTO ", "scores", new String[]{"level", "player", "name"});
        db.execSQL(insert, new Object[]{1, 1, "a"});
        db.execSQL(insert, new Object[]{1, 2, "b"});
        db.execSQL(insert, new Object[]{2, 1, "c"});
        db.execSQL(insert, new Object[]{2, 2, "d"});
        String[] where = {"level", "player"};
        // Bind order is SET values first, then WHERE values in column order: name becomes x'y
        // where level is 1 and player is 2, and the quote passes through as bound data.
        db.execSQL(SqlBuilder.buildUpdate("scores", new String[]{"name"}, where), new Object[]{"x'y", 1, 2});
        // Only the row level 2, player 1 goes while 2,2 stays, which shows that the WHERE matches
        // every column, not just the first.
        db.execSQL(SqlBuilder.buildDelete("scores", where), new Object[]{2, 1});

        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT level, player, name FROM scores ORDER BY level, player", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getInt(0) + "," + cursor.getInt(1) + "," + cursor.getString(2));
            }
        }
        assertEquals(List.of("1,1,a", "1,2,x'y", "2,2,d"), rows);
        db.close();
    }

    @Test
    public void serviceCheckNeedsAnExportedEnabledUnguardedService() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo other = new PackageInfo();
        other.packageName = "other.app";
        other.services = new ServiceInfo[]{
                service("Open", true, true, null), service("Hidden", false, true, null),
                service("Off", true, false, null), service("Guarded", true, true, "other.app.USE")};
        shadowOf(context.getPackageManager()).installPackage(other);

        // Only Open is exported, enabled and free of a permission.
        assertTrue(ServiceChecker.isServiceEnabled(context, "other.app", "other.app.Open"));
        for (String name : new String[]{"Hidden", "Off", "Guarded", "Missing"}) {
            assertFalse(name, ServiceChecker.isServiceEnabled(context, "other.app", "other.app." + name));
        }
        // A package that isn't installed gives false rather than an exception.
        assertFalse(ServiceChecker.isServiceEnabled(context, "no.such.app", "no.such.app.Open"));
    }

    private static ServiceInfo service(String name, boolean exported, boolean enabled, String permission) {
        ServiceInfo service = new ServiceInfo();
        service.packageName = "other.app";
        service.name = "other.app." + name;
        service.exported = exported;
        service.enabled = enabled;
        service.permission = permission;
        return service;
    }
}
