/*
 * Creates and versions the local SQLite database "stats", which has a match table and a week-dates
 * table. Table and column names are public constants that go into the CREATE statements, so
 * queries that use the same constants match the schema. SQLiteOpenHelper calls onCreate when the
 * database file is first made and onUpgrade when the stored version is lower than
 * DATABASE_VERSION. An upgrade drops both tables and rebuilds them empty.
 */
package com.bravotor.pro;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {
	
	 public static final String DATABASE_NAME = "stats";
	  /**
	   * Raising this number makes onUpgrade run on next open, which wipes every stored row in both
	   * tables.
	   */
	  public static final int DATABASE_VERSION = 83;
	  
	  public static final String PREDICTIONS_TABLE = "match_stats_table";
	  public static final String PREDICTIONS_WEEK_DATES_TABLE = "weeks_table";
	  
	  public static final String WEEK_TABLE_ID = "week_id" ;
	  public static final String WEEK_TABLE_START_DATE = "start_date";
	  public static final String WEEK_TABLE_END_DATE = "end_date";
	  
	  /**
	   * The "_id" integer primary key is the column name Android's cursor adapters look up.
	   */
	  public static final String COLUMN_ID = "_id";
	  public static final String PREDICTION = "prediction";
	  public static final String DIV = "division";
	  public static final String COUNTRY = "country";
	  public static final String LEAGUE = "league";
	  public static final String DATE = "date";
	  public static final String HOME_TEAM = "ht";
	  public static final String AWAY_TEAM = "at";
	  public static final String FULLTIME_RESULT = "ftr";
	  public static final String FTHG = "fthg";
	  public static final String FTAG = "ftag";
	  /**
	   * The one integer-typed column; the dates, scores, results and odds are all stored as text.
	   */
	  public static final String NUMERICAL_DATE = "numerical_date";
	  public static final String ODDS_HOME = "oh";
	  public static final String ODDS_DRAW = "od";
	  public static final String ODDS_AWAY = "oa";
	  public static final String TYPE = "type";
	  
	
	  
	  public static final String CREATE_PREDICTIONS_TABLE = "create table "
		      + PREDICTIONS_TABLE + 
		    "(" + COLUMN_ID + " integer primary key, " +  
		    		DIV + " text, " + 
		    		COUNTRY + " text, " + LEAGUE + " text, " +
		    		DATE + " text, " + 
		    	    NUMERICAL_DATE + " Integer, " +
		    		HOME_TEAM + " text, " +
		    		AWAY_TEAM + " text, " + FTHG + " text, " + 
		    		FTAG + " text, " + FULLTIME_RESULT + " text, " +
		    		PREDICTION + " text, " + TYPE + " text, " +
		    	    ODDS_HOME + " text, " +  ODDS_DRAW + " text, " +
		    		ODDS_AWAY + " text " +
		     		");";
	  
	  public static final String CREATE_PREDICTIONS_WEEK_DATES_TABLE = "create table "
		      + PREDICTIONS_WEEK_DATES_TABLE + "("
		      + WEEK_TABLE_ID + " integer primary key, "
		      + WEEK_TABLE_START_DATE + " text, "
		      + WEEK_TABLE_END_DATE + " text" +");";
	  
	  
	  public MySQLiteHelper (Context context){
		  super(context, DATABASE_NAME, null, DATABASE_VERSION);
	  }
	
	  
	  

	@Override
	public void onCreate(SQLiteDatabase database) {
		// Both tables are created in the same call, so the week table exists whenever the match
		// table does.
		database.execSQL(CREATE_PREDICTIONS_TABLE);
		database.execSQL(CREATE_PREDICTIONS_WEEK_DATES_TABLE);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(MySQLiteHelper.class.getName(),
		        "Upgrading database from version " + oldVersion + " to "
		            + newVersion + ", which will destroy all old data");
		    // Dropping before recreating lets onCreate run without clashing with existing tables;
		    // IF EXISTS keeps this from failing when a table is absent.
		    db.execSQL("DROP TABLE IF EXISTS " + PREDICTIONS_TABLE);
		    db.execSQL("DROP TABLE IF EXISTS " + PREDICTIONS_WEEK_DATES_TABLE);
		    
		    onCreate(db);
		
	}

}
