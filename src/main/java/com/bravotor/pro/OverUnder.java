package com.bravotor.pro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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

public class OverUnder extends ActionBarActivity {

	//declare global attributes
	
	private static final String TAG_OS = "fixtures";
	private static final String TAG_OH = "odds";
	private static final String TAG_DATE = "date";
	// JSON node keys
	private static final String TAG_COUNTRY = "country";
	private static final String TAG_LEAGUE = "league";
	private static final String TAG_AT = "at";
	private static final String TAG_HT = "ht";
	private static final String TAG_FTR = "ftr";
	private static final String TAG_FTAG = "ftag";//names of the keys in the JSON file
	private static final String TAG_FTHG = "fthg";
	private static final String ACCA_TYPE = "3";
	String[] columns = new String[3];
	AdapterCountryList adapter;
	AsyncTask<String, String, JSONObject> task;
	ProgressDialog loadingDialog;
	private static final String TAG_OVER = "over";
	private static final String TAG_UNDER = "under";
	
	//json url
		private static String url = "http://feed.example/FOOTY_LOCAL/1415/array_fixtures.php";
	
		AdapterOverUnderAccas OUaccasAdapter;//object to show stats
		ArrayList<ModelOverUnderAccas> OUpredictionsArray;//objects array to show stats
		ListView accasOULatestList;
		ListView summaryOUList;
		String TAG;
		TextView about;
		ScrollView svabout;
		String betType,column,betTypeParams;
		//swipe to open drawer widgets and attributes
		HashMap<String, List<String>> listDataChild;
		List<String> listDataHeader;
		String latestOrHistoricParams;
		ExpandableListView mDrawerList;
		private DrawerLayout mDrawerLayout;
		private ActionBarDrawerToggle mDrawerToggle;
		Bundle bundle1;
		SharedPreferences prefs = null;
	ActionBar actionBar;

	/**
	 * Called when the activity is first created.
	 * */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// initialize action bar
		initActionBar();
		


				//define accas listview
				prefs = getSharedPreferences("com.bravotor.pro", Context.MODE_PRIVATE);
				accasOULatestList = (ListView) findViewById(R.id.latestList);
				summaryOUList = (ListView) findViewById(R.id.summaryList);
				about = (TextView) findViewById(R.id.tvAbout);
				svabout = (ScrollView) findViewById(R.id.svAbout);
				mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				mDrawerList = (ExpandableListView) findViewById(R.id.lvExp);
				//call swipe menu populator
				populateSwipeDrawer();
				//instantiate accas array
				OUpredictionsArray = new ArrayList<ModelOverUnderAccas>();
				//determine previous state already stored
				if( savedInstanceState != null ){
					String col = savedInstanceState.getString( "column" );
					String type = savedInstanceState.getString( "betType" );
					savedInstanceState.getString( "latestOrHistoricParams" );
					// Latest and History rebuild the period string directly from the column name.
					if(col.equals("Summary")){
						    displayOUSummary();
						}else if(col.equals("Latest")){
							displayOUAccas(col,type,"latest");
						}else if(col.equals("History")){
							displayOUAccas(col,type,"history");
						}else if(col.equals("About")){
							displayAbout();
					}
			}else if(savedInstanceState==null){
				    //check first run
				    if (prefs.getBoolean("firstrun", true)) {
			        // The "firstrun" preference defaults to true, so only the very first launch
			        // opens Summary. Every later fresh start opens Latest with Trebs.
			        displayOUSummary();
			        prefs.edit().putBoolean("firstrun", false).commit();
				    }else{
					displayOUAccas("Latest","Trebs","latest");
				}
			}
	
				adapter =   new AdapterCountryList(this,columns,listDataChild);//custom adapter to show list
				//set click listener on each single child list item
				mDrawerList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

				        @Override
						public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				        	//set the type of accas to show according to child position
				        	column = columns[groupPosition];
				        	// The child label doubles as the bet type. It must match a name known
				        	// to setbetTypeParams for Latest and History. Summary and About
				        	// children give "Short Summary" and "Info", which only feed the title.
				        	betType = listDataChild.get(columns[groupPosition]).get(childPosition);
				        	mDrawerLayout.closeDrawer(mDrawerList);
				        	TAG = column+betType;
				        	//choose what screen to show according to group and child item
				        	if(column.equals("Latest")){
				        		displayOUAccas(column,betType,"latest");
				        	}else if(column.equals("History")){
				        		displayOUAccas(column,betType,"history");
				        	}else if(column.equals("Summary")){
				        		displayOUSummary();
				        	}else if(column.equals("About")){
				        		displayAbout();
				        	}
				        	//delay the title update until the drawer closes
				            Handler handler = new Handler();
				            handler.postDelayed(new Runnable() {
				            	//set the selected column and bet type as the actionbar title
								@Override
				                public void run() {
				                	getSupportActionBar().setTitle(column+" - "+betType);
				                }
				               }, 200);
				            // Returning false leaves the click unconsumed by this listener.
				            return false;
				        }
				});
				
				// Drawer swipe menu
				mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,R.drawable.ic_drawer, R.string.app_name,R.string.app_name) {
					
					@Override
					public void onDrawerClosed(View view) {
				        supportInvalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
				        super.onDrawerClosed(view);
				    }
					
					@Override
					public void onDrawerOpened(View drawerView) {
				        supportInvalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
				        super.onDrawerOpened(drawerView);
				    }
				};
				
				// Set the drawer toggle as the DrawerListener
				mDrawerLayout.setDrawerListener(mDrawerToggle);

				//set adapter to show list
				mDrawerList.setAdapter(adapter);
	}
	//get the predictions in the js file according to bet type and week	
		protected void displayOUAccas(String column,String betType,String latestOrHistoricParams) {
		//call the go parser methods using an asynctask to show progress meter to user
		//and create an object that loops through the array and populates the UI
			setbetTypeParams(betType);
			// These fields are read by the background task when building the URL. They are also
			// saved in onSaveInstanceState and reused by the retry button, so they are set before
			// the task starts.
			setCol(column);
			setBType(betType);
			setLorHistoric(latestOrHistoricParams);
			this.latestOrHistoricParams = latestOrHistoricParams;
			ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
			Boolean isInternetPresent = cd.isConnectingToInternet();
			//only fetch the feed when a connection is available
			if(isInternetPresent){
			
			// The task shows the accas list when it finishes. Until then all content views stay
			// hidden behind the splash.
			task = new JsonParseAccasOU().execute();
			
			hideAccasView();
			hideAboutView();
			hideSummaryView();
			
			//change actionbab title
			getSupportActionBar().setTitle(column+" - "+betType);
		}else{
			new AlertDialog.Builder(this)
		        .setTitle("Could not connect to feed")//set alert message here
		        .setMessage("Try again?")//set alert msg here
		        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

		    public void onClick(DialogInterface dialog, int which) 
		    { //run code here for try again ;)
		    // Retrying reuses the stored column, bet type and period, not the arguments of this
		    // call.
		    displayOUAccas(getCol(),getBType(),getLorHistoric());
		    } 
		    })
		    
		    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

		        public void onClick(DialogInterface dialog, int which) 
		        {
		        	// Declining to retry closes the activity.
		        	finish();
		        }
		        })
		   
		        .setIcon(android.R.drawable.ic_dialog_alert)
		     .show();
			
		}
	}
	
	//attribute getters and setters to store variables to recall during
	//configuration changes like rotates
	private void setLorHistoric(String latestOrHistoricParams) {
		this.latestOrHistoricParams = latestOrHistoricParams;
		
	}

	private String getLorHistoric() {
		return this.latestOrHistoricParams;
		
	}

	private void setBType(String betType) {
		this.betType = betType;
		
	}

	private String getBType() {
		return this.betType;
		
	}

	private void setCol(String column) {
		this.column = column;
		
	}

	private String getCol() {
		return this.column;
		
	}

	/**
	 * The title uses the current column field, which the drawer click has already set to "About".
	 */
	protected void displayAbout() {
		//show textual information about this application to user
		hideAccasView();
		hideSummaryView();
		showAboutView();
		about.setText(getAboutText());
		getSupportActionBar().setTitle(column);
		
	}

	protected void displayOUSummary() {
		setCol("Summary");
		//call the go parser methods using an asynctask to show progress meter to user
		//and create an object that loops through the array and populates the UI
		
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean isInternetPresent = cd.isConnectingToInternet();
		if(isInternetPresent){
		task = new JsonParseSummaryOU().execute();
		hideAccasView();
		hideAboutView();
		showSummaryView();
		getSupportActionBar().setTitle("Summary");
		}else{
			new AlertDialog.Builder(this)
	        .setTitle("Could not connect to feed")//set alert message here
	        .setMessage("Try again?")//set alert msg here
	        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

	    public void onClick(DialogInterface dialog, int which) 
	    { //run code here for try again ;)
	    displayOUSummary();
	    } 
	    })
	    
	    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

	        public void onClick(DialogInterface dialog, int which) 
	        {
	        	finish();
	        }
	        })
	   
	        .setIcon(android.R.drawable.ic_dialog_alert)
	     .show();
		}
	}


	//below a collection of functions, self explanatory that show and hide
	//certain elements during configuration changes
	private void showSplashView() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.splash);
		ll.setVisibility(View.VISIBLE);
	}

	private void showAccasView() {
		accasOULatestList.setVisibility(View.VISIBLE);
	}
	
	protected void showSummaryView() {
		summaryOUList.setVisibility(View.VISIBLE);
	}
	
	private void showAboutView() {
		svabout.setVisibility(View.VISIBLE);
	}

	private void hideSplashView() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.splash);
		ll.setVisibility(View.GONE);
	}

	protected void hideAccasView() {
		accasOULatestList.setVisibility(View.GONE);
	}
	
	private void hideSummaryView() {
		summaryOUList.setVisibility(View.GONE);
	}
	
	private void hideAboutView() {
		svabout.setVisibility(View.GONE);
	}
	
	protected void openOUPredictionsLatest(ArrayList<ModelOverUnderAccas> predictionsArray) {
		//instantiate the adapter class to show the view with the predictions array data
		//assign to the list created earlier in onCreate
		OUaccasAdapter = new AdapterOverUnderAccas(this, predictionsArray);
		accasOULatestList.setAdapter(OUaccasAdapter);
		OUaccasAdapter.notifyDataSetChanged();
	}

	protected void openOUPredictionsWeeklyStats(ArrayList<ModelOverUnderAccas> predictionsArray) {
		//instantiate the adapter class to show the view with the predictions array data
		//assign to the list created earlier in onCreate
		OUaccasAdapter = new AdapterOverUnderAccas(this, predictionsArray);
		summaryOUList.setAdapter(OUaccasAdapter);
		OUaccasAdapter.notifyDataSetChanged();
	}
	
	/**
	 * The group order here is the group position used by the click listener. Latest and History
	 * share one child list, so both offer the same twelve bet types.
	 */
	public void populateSwipeDrawer(){
		columns =  new String[] {"Latest","History","Summary","About"};
		
		listDataChild = new HashMap<String, List<String>>();
		 
        ArrayList<String> accas = new ArrayList<String>();
        accas.add("Singles");
        accas.add("Doubles");
        accas.add("Trebs");
        accas.add("4 Fold");
        accas.add("5 Fold");
        accas.add("6 Fold");
        accas.add("7 Fold");
        accas.add("8 Fold");
        accas.add("9 Fold");
        accas.add("10 Fold");
        accas.add("11 Fold");
        accas.add("12 Fold");
     
        ArrayList<String> about = new ArrayList<String>();
        about.add("Info");
        
        ArrayList<String> summary = new ArrayList<String>();
        summary.add("Short Summary");
        
        
 
        listDataChild.put(columns[0], accas);
        listDataChild.put(columns[1], accas);
        listDataChild.put(columns[2], summary);
        listDataChild.put(columns[3], about);
		
	}
	
	private void initActionBar(){
		actionBar = getSupportActionBar();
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

	/**
	 * These three values are what onCreate reads back to rebuild the same screen after a rotation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("column",this.column);
		outState.putString("betType",this.betType);
		outState.putString("latestOrHistoricParams",this.latestOrHistoricParams);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// Handle your other action bar items...
		
		return super.onOptionsItemSelected(item);
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key is consumed, and the activity closes only through the dialog's Quit button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // ask the user to quit
            new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Leave Bet Accas")
                .setMessage("Are you sure you want to quit?")
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // quit
                        OverUnder.this.finish();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
            // Returning true stops the default back handling, so Cancel leaves the screen as it
            // was.
            result = true;
        }
        else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
	
	/*****************************************************************
	 * Accas - supported betting type
	 *****************************************************************/

	public String getType(int betTypes) {
	//convert the bet type number to its name
		String type;
		// Numbers outside 1 to 12 fall back to "Singles".
		type= "Singles";
		if(betTypes==1){
			type= "Singles";
		}else if(betTypes==2){
			type= "Doubles";
		}else if(betTypes==3){
			type= "Trebs";
		}else if(betTypes==4){
			type= "4 Fold";
		}else if(betTypes==5){
			type= "5 Fold";
		}else if(betTypes==6){
			type= "6 Fold";
		}else if(betTypes==7){
			type= "7 Fold";
		}else if(betTypes==8){
			type= "8 Fold";
		}else if(betTypes==9){
			type= "9 Fold";
		}else if(betTypes==10){
			type= "10 Fold";
		}else if(betTypes==11){
			type= "11 Fold";
		}else if(betTypes==12){
			type= "12 Fold";
		}
		return type;
	}
	
	public String getBetTypeParams() {
		//return object value
		return betTypeParams;
	}

	/**
	 * This mirrors getType. A name not listed leaves betTypeParams at its previous value.
	 */
	public void setbetTypeParams(String betTypes) {
		//set object value from string specific to bet type selected
		if(betTypes.equals("Singles")){
			this.betTypeParams = "1";
		}else if(betTypes.equals("Doubles")){
			this.betTypeParams = "2";
		}else if(betTypes.equals("Trebs")){
			this.betTypeParams = "3";
		}else if(betTypes.equals("4 Fold")){
			this.betTypeParams = "4";
		}else if(betTypes.equals("5 Fold")){
			this.betTypeParams = "5";
		}else if(betTypes.equals("6 Fold")){
			this.betTypeParams = "6";
		}else if(betTypes.equals("7 Fold")){
			this.betTypeParams = "7";
		}else if(betTypes.equals("8 Fold")){
			this.betTypeParams = "8";
		}else if(betTypes.equals("9 Fold")){
			this.betTypeParams = "9";
		}else if(betTypes.equals("10 Fold")){
			this.betTypeParams = "10";
		}else if(betTypes.equals("11 Fold")){
			this.betTypeParams = "11";
		}else if(betTypes.equals("12 Fold")){
			this.betTypeParams = "12";
		}
	}


	//method to store textual information about the app
	//tin the about menu item
	protected CharSequence getAboutText() {
		return "Weekend Accas will be available Friday afternoon\nMidweek Accas will be available Tuesday afternoon\n\nBet Accas keeps a record of football betting accumulators\nFocusing on the home team where odds are less than 1.9\n\nWinnings and costs are based on a €5 stake on each bet\n\nAll Accas are made from the same list\n\nThe top of each page shows the total cost of bets placed and total winnings\n\nBelow that is the list of Bets for each date period\nDate Periods are Friday to Monday AND Tuesday to Thursday of each week\n\nEach bet shows country, league, teams, odds, dates and results\nBet winnings (if won) are shown if results are in\n\nAt the end of each date period show\nTotal cost of bets for date period\nTotal winnings for the date period\n\n\n";
	}

	/*****************************************************************
	 * Go parser
	 *****************************************************************/
	
	public void setPredictionsArrayOU(ArrayList<ModelOverUnderAccas> statsArray){
		//assign the predictions to an objects array
		this.OUpredictionsArray = statsArray;
	}
	
	/**
	 * Moves the start a day later and the end a day earlier, then keeps the first 10 characters of
	 * Date.toString(). For "2015-08-14" and "2015-08-18", this gives "Sat Aug 15 - Mon Aug 17". If
	 * either date fails to parse, that side is left empty.
	 */
	private String dateConvert(String startDate, String endDate) {
		//shift the range dates inwards by a day and format them for display
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
		String firstDay = "";
		try{

			//convert and add or remove so as to enable the date type range to read properly
			Date start = ft.parse(startDate);
			// 86400000 ms is one day.
			Date dayAfterStart = new Date(start.getTime()+86400000);//add
			firstDay = dayAfterStart.toString().substring(0, 10);

		}catch (ParseException e) {
			System.out.println("Unparseable using "+ft);
		}catch (java.text.ParseException e1) {
			e1.printStackTrace();
		}
		
		String lastDay = "";
		
		
		try{
			Date end = ft.parse(endDate);
			Date dayBeforeEnd = new Date(end.getTime()-86400000);//remove
			lastDay = dayBeforeEnd.toString().substring(0, 10);
		
		}catch (ParseException e) {
			System.out.println("Unparseable using "+ft);
		}catch (java.text.ParseException e1) {
			e1.printStackTrace();
		}
		return firstDay+" - "+lastDay;
	}

	

	private class JsonParseAccasOU extends AsyncTask<String, String, JSONObject> {
		private ProgressDialog pDialog;
		// The fold and mode of this load, kept from a choice made while it runs.
		private final String betTypeParams = OverUnder.this.betTypeParams;
		private final String latestOrHistoricParams = OverUnder.this.latestOrHistoricParams;
		//list object array to store and pass to the adapter class to render to the ui
		ArrayList<ModelOverUnderAccas> list;
	
		@Override
		protected void onPreExecute() {
			//show progress meter and a splash screen
			super.onPreExecute();
			showSplashView();
			hideAccasView();
			pDialog = new ProgressDialog(OverUnder.this);
			loadingDialog = pDialog;
			pDialog.setMessage("Loading ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}
	
		@Override
		protected JSONObject doInBackground(String... args) {
			//try to create a predictions object from the json file parsing success
			String url = "http://feed.example/FOOTY_LOCAL/1415/1516jSon/ou/json"+latestOrHistoricParams+"/acca"+latestOrHistoricParams+betTypeParams+".json";
			// The file path is built from the current fields. For "history" and "3", it ends in
			// jsonhistory/accahistory3.json. The fields must therefore be set before execute().
			JSONParserOnline jParser = new JSONParserOnline();
			
			return jParser.getJSONFromUrl(url);
			
		}
		
		@Override
		protected void onPostExecute(JSONObject json) {
			//stop the progress meter
			
			pDialog.dismiss();
			//and put the parsed predictions in an objects array
			OUpredictionsArray = new ArrayList<ModelOverUnderAccas>();
			
			// Every paramNumber consecutive entries of an array form one bet. With "Trebs" (3) and
			// an array of 9 entries, bets close at indexes 2, 5 and 8. betTypeParams must already
			// hold a number string, which setbetTypeParams gives only for the twelve known names.
			int paramNumber = Integer.parseInt(betTypeParams);//number of selections in each bet
			//loop through all the predictions frm the js file adding to the objects array
    		
			/******************** prediction ************************/
			for(int jsonIndex = 1;jsonIndex<=json.length();jsonIndex++){
				// The feed object keys its arrays by the strings "1", "2" and so on up to
				// json.length(), so a gap in that numbering leaves later arrays unread. A
				// JSONException stops only the current array, and the rows it already added stay
				// in the list.
				try {
				
					JSONArray betDataArray = json.getJSONArray(String.valueOf(jsonIndex));
					
					int betDataArrayLength = betDataArray.length();
					// matchFinished starts true for each bet and stays true only while every match
					// of that bet has a result. It is reset after each group of paramNumber entries.
					boolean matchFinished = true;
					for(int betDataArrayIndex = 0; betDataArrayIndex<betDataArrayLength; betDataArrayIndex++){
						JSONObject c = betDataArray.getJSONObject(betDataArrayIndex);
						// The overall totals row appears only on history screens, once, before the
						// first entry of the first array.
						boolean showTotals = showTotals(jsonIndex,betDataArrayIndex,latestOrHistoricParams);
						if(showTotals){
							String totalWinnings = c.getString("totalWinnings");
							String totalCosts = c.getString("totalCosts");
							String profit = c.getString("totalProfit");
							String accaBetType = c.getString("betType");
							OUpredictionsArray.add(new ModelOverUnderAccas(accaBetType,totalCosts,totalWinnings,profit,true));
						}
						
						//get all the bet data from the object variables defined earlier
						// extracting the correct values from the json file going into the correct sub-elements of accas file
						// starting with country league dates teams odds and results
						String country = c.getString(TAG_COUNTRY);
						String league = c.getString(TAG_LEAGUE);
						String date = c.getString(TAG_DATE);
						
						String ht = c.getString(TAG_HT);
						
						String at = c.getString(TAG_AT);
						String odds = c.getString(TAG_OH);
				
						String ftr = c.getString(TAG_FTR);
						String prediction = c.getString("prediction");
						
						String fthg = c.getString(TAG_FTHG);
						String ftag = c.getString(TAG_FTAG);
						
						// The first entry of each array opens a date period: a range row, then a
						// header carrying that entry's bet number.
						boolean showWeekDateRange = showWeekDateRange(betDataArrayIndex);
						if(showWeekDateRange){
							//add date range thing
							String dateStart = c.getString("dateStart");
							String dateEnd = c.getString("dateEnd");
							OUpredictionsArray.add(new ModelOverUnderAccas(dateConvert( dateStart,dateEnd)));
							String betNumber = c.getString("number");
							int bnum = Integer.parseInt(betNumber);
							OUpredictionsArray.add(new ModelOverUnderAccas(bnum,bnum));
						}
						
						//show all the information contained in each accas to the user on screen
						OUpredictionsArray.add(new ModelOverUnderAccas(country,league,date,ht,at,ftr,prediction, odds,fthg,ftag));
						
						
						
						//track whether every match of the current bet has a result
						matchFinished = isMatchFinished(fthg, matchFinished);
						//shw the bet winnings column
						boolean showBetWinnings = showBetWinnings(betDataArrayIndex, paramNumber);
						// True at every paramNumber-th entry, where a bet is complete. For 3, that
						// is indexes 2, 5 and 8. The winnings row carries matchFinished, so it
						// reflects all matches of that bet.
						if(showBetWinnings){
							String betW = c.getString("betWinnings");
							String betNumber = c.getString("number");
							int bnum = Integer.parseInt(betNumber);
							OUpredictionsArray.add(new ModelOverUnderAccas(bnum,Double.parseDouble(betW),matchFinished));
							
							//add the header for the next bet
							boolean showBetNumber = showBetNumber(betDataArrayIndex, betDataArrayLength);
							// Not on the last entry, where the period row follows instead. The
							// next header number is this bet's number plus one, e.g. bet 4 is
							// followed by header 5.
							if(showBetNumber){
								int nextBetNumber = bnum + 1;
								OUpredictionsArray.add(new ModelOverUnderAccas(nextBetNumber,nextBetNumber));
							}
						}
						
						//show the period winnings and costs
						boolean showWeeksWinnings = showWeeksWinnings(betDataArrayIndex, betDataArrayLength);
						// Only the last entry of each array adds the period winnings and costs
						// row.
						if(showWeeksWinnings){
							String weeklyWinnings = c.getString("weeklyWinnings");
							String weeklyCosts = c.getString("weeklyCosts");
							OUpredictionsArray.add(new ModelOverUnderAccas("THIS PERIOD - Bet Winnngs €"+weeklyWinnings+" (Bet Costs €"+weeklyCosts+")",true,true));
						}
						
						
						// Closing a group resets the flag so the next bet starts from true,
						// whether or not this bet was finished.
						if(((betDataArrayIndex+1)%paramNumber)==0){
							matchFinished=true;
						}
					}
					
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
			} // end 1for loop
			
			
			
					//instantiate adapter class to output all predictions on the ui
					OUaccasAdapter = new AdapterOverUnderAccas(OverUnder.this, OUpredictionsArray);
					accasOULatestList.setAdapter(OUaccasAdapter);
					OUaccasAdapter.notifyDataSetChanged();
					
					hideSplashView();//show listview contents and hide the splash screen
					showAccasView();
	}

		/**
		 * True only for the last entry of the array. With a length of 9, that is index 8.
		 */
		private boolean showWeeksWinnings(int betDataArrayIndex, int betDataArrayLength) {
			boolean result = false;
			if(betDataArrayIndex+1 ==betDataArrayLength){
				result=true;
			}
			return result;
		}

		/**
		 * True for every index except the last. With a length of 9, that is indexes 0 to 7.
		 */
		private boolean showBetNumber(int betDataArrayIndex, int betDataArrayLength) {
			boolean result = false;
			if(betDataArrayIndex+1<betDataArrayLength){
				result=true;
			}
			return result;
		}

		/**
		 * For paramNumber 2, this is true at indexes 1, 3, 5 and so on.
		 */
		private boolean showBetWinnings(int betDataArrayIndex, int paramNumber) {
			boolean result = false;
			if((betDataArrayIndex+1)>=paramNumber && ((betDataArrayIndex+1)%paramNumber)==0){
				result=true;
			}
			return result;
		}
		
		private boolean showWeekDateRange(int betDataArrayIndex) {
			boolean result = false;
			if(betDataArrayIndex ==0){
				result=true;
			}
			return result;
		}
		
		
		
		/**
		 * "latest" screens never show totals. Every other value shows them once, at the very first
		 * entry.
		 */
		private boolean showTotals(int jsonIndex, int betDataArrayIndex, String latestOrHistoricParams) {
			boolean results = false;
			if(latestOrHistoricParams.equals("latest")){
				results = false;
			}else{
				if(jsonIndex ==1 && betDataArrayIndex ==0){
					results = true;
				}
				
			}
			return results;
		}

	/**
	 * Once matchFinished is false it stays false until the group reset, so one unplayed match
	 * marks the whole bet unfinished. "?", "" and "false" in fthg all count as no result yet.
	 */
	private boolean isMatchFinished(String fthg, boolean matchFinished) {
			boolean finished  = false;
			if(!fthg.equals("?") && !fthg.equals("") && !fthg.equals("false")){
				if(matchFinished){
					finished  = true;
				}
			}
			return finished ;
			
		}
	}

	
	/*****************************************************************
	 * Go parser
	 *****************************************************************/

	private class JsonParseSummaryOU extends AsyncTask<String, String, JSONObject> {
		private ProgressDialog pDialog;
	
		ArrayList<ModelAccas> list;
	
		@Override
		protected void onPreExecute() {
			//show progress meter
			super.onPreExecute();
			showSplashView();
			hideAccasView();
			pDialog = new ProgressDialog(OverUnder.this);
			loadingDialog = pDialog;
			pDialog.setMessage("Loading ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}
	
		@Override
		protected JSONObject doInBackground(String... args) {
			//call catch and parse method to try to access predictions js file
			String url = "http://feed.example/FOOTY_LOCAL/1415/1516jSon/ou/jsonsummary/summary.json";
			// This summary file is fixed and does not depend on the bet type or period.
			JSONParserOnline jParser = new JSONParserOnline();
			JSONObject json = jParser.getJSONFromUrl(url);
			return json;
		}
		
		@Override
		protected void onPostExecute(JSONObject json) {
			//hide progress metere
			pDialog.dismiss();
			//assign predictions to array
			OUpredictionsArray = new ArrayList<ModelOverUnderAccas>();
			
			//loop through all the predictions frm the js file adding to the objects array
    		
			/******************** prediction ************************/
			for(int jsonIndex = 1;jsonIndex<=json.length();jsonIndex++){
				
				// Each summary entry becomes one totals row, with no grouping by bet size.
				try {
				
					JSONArray betDataArray = json.getJSONArray(String.valueOf(jsonIndex));
	
					int betDataArrayLength = betDataArray.length();
					
					for(int betDataArrayIndex = 0; betDataArrayIndex<betDataArrayLength; betDataArrayIndex++){
						JSONObject c = betDataArray.getJSONObject(betDataArrayIndex);
						String totalWinnings = c.getString("totalWinnings");
						String totalCosts = c.getString("totalCosts");
						String profit = c.getString("totalProfit");
						String accaBetType = c.getString("betType");
						OUpredictionsArray.add(new ModelOverUnderAccas(accaBetType,totalCosts,totalWinnings,profit,true));
					}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
	
			} // end 1for loop
			
			
			
					//instantiate adapter class to show predictions to ui
					OUaccasAdapter = new AdapterOverUnderAccas(OverUnder.this, OUpredictionsArray);
					summaryOUList.setAdapter(OUaccasAdapter);
					OUaccasAdapter.notifyDataSetChanged();
					
					hideSplashView();
					showSummaryView();
	}
	
		
	}
}
