/*
 * Shows football accumulator bets, as latest picks, history, a summary or an about page, in one
 * activity with a side drawer for choosing the view and fold size. A drawer click or a restored or
 * first launch calls displayAccas, displaySummary or displayAbout, which record the choice in
 * fields, check the connection and start an AsyncTask that fetches a JSON feed. The task turns the
 * feed into a flat list of header, match, winnings and total rows for AdapterBTSAccas, then swaps
 * the splash view for the list. The current column, bet type and mode are saved across recreation
 * so the same view is loaded again.
 */
package com.bravotor.pro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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

/**
 * Holds the current view choice in fields shared by the display methods, the retry dialogs, the
 * background tasks and the saved state; only one of the latest list, the summary list and the
 * about text is visible at a time.
 */
public class BTS extends ActionBarActivity {

	private ActionBarDrawerToggle mDrawerToggle;
	TextView about;
	ListView accasLatestList;
	ScrollView svabout;
	
	/**
	 * Drawer group titles; replaced by four entries in populateSwipeDrawer, which must run before
	 * the drawer adapter is built from it.
	 */
	String[] columns = new String[3];
	/**
	 * Maps each drawer group title to its child labels; the same list backs both Latest and
	 * History.
	 */
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;
	Bundle bundle1;
	ActionBar actionBar;
	AdapterBTSAccas accasAdapter;
	String TAG;
	String column;
	String betType;
	
	private DrawerLayout mDrawerLayout;
	ExpandableListView mDrawerList;
	AdapterCountryList adapter;
	/**
	 * The most recent load, so onDestroy can cancel it.
	 */
	AsyncTask<String, String, JSONObject> task;
	/**
	 * The dialog of the most recent load, set in each task's onPreExecute.
	 */
	ProgressDialog loadingDialog;
	SharedPreferences prefs = null;
	/**
	 * Either "latest" or "history"; it is spliced twice into the feed path.
	 */
	String latestOrHistoricParams;
	
	private static final String TAG_OVER = "over";
	private static final String TAG_UNDER = "under";
	private static final String TAG_OH = "odds";
	private static final String TAG_AT = "at";
	private static final String TAG_DATE = "date";
	private static final String TAG_FTR = "ftr";
	private static final String TAG_COUNTRY = "country";
	private static final String TAG_LEAGUE = "league";
	private static final String TAG_FTAG = "ftag";
	private static final String TAG_FTHG = "fthg";
	private static final String TAG_OS = "fixtures";
	private static final String TAG_HT = "ht";
	private static String url = "http://stats.example/FOOTY_LOCAL/1415/array_fixtures.php";
	ArrayList<ModelOverUnderAccas> predictionsArray;
	ArrayList<ModelOverUnderAccas> predictionsArrayWeekStats;
	ListView summaryList;
	/**
	 * Fold size as a number string, "1" to "12", derived from the bet type label.
	 */
	String betTypeParams;
	private static final String ACCA_TYPE = "3";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initActionBar();
		prefs = getSharedPreferences("com.bravotor.pro",MODE_PRIVATE);
		
		accasLatestList = (ListView) findViewById(R.id.latestList);
		summaryList = (ListView) findViewById(R.id.summaryList);
		about = (TextView) findViewById(R.id.tvAbout);
		svabout = (ScrollView) findViewById(R.id.svAbout);
		
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ExpandableListView) findViewById(R.id.lvExp);
		populateSwipeDrawer();
		
		predictionsArray = new ArrayList<ModelOverUnderAccas>();
		predictionsArrayWeekStats = new ArrayList<ModelOverUnderAccas>();
		
		// After recreation the saved column picks the view; an unknown or null column leaves every
		// view as laid out.
		if (savedInstanceState != null) {
			String col = savedInstanceState.getString("column");
			String type = savedInstanceState.getString("betType");
			savedInstanceState.getString("latestOrHistoricParams");

			if ("Summary".equals(col)) {
				displaySummary();
			} else if ("Latest".equals(col)) {
				displayAccas(col, type, "latest");
			} else if ("History".equals(col)) {
				displayAccas(col, type, "history");
			} else if ("About".equals(col)) {
				displayAbout();
			}
		} else if (savedInstanceState == null) {
			// The first launch ever opens the summary and clears the flag; every later fresh
			// launch opens Latest Trebs.
			if (prefs.getBoolean("firstrun", true)) {

				displaySummary();
				prefs.edit().putBoolean("firstrun", false).commit();
			} else{
				displayAccas("Latest", "Trebs","latest");
			}
		}
				
		// columns and listDataChild are filled by populateSwipeDrawer above, so the adapter sees
		// all four groups.
		adapter = new AdapterCountryList(this, columns, listDataChild);
		mDrawerList
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						// The group position indexes columns, and the child position indexes that
						// group's list, for example group 0 and child 2 give "Latest" and "Trebs".
						column = columns[groupPosition];
						betType = listDataChild
								.get(columns[groupPosition]).get(childPosition);
						mDrawerLayout.closeDrawer(mDrawerList);
						TAG = column + betType;
						
						if (column.equals("Latest")) {	
							displayAccas(column,betType,"latest");		
						} else if (column.equals("History")) {
							displayAccas(column,betType,"history");
						} else if (column.equals("Summary")) {
							displaySummary();
						}else if (column.equals("About")) {
							displayAbout();
						}							
						// After 200 ms the title is set to column and label, overwriting any title
						// the display method set, so Summary ends as "Summary - Short Summary".
						Handler handler = new Handler();		
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								getSupportActionBar().setTitle(column + " - " + betType);
							}
						}, 200);
						
						// Returning false leaves the click unconsumed by this listener.
						return false;
					}
				});
		
		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
				mDrawerLayout, /* DrawerLayout object */
				R.drawable.ic_drawer, /* nav drawer image to replace 'Up' caret */
				R.string.app_name, /* "open drawer" description for accessibility */
				R.string.app_name /* "close drawer" description for accessibility */
		) {
			// Invalidating the options menu on each open and close lets it be rebuilt for the
			// drawer state.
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
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerList.setAdapter(adapter);
	
	}
	
	 /**
	  * The setters run before the task is constructed because JsonParseAccas copies betTypeParams
	  * and latestOrHistoricParams when it is created; setting them later would fetch the previous
	  * choice.
	  */
	 protected void displayAccas(String column, String betType, String latestOrHistoricParams) {
		 setbetTypeParams(betType);
		 setCol(column);
		 setBType(betType);
		 setLorHistoric(latestOrHistoricParams);
		 this.latestOrHistoricParams = latestOrHistoricParams;
		 ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
			
			// Check for internet connection
			Boolean isInternetPresent = cd.isConnectingToInternet();
			// Views are hidden here and the task shows the splash, then the list once the feed is
			// parsed.
			if (isInternetPresent)
			{
		task = new JsonParseAccas().execute();
		
		hideAccasView();
		hideAboutView();
		hideSummaryView();
		getSupportActionBar().setTitle(column + " - " + betType);
			}else{
				// Internet Connection is not present
				new AlertDialog.Builder(this)
		         .setTitle("Could not connect to feed")
		         .setMessage("Try again?")
		         .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() 
		         {
		             public void onClick(DialogInterface dialog, int which) {
		            	 // Retries with the stored column, bet type and mode, which are the ones
		            	 // of the failed call.
		            	 displayAccas(getCol(),getBType(), getLorHistoric());
		             }
		         })
		         .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() 
		         {
		             public void onClick(DialogInterface dialog, int which) 
		             {
		            	 // Declining a retry closes the activity.
		            	 finish();
		             }
		         })
		         .setIcon(android.R.drawable.ic_dialog_alert)
		         .show();
			}
	}
	 
	 private void setLorHistoric(String latestOrHistoricParams) {
		 this.latestOrHistoricParams = latestOrHistoricParams;
		
	}

	private String getLorHistoric() {
		
		return latestOrHistoricParams;
	}

	private void setBType(String betType) {
		 this.betType = betType;
}

	private String getBType() {
		return betType;
	}

	private void setCol(String column) {
		this.column = column;
}

	private String getCol() {
		return column;
	}

	 /**
	  * No feed is needed; the title is the current column field.
	  */
	 protected void displayAbout() {
		 hideAccasView();
		 hideSummaryView();
		 showAboutView();
		about.setText(getAboutText());
		getSupportActionBar().setTitle(column);
	}

	protected void displaySummary() {
		// Recording "Summary" makes a recreated activity reopen the summary; the bet type field is
		// left as it was.
		setCol("Summary");
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		
		// Check for internet connection
		Boolean isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent)
		{
		// JsonParseSummary fills summaryList, so that list is made visible while the accas list is
		// hidden.
		task = new JsonParseSummary().execute();
		hideAccasView();
		hideAboutView();
		showSummaryView();
		getSupportActionBar().setTitle("Summary");
	}else{
		// Internet Connection is not present
		new AlertDialog.Builder(this)
         .setTitle("Could not connect to feed")
         .setMessage("Try again?")
         .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() 
         {
             public void onClick(DialogInterface dialog, int which) {
            	 displaySummary();
             }
         })
         .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() 
         {
             public void onClick(DialogInterface dialog, int which) 
             {
            	 finish();
             }
         })
         .setIcon(android.R.drawable.ic_dialog_alert)
         .show();
	}
	
	}

	/**
	 * GONE removes a view from layout, so showing and hiding these swaps which area takes the
	 * screen.
	 */
	private void showSplashView() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.splash);
		ll.setVisibility(LinearLayout.VISIBLE);
		
	}

	private void showAccasView() {
		accasLatestList.setVisibility(ListView.VISIBLE);
		
	}
	 protected void showSummaryView() {
		 summaryList.setVisibility(ListView.VISIBLE);
			
		}
	private void showAboutView() {
		svabout.setVisibility(ScrollView.VISIBLE);
		
	}

	private void hideSplashView() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.splash);
		ll.setVisibility(LinearLayout.GONE);
		
	}

	 protected void hideAccasView() {
		accasLatestList.setVisibility(ListView.GONE);
		
	}
	 private void hideSummaryView() {
		 summaryList.setVisibility(ListView.GONE);
			
		}
	private void hideAboutView() {
		svabout.setVisibility(ScrollView.GONE);
		
	}

	

	/**
	 * Each call builds a fresh adapter over the given list.
	 */
	protected void openPredictionsLatest(ArrayList<ModelOverUnderAccas> predictionsArray) {
		accasAdapter = new AdapterBTSAccas(this, predictionsArray);
		accasLatestList.setAdapter(accasAdapter);
		accasAdapter.notifyDataSetChanged();

	}

	protected void openPredictionsWeeklyStats(ArrayList<ModelOverUnderAccas> predictionsArray) {

		accasAdapter = new AdapterBTSAccas(this, predictionsArray);
		summaryList.setAdapter(accasAdapter);
		accasAdapter.notifyDataSetChanged();
	}

	/**
	 * The twelve labels here match those setbetTypeParams understands; adding a label there needs
	 * a matching branch for its fold number.
	 */
	public void populateSwipeDrawer() {
		columns = new String[] { "Latest", "History", "Summary", "About" };

		listDataChild = new HashMap<String, List<String>>();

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
		summary.add("Short Summary");

		listDataChild.put(columns[0], betTypes);
		listDataChild.put(columns[1], betTypes);
		listDataChild.put(columns[2], summary);
		listDataChild.put(columns[3], about);

		
	}

	/**
	 * Enabling home as up lets taps on the drawer icon reach onOptionsItemSelected and the toggle.
	 */
	private void initActionBar() {
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

	}

	@Override
	protected void onDestroy() {
		// A feed still loading goes with its dialog; a recreated activity loads its view again.
		if (task != null) {
			// With false the background fetch may finish, but a cancelled AsyncTask skips
			// onPostExecute, so the list is not touched afterwards.
			task.cancel(false);
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// These keys are the ones onCreate reads back to pick the view.
		outState.putString("column", column);
		outState.putString("betType", betType);
		outState.putString("latestOrHistoricParams", latestOrHistoricParams);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The toggle consumes taps on the home icon to open or close the drawer; other items go to
		// the superclass.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// Back is always consumed, so the activity ends only through Quit.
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
										finish();
									}

								}).setNegativeButton("Cancel", null).show();

				result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Loads one fold size for one mode and flattens the grouped feed into display rows.
	 */
	private class JsonParseAccas extends AsyncTask<String, String, JSONObject> {
		private ProgressDialog pDialog;
		// The fold and mode of this load, kept from a choice made while it runs.
		private final String betTypeParams = BTS.this.betTypeParams;
		private final String latestOrHistoricParams = BTS.this.latestOrHistoricParams;
		ArrayList<ModelOverUnderAccas> list;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			showSplashView();
			hideAccasView();
			pDialog = new ProgressDialog(BTS.this);
			// Shared so onDestroy can dismiss it; no cancel listener is set, so dismissing the
			// dialog leaves the load running.
			loadingDialog = pDialog;
			pDialog.setMessage("Loading ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
			
		}

		@Override
		protected JSONObject doInBackground(String... args) {
			// The mode and fold shape the path, for example "latest" and "3" give
			// "jsonlatest/accalatest3.json".
			String url = "http://stats.example/FOOTY_LOCAL/1415/1516jSon/bts/json"+latestOrHistoricParams+"/acca"+latestOrHistoricParams+betTypeParams+".json";
			JSONParserOnline jParser = new JSONParserOnline();
			// Getting JSON from URL
			JSONObject json = jParser.getJSONFromUrl(url);
			return json;
		}

		protected void onPostExecute(JSONObject json) {
			// Dismiss the progress dialog
			pDialog.dismiss();
			
			predictionsArray = new ArrayList<ModelOverUnderAccas>();
			// Every paramNumber matches make one bet, so this number sets where bet winnings rows
			// fall.
			int paramNumber = Integer.parseInt(betTypeParams);
			// The feed keys its groups "1", "2", … up to its length; a JSONException inside a
			// group drops the rest of that group and moves on to the next.
			for(int jsonIndex = 1; jsonIndex <= json.length(); jsonIndex++){
				try {
					JSONArray betDataArray = json .getJSONArray(String.valueOf(jsonIndex));
					int betDataArrayLength = betDataArray.length();
					// Starts true for each group and turns false once any match of the current bet
					// is unfinished.
					boolean matchFinished = true;
					for(int betDataArrayIndex = 0; betDataArrayIndex < betDataArrayLength; betDataArrayIndex++){
						JSONObject c = betDataArray.getJSONObject(betDataArrayIndex);
						// Only history adds a totals row, once, before the first match of group
						// "1".
						boolean showTotals = showTotals(jsonIndex, betDataArrayIndex, latestOrHistoricParams);
						if(showTotals)
						{
							String totalWinnings = c.getString("totalWinnings");
							String totalCosts = c.getString("totalCosts");
							String profit = c.getString("totalProfit");
							String accaBetType = c.getString("betType");
							predictionsArray.add(new ModelOverUnderAccas(accaBetType,totalCosts, totalWinnings,profit, true));
						}
						String country = c.getString("country");
						String league = c.getString("league");
						String date = c.getString("date");
						String ht = c.getString("ht");
						String at = c.getString("at");
						String odds ="1.7";
						String ftr = c.getString("ftr");
						String prediction = c.getString("prediction");
						String fthg = c.getString("fthg");
						String ftag = c.getString("ftag");
						// The first match of each group adds a date range header and a header for
						// its bet number.
						boolean showWeekDateRange = showWeekDateRange(betDataArrayIndex);
						if(showWeekDateRange){
							String dateStart = c.getString("dateStart");
							String dateEnd = c.getString("dateEnd");
							predictionsArray.add(new ModelOverUnderAccas(dateConvert(dateStart, dateEnd)));
							String betNumber = c.getString("number");
							int bnum = Integer.parseInt(betNumber);
							predictionsArray.add(
									new ModelOverUnderAccas(
											bnum,
											bnum
											));
							}
						
						
			        	predictionsArray.add(
	        					new ModelOverUnderAccas(
	        							country,
	        							league, 
	        							date, 
	        							ht,
	        							at, 
	        							ftr, 
	        							prediction, 
	        							odds,
	        							fthg,
	        							ftag));
			        	
			        	 // Once false, it stays false until the bet boundary resets it below.
			        	 matchFinished = isMatchFinished(fthg, matchFinished);
			        	
			        	// With paramNumber 3 a group of six matches adds winnings after indexes 2
			        	// and 5, each carrying whether all three matches had finished.
			        	boolean showBetWinnings = showBetWinnings(betDataArrayIndex, paramNumber);
			        	if(showBetWinnings){
			        		String betW = c.getString("betWinnings");
			        		String betNumber = c.getString("number");
			        		int bnum = Integer.parseInt(betNumber);
			        		predictionsArray.add(new ModelOverUnderAccas(bnum, Double.parseDouble(betW), matchFinished));
			        		
			        		// A next bet header follows the winnings unless this was the group's
			        		// last match, where the period row follows instead.
			        		boolean showBetNumber = showBetNumber(betDataArrayIndex, betDataArrayLength);
			        		if(showBetNumber){
								int nextBetNumber = bnum + 1;
								predictionsArray.add(
										new ModelOverUnderAccas(
												nextBetNumber,
												nextBetNumber
												));
								}
			        	
			        	}
						// The last match of each group adds the period's winnings and costs row.
						boolean showWeeksWinnings = showWeeksWinnings(betDataArrayIndex, betDataArrayLength);
						if(showWeeksWinnings){
						String weeklyWinnings = c.getString("weeklyWinnings");
						String weeklyCosts = c.getString("weeklyCosts");
						predictionsArray.add(new ModelOverUnderAccas("THIS PERIOD - Bet Winnngs €"+weeklyWinnings+ " (Bet Costs €"+weeklyCosts+")", true, true));
						}
						// Resets at each bet boundary so the next bet starts as finished.
						if((betDataArrayIndex+1)%paramNumber==0){
							matchFinished = true;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			
			
			
			// The whole list is rebuilt from this load, replacing any earlier adapter.
			accasAdapter = new AdapterBTSAccas(BTS.this, predictionsArray);
			accasLatestList.setAdapter(accasAdapter);
			accasAdapter.notifyDataSetChanged();

			hideSplashView();
			showAccasView();
		}

		private boolean showWeeksWinnings(int betDataArrayIndex,
				int betDataArrayLength) {
			boolean result = false;
			if((betDataArrayIndex+1)==betDataArrayLength){
        		result = true;
        	}
			return result;
		}

		private boolean showBetNumber(int betDataArrayIndex,
				int betDataArrayLength) {
			boolean result = false;
			if((betDataArrayIndex+1)<betDataArrayLength){
        		result = true;
        	}
			return result;
		}

		private boolean showBetWinnings(int betDataArrayIndex,
				int paramNumber) {
			boolean result = false;
			// For indexes 0 to 5 with paramNumber 2, only 1, 3 and 5 qualify.
			if((betDataArrayIndex+1)>=paramNumber){
				if((betDataArrayIndex+1)%paramNumber==0){
	        		result = true;
	        		}
        	}
			return result;
		}

		private boolean showWeekDateRange(int betDataArrayIndex) {
			boolean result = false;
			if(betDataArrayIndex==0){
        		result = true;
        	}
			return result;
		}

		/**
		 * True only when the mode is not "latest" and this is group 1, index 0.
		 */
		private boolean showTotals(int jsonIndex, int betDataArrayIndex, String latestOrHistoricParams) {
			boolean results = false;
			if(latestOrHistoricParams.equals("latest"))
					{
				results = false;
			}else{
				if(jsonIndex==1){
					if(betDataArrayIndex==0){
			    		results = true;
					}else{
						results = false;
					}
		    	}else{
		    		results = false;
		    	}
			}
			return results;
		}

		/**
		 * A home goal value of "?", empty or "false" marks the match unfinished, and an earlier
		 * unfinished match in the same bet keeps the result false.
		 */
		private boolean isMatchFinished(String fthg, boolean matchFinished) {
			boolean finished;
			if(fthg.equals("?")||fthg.equals("")||fthg.equals("false")||!matchFinished){
    			finished = false;
        	}else{
        		finished = true;
        	}
			return finished;
		}

	}

	/**
	 * Maps a fold number back to its drawer label; any number outside 1 to 12 gives "Singles".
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
	 * A label that matches no branch leaves betTypeParams at its previous value.
	 */
	public void setbetTypeParams(String betType) {
		if (betType.equals("Singles")) {
			betTypeParams = "1";
		} else if (betType.equals("Doubles")) {
			betTypeParams = "2";
		} else if (betType.equals("Trebs")) {
			betTypeParams = "3";
		} else if (betType.equals("4 Fold")) {
			betTypeParams = "4";
		} else if (betType.equals("5 Fold")) {
			betTypeParams = "5";
		} else if (betType.equals("6 Fold")) {
			betTypeParams = "6";
		} else if (betType.equals("7 Fold")) {
			betTypeParams = "7";
		} else if (betType.equals("8 Fold")) {
			betTypeParams = "8";
		} else if (betType.equals("9 Fold")) {
			betTypeParams = "9";
		} else if (betType.equals("10 Fold")) {
			betTypeParams = "10";
		} else if (betType.equals("11 Fold")) {
			betTypeParams = "11";
		} else if (betType.equals("12 Fold")) {
			betTypeParams = "12";
		}
	}

	/**
	 * Fixed text shown by displayAbout.
	 */
	protected CharSequence getAboutText() {
		return "Weekend Accas will be available Friday afternoon\n" +
				"Midweek Accas will be available Tuesday afternoon\n\n" +
				"Bet Accas keeps a record of football betting accumulators\n" +
				"Focusing on the home team where odds are less than 1.9\n\n" +
				"Winnings and costs are based on a €5 stake on each bet\n\n" +
				"All Accas are made from the same list\n\n" +
				"The top of each page shows the total cost of bets placed and total winnings\n\n" +
				"Below that is the list of Bets for each date period\n" +
				"Date Periods are Friday to Monday AND Tuesday to Thursday of each week\n\n" +
				"Each bet shows country, league, teams, odds, dates and results\n" +
				"Bet winnings (if won) are shown if results are in\n\n" +
				"At the end of each date period show\n" +
				"Total cost of bets for date period\n" +
				"Total winnings for the date period\n\n\n";
	}
	
	/**
	 * Replaces the field reference; the adapters are not updated by this call.
	 */
	public void setPredictionsArray(ArrayList<ModelOverUnderAccas> statsArray) {
		predictionsArray = statsArray;
		
	}
			/**
			 * Loads the summary feed, turning every entry of every group into one totals row for
			 * summaryList.
			 */
			private class JsonParseSummary extends AsyncTask<String, String, JSONObject> {
				private ProgressDialog pDialog;
				ArrayList<ModelAccas> list;

				@Override
				protected void onPreExecute() {
					super.onPreExecute();

					showSplashView();
					hideAccasView();
					pDialog = new ProgressDialog(BTS.this);
					loadingDialog = pDialog;
					pDialog.setMessage("Loading ...");
					pDialog.setIndeterminate(false);
					pDialog.setCancelable(true);
					pDialog.show();
					
				}

				@Override
				protected JSONObject doInBackground(String... args) {
					String url = "http://stats.example/FOOTY_LOCAL/1415/1516jSon/bts/jsonsummary/summary.json";
					JSONParserOnline jParser = new JSONParserOnline();
					// Getting JSON from URL
					JSONObject json = jParser.getJSONFromUrl(url);
					return json;
				}

				protected void onPostExecute(JSONObject json) {
					// Dismiss the progress dialog
					pDialog.dismiss();
					
					predictionsArray = new ArrayList<ModelOverUnderAccas>();
					// Same group keys as the accas feed; a malformed group is skipped after
					// printing its trace.
					for(int jsonIndex = 1; jsonIndex <= json.length(); jsonIndex++){
						try {
							JSONArray betDataArray = json .getJSONArray(String.valueOf(jsonIndex));
							int betDataArrayLength = betDataArray.length();
							for(int betDataArrayIndex = 0; betDataArrayIndex < betDataArrayLength; betDataArrayIndex++){
								JSONObject c = betDataArray.getJSONObject(betDataArrayIndex);
								
									
									String totalWinnings = c.getString("totalWinnings");
									String totalCosts = c.getString("totalCosts");
									String profit = c.getString("totalProfit");
									String accaBetType = c.getString("betType");
									predictionsArray.add(new ModelOverUnderAccas(accaBetType,totalCosts, totalWinnings,profit, true));
								
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
							
					accasAdapter = new AdapterBTSAccas(BTS.this, predictionsArray);
					summaryList.setAdapter(accasAdapter);
					accasAdapter.notifyDataSetChanged();

					hideSplashView();
					showSummaryView();
				}

			}

			/**
			 * Shows the period as the day after dateStart to the day before dateEnd, using the
			 * first ten characters of Date.toString, for example "2015-01-08" and "2015-01-13"
			 * give "Fri Jan 09 - Mon Jan 12".
			 */
			private String dateConvert(String dateStart, String dateEnd) {
				String firstDay = "";
				String lastDay = "";
				SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date start = ft.parse(dateStart);
					// Adds exactly 24 hours in milliseconds to the parsed midnight.
					Date dayAfterStart = new Date(start.getTime() + (1000 * 60 * 60 * 24));
					firstDay = dayAfterStart.toString().substring(0, 10);
				} catch (ParseException e)
				{
				    System.out.println("Unparseable using " + ft);
				} catch (java.text.ParseException e) {
					e.printStackTrace();
				}
				try {
					Date end = ft.parse(dateEnd);
					// Subtracts 24 hours to get the day before the end date.
					Date dayBeforeEnd = new Date(end.getTime() - (1000 * 60 * 60 * 24));
					lastDay = dayBeforeEnd.toString().substring(0, 10);
				} catch (ParseException e)
				{
				    System.out.println("Unparseable using " + ft);
				} catch (java.text.ParseException e) {
					e.printStackTrace();
				}

				return firstDay+" - "+lastDay;
			}
		
}
