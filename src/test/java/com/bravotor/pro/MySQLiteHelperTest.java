/*
 * Checks that the helper creates both of its tables and that an upgrade leaves both tables in
 * place with no rows.
 */
package com.bravotor.pro;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySQLiteHelperTest {

	/**
	 * A count query yields exactly one row, so the first column of the first row is the count; the
	 * cursor is closed even when reading fails.
	 */
	private static long count(SQLiteDatabase db, String sql) {
		Cursor cursor = db.rawQuery(sql, null);
		try {
			cursor.moveToFirst();
			return cursor.getLong(0);
		} finally {
			cursor.close();
		}
	}

	/**
	 * Counts how many of the two table names exist in sqlite_master, so 2 means both tables are
	 * present.
	 */
	private static final String TABLES = "select count(*) from sqlite_master where type = 'table' and name in ('"
			+ MySQLiteHelper.PREDICTIONS_TABLE + "', '" + MySQLiteHelper.PREDICTIONS_WEEK_DATES_TABLE + "')";

	@Test
	public void createsBothTablesAndAnUpgradeRecreatesThemEmpty() {
		MySQLiteHelper helper = new MySQLiteHelper(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = helper.getWritableDatabase();
		assertEquals(2, count(db, TABLES));
		ContentValues week = new ContentValues();
		week.put(MySQLiteHelper.WEEK_TABLE_START_DATE, "2016-08-19");
		db.insert(MySQLiteHelper.PREDICTIONS_WEEK_DATES_TABLE, null, week);
		ContentValues match = new ContentValues();
		match.put(MySQLiteHelper.HOME_TEAM, "Celtic");
		db.insert(MySQLiteHelper.PREDICTIONS_TABLE, null, match);

		// Called directly on the open database with the next version number after one row went
		// into each table, so the zero counts below show the upgrade dropped the old rows.
		helper.onUpgrade(db, MySQLiteHelper.DATABASE_VERSION, MySQLiteHelper.DATABASE_VERSION + 1);

		assertEquals(2, count(db, TABLES));
		assertEquals(0, count(db, "select count(*) from " + MySQLiteHelper.PREDICTIONS_TABLE));
		assertEquals(0, count(db, "select count(*) from " + MySQLiteHelper.PREDICTIONS_WEEK_DATES_TABLE));
		helper.close();
	}
}
