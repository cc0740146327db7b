/*
 * Runs the main screen: a side drawer of five groups picks what to show, and openBetSelection
 * routes each pick to a loader that fills one of two lists or shows static text. Each loader first
 * stores the column, the fold label, the fold number and a latest/history mode in activity fields,
 * then starts an AsyncTask. The task copies those fields, shows a progress dialog, and fetches
 * JSON from the feed or from app assets. On the UI thread it flattens the JSON into ModelAccas
 * rows for AdapterAccas. Column and fold survive recreation through the saved-state bundle, and a
 * preference flag picks the screen shown on the first launch.
 */
package com.bravotor.pro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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

/**
 * Owns every view, the drawer data and the task state, so the inner task classes read and write
 * its fields directly instead of receiving arguments.
 */
public class MainActivity extends ActionBarActivity {
	private DrawerLayout mDrawerLayout;
	ExpandableListView mDrawerList;
	ActionBarDrawerToggle mDrawerToggle;
	ActionBar actionBar;
	ListView homeBetsList, homeBetsSummaryList;
	AdapterCountryList adapter;
	/**
	 * The last task started by a loader; onDestroy cancels it. It is never cleared, so it stays
	 * non-null once any load has begun.
	 */
	AsyncTask<String, String, JSONObject> task;
	/**
	 * Set in each task's onPreExecute to that task's progress dialog, so it always refers to the
	 * most recently started one.
	 */
	ProgressDialog loadingDialog;
	AdapterAccas homeBetsAdapter;
	SharedPreferences prefs = null;
    /**
     * betTypeParams holds the fold as a numeric string, "1" to "12", and the latest-mode URL and
     * the asset file names are built from it.
     */
    String betType, column, betTypeParams;
    /**
     * Maps each drawer group title to its child labels. Three groups share one list object, so
     * changing that list would change all three.
     */
    HashMap<String, List<String>> listDataChild;
    List<String> listDataHeader;
    String TAG;
    Bundle bundle1;
    ArrayList<ModelAccas> homeBetsArray;
    String SEASONS = "Last Season";
    String DOMAIN_URL = "http://www.feedhost.example/1617/json/favs/";
    String BETS_COL = "Predictions";
    String BETS_HISTORY_COL = "History";
    String SUMMARY_COL = "Summary";
    String ABOUT = "About";
    String SUMMARY_TYPE = "Predictions Summary";
    /**
     * The three-slot array is only a placeholder; populateSwipeDrawer replaces it with five titles
     * before the drawer adapter reads it.
     */
    String [] columns = new String[3];
    TextView about;
	/**
	 * Mode string, "latest" or "history"; it becomes both the folder and the file prefix of the
	 * feed URL.
	 */
	String ParamHomeBetsORHistoricHomeBets;
	ScrollView svabout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
        initActionBar();
        // The same private preferences file holds the "firstrun" flag tested below.
        prefs = getSharedPreferences("com.bravotor.pro", Context.MODE_PRIVATE);

        // Initialise the listviews
        homeBetsList = (ListView) findViewById(R.id.latestList);
        homeBetsSummaryList = (ListView) findViewById(R.id.summaryList);
        about = (TextView) findViewById(R.id.tvAbout);
        svabout = (ScrollView) findViewById(R.id.svAbout);
       
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ExpandableListView) findViewById(R.id.lvExp);

        // The drawer data must exist before the adapter is built further down; openDrawer shows
        // the drawer at start so a choice can be made at once.
        populateSwipeDrawer();
        mDrawerLayout.openDrawer(mDrawerList);
        homeBetsArray = new ArrayList<ModelAccas>();
        // On recreation, only column and betType are restored, and openBetSelection works out the
        // mode again from the column. Otherwise the first launch shows the summary and later
        // launches show latest Doubles.
        if (savedInstanceState!= null) {
        	String col = savedInstanceState.getString("column");
        	String type = savedInstanceState.getString("betType");      	
        	openBetSelection (col, type);
        }
        else if (savedInstanceState == null) {
        	if (prefs.getBoolean("firstrun", true)) {
        		displaySummary(SUMMARY_TYPE);
            	// commit() writes the flag synchronously, so any later launch takes the else
            	// branch.
            	prefs.edit().putBoolean("firstrun", false).commit();
            }
        	else {
        		displayAccas(BETS_COL, "Doubles", "latest");
        	}
		}
        // Built after populateSwipeDrawer, so it receives the five-entry columns array and the
        // filled child map.
        adapter = new AdapterCountryList(this, columns,listDataChild);
        mDrawerList.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){
        	
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// groupPosition indexes columns in the same order the map was filled. For example,
				// group 1 with child 2 gives History and "Trebs".
				column = columns[groupPosition];
				betType = listDataChild.get(columns[groupPosition]).get(childPosition);
				mDrawerLayout.closeDrawer(mDrawerList);	
				
				// TAG is only assigned here and read nowhere else in this class.
				TAG = column + betType;
				openBetSelection (column, betType);
				
			    // Posts the title update 200 ms later on the UI thread, so it runs after the title
			    // that the loader called by openBetSelection sets straight away.
			    Handler handle = new Handler();
			    handle.postDelayed(new Runnable() {		    	
			        public void run() {
			        	getSupportActionBar().setTitle(column + " - " + betType);
			        }
			    }, 200);
				// Returning false leaves the click to the list's default handling.
				return false;
			}
        });

        // Both callbacks rebuild the options menu whenever the drawer settles open or closed, then
        // let the toggle update its indicator.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, R.string.app_name, R.string.app_name) {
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
        // The group can only be expanded once the adapter that defines the groups is attached;
        // group 0 is Predictions.
        mDrawerList.expandGroup(0);
	}
	
	public void populateSwipeDrawer() {
		// The order of these titles decides group positions, and onChildClick maps a position back
		// to a title through this same array.
		columns = new String[]{BETS_COL, BETS_HISTORY_COL, SUMMARY_COL, SEASONS, ABOUT};
		listDataChild = new HashMap<String,List<String>>();
		List <String> tips = new ArrayList<String>();
		tips.add("tips");
		List<String> singles = new ArrayList<String>();
		// The twelve labels are the same ones that setbetTypeParams turns into numbers 1 to 12; a
		// label that differs from them would not change the fold number.
		singles.add("Singles"); singles.add("Doubles"); singles.add("Trebs"); singles.add("4 Fold"); singles.add("5 Fold"); singles.add("6 Fold"); 
		singles.add("7 Fold"); singles.add("8 Fold"); singles.add("9 Fold");singles.add("10 Fold");singles.add("11 Fold");singles.add("12 Fold");
		List <String> general = new ArrayList<String>();
		general.add("Info");
		List <String> summary = new ArrayList<String>();
		summary.add(SUMMARY_TYPE);
		// Predictions, History and Last Season share the fold list, Summary has a single child,
		// and About has only "Info".
		listDataChild.put(columns[0], singles); 
		listDataChild.put(columns[1], singles); 
		listDataChild.put(columns[2], summary); 
		listDataChild.put(columns[3], singles);
		listDataChild.put(columns[4], general); 
	}

	
	/**
	 * Dispatches on the column title only. Type is passed on for the fold views and ignored for
	 * Summary and About. A column matching none of the five titles does nothing.
	 */
	protected void openBetSelection(String col, String Type) {
		if ( col.equals(SUMMARY_COL)) {
			displaySummary(SUMMARY_TYPE);
		}
		else if (col.equals(BETS_COL)) {
			// Predictions and History reach the same loader and differ only in the mode string,
			// which picks the feed folder.
			displayAccas(col, Type, "latest");
		}
		else if (col.equals(BETS_HISTORY_COL)) {
			displayAccas(col, Type, "history");
		}
		else if (col.equals(ABOUT)) {
			displayAbout();
		}
		else if (col.equals(SEASONS)) {
			displayAccasLastSeason(col, Type);
		}
	}
	

	/**
	 * Launches one of three activities for three fixed season labels; any other label starts
	 * nothing.
	 */
	protected void openActivity(String col) {
		if (col.equals("Summer 2016")) {
		    Intent accas = new Intent(MainActivity.this,
	                MainActivitySummer.class);
	        startActivity(accas);
		}
		else if (col.equals("2016/2017 Season")) {
		    Intent accas = new Intent(MainActivity.this,
	                MainActivity.class);
	        startActivity(accas);
		}	
		else if (col.equals("2015/2016 Season")) {
		    Intent accas = new Intent(MainActivity.this,
	                MainActivityLastSeason.class);
	        startActivity(accas);
		}	
	}
	
	/**
	 * Same flow as displayAccas with the mode fixed to "history". The loader reads bundled asset
	 * files, yet it still only starts when ConnectionDetector reports a connection.
	 */
	protected void displayAccasLastSeason(String column, String betType) {
		setbetTypeParams(betType);
		setCol(column);
		setBType(betType);
		setLorHistoric("history");
		ParamHomeBetsORHistoricHomeBets = "history";
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
			// execute() runs the task's onPreExecute on this thread before returning, so the
			// splash and the dialog are already up when the hide calls below run.
			task = new JsonParseAccasLastSeason().execute();
    		hideAccasView();
    		hideAboutView();
			hideSummaryView();
			getSupportActionBar().setTitle(column + " - " + betType);
    	}
		else {			
			new AlertDialog.Builder(this).setTitle("Could not connect to feed").setMessage("Try again?")
				.setPositiveButton(android.R.string.yes,  new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The retry reads the stored column and fold back, because the values set
						// at the top of this method are still in the fields.
						displayAccasLastSeason(getCol(), getBType());
					}
				}).setNegativeButton(android.R.string.no,  new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setIcon(android.R.drawable.ic_dialog_alert).show();
		}
	}

	/**
	 * Every setter here runs before the task object is created, so the new task copies the current
	 * fold and mode and is not affected by a later drawer choice. Offline, a dialog either retries
	 * with the stored values or finishes the activity.
	 */
	protected void displayAccas(String column, String betType, String ParamHomeBetsORHistoricHomeBets) {
		setbetTypeParams(betType);
		setCol(column);
		setBType(betType);
		setLorHistoric(ParamHomeBetsORHistoricHomeBets);
		this.ParamHomeBetsORHistoricHomeBets = ParamHomeBetsORHistoricHomeBets;
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
			// Hides the list and the other two panels; the list only appears again when
			// onPostExecute calls showHomeBetsView after filling it.
			task = new JsonParseAccas().execute();
    		hideAccasView();
    		hideAboutView();
			hideSummaryView();
			getSupportActionBar().setTitle(column + " - " + betType);
    	}
		else {			
			new AlertDialog.Builder(this).setTitle("Could not connect to feed").setMessage("Try again?")
				.setPositiveButton(android.R.string.yes,  new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Uses the getters rather than the parameters, so a retry repeats the last
						// stored column, fold and mode.
						displayAccas(getCol(), getBType(), getHomeBetsOrHistoric());
					}
				}).setNegativeButton(android.R.string.no,  new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setIcon(android.R.drawable.ic_dialog_alert).show();
		}
	}
	private void setLorHistoric(String ParamHomeBetsORHistoricHomeBets) {
		this.ParamHomeBetsORHistoricHomeBets = ParamHomeBetsORHistoricHomeBets;
		
	}

	private String getHomeBetsOrHistoric() {
		return ParamHomeBetsORHistoricHomeBets;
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
	 * Needs no network and no task. The title uses the column field, which is the About title when
	 * this is reached from openBetSelection.
	 */
	protected void displayAbout() {
		hideAccasView();
		hideSummaryView();
		showAboutView();
		about.setText(getAboutText());
		getSupportActionBar().setTitle(column);
	}

	/**
	 * Records Summary as the column so a saved state restores this view. betType is left unchanged
	 * and the fold fields are not touched, because the summary feed has a single URL.
	 */
	protected void displaySummary(String type) {
		setCol(SUMMARY_COL);
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
			task = new JsonParseSummary().execute();
    		hideAccasView();
    		hideAboutView();
			// The summary list is made visible before its data arrives; JsonParseSummary swaps in
			// the adapter when it finishes.
			showSummaryView();
			getSupportActionBar().setTitle(type);
    	}
		else {			
			new AlertDialog.Builder(this).setTitle("Could not connect to feed").setMessage("Try again?")
				.setPositiveButton(android.R.string.yes,  new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						displaySummary(SUMMARY_TYPE);
					}
				}).setNegativeButton(android.R.string.no,  new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setIcon(android.R.drawable.ic_dialog_alert).show();
		}
	}
	/**
	 * The splash layout is looked up by id on every call instead of being cached in a field like
	 * the other views.
	 */
	private void showSplashView() {
		LinearLayout llSplash = (LinearLayout)findViewById(R.id.splash);
		llSplash.setVisibility(View.VISIBLE);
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
		LinearLayout llSplash = (LinearLayout)findViewById(R.id.splash);
		llSplash.setVisibility(View.GONE);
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
	 * Attaches a fresh adapter over the given list to the main list; openPredictionsWeeklyStats
	 * below does the same for the summary list.
	 */
	protected void openPredictionsLatest(ArrayList<ModelAccas> predictionsArray) {
        homeBetsAdapter = new AdapterAccas(this, predictionsArray);
        homeBetsList.setAdapter(homeBetsAdapter);
        homeBetsAdapter.notifyDataSetChanged();
	}	
	
	protected void openPredictionsWeeklyStats(ArrayList<ModelAccas> predictionsArray) {
        homeBetsAdapter = new AdapterAccas(this, predictionsArray);
        homeBetsSummaryList.setAdapter(homeBetsAdapter);
        homeBetsAdapter.notifyDataSetChanged();
	}	
	
	/**
	 * The home button is enabled so that taps on it reach onOptionsItemSelected, where the drawer
	 * toggle handles them.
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
			// cancel(false) does not interrupt a running doInBackground, but AsyncTask then calls
			// onCancelled instead of onPostExecute, so no rows are written into the destroyed
			// views.
			task.cancel(false);
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	  super.onSaveInstanceState(outState);
	  // The mode is saved as well, but onCreate only reads column and betType when it restores the
	  // screen.
	  outState.putString("column", column);
	  outState.putString("betType", betType);
	  outState.putString("ParamHomeBetsORHistoricHomeBets", ParamHomeBetsORHistoricHomeBets);
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
	        super.onPostCreate(savedInstanceState);
	        // Brings the toggle's indicator in line with the drawer's state once the drawer has
	        // been restored.
	        mDrawerToggle.syncState();
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean handled;
    	// Back never reaches the default handling. Returning true consumes it and a confirm dialog
    	// appears instead; only "Quit" finishes, and "Cancel" has no listener and just closes the
    	// dialog.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Leave Bet Accas")
    			.setMessage("Are you sure you want to quit?").setPositiveButton("Quit", 
    					new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		            finish();    
		        }
		    }).setNegativeButton("Cancel", null).show();
    		handled = true;
    	}
    	else {
    		handled =  super.onKeyDown(keyCode, event);
    	}
    	return handled;
    }
	/**
	 * Turns a fold number into its drawer label. Values outside 1 to 12, such as 0 or 13, fall
	 * back to the starting "Singles".
	 */
	public String getType(int betTypes) {
		String type = "Singles";
		if (betTypes == 1) {
			type = "Singles";
		}
		else if (betTypes == 2) {
			type = "Doubles";
		}
		else if (betTypes == 3) {
			type = "Trebs";
		}
		else if (betTypes == 4) {
			type = "4 Fold";
		}
		else if (betTypes == 5) {
			type = "5 Fold";
		}
		else if (betTypes == 6) {
			type = "6 Fold";
		}
		else if (betTypes == 7) {
			type = "7 Fold";
		}
		else if (betTypes == 8) {
			type = "8 Fold";
		}
		else if (betTypes == 9) {
			type = "9 Fold";
		}
		else if (betTypes == 10) {
			type = "10 Fold";
		}
		else if (betTypes == 11) {
			type = "11 Fold";
		}
		else if (betTypes == 12) {
			type = "12 Fold";
		}
		return type;
	}
	public String getBetTypeParams() {
		return betTypeParams;
	}
	
	/**
	 * This is the inverse of getType. An unmatched label leaves betTypeParams at its previous
	 * value.
	 */
	public void setbetTypeParams(String betTypes) {
		// Matching is exact and case-sensitive, so "doubles" would leave the previous number in
		// place.
		if (betTypes.equals("Singles")) {
			betTypeParams = "1";
		}
		else if (betTypes.equals("Doubles")) {
			betTypeParams  = "2";
		}
		else if (betTypes.equals("Trebs")) {
			betTypeParams = "3";
		}
		else if (betTypes.equals("4 Fold")) {
			betTypeParams = "4";
		}
		else if (betTypes.equals("5 Fold")) {
			betTypeParams = "5";
		}
		else if (betTypes.equals("6 Fold")) {
			betTypeParams = "6";
		}
		else if (betTypes.equals("7 Fold")) {
			betTypeParams = "7";
		}
		else if (betTypes.equals("8 Fold")) {
			betTypeParams = "8";
		}
		else if (betTypes.equals("9 Fold")) {
			betTypeParams = "9";
		}
		else if (betTypes.equals("10 Fold")) {
			betTypeParams = "10";
		}
		else if (betTypes.equals("11 Fold")) {
			betTypeParams = "11";
		}
		else if (betTypes.equals("12 Fold")) {
			betTypeParams = "12";
		}
	}
	
	/**
	 * Static help text shown by displayAbout; it contains no values from the feed.
	 */
	protected CharSequence getAboutText() {
		return "Weekend Accas will be available Friday afternoon\n"
				+ "Midweek Accas will be available Tuesday afternoon"
				+ "\n\nBet Accas keeps a record of football betting accumulators"
				+ "\nFocusing on the home team where odds are less than 1.9"
				+ "\n\nWinnings and costs are based on a €5 stake on each bet"
				+ "\n\nAll Accas are made from the same list"
				+ "\n\nThe top of each page shows the total cost of bets placed and total winnings"
				+ "\n\nBelow that is the list of Bets for each date period"
				+ "\nDate Periods are Friday to Monday AND Tuesday to Thursday of each week"
				+ "\n\nEach bet shows country, league, teams, odds, dates and results"
				+ "\nBet winnings (if won) are shown if results are in"
				+ "\n\nAt the end of each date period show"
				+ "\nTotal cost of bets for date period"
				+ "\nTotal winnings for the date period\n\n\n";
	}

	/**
	 * Only swaps the reference; the next task's onPostExecute replaces homeBetsArray with a new
	 * list.
	 */
	public void setPredictionsArray(ArrayList<ModelAccas> statsArray) {
		this.homeBetsArray = statsArray;
	}
	/**
	 * Turns a period's bounds into a label that runs from the day after start to the day before
	 * end. Each side is the first ten characters of Date.toString(), which is weekday, month
	 * abbreviation and day of month. If a side fails to parse, that side stays empty, so the
	 * result can be " - " plus the other side.
	 */
	private String dateConvert(String startDate, String endDate) {
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
		String firstDay = "";
		try {
			Date start = ft.parse(startDate);
			// Adds one day as a fixed 86,400,000 ms, computed in int arithmetic, which fits within
			// the int range.
			Date dayAfterStart = new Date(start.getTime() + (1000 * 60 * 60 * 24));
			firstDay = dayAfterStart.toString().substring(0, 10);

		} catch (ParseException e) {
			System.out.println("Unparseable using " + ft);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		String lastDay = ""; 
		try {
			Date end = ft.parse(endDate);
			Date dayBeforeEnd = new Date(end.getTime() - (1000 * 60 * 60 * 24));
			lastDay = dayBeforeEnd.toString().substring(0, 10);
			 
		} catch (ParseException e) {
			System.out.println("Unparseable using " + ft);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		return firstDay + " - " + lastDay;
	}
	@Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	    // The toggle consumes the home-button tap to open or close the drawer; other items fall
	    // through to the default handling.
	    if (mDrawerToggle.onOptionsItemSelected(item)) {
	      return true;
	    } 
	    return super.onOptionsItemSelected(item);
	  }   
	
	
	/**
	 * Loads one fold of the latest or history feed and flattens its numbered groups into list
	 * rows: a period header, bet headers, match rows, per-bet winnings and a period footer.
	 */
	private class JsonParseAccas extends AsyncTask<String, String, JSONObject> {
		private ProgressDialog pDialog;
		// The fold and mode of this load, kept from a choice made while it runs.
		private final String betTypeParams = MainActivity.this.betTypeParams;
		private final String ParamHomeBetsORHistoricHomeBets = MainActivity.this.ParamHomeBetsORHistoricHomeBets;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showSplashView();
			hideAccasView();
			pDialog = new ProgressDialog(MainActivity.this);
			// Publishing the dialog through the activity field lets onDestroy dismiss it. The
			// dialog is cancelable, but no cancel listener is set, so dismissing it does not stop
			// the task.
			loadingDialog = pDialog;
			pDialog.setMessage("Loading ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}
		@Override
		protected JSONObject doInBackground(String... args) {
			// Mode and fold number are copied from activity fields when the task is made, so they
			// must be set before. Doubles in "latest" mode gives DOMAIN_URL + "latest/latest2.json".
			String url = DOMAIN_URL + ParamHomeBetsORHistoricHomeBets + "/" + ParamHomeBetsORHistoricHomeBets + betTypeParams + ".json";		
			JSONParserOnline jParser = new JSONParserOnline();
			JSONObject json = jParser.getJSONFromUrl(url);
			return json;
		}

		@Override
		protected void onPostExecute(JSONObject json) {			
			// Runs on the UI thread, so every view update below is safe to make directly.
			pDialog.dismiss();
			homeBetsArray = new ArrayList<ModelAccas>();
			// paramNumber is the fold size n: each group's array holds its bets as consecutive
			// runs of n match objects.
			int paramNumber = Integer
					.parseInt(betTypeParams);
			// Groups are read by the keys "1" up to the object's length, so the keys are expected
			// to be consecutive numbers. A missing key or field throws JSONException, which skips
			// the rest of that group but keeps the rows already added.
			for (int jsonIndex = 1; jsonIndex <= json.length(); jsonIndex++) {
				JSONArray betDataArray;
				JSONObject c;

				try {
					betDataArray = json.getJSONArray(String
							.valueOf(jsonIndex));
					int betDataArrayLength = betDataArray.length();
					// matchFinished is a running AND over the matches of the current bet; it is
					// reset to true after every n-th match.
					boolean matchFinished = true;
					for (int betDataArrayIndex = 0; betDataArrayIndex < betDataArrayLength; betDataArrayIndex++) {
						c = betDataArray.getJSONObject(betDataArrayIndex);
						boolean showTotals = showTotals(jsonIndex,
								betDataArrayIndex,
								ParamHomeBetsORHistoricHomeBets);
						// Only in history mode, and only on the first match of group "1": an
						// overall totals row goes at the very top of the list.
						if (showTotals == true) {
							String totalWinnings = c
									.getString("totalWinnings");
							String totalCosts = c.getString("totalCosts");
							String profit = c.getString("totalProfit");
							String accaBetType = c.getString("betType");
							homeBetsArray.add(new ModelAccas(
									accaBetType, totalCosts, totalWinnings, profit, true));
						}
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
						// An empty or "?" result also hides both scores as "?", which later makes
						// isMatchFinished report the bet as not finished.
						if (ftr.equals("") || ftr.equals("?")) {
							fthg = "?"; ftag = "?";
						}
						boolean showWeekDateRange = showWeekDateRange(betDataArrayIndex);
						// The first match of each group opens it with a date-range row and a
						// header for the first bet number read from that match.
						if (showWeekDateRange == true) {
							String dateStart = c.getString("dateStart");
							String dateEnd = c.getString("dateEnd");
							homeBetsArray.add(new ModelAccas(
									dateConvert(dateStart, dateEnd)));
							String betNumber = c.getString("number");
							int bnum = Integer
									.parseInt(betNumber);
							homeBetsArray.add(new ModelAccas(bnum, bnum));
						}
						homeBetsArray.add(new ModelAccas(country,
								league, date, ht, at, ftr,
								prediction, oh, od, oa, fthg, ftag));
						
						// Worked example for n = 2 with four matches: match 1 is false, so the bet
						// stays false even if match 2 has a score; the reset at the end of the
						// bet's run lets the next bet start true.
						matchFinished = isMatchFinished(fthg, matchFinished);
						boolean showBetWinnings = showBetWinnings(
								betDataArrayIndex, paramNumber);
						// True on the last match of each bet (indexes n-1, 2n-1, …). The row
						// carries that match's "number" and "betWinnings" and the combined
						// finished flag.
						if (showBetWinnings == true) {
							String betW = c
									.getString("betWinnings");
							String betNumber = c.getString("number");
							int bnum = Integer.parseInt(betNumber);
							homeBetsArray.add(new ModelAccas(bnum, Double.parseDouble(betW), matchFinished));
							boolean showBetNumber = showBetNumber(betDataArrayIndex, betDataArrayLength);
							// Adds the header for the next bet unless this was the group's last
							// match; for 4 matches and n = 2 that is after index 1 but not after
							// index 3.
							if (showBetNumber == true) {
								int nextBetNumber = bnum + 1;
								homeBetsArray.add(new ModelAccas(nextBetNumber, nextBetNumber));
							}
						}
						boolean showWeeksWinnings = showWeeksWinnings(betDataArrayIndex, betDataArrayLength);
						// The last match of the group closes it with a row of that period's
						// winnings and costs, read from that same match object.
						if (showWeeksWinnings == true) {
							String weeklyWinnings = c
									.getString("weeklyWinnings");
							String weeklyCosts = c
									.getString("weeklyCosts");
							homeBetsArray.add(new ModelAccas("THIS PERIOD - Bet Winnngs €"+weeklyWinnings+" (Bet Costs €"+weeklyCosts+")", true, true));
						}
						if (((betDataArrayIndex + 1) % paramNumber == 0)) {
							matchFinished = true;
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}	
			// A new adapter is built over the new list each time, so the rows of the previous load
			// are dropped.
			homeBetsAdapter = new AdapterAccas(
					MainActivity.this, homeBetsArray);
			homeBetsList.setAdapter(homeBetsAdapter);
			homeBetsAdapter.notifyDataSetChanged();
			hideSplashView();
			showHomeBetsView();
		}

		/**
		 * True only for the last index of the group's array.
		 */
		private boolean showWeeksWinnings(int betDataArrayIndex,
				int betDataArrayLength) {
			boolean result = false;
			if (betDataArrayIndex + 1  == betDataArrayLength) {
				result = true;
			}
			return result;
		}

		private boolean showBetNumber(int betDataArrayIndex,
				int betDataArrayLength) {
			boolean result = false;
			if (betDataArrayIndex + 1  < betDataArrayLength) {
				result = true;
			}
			return result;
		}

		/**
		 * True when the 1-based position is a multiple of n; with n = 3, indexes 2, 5 and 8
		 * qualify. The first test is already implied by the modulo test, since positions below n
		 * never divide by n.
		 */
		private boolean showBetWinnings(int betDataArrayIndex,
				int paramNumber) {
			boolean result = false;
			if (betDataArrayIndex + 1 >= paramNumber) {
				if ((betDataArrayIndex + 1) % paramNumber == 0) {
					result = true;
				}
			}
			return result;
		}

		private boolean showWeekDateRange(int betDataArrayIndex) {
			boolean result = false;
			if (betDataArrayIndex == 0) {
				result = true;
			}
			return result;
		}

		/**
		 * Shadows the activity field with its parameter; the caller passes the copy taken when the
		 * task was created.
		 */
		private boolean showTotals(int jsonIndex, int betDataArrayIndex,
				String ParamHomeBetsORHistoricHomeBets) {
			boolean results = false;
			if (ParamHomeBetsORHistoricHomeBets.equals("latest")) {
				results = false;
			} else {
				if (jsonIndex == 1 && betDataArrayIndex == 0) {
					results = true;
				}
			}
			return results;
		}
		/**
		 * Stays false once any earlier match in the bet was false. Otherwise a score of "?", "" or
		 * "false" marks the match unfinished.
		 */
		private boolean isMatchFinished(String fthg, boolean matchFinished) {
			boolean finished;
			if (fthg.equals("?") || fthg.equals("") || fthg.equals("false") || !matchFinished) {
				finished = false;
			}
			else {
				finished = true;
			}
			return finished;
		}
	}

	/**
	 * Same row flattening as JsonParseAccas, but the JSON comes from a bundled asset file chosen
	 * by fold number, and totals always follow history rules.
	 */
	private class JsonParseAccasLastSeason extends AsyncTask<String, String, JSONObject> {
		private ProgressDialog pDialog;
		// The fold of this load, kept from a choice made while it runs.
		private final String betTypeParams = MainActivity.this.betTypeParams;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showSplashView();
			hideAccasView();
			pDialog = new ProgressDialog(MainActivity.this);
			loadingDialog = pDialog;
			pDialog.setMessage("Loading ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}
		@Override
		protected JSONObject doInBackground(String... args) {
			JSONParserLocal jParser = new JSONParserLocal(MainActivity.this);
			// For Trebs the fold number is "3", so this reads jsonhistory/accahistory3.json from
			// the app assets.
			JSONObject json = jParser.loadJSONFromAsset("jsonhistory/accahistory" + betTypeParams + ".json");
			return json;
		}

		@Override
		protected void onPostExecute(JSONObject json) {			
			pDialog.dismiss();
			homeBetsArray = new ArrayList<ModelAccas>();
			int paramNumber = Integer
					.parseInt(betTypeParams);
			// Keys are tried from "0" up to the length inclusive. Each key sits inside its own
			// try, so a missing key only skips that key.
			for (int jsonIndex = 0; jsonIndex <= json.length(); jsonIndex++) {
				JSONArray betDataArray;
				JSONObject c;

				try {
					betDataArray = json.getJSONArray(String
							.valueOf(jsonIndex));
					int betDataArrayLength = betDataArray.length();
					boolean matchFinished = true;
					for (int betDataArrayIndex = 0; betDataArrayIndex < betDataArrayLength; betDataArrayIndex++) {
						c = betDataArray.getJSONObject(betDataArrayIndex);
						// With the mode fixed to "history", the totals row comes from the first
						// match of key "1".
						boolean showTotals = showTotals(jsonIndex,
								betDataArrayIndex,
								"history");
						if (showTotals == true) {
							String totalWinnings = c
									.getString("totalWinnings");
							String totalCosts = c.getString("totalCosts");
							String profit = c.getString("totalProfit");
							String accaBetType = c.getString("betType");
							homeBetsArray.add(new ModelAccas(
									accaBetType, totalCosts, totalWinnings, profit, true));
						}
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
						if (ftr.equals("") || ftr.equals("?")) {
							fthg = "?"; ftag = "?";
						}
						boolean showWeekDateRange = showWeekDateRange(betDataArrayIndex);
						if (showWeekDateRange == true) {
							String dateStart = c.getString("dateStart");
							String dateEnd = c.getString("dateEnd");
							homeBetsArray.add(new ModelAccas(
									dateConvert(dateStart, dateEnd)));
							String betNumber = c.getString("number");
							int bnum = Integer
									.parseInt(betNumber);
							homeBetsArray.add(new ModelAccas(bnum, bnum));
						}
						homeBetsArray.add(new ModelAccas(country,
								league, date, ht, at, ftr,
								prediction, oh, od, oa, fthg, ftag));
						
						// Same per-bet AND as in JsonParseAccas, reset after every n-th match
						// below.
						matchFinished = isMatchFinished(fthg, matchFinished);
						boolean showBetWinnings = showBetWinnings(
								betDataArrayIndex, paramNumber);
						if (showBetWinnings == true) {
							String betW = c
									.getString("betWinnings");
							String betNumber = c.getString("number");
							int bnum = Integer.parseInt(betNumber);
							homeBetsArray.add(new ModelAccas(bnum, Double.parseDouble(betW), matchFinished));
							boolean showBetNumber = showBetNumber(betDataArrayIndex, betDataArrayLength);
							if (showBetNumber == true) {
								int nextBetNumber = bnum + 1;
								homeBetsArray.add(new ModelAccas(nextBetNumber, nextBetNumber));
							}
						}
						boolean showWeeksWinnings = showWeeksWinnings(betDataArrayIndex, betDataArrayLength);
						if (showWeeksWinnings == true) {
							String weeklyWinnings = c
									.getString("weeklyWinnings");
							String weeklyCosts = c
									.getString("weeklyCosts");
							homeBetsArray.add(new ModelAccas("THIS PERIOD - Bet Winnngs €"+weeklyWinnings+" (Bet Costs €"+weeklyCosts+")", true, true));
						}
						if (((betDataArrayIndex + 1) % paramNumber == 0)) {
							matchFinished = true;
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}	
			homeBetsAdapter = new AdapterAccas(
					MainActivity.this, homeBetsArray);
			homeBetsList.setAdapter(homeBetsAdapter);
			homeBetsAdapter.notifyDataSetChanged();
			hideSplashView();
			showHomeBetsView();
		}

		/**
		 * The helpers below repeat the JsonParseAccas rules exactly; a change to one copy has to
		 * be made in both classes.
		 */
		private boolean showWeeksWinnings(int betDataArrayIndex,
				int betDataArrayLength) {
			boolean result = false;
			if (betDataArrayIndex + 1  == betDataArrayLength) {
				result = true;
			}
			return result;
		}

		private boolean showBetNumber(int betDataArrayIndex,
				int betDataArrayLength) {
			boolean result = false;
			if (betDataArrayIndex + 1  < betDataArrayLength) {
				result = true;
			}
			return result;
		}

		private boolean showBetWinnings(int betDataArrayIndex,
				int paramNumber) {
			boolean result = false;
			if (betDataArrayIndex + 1 >= paramNumber) {
				if ((betDataArrayIndex + 1) % paramNumber == 0) {
					result = true;
				}
			}
			return result;
		}

		private boolean showWeekDateRange(int betDataArrayIndex) {
			boolean result = false;
			if (betDataArrayIndex == 0) {
				result = true;
			}
			return result;
		}

		private boolean showTotals(int jsonIndex, int betDataArrayIndex,
				String ParamHomeBetsORHistoricHomeBets) {
			boolean results = false;
			if (ParamHomeBetsORHistoricHomeBets.equals("latest")) {
				results = false;
			} else {
				if (jsonIndex == 1 && betDataArrayIndex == 0) {
					results = true;
				}
			}
			return results;
		}
		private boolean isMatchFinished(String fthg, boolean matchFinished) {
			boolean finished;
			if (fthg.equals("?") || fthg.equals("") || fthg.equals("false") || !matchFinished) {
				finished = false;
			}
			else {
				finished = true;
			}
			return finished;
		}
	}
	
	
	/**
	 * Loads the summary feed, which is independent of fold and mode, and turns every object of
	 * every numbered group into one totals row for the summary list.
	 */
	private class JsonParseSummary extends AsyncTask<String, String, JSONObject> {
		private ProgressDialog pDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showSplashView();
			hideAccasView();
			pDialog = new ProgressDialog(MainActivity.this);
			loadingDialog = pDialog;
			pDialog.setMessage("Loading ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}
		@Override
		protected JSONObject doInBackground(String... args) {
			String url = DOMAIN_URL + "summary/summary.json";		
			JSONParserOnline jParser = new JSONParserOnline();
			JSONObject json = jParser.getJSONFromUrl(url);
			return json;
		}
		@Override
		protected void onPostExecute(JSONObject json) {			
			pDialog.dismiss();
			homeBetsArray = new ArrayList<ModelAccas>();
			// Keys "1" up to the length are read; a JSONException skips the rest of its group
			// only.
			for (int jsonIndex = 1; jsonIndex <= json.length(); jsonIndex++) {
				JSONArray betDataArray;
				JSONObject c;

				try {
					betDataArray = json.getJSONArray(String
							.valueOf(jsonIndex));
					int betDataArrayLength = betDataArray.length();
					for (int betDataArrayIndex = 0; betDataArrayIndex < betDataArrayLength; betDataArrayIndex++) {
						c = betDataArray.getJSONObject(betDataArrayIndex);
						String totalWinnings = c.getString("totalWinnings");
						String totalCosts = c.getString("totalCosts");
						String profit = c.getString("totalProfit");
						String accaBetType = c.getString("betType");
						homeBetsArray.add(new ModelAccas(
								accaBetType, totalCosts, totalWinnings, profit, true));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			homeBetsAdapter = new AdapterAccas(
					MainActivity.this, homeBetsArray);
			// Fills the summary list, not the main list, which the loader had hidden, so switching
			// between summary and fold views depends on the show and hide calls alone.
			homeBetsSummaryList.setAdapter(homeBetsAdapter);
			homeBetsAdapter.notifyDataSetChanged();
			hideSplashView();
			showSummaryView();
		}
	}
}
