/*
 * Shows football accumulator predictions for one season, picked through an expandable side drawer.
 * Choosing a drawer entry sets the column and bet type fields and routes through openBetSelection.
 * From there it either starts another season's activity or fills one of three views: the bet list,
 * the summary list or the about text. The bet and summary lists are filled by background tasks
 * that fetch JSON, turn it into ModelAccas rows, and bind the rows through AdapterAccas. The
 * column and bet type are saved across recreation, so the same selection is reopened.
 */
package com.bravotor.pro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ParseException;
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

public class MainActivitySummer extends ActionBarActivity {


	private DrawerLayout mDrawerLayout;
	ExpandableListView mDrawerList;
	/**
	 * Rows for the list that is showing; each finished load replaces it with a new list.
	 */
	ArrayList<ModelAccas> homeBetsArray;
	HashMap<String, List<String>>  listDataChild;
	ActionBarDrawerToggle mDrawerToggle;
	ListView homeBetsList;
	ListView homeBetsSummaryList;
	TextView about;
	ScrollView svabout;
	String TAG;
	ActionBar actionBar;	
	Bundle bundle1;
	/**
	 * Either "latest" or "history". It picks both the feed path and whether a history load gets a
	 * totals row first.
	 */
	String ParamHomeBetsORHistoricHomeBets;
	String column;
	String betType;
	/**
	 * Legs per bet as a numeric string such as "3", set from a label by setbetTypeParams and used
	 * in the feed file name.
	 */
	String betTypeParams;
	String SEASONS = "Seasons";
	/**
	 * Base that every feed path is appended to, with no separator added.
	 */
	String DOMAIN_URL = "http://www.feed.example/1415/summer/json";
	String BETS_COL = "Predictions";
	String BETS_HISTORY_COL = "History";
	String SUMMARY_COL = "Summary";
	String ABOUT = "About";
	String SUMMARY_TYPE = "Predictions Summary";
	List<String> listDataHeader;
	/**
	 * Placeholder only; populateSwipeDrawer swaps in the five group headers before any adapter
	 * reads it.
	 */
	String[] columns = new String[3];
	SharedPreferences prefs = null;
	AdapterAccas homeBetsAdapter;
	AdapterCountryList adapter;
	/**
	 * Last load started by displayAccas or displaySummary; onDestroy cancels it.
	 */
	AsyncTask<String, String, JSONObject> task;
	/**
	 * Progress dialog of the latest load, set in each task's onPreExecute so onDestroy can close
	 * it.
	 */
	ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);	
		initActionBar();

		prefs = getSharedPreferences("com.bravotor.pro", MODE_PRIVATE);
		
		homeBetsList = (ListView)findViewById(R.id.latestList);			
		homeBetsSummaryList = (ListView)findViewById(R.id.summaryList);			
		about = (TextView)findViewById(R.id.tvAbout);
		svabout = (ScrollView)findViewById(R.id.svAbout);
		mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		mDrawerList = (ExpandableListView)findViewById(R.id.lvExp);


		// Must run before openBetSelection and before the adapter at the end of this method, since
		// both read columns and listDataChild.
		populateSwipeDrawer();		
		mDrawerLayout.openDrawer(mDrawerList);
		homeBetsArray = new ArrayList<ModelAccas>();

		// A recreated activity reopens the saved column and bet type; openBetSelection rebuilds
		// the latest or history mode from the column.
		if (savedInstanceState != null) {  
			String col = savedInstanceState.getString("column"); 
			String type = savedInstanceState.getString("betType");  
			openBetSelection(col, type);  
		} else if (savedInstanceState == null) {
			// On the first launch only, the summary is shown and the flag is stored as false;
			// later launches open the latest Trebs predictions.
			if (prefs.getBoolean("firstrun", true)) {
				displaySummary(SUMMARY_TYPE);
				prefs.edit().putBoolean("firstrun", false).commit();
			} else {
				displayAccas(BETS_COL, "Trebs", "latest" );
			}


		}

		adapter = new AdapterCountryList(this, columns, listDataChild);


		mDrawerList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// The group position indexes columns and the child position indexes that group's
				// list, so both must stay in the order populateSwipeDrawer builds them.
				column =  columns[groupPosition];
				betType = listDataChild.get(columns[groupPosition]).get(childPosition);
				mDrawerLayout.closeDrawer(mDrawerList);
				TAG = column + betType;

				openBetSelection(column, betType);

				// Runs about 200 ms later, after openBetSelection has set its own title. The final
				// title is therefore column and bet type for every choice, e.g. "About - Info".
				Handler handle = new Handler(); 
				handle.postDelayed(new Runnable() {

					@Override
					public void run() {                
						getSupportActionBar().setTitle(column + " - " + betType);  
					}
				}, 200);
				// Returning false reports the click as not handled to the list view.
				return false;
			}
		});

		// Ties the drawer to the action bar home icon; opening or closing the drawer rebuilds the
		// options menu.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, 
				R.string.app_name, R.string.app_name){
			@Override
			public void onDrawerClosed(View drawerView) {
				supportInvalidateOptionsMenu();
				super.onDrawerClosed(drawerView);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				supportInvalidateOptionsMenu();
				super.onDrawerOpened(drawerView);
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);					
		mDrawerList.setAdapter(adapter);
		// Group 0 is Seasons, so the season choices show expanded.
		mDrawerList.expandGroup(0);

	};

	public void populateSwipeDrawer(){
		// Array of strings...
		columns = new String[] {SEASONS, BETS_COL, BETS_HISTORY_COL, SUMMARY_COL, ABOUT};
		// Hash map for both header and child
		listDataChild = new HashMap<String, List<String>>();
		// Adding child data
		List<String> seasons = new ArrayList<String>();
		// Season labels must match the strings openActivity compares against, or a click on them
		// does nothing.
		seasons.add("Summer 2016");
		seasons.add("2016/2017 Season");
		seasons.add("2015/2016 Season");
		List<String> betTypes = new ArrayList<String>();
		// Fold labels must match setbetTypeParams exactly; position n-1 holds the n-leg label, the
		// same order as getType.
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
		List<String> about = new ArrayList<String>();
		about.add("Info");
		List<String> summary = new ArrayList<String>();
		summary.add(SUMMARY_TYPE);
		// Header, Child data
		listDataChild.put(columns[0], seasons); 
		listDataChild.put(columns[1], betTypes);
		// Predictions and History share one list instance, so a change to betTypes shows in both
		// groups.
		listDataChild.put(columns[2], betTypes);
		listDataChild.put(columns[3], summary);
		listDataChild.put(columns[4], about);
	}

	protected void openBetSelection(String col, String type){
		// Predictions loads the "latest" feed and History the "history" feed; a column matching
		// none of the five does nothing.
		if(col.equals(SUMMARY_COL)){
			displaySummary(SUMMARY_TYPE);
		}else if(col.equals(BETS_COL)){
			displayAccas(col, type, "latest");
		}else if(col.equals(BETS_HISTORY_COL)){
			displayAccas(col, type, "history");
		}else if(col.equals(ABOUT)){
			displayAbout();
		}else if(col.equals(SEASONS)){
			openActivity(type);
		}
	}

	protected void openActivity(String type){
		// Each label starts a fresh activity; "Summer 2016" starts this same class again.
		if(type.equals("Summer 2016")){
			Intent accas = new Intent(this, MainActivitySummer.class);
			startActivity(accas);
		}else if(type.equals("2016/2017 Season")){
			Intent accas = new Intent(this, MainActivity.class);
			startActivity(accas);
		}else if(type.equals("2015/2016 Season")){
			Intent accas = new Intent(this, MainActivityLastSeason.class);
			startActivity(accas);
		}
	}

	protected void displayAccas(String column, String betType, String ParamHomeBetsORHistoricHomeBets ){
		// Everything is stored in fields before the connection check, so the retry button can
		// rebuild the same request from the getters.
		setbetTypeParams(betType);
		setCol(column);
		setBType(betType);
		setLorHistoric(ParamHomeBetsORHistoricHomeBets);

		this.ParamHomeBetsORHistoricHomeBets = ParamHomeBetsORHistoricHomeBets;
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean isInternetPresent = cd.isConnectingToInternet();
		if(isInternetPresent){
			// execute runs onPreExecute at once on this thread, so the splash and progress dialog
			// are up before the views below are hidden. The new task copies betTypeParams and the
			// mode when it is constructed.
			task = new JsonParseAccas().execute();
			hideAccasView();
			hideAboutView();
			hideSummaryView();
			getSupportActionBar().setTitle(column + " - " + betType);
		}else{
			new AlertDialog.Builder(MainActivitySummer.this)
			.setTitle("Could not connect to feed")
			.setMessage("Try again?")         
			.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which){
					// Retries with the stored selection; each retry with no connection shows this
					// dialog again.
					displayAccas(getCol(), getBType(), getHomeBetsOrHistoric());
				}
			})
			.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Declining closes the activity instead of leaving an empty screen.
					MainActivitySummer.this.finish();
				}
			})
			.setIcon(android.R.drawable.ic_dialog_alert)
			.show();	
		}
	}

	private void setLorHistoric(String ParamHomeBetsORHistoricHomeBets) {
		this.ParamHomeBetsORHistoricHomeBets = ParamHomeBetsORHistoricHomeBets;
	}

	private String getHomeBetsOrHistoric() {
		return ParamHomeBetsORHistoricHomeBets;
	}

	private void setBType(String type) {
		betType = type;
	}

	private String getBType() {
		return betType;
	}

	private void setCol(String col) {
		column = col;
	}

	private String getCol() {
		return column;
	}

	protected void displayAbout(){
		hideAccasView();
		hideSummaryView();
		showAboutView();
		about.setText(getAboutText());
		// Uses the stored column; a drawer click has already set it to "About".
		getSupportActionBar().setTitle(column);
	}

	protected void displaySummary(String type){
		// Storing the column makes a saved state reopen the summary, even when it is shown on
		// first launch without a click.
		setCol(SUMMARY_COL);
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean isInternetPresent = cd.isConnectingToInternet();
		if(isInternetPresent){
			task = new JsonParseSummary().execute();
			hideAccasView();
			hideAboutView();
			// The summary list is shown before data arrives and is bound again in
			// JsonParseSummary.onPostExecute.
			showSummaryView();
			getSupportActionBar().setTitle(type);
		}else{
			new AlertDialog.Builder(MainActivitySummer.this)
			.setTitle("Could not connect to feed")
			.setMessage("Try again?")         
			.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which){
					// Retries always use SUMMARY_TYPE as the title, whatever type was passed in.
					displaySummary(SUMMARY_TYPE);
				}
			})
			.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					MainActivitySummer.this.finish();
				}
			})
			.setIcon(android.R.drawable.ic_dialog_alert)
			.show();	
		}
	}

	private void showSplashView(){
		LinearLayout split = (LinearLayout)findViewById(R.id.splash);
		split.setVisibility(View.VISIBLE);	
	}

	private void showHomeBetsView(){
		homeBetsList.setVisibility(View.VISIBLE);
	}

	protected void showSummaryView(){
		homeBetsSummaryList.setVisibility(View.VISIBLE);
	}

	private void showAboutView(){
		svabout.setVisibility(View.VISIBLE);
	}

	private void hideSplashView(){
		LinearLayout split = (LinearLayout)findViewById(R.id.splash);
		split.setVisibility(View.GONE);
	}

	protected void hideAccasView(){
		homeBetsList.setVisibility(View.GONE);
	}

	private void hideSummaryView(){
		homeBetsSummaryList.setVisibility(View.GONE);
	}

	private void hideAboutView(){
		svabout.setVisibility(View.GONE);
	}

	protected void openPredictionsLatest(ArrayList<ModelAccas> predictionsArray){	
		// Builds a new adapter over the given list and binds it to the bet list view.
		homeBetsAdapter = new AdapterAccas(this, predictionsArray);
		homeBetsList.setAdapter(homeBetsAdapter);
		homeBetsAdapter.notifyDataSetChanged();
	}

	protected void openPredictionsWeeklyStats(ArrayList<ModelAccas> predictionsArray){	
		// Same as openPredictionsLatest, but binds to the summary list view.
		homeBetsAdapter = new AdapterAccas(this, predictionsArray);
		homeBetsSummaryList.setAdapter(homeBetsAdapter);
		homeBetsAdapter.notifyDataSetChanged();
	}

	private void initActionBar() {
		actionBar = getSupportActionBar();
		// Shows the home icon that mDrawerToggle turns into the drawer button.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	@Override
	protected void onDestroy() {
		// A feed still loading goes with its dialog; a recreated activity loads its view again.
		if (task != null) {
			task.cancel(false);
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {  
		super.onSaveInstanceState(outState);       

		// These keys are the ones onCreate reads back to reopen the selection.
		outState.putString("column" , column); 
		outState.putString("betType", betType);
		outState.putString("ParamHomeBetsORHistoricHomeBets", ParamHomeBetsORHistoricHomeBets);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Brings the drawer icon into line with the drawer's open state once any restored state is
		// applied.
		mDrawerToggle.syncState();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		switch(keyCode){
		// Back always opens a quit confirmation and reports the key as handled; only "Quit"
		// finishes the activity.
		case KeyEvent.KEYCODE_BACK: 
			new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle("Leave Bet Accas")
			.setMessage("Are you sure you want to quit?")
			.setPositiveButton("Quit", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which){
					finish();
				}
			})
			.setNegativeButton("Cancel", null)
			.show();

			break;
		default:
			// Every other key keeps its default behaviour and result.
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}


	public String getType(int betTypes){
		// Values 1 to 12 give their fold labels; any other number, including 0 or negative, gives
		// "Singles".
		String type = "Singles";

		if(betTypes == 1){
			type = "Singles";
		}else if(betTypes == 2){
			type = "Doubles";
		}else if(betTypes == 3){
			type = "Trebs";
		}else if(betTypes == 4){
			type = "4 Fold";
		}else if(betTypes == 5){
			type = "5 Fold";
		}else if(betTypes == 6){
			type = "6 Fold";
		}else if(betTypes == 7){
			type = "7 Fold";
		}else if(betTypes == 8){
			type = "8 Fold";
		}else if(betTypes == 9){
			type = "9 Fold";
		}else if(betTypes == 10){
			type = "10 Fold";
		}else if(betTypes == 11){
			type = "11 Fold";
		}else if(betTypes == 12){
			type = "12 Fold";
		}

		return type;

	}






	public String getBetTypeParams(){
		return betTypeParams;
	}

	/**
	 * Labels must match the betTypes strings exactly. This is the inverse of getType: "4 Fold"
	 * gives "4".
	 */
	public void setbetTypeParams(String betTypes){
		// A label not listed leaves betTypeParams as it was, which is null if no label matched
		// before.
		if(betTypes.equals("Singles")){
			betTypeParams = "1";
		}else if(betTypes.equals("Doubles")){
			betTypeParams = "2";
		}else if(betTypes.equals("Trebs")){
			betTypeParams = "3";
		}else if(betTypes.equals("4 Fold")){
			betTypeParams = "4";
		}else if(betTypes.equals("5 Fold")){
			betTypeParams = "5";
		}else if(betTypes.equals("6 Fold")){
			betTypeParams = "6";
		}else if(betTypes.equals("7 Fold")){
			betTypeParams = "7";
		}else if(betTypes.equals("8 Fold")){
			betTypeParams = "8";
		}else if(betTypes.equals("9 Fold")){
			betTypeParams = "9";
		}else if(betTypes.equals("10 Fold")){
			betTypeParams = "10";
		}else if(betTypes.equals("11 Fold")){
			betTypeParams = "11";
		}else if(betTypes.equals("12 Fold")){
			betTypeParams = "12";
		}
	}


	protected CharSequence getAboutText(){

		// Fixed text shown by displayAbout in the scroll view.
		return "Weekend Accas will be available Friday afternoon\n" +
						"Midweek Accas will be available Tuesday afternoon\n" + 
						"\n"	+
						"Bet Accas keeps a record of football betting accumulators\n"	+ 
						"Focusing on the home team where odds are less than 1.9\n" +
						"\n"	+
						"Winnings and costs are based on a €5 stake on each bet\n" +
						"\n"	+
						"All Accas are made from the same list\n" +
						"\n"	+
						"The top of each page shows the total cost of bets placed and total winnings\n" +
						"\n"	+
						"Below that is the list of Bets for each date period\n" +
						"Date Periods are Friday to Monday AND Tuesday to Thursday of each week\n" +
						"\n"	+
						"Each bet shows country, league, teams, odds, dates and results\n" +
						"Bet winnings (if won) are shown if results are in\n" + 
						"\n" +
						"At the end of each date period show\n" +
						"Total cost of bets for date period\n" +
						"Total winnings for the date period\n\n\n";
	}

	public void setPredictionsArray(ArrayList<ModelAccas> statsArray){
		this.homeBetsArray = statsArray;
	}

	private String dateConvert(String startDate, String endDate){

		// Dates come as yyyy-MM-dd, parsed in the device's default time zone. The start is moved
		// forward one day and the end back one day.
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
		String firstDay = "";
		try {

			// If parsing fails, firstDay stays empty and only the end half of the range shows.
			Date start = ft.parse(startDate);
			long ms = start.getTime();	

			// 1000*60*60*24 = 86,400,000 ms, which fits in an int before widening to long.
			long oneday = (1000*60*60*24);

			ms = ms + oneday;

			Date dayAfterStart = new Date(ms);			
			firstDay = dayAfterStart.toString();
			// The first ten characters of Date.toString are weekday, month abbreviation and day of
			// month, so the year and time are dropped.
			firstDay = firstDay.substring(0, 10);

		}catch (ParseException e) {
			System.out.println("Unparseable using "+ft);
		}catch (java.text.ParseException e) {
			e.printStackTrace();
		}


		String lastDay = "";
		try {

			Date end = ft.parse(endDate);
			long ms = end.getTime();

			long oneday = (1000*60*60*24);

			ms = ms - oneday;

			Date dayBeforeEnd = new Date(ms);
			lastDay = dayBeforeEnd.toString();
			lastDay = lastDay.substring(0, 10);

		}catch (ParseException e) {
			System.out.println("Unparseable using "+ft);
		}catch (java.text.ParseException e) {
			e.printStackTrace();
		}


		// Either half may be empty when its date fails to parse.
		return firstDay + " - " + lastDay;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Taps on the home icon open or close the drawer and go no further.
		if(mDrawerToggle.onOptionsItemSelected(item)){
			return true;
		}


		return super.onOptionsItemSelected(item);
	}



	/**
	 * Fetches one fold of bets in latest or history mode and lays them out as rows. Each JSON
	 * array element is one leg, and each run of paramNumber legs forms one bet.
	 */
	private class JsonParseAccas extends AsyncTask<String, String, JSONObject> {

		private ProgressDialog pDialog;
		// The fold and mode of this load, kept from a choice made while it runs.
		private final String betTypeParams = MainActivitySummer.this.betTypeParams;
		private final String ParamHomeBetsORHistoricHomeBets = MainActivitySummer.this.ParamHomeBetsORHistoricHomeBets;


		@Override

		protected void onPreExecute() {

			super.onPreExecute();
			// The splash covers the list until onPostExecute hides it.
			showSplashView();
			hideAccasView();

			pDialog = new ProgressDialog(MainActivitySummer.this);
			loadingDialog = pDialog;


			pDialog.setMessage("Loading ...");

			pDialog.setIndeterminate(false);

			// Back can close this dialog, but that does not cancel the task; onPostExecute still
			// runs.
			pDialog.setCancelable(true);

			pDialog.show();

		}

		@Override

		protected JSONObject doInBackground(String... args) {

			JSONParserOnline jParser = new JSONParserOnline();
			// Mode "latest" with fold "3" appends "latest/accalatest3.json" to DOMAIN_URL.
			String url = DOMAIN_URL + ParamHomeBetsORHistoricHomeBets + "/acca" + ParamHomeBetsORHistoricHomeBets  + betTypeParams  + ".json";

			JSONObject json = jParser.getJSONFromUrl(url);
			return json;

		}

		@Override

		protected void onPostExecute(JSONObject json) {
			pDialog.dismiss();
			homeBetsArray = new ArrayList<ModelAccas>();
			boolean matchFinished = false;
			// Legs per bet, read through getBetTypeParams from the activity's field.
			int paramNumber = Integer.parseInt(getBetTypeParams());

			// Keys are "1", "2", ... up to the object's length, one array per date period. A
			// missing key or a missing field stops the rest of that array only; rows already added
			// stay.
			for(int jsonIndex = 1; jsonIndex <= json.length(); jsonIndex++){
				try {

					JSONArray betDataArray = json.getJSONArray(String.valueOf(jsonIndex));
					// Each period starts as finished; isMatchFinished can only lower the flag.
					matchFinished = true;
					int betDataArrayLength = betDataArray.length();

					for(int betDataArrayIndex = 0; betDataArrayIndex < betDataArrayLength; betDataArrayIndex++){
						JSONObject c = betDataArray.getJSONObject(betDataArrayIndex);


						boolean showTotals = showTotals(jsonIndex, betDataArrayIndex, ParamHomeBetsORHistoricHomeBets);
						if(showTotals){
							String totalWinnings = c.getString("totalWinnings");
							String totalCosts = c.getString("totalCosts");
							String profit = c.getString("totalProfit");
							String accaBetType = c.getString("betType");
							homeBetsArray.add(new ModelAccas(accaBetType, totalCosts, totalWinnings, profit, true));	
						}

						// Storing each json item in variable		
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

						// An empty or "?" result marks an unplayed match, so both scores show as
						// "?".
						if(ftr.equals("") || ftr.equals("?")){
							fthg = "?";
							ftag = "?";
						}
						
						// The first leg of a period adds a date range row, then a header row for
						// its bet number.
						boolean showWeekDateRange = showWeekDateRange(betDataArrayIndex);
						if(showWeekDateRange){
							String dateStart = c.getString("dateStart");
							String dateEnd = c.getString("dateEnd");
							homeBetsArray.add(new ModelAccas(dateConvert(dateStart, dateEnd)));	
							
							String betNumber = c.getString("number");
							int bnum = Integer.parseInt(betNumber);
							homeBetsArray.add(new ModelAccas(bnum, bnum));	
						}
						
						homeBetsArray.add(new ModelAccas(country, league, date, ht, at, ftr, prediction, oh, od,
								oa, fthg, ftag));

						// Stays true only while every leg of the current bet so far has a real
						// score; "?", "" or "false" clears it.
						matchFinished = isMatchFinished(fthg, matchFinished);

						boolean showBetWinnings = showBetWinnings(betDataArrayIndex, paramNumber);
						// After the last leg of each bet this adds its winnings row. With Trebs
						// and six legs, rows follow indexes 2 and 5, and a header for bet number +
						// 1 follows index 2 only, because index 5 is last.
						if(showBetWinnings){
							String betW = c.getString("betWinnings");
							String betNumber = c.getString("number");
							int bnum = Integer.parseInt(betNumber);
							homeBetsArray.add(new ModelAccas(bnum, Double.parseDouble(betW), matchFinished));	

							boolean showBetNumber = showBetNumber(betDataArrayIndex, betDataArrayLength);
							if(showBetNumber){
								int nextBetNumber = bnum + 1;	
								homeBetsArray.add(new ModelAccas(nextBetNumber, nextBetNumber));									
							}
						}

						// The last leg of a period adds the period's winnings and costs row.
						boolean showWeeksWinnings = showWeeksWinnings(betDataArrayIndex, betDataArrayLength);
						if(showWeeksWinnings){											
							String weeklyWinnings = c.getString("weeklyWinnings");
							String weeklyCosts = c.getString("weeklyCosts");	

							homeBetsArray.add(new ModelAccas("THIS PERIOD - Bet Winnngs €" + weeklyWinnings + " (Bet Costs €" + weeklyCosts + ")", true, true));
						}

						// Resets the flag after each complete bet, so the next bet starts as
						// finished again.
						if((betDataArrayIndex+1) % paramNumber == 0){
							matchFinished = true;
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			homeBetsAdapter = new AdapterAccas(MainActivitySummer.this, homeBetsArray);
			homeBetsList.setAdapter(homeBetsAdapter);
			homeBetsAdapter.notifyDataSetChanged();

			hideSplashView();
			showHomeBetsView();
		}

		private boolean showWeeksWinnings(int betDataArrayIndex, int betDataArrayLength) {
			// True only for the period's last leg, e.g. index 5 of 6.
			boolean result = false;
			
			if((betDataArrayIndex+1) == betDataArrayLength){
				result = true;
			}
			
			return result;
		}

		private boolean showBetNumber(int betDataArrayIndex,
				int betDataArrayLength) {
			// True unless this is the period's last leg, so no header is added after the final
			// bet.
			boolean result = false;
			
			if(((betDataArrayIndex+1) < betDataArrayLength)){
				result = true;
			}
			
			return result;
		}

		private boolean showBetWinnings(int betDataArrayIndex, int paramNumber) {
			// True when index+1 is a multiple of paramNumber, e.g. indexes 1, 3, 5 for Doubles.
			boolean result = false;
			
			if(((betDataArrayIndex+1) >= paramNumber) && (((betDataArrayIndex+1) % paramNumber) == 0)){
				result = true;
			}
			
			return result;
		}

		private boolean showWeekDateRange(int betDataArrayIndex) {
			// True only for the first leg of each period.
			boolean result = false;
			
			if((betDataArrayIndex == 0)){
				result = true;
			}
			
			return result;
		}

		private boolean showTotals(int jsonIndex, int betDataArrayIndex, String paramHomeBetsORHistoricHomeBets) {
			// Latest mode never gets a totals row. History mode gets one, only before the first
			// leg of key "1".
			boolean results = false;
			
			if(paramHomeBetsORHistoricHomeBets.equals("latest")){
				return false;
			}else{
				if((jsonIndex == 1) && (betDataArrayIndex == 0)){
					results = true;
				}				
			}			
			
			return results;
		}

		private boolean isMatchFinished(String fthg, boolean matchFinished) {
			// Returns true only if this leg has a score and the incoming flag was already true.
			if(!fthg.equals("?") && !fthg.equals("") && !fthg.equals("false") && (matchFinished == true)){
				matchFinished = true;
			}else{
				matchFinished = false;
			}
			return matchFinished;
		}		
	}


	/**
	 * Fetches the per-fold totals and shows them as one row per array element in the summary list.
	 */
	private class JsonParseSummary extends AsyncTask<String, String, JSONObject> {

		private ProgressDialog pDialog;


		@Override

		protected void onPreExecute() {

			super.onPreExecute();
			showSplashView();
			hideAccasView();

			pDialog = new ProgressDialog(MainActivitySummer.this);
			loadingDialog = pDialog;


			pDialog.setMessage("Loading ...");

			pDialog.setIndeterminate(false);

			pDialog.setCancelable(true);

			pDialog.show();

		}

		@Override

		protected JSONObject doInBackground(String... args) {

			JSONParserOnline jParser = new JSONParserOnline();
			// The summary feed has a fixed path with no mode or fold in it.
			String url = DOMAIN_URL + "summary/summary.json";

			JSONObject json = jParser.getJSONFromUrl(url);
			return json;

		}

		@Override

		protected void onPostExecute(JSONObject json) {
			pDialog.dismiss();
			homeBetsArray = new ArrayList<ModelAccas>();

			// Same key walk as JsonParseAccas. Each element becomes a totals row with its bet
			// type, costs, winnings and profit.
			for(int jsonIndex = 1; jsonIndex <= json.length(); jsonIndex++){
				try {

					JSONArray betDataArray = json.getJSONArray(String.valueOf(jsonIndex));				
					int betDataArrayLength = betDataArray.length();

					for(int betDataArrayIndex = 0; betDataArrayIndex < betDataArrayLength; betDataArrayIndex++){
						JSONObject c = betDataArray.getJSONObject(betDataArrayIndex);


						// Storing each json item in variable						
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

			homeBetsAdapter = new AdapterAccas(MainActivitySummer.this, homeBetsArray);
			// Binds to the summary list, not the bet list, and leaves the bet list hidden.
			homeBetsSummaryList.setAdapter(homeBetsAdapter);
			homeBetsAdapter.notifyDataSetChanged();

			hideSplashView();
			showSummaryView();
		}		
	}
}
