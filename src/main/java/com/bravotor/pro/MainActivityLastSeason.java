/*
 * Shows football accumulator predictions, history and bet totals, read from JSON asset files
 * bundled with the app, and lets the user pick what to view from a navigation drawer. A drawer
 * child click maps its group index to a column name and its child index to a label.
 * openBetSelection then routes that pair to displayAccas, displaySummary, displayAbout or
 * openActivity. displayAccas stores the column, bet type, fold number and mode in fields and
 * starts JsonParseAccas. JsonParseAccas builds an asset path from the stored mode and fold number
 * and flattens the nested JSON into a ModelAccas row list for AdapterAccas. The column and betType
 * fields are saved on rotation and reused by the retry dialogs, while task and loadingDialog let
 * onDestroy stop a running load.
 */
package com.bravotor.pro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityLastSeason extends ActionBarActivity {

	ActionBar actionBar;

	/**
	 * ParamHomeBetsORHistoricHomeBets holds the load mode ("latest" or "history"), which feeds the
	 * asset path and showTotals; betType holds the drawer child label, such as "Trebs".
	 */
	String ParamHomeBetsORHistoricHomeBets, betType;
	/**
	 * These five labels are the drawer group titles, the keys of listDataChild and the values
	 * openBetSelection compares against, so renaming one changes all three.
	 */
	String SEASONS = "Seasons";
	String BETS_COL = "Predictions";
	String BETS_HISTORY_COL = "History";
	String SUMMARY_COL = "Summary";
	String ABOUT = "About";
	String BETS_SUMMARY_TYPE = "Predictions Summary";
	String column, TAG;
	ListView homeBetsList, homeBetsSummaryList;

	AdapterCountryList adapter;
	AsyncTask<String, String, JSONObject> task;
	ProgressDialog loadingDialog;
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;
	/**
	 * Replaced by the five-entry array in populateSwipeDrawer before the drawer adapter or the
	 * click listener reads it.
	 */
	String[] columns = new String[3];
	SharedPreferences prefs = null;
	TextView about;
	
	ScrollView svabout;
	
	/**
	 * Fold number as a string, "1" to "12", set by setbetTypeParams; it picks the asset file and
	 * is parsed as the accumulator size.
	 */
	String betTypeParams;
	AdapterAccas homeBetsAdapter;
	/**
	 * Rebuilt from scratch by each finished load, so rows never carry over between selections.
	 */
	ArrayList<ModelAccas> homeBetsArray;

	Bundle bundle1;


	private DrawerLayout mDrawerLayout;
	ExpandableListView mDrawerList;
	ActionBarDrawerToggle mDrawerToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initActionBar();

		// Shared preferences used to detect the first run of the app
		prefs = getSharedPreferences("com.bravotor.pro", MODE_PRIVATE);

		homeBetsList = (ListView) findViewById(R.id.latestList);
		homeBetsSummaryList = (ListView) findViewById(R.id.summaryList);
		about = (TextView) findViewById(R.id.tvAbout);
		svabout = (ScrollView) findViewById(R.id.svAbout);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ExpandableListView) findViewById(R.id.lvExp);

		// Populate drawer with content
		populateSwipeDrawer();
		// Display Drawer
		mDrawerLayout.openDrawer(mDrawerList);


		homeBetsArray = new ArrayList<ModelAccas>();

		// If rotated
		if (savedInstanceState != null) {
			String col = savedInstanceState.getString("column");
			String type = savedInstanceState.getString("betType");
			openBetSelection(col, type);
		} else if (savedInstanceState == null) {

			// The flag defaults to true, so the first launch shows the summary and clears the
			// flag; every later fresh launch opens the latest Trebs list.
			if (prefs.getBoolean("firstrun", true)) {
				// First run
				displaySummary(BETS_SUMMARY_TYPE);
				// record the fact that the app has been started at least once
				prefs.edit().putBoolean("firstrun", false).commit();
			} else {
				displayAccas(BETS_COL, "Trebs", "latest");
			}
		}


		adapter = new AdapterCountryList(this, columns, listDataChild);

		// Get position of selected list item
		mDrawerList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Group and child positions index columns and the matching child list, e.g. group
				// 1, child 2 gives "Predictions" and "Trebs", which loads fold 3 in "latest" mode.
				column = columns[groupPosition];
				betType = listDataChild.get(columns[groupPosition]).get(
						childPosition);
				mDrawerLayout.closeDrawer(mDrawerList);
				TAG = column + betType;
				openBetSelection(column, betType);
				// Switch sub heading information after delay for seamless
				// transition
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						getSupportActionBar().setTitle(column + " - " + betType);
					}
				}, 200);

				return false;
			}
		});

		// Drawer title descriptors
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.app_name, R.string.app_name) {
			@Override
			public void onDrawerClosed(View view) {
				supportInvalidateOptionsMenu();
				super.onDrawerClosed(view);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				supportInvalidateOptionsMenu();
				super.onDrawerOpened(drawerView);
			}
		};

		// Pass drawer events to the toggle
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		
		// List adapter
		mDrawerList.setAdapter(adapter);
		
		// Expand list header for seamless delay
		mDrawerList.expandGroup(0);

	}

	// Setup drawer information for content display
	public void populateSwipeDrawer() {

		// The order here fixes the group positions the click listener uses to look up
		// columns[groupPosition].
		columns = new String[] { SEASONS, BETS_COL, BETS_HISTORY_COL, SUMMARY_COL, ABOUT };

		listDataChild = new HashMap<String, List<String>>();

		ArrayList<String> seasons = new ArrayList<String>();
		seasons.add("Summer 2016");
		seasons.add("2016/2017 Season");
		seasons.add("2015/2016 Season");
		
		
		ArrayList<String> betTypes = new ArrayList<String>();
		betTypes.add("Singles");
		betTypes.add("Doubles");
		betTypes.add("Trebs");
		betTypes.add("4 Fold");
		betTypes.add("5 Fold");
		betTypes.add("6 Fold");
		betTypes.add("7 Fold");
		betTypes.add("8 Fold");
		betTypes.add("9 Fold");
		betTypes.add("10 Fold");
		betTypes.add("11 Fold");
		betTypes.add("12 Fold");
		
		ArrayList<String> about = new ArrayList<String>();
		about.add("Info");
		ArrayList<String> summary = new ArrayList<String>();
		summary.add(BETS_SUMMARY_TYPE);

		listDataChild.put(columns[0], seasons);
		// Predictions and History share one list object, so both groups offer the same twelve fold
		// labels.
		listDataChild.put(columns[1], betTypes);
		listDataChild.put(columns[2], betTypes);
		listDataChild.put(columns[3], summary);
		listDataChild.put(columns[4], about);


	}




	// Open the view for the selected drawer option
	protected void openBetSelection(String col, String type) {
		if (col.equals(SUMMARY_COL)) {
			displaySummary(BETS_SUMMARY_TYPE);
		} else if (col.equals(BETS_COL)) {
			displayAccas(col, type, "latest");
		} else if (col.equals(BETS_HISTORY_COL)) {
			displayAccas(col, type, "history");
		} else if (col.equals(ABOUT)) {
			displayAbout();
		} else if (col.equals(SEASONS)) {
			openActivity(type);
		}
	}
	
	
	/**
	 * Each season label starts its own activity; the "2015/2016 Season" label starts another
	 * instance of this same class, and an unmatched label does nothing.
	 */
	protected void openActivity(String type) {
		
		if(type.equals("Summer 2016")){
			Intent accas = new Intent(MainActivityLastSeason.this,
					MainActivitySummer.class);
			startActivity(accas);
		}else if(type.equals("2016/2017 Season")){
			Intent accas = new Intent(MainActivityLastSeason.this,
					MainActivity.class);
			startActivity(accas);
		}else if(type.equals("2015/2016 Season")){
			Intent accas = new Intent(MainActivityLastSeason.this,
					MainActivityLastSeason.class);
			startActivity(accas);
		}

	}

	// Method to check for a data connection then open correct activity.
	// Creation of new Class and AsyncTask follows.
	protected void displayAccas(String column, String betType, String ParamHomeBetsORHistoricHomeBets) {


		// Every value is stored before the connection check so the retry button can replay the
		// same request through the getters.
		setbetTypeParams(betType);
		setCol(column);
		setBType(betType);
		setLorHistoric(ParamHomeBetsORHistoricHomeBets);

		this.ParamHomeBetsORHistoricHomeBets = ParamHomeBetsORHistoricHomeBets;

		// Check for valid connection
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		// Get Internet status
		Boolean isInternetPresent = cd.isConnectingToInternet();

		// If valid connection
		if (isInternetPresent) {
			
			// Json request activity
			task = new JsonParseAccas().execute();

			// Hide views
			hideAccasView();		
			hideAboutView();
			hideSummaryView();
			// Set title description
			getSupportActionBar().setTitle(column + " - " + betType);

		} else {
			// Dialog box for restart code
			new AlertDialog.Builder(this)
					.setTitle("Could not connect to feed")
					.setMessage("Try again?")
					.setPositiveButton(android.R.string.yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								// Use getters and setters for restart attributes
								displayAccas(getCol(), getBType(),
										getHomeBetsOrHistoric());

								}
							})
					.setNegativeButton(android.R.string.no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Exit app
									finish();
								}
							}).setIcon(android.R.drawable.ic_dialog_alert)
					.show();

		}

	}
	
	/**
	 * These private accessors feed the retry dialog in displayAccas with the last requested
	 * column, type and mode.
	 */
	private void setLorHistoric(String ParamHomeBetsORHistoricHomeBets) {

		this.ParamHomeBetsORHistoricHomeBets = ParamHomeBetsORHistoricHomeBets;
	}

	private String getHomeBetsOrHistoric() {

		return ParamHomeBetsORHistoricHomeBets;
	}

	private void setBType(String betTypeName) {

		betType = betTypeName;
	}

	private String getBType() {

		return betType;
	}

	private void setCol(String columnName) {
		column = columnName;
	}

	private String getCol() {
		return column;
	}

	/**
	 * The title comes from the column field, which the drawer click sets before routing here.
	 */
	protected void displayAbout() {

		// Hide irrelevant views
		hideAccasView();
		hideSummaryView();
		// Display relevant views
		showAboutView();
		about.setText(getAboutText());
		// Set title description
		getSupportActionBar().setTitle(column);
	}

	protected void displaySummary(String type) {
		// Setting the column first makes rotation and later routing treat the current screen as
		// the summary; the type argument is used only as the title.
		setCol(SUMMARY_COL);
		// Check for valid data connection
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		// Get Internet status
		Boolean isInternetPresent = cd.isConnectingToInternet();

		// If valid connection
		if (isInternetPresent) {

			// Summary request
			task = new JsonParseSummary().execute();

			// Display / hide appropriate views
			hideAccasView();
			hideAboutView();
			showSummaryView();

			// Set title description
			getSupportActionBar().setTitle(type);


		} else {
			new AlertDialog.Builder(this)
					.setTitle("Could not connect to feed")
					.setMessage("Try again?")
					.setPositiveButton(android.R.string.yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									// Retry always reloads with the fixed summary title, whatever
									// type was passed in.
									displaySummary(BETS_SUMMARY_TYPE);

								}
							})
					.setNegativeButton(android.R.string.no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Exit app
									finish();
								}
							}).setIcon(android.R.drawable.ic_dialog_alert)
					.show();
		}

	}

	private void showSplashView() {
		// The splash layout is looked up on every call rather than held in a field.
		LinearLayout splashLayout = (LinearLayout) findViewById(R.id.splash);
		splashLayout.setVisibility(View.VISIBLE);
	}

	private void showHomeBetsView() {
		homeBetsList.setVisibility(View.VISIBLE);
	}

	protected void showSummaryView() {
		homeBetsSummaryList.setVisibility(View.VISIBLE);
	}

	private void showAboutView() {
		svabout.setVisibility(View.VISIBLE);
	}

	private void hideSplashView() {
		LinearLayout splashLayout = (LinearLayout) findViewById(R.id.splash);
		splashLayout.setVisibility(View.GONE);

	}

	protected void hideAccasView() {
		homeBetsList.setVisibility(View.GONE);
	}

	private void hideSummaryView() {
		homeBetsSummaryList.setVisibility(View.GONE);
	}

	private void hideAboutView() {
		svabout.setVisibility(View.GONE);
	}

	/**
	 * Wraps the given list in a new adapter on the latest-bets list; openPredictionsWeeklyStats
	 * does the same for the summary list.
	 */
	protected void openPredictionsLatest(
			ArrayList<ModelAccas> predictionsArray) {


		homeBetsAdapter = new AdapterAccas(this, predictionsArray);
		homeBetsList.setAdapter(homeBetsAdapter);
		// Refreshes Adapter to get latest data
		homeBetsAdapter.notifyDataSetChanged();

	}

	protected void openPredictionsWeeklyStats(ArrayList<ModelAccas> predictionsArray) {


		homeBetsAdapter = new AdapterAccas(this, predictionsArray);
		homeBetsSummaryList.setAdapter(homeBetsAdapter);
		// Refreshes Adapter to get latest data
		homeBetsAdapter.notifyDataSetChanged();

	}

	/**
	 * Enabling the home button lets the drawer toggle receive taps forwarded from
	 * onOptionsItemSelected.
	 */
	private void initActionBar() {

		// Get action bar
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

	}
	
	@Override
	protected void onDestroy() {
		// A feed still loading goes with its dialog; a recreated activity loads its view again.
		if (task != null) {
			// With cancel(false) the asset read is not interrupted, but AsyncTask then calls
			// onCancelled instead of onPostExecute, so the finished load never touches this
			// activity's views.
			task.cancel(false);
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// All three values are written, but onCreate reads back only column and betType.
		super.onSaveInstanceState(outState);

		// Save current activity
		outState.putString("column", column);
		outState.putString("betType", betType);
		outState.putString("ParamHomeBetsORHistoricHomeBets",
				ParamHomeBetsORHistoricHomeBets);



	}
	
	// Synch the toggle state after restoring
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after state restoration so the drawer indicator matches whether the drawer is open.
		mDrawerToggle.syncState();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back always raises a quit confirmation and reports the key as handled, so the default
		// back action never runs; Cancel just dismisses it, and other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("Leave Bet Accas")
					.setMessage("Are you sure you want to quit?")
					.setPositiveButton("Quit",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Close the activity
									finish();
								}
							}).setNegativeButton("Cancel", null).show();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}



	/**
	 * Inverse of setbetTypeParams: 1 to 12 map to their labels, e.g. 4 gives "4 Fold", and any
	 * other number falls back to "Singles".
	 */
	public String getType(int betTypes) {

		String type = "Singles";

		if (betTypes == 1) {
			type = "Singles";
		} else if (betTypes == 2) {
			type = "Doubles";
		} else if (betTypes == 3) {
			type = "Trebs";
		} else if (betTypes == 4) {
			type = "4 Fold";
		} else if (betTypes == 5) {
			type = "5 Fold";
		} else if (betTypes == 6) {
			type = "6 Fold";
		} else if (betTypes == 7) {
			type = "7 Fold";
		} else if (betTypes == 8) {
			type = "8 Fold";
		} else if (betTypes == 9) {
			type = "9 Fold";
		} else if (betTypes == 10) {
			type = "10 Fold";
		} else if (betTypes == 11) {
			type = "11 Fold";
		} else if (betTypes == 12) {
			type = "12 Fold";
		}

		return type;
	}

	public String getBetTypeParams() {

		return betTypeParams;
	}

	/**
	 * Maps a fold label to its number string, e.g. "Trebs" gives "3"; an unmatched label leaves
	 * the previous value in place.
	 */
	public void setbetTypeParams(String betTypes) {

		if (betTypes.equals("Singles")) {
			betTypeParams = "1";
		} else if (betTypes.equals("Doubles")) {
			betTypeParams = "2";
		} else if (betTypes.equals("Trebs")) {
			betTypeParams = "3";
		} else if (betTypes.equals("4 Fold")) {
			betTypeParams = "4";
		} else if (betTypes.equals("5 Fold")) {
			betTypeParams = "5";
		} else if (betTypes.equals("6 Fold")) {
			betTypeParams = "6";
		} else if (betTypes.equals("7 Fold")) {
			betTypeParams = "7";
		} else if (betTypes.equals("8 Fold")) {
			betTypeParams = "8";
		} else if (betTypes.equals("9 Fold")) {
			betTypeParams = "9";
		} else if (betTypes.equals("10 Fold")) {
			betTypeParams = "10";
		} else if (betTypes.equals("11 Fold")) {
			betTypeParams = "11";
		} else if (betTypes.equals("12 Fold")) {
			betTypeParams = "12";
		}
	}

	/**
	 * Fixed text shown by displayAbout in the scrolling about view.
	 */
	protected CharSequence getAboutText() {

		return "Weekend Accas will be available Friday afternoon\n"
				+"Midweek Accas will be available Tuesday afternoon\n"
				+"\n"
				+"Bet Accas keeps a record of football betting accumulators\n"
				+"Focusing on the home team where odds are less than 1.9\n"
				+"\n"
				+"Winnings and costs are based on a €5 stake on each bet\n"
				+"\n"
				+"All Accas are made from the same list\n"
				+"\n"
				+"The top of each page shows the total cost of bets placed and total winnings\n"
				+"\n"
				+"Below that is the list of Bets for each date period\n"
				+"Date Periods are Friday to Monday AND Tuesday to Thursday of each week\n"
				+"\n"
				+"Each bet shows country, league, teams, odds, dates and results\n"
				+"Bet winnings (if won) are shown if results are in\n"
				+"\n"
				+"At the end of each date period show\n"
				+"Total cost of bets for date period\n"
				+"Total winnings for the date period\n" + "\n" + "\n";
	}

	public void setPredictionsArray(ArrayList<ModelAccas> statsArray) {
		homeBetsArray = statsArray;
	}

	/**
	 * Loads one accumulator file and turns it into rows: an optional totals header, a date-range
	 * row and bet-number header per period, one row per bet, a winnings row after each complete
	 * accumulator, and a period totals row.
	 */
	private class JsonParseAccas extends AsyncTask<String, String, JSONObject> {

		/**
		 * Each task owns its dialog and also publishes it to loadingDialog so onDestroy can
		 * dismiss it.
		 */
		private ProgressDialog pDialog;
		// The fold and mode of this load, kept from a choice made while it runs.
		private final String betTypeParams = MainActivityLastSeason.this.betTypeParams;
		private final String ParamHomeBetsORHistoricHomeBets = MainActivityLastSeason.this.ParamHomeBetsORHistoricHomeBets;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set splash
			showSplashView();
			hideAccasView();

			// Set loading dialog
			pDialog = new ProgressDialog(MainActivityLastSeason.this);
			loadingDialog = pDialog;
			pDialog.setMessage("Loading ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();

		}

		@Override
		protected JSONObject doInBackground(String... args) {
			// Runs off the UI thread and touches no views; e.g. mode "history" with fold "3" reads
			// "jsonhistory/accahistory3.json".
			JSONParserLocal jParser = new JSONParserLocal(MainActivityLastSeason.this);

			// Get JSON from the bundled asset file
			JSONObject json = jParser
					.loadJSONFromAsset("json" + ParamHomeBetsORHistoricHomeBets
							+ "/acca" + ParamHomeBetsORHistoricHomeBets
							+ betTypeParams + ".json");

			return json;

		}

		@Override
		protected void onPostExecute(JSONObject json) {

			// Remove dialog
			pDialog.dismiss();

			// settings
			homeBetsArray = new ArrayList<ModelAccas>();

			// Determines when bet type changes
			int paramNumber = Integer.parseInt(betTypeParams);


			// Loop through blocks
			for (int jsonIndex = 1; jsonIndex <= json.length(); jsonIndex++) {

				try {

					JSONArray betDataArray = json.getJSONArray(String
							.valueOf(jsonIndex));

					int betDataArrayLength = betDataArray.length();

					// Reset this boolean for each new period of one week.
					boolean matchFinished = true;

					// Each week contains details about Bets and weekly values.
					for (int betDataArrayIndex = 0; betDataArrayIndex < betDataArrayLength; betDataArrayIndex++) {

						JSONObject c = betDataArray.getJSONObject(betDataArrayIndex);




						// ---------------------------------------------TOTALS----------------------------------------------------------------

						// Display total stats if Historic Bet used and in first week and first bet
						Boolean showTotals = showTotals(jsonIndex, betDataArrayIndex, ParamHomeBetsORHistoricHomeBets);
						// If first line of the first block show total info
						if(showTotals){
							// Gets the overall totals for this bet type.
							String totalWinnings = c.getString("totalWinnings");
							String totalCosts = c.getString("totalCosts");
							String profit = c.getString("totalProfit");
							String accaBetType = c.getString("betType");
							homeBetsArray.add(new ModelAccas(accaBetType, totalCosts, totalWinnings, profit, true));


						}



						// ---------------------------------------------BET STATS----------------------------------------------------------------

						// Get bet stats

						String country = c.getString("country");
						String league = c.getString("league");
						String date = c.getString("date");
						String ht = c.getString("ht");
						String at = c.getString("at");
						String oh = c.getString("oh");
						String od = c.getString("od");
						String oa = c.getString("oa");
						String ftr = c.getString("ftr");
						String prediction = c.getString("prediction");
						String fthg = c.getString("fthg");
						String ftag = c.getString("ftag");

						// An empty or "?" result shows both scores as "?", and the "?" in fthg
						// then marks the accumulator unfinished.
						if (ftr.equals("") || ftr.equals("?")) {
							fthg = "?";
							ftag = "?";
						}



						// ---------------------------------------------DATE RANGE----------------------------------------------------------------


						// Get the date for the first Bet of each week.
						Boolean showWeekDateRange = showWeekDateRange(betDataArrayIndex);
						if (showWeekDateRange) {
							String dateStart = c.getString("dateStart");
							String dateEnd = c.getString("dateEnd");
							homeBetsArray.add(new ModelAccas(dateConvert(dateStart, dateEnd)));

							// Get the bet number for each week.
							String betNumber = c.getString("number");
							int bnum = Integer.parseInt(betNumber);
							homeBetsArray.add(new ModelAccas(bnum, bnum));

						}


						// ---------------------------------------------ADD AS OBJECT-------------------------------------------------------------------


						homeBetsArray.add(new ModelAccas(country, league, date, ht,
								at, ftr, prediction, oh, od, oa, fthg, ftag));

						// This must run after the score override and before showBetWinnings, which
						// reads the flag for the accumulator's closing row.
						matchFinished = isMatchFinished(fthg, matchFinished);
						
						// ---------------------------------------------BET SUMMARY INFO----------------------------------------------------------------

						// Get the bet winnings total for each grouping of bets
						boolean showBetWinnings = showBetWinnings(betDataArrayIndex, paramNumber);
						if (showBetWinnings) {
							String betW = c.getString("betWinnings");
							String betNumber = c.getString("number");
							int bnum = Integer.parseInt(betNumber);
							homeBetsArray.add(new ModelAccas(bnum, Double
									.parseDouble(betW), matchFinished));
							// Loop the array adding bet number
							boolean showBetNumber = showBetNumber(betDataArrayIndex, betDataArrayLength);
							if (showBetNumber) {
								int nextBetNumber = bnum + 1;
								homeBetsArray.add(new ModelAccas(nextBetNumber, nextBetNumber));
							}
						}



						// ---------------------------------------------WEEKLY TOTALS----------------------------------------------------------------


						
						// Get weekly winnings
						// Add the weekly winnings
						boolean showWeeksWinnings = showWeeksWinnings(betDataArrayIndex, betDataArrayLength);
						// Only the last bet of the period carries the period's winnings and costs.
						if (showWeeksWinnings) {
							String weeklyWinnings = c
									.getString("weeklyWinnings");
							String weeklyCosts = c.getString("weeklyCosts");
							homeBetsArray.add(new ModelAccas("THIS PERIOD - Bet Winnngs €"+weeklyWinnings+" (Bet Costs €"+weeklyCosts+")", true, true));
						}
						


						// This uses the same condition as showBetWinnings and must come after it,
						// so the next accumulator starts finished without altering the row just
						// added.
						if ((betDataArrayIndex + 1) % paramNumber == 0) {
							// Accumulator ends here, reset for the next one
							matchFinished = true;
						}


					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}


			// The new list replaces whatever adapter the latest list held; the splash gives way to
			// the list only after the adapter is set.
			homeBetsAdapter = new AdapterAccas(MainActivityLastSeason.this,
					homeBetsArray);
			homeBetsList.setAdapter(homeBetsAdapter);

			// Refreshes Adapter to get latest data
			homeBetsAdapter.notifyDataSetChanged();

			// Dismiss loading and display list
			hideSplashView();
			showHomeBetsView();
		}

		// ---------------------------------------------METHODS----------------------------------------------------------------



		// Gets the winnings for the last bet of each week.
		private boolean showWeeksWinnings(int betDataArrayIndex, int betDataArrayLength){

			boolean result=false;

			if (betDataArrayIndex + 1 == betDataArrayLength) {
				result = true;
			}

			return result;
		}
		
		// Loop the array adding bet number
		private boolean showBetNumber(int betDataArrayIndex, int betDataArrayLength) {

			boolean result=false;

			if (betDataArrayIndex + 1 < betDataArrayLength) {
				result = true;
			}

			return result;
		}

		// Display total bet winnings at end of bet grouping.
		private boolean showBetWinnings(int betDataArrayIndex, int paramNumber) {
			boolean result=false;

			if (betDataArrayIndex + 1 >= paramNumber
					&& (betDataArrayIndex + 1) % paramNumber == 0) {
				result = true;

			}

			return result;
		}

		// Get the date for the first Bet of each week.
		private boolean showWeekDateRange(int betDataArrayIndex){

			boolean result=false;

			if (betDataArrayIndex == 0) {
				result = true;
			}
			return result;
		}

		// Display total stats if Historic Bet used and in first week and first bet		
		private boolean showTotals(int jsonIndex, int betDataArrayIndex, String ParamHomeBetsORHistoricHomeBets){

			boolean results=false;

			if (ParamHomeBetsORHistoricHomeBets.equals("latest")) {
				results = false;
			} else if (jsonIndex == 1 && betDataArrayIndex == 0) {
				results = true;
			}

			return results;
		}


		// Check the fthg for non - or "" - finished matches, ie. matchFinished = false
		private boolean isMatchFinished(String fthg, boolean matchFinished){
			boolean finished;
			if (!fthg.equals("?") && !fthg.equals("") && !fthg.equals("false")
					&& matchFinished == true) {
				finished = true;
			} else {
				finished = false;
			}
			return finished;
		}



	}

	/**
	 * Reads the single summary asset and adds one totals row per object in every numbered block,
	 * then shows them in the summary list instead of the bets list.
	 */
	private class JsonParseSummary extends AsyncTask<String, String, JSONObject> {

		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Show splash / hide list view
			showSplashView();
			hideAccasView();

			// Loading dialog settings
			pDialog = new ProgressDialog(MainActivityLastSeason.this);
			loadingDialog = pDialog;
			pDialog.setMessage("Loading ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();

		}

		@Override
		protected JSONObject doInBackground(String... args) {

			JSONParserLocal jParser = new JSONParserLocal(MainActivityLastSeason.this);

			// Get JSON from the bundled asset file
			JSONObject json = jParser
					.loadJSONFromAsset("jsonsummary/summary.json");

			return json;

		}

		@Override
		protected void onPostExecute(JSONObject json) {

			// Remove dialog
			pDialog.dismiss();

			// settings
			homeBetsArray = new ArrayList<ModelAccas>();

			// Loop through blocks
			for (int jsonIndex = 1; jsonIndex <= json.length(); jsonIndex++) {

				try {

					JSONArray betDataArray = json.getJSONArray(String
							.valueOf(jsonIndex));

					int betDataArrayLength = betDataArray.length();




					for (int betDataArrayIndex = 0; betDataArrayIndex < betDataArrayLength; betDataArrayIndex++) {

						JSONObject c = betDataArray.getJSONObject(betDataArrayIndex);

						// ---------------------------------------------TOTALS----------------------------------------------------------------

						// Gets the overall totals for each bet type.
						String totalWinnings = c.getString("totalWinnings");
						String totalCosts = c.getString("totalCosts");
						String profit = c.getString("totalProfit");
						String accaBetType = c.getString("betType");
						homeBetsArray.add(new ModelAccas(accaBetType, totalCosts, totalWinnings, profit, true));


					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}



			homeBetsAdapter = new AdapterAccas(MainActivityLastSeason.this,
					homeBetsArray);
			// Summary rows go to their own list view, leaving the bets list adapter untouched.
			homeBetsSummaryList.setAdapter(homeBetsAdapter);

			// Refreshes Adapter to get latest data
			homeBetsAdapter.notifyDataSetChanged();

			// Dismiss loading and display list
			hideSplashView();
			showSummaryView();
		}

	}

	/**
	 * Parses both dates as yyyy-MM-dd, moves the start one day forward and the end one day back,
	 * and keeps the first ten characters of Date.toString; e.g. "2016-08-12" and "2016-08-16" give
	 * "Sat Aug 13 - Mon Aug 15".
	 */
	private String dateConvert(String startDate, String endDate) {

		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");

		String firstDay = "";

		// Start date plus 1 day, end date minus 1 day
		try {
			Date start = ft.parse(startDate);
			// One day is 86,400,000 ms, which still fits in an int, so the product does not
			// overflow.
			Date dayAfterStart = new Date(start.getTime() + (1000 * 60 * 60 * 24 * 1));
			firstDay = dayAfterStart.toString().substring(0, 10);
		} catch (android.net.ParseException e) {
			System.out.println("Unparseable using " + ft);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}

		// If either date fails to parse, that side stays empty, giving for example " - Mon Aug
		// 15".
		String lastDay = "";
		try {

			Date end = ft.parse(endDate);
			Date dayBeforeEnd = new Date(end.getTime() - (1000 * 60 * 60 * 24 * 1));
			lastDay = dayBeforeEnd.toString().substring(0, 10);
		} catch (android.net.ParseException e) {
			System.out.println("Unparseable using " + ft);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}

		return firstDay + " - " + lastDay;
	}

	// Respond to drawer toggle click
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes taps on the home icon to open or close the drawer; other items go to
		// the superclass.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}



}
