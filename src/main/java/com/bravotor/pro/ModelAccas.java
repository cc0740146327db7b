/*
 * Holds the data for one row of a bet-results display, where the kind of row is marked by boolean
 * flags rather than by subclasses. Each constructor fills only the fields its kind of row needs
 * and sets that row's flag, so the overloads are told apart purely by parameter types. A reader
 * checks the flags first and then calls the matching getters. Fields a constructor leaves alone
 * keep Java defaults: false, 0, 0.0 or null. Three getters turn numbers into display text, while
 * the total fields are stored already as strings.
 */
package com.bravotor.pro;

public class ModelAccas {

	/**
	 * Row-kind flags. Each constructor turns on at most one of these, or isSummaryRow or
	 * isAccaTotal, and leaves the rest false; isGroupHeader and isMenuRow start false and change
	 * only through their setters. The setters can later turn on several at once, so nothing keeps
	 * the flags exclusive.
	 */
	boolean isGroupHeader = false;
	boolean isMenuRow = false;
	boolean isMatchRow = false;
	boolean isWeekNoRow = false;
	boolean isBetNoRow = false;
	boolean isBetWinningsRow = false;
	boolean isWeeksBetCostRow = false;
	boolean isWeeksBetWinningsRow = false;
	boolean isDatePeriodTotalsRow = false;
	/**
	 * Shown through getBetNo as the word "Bet" followed by this number.
	 */
	int betNo ;
	double betWinnings ;
	/**
	 * Written only by the bet-winnings constructor or by setFinished, so it is false for every
	 * other kind of row.
	 */
	boolean matchFinished ; 
	String menuName ;
	String div ;
	String country ;
	String league ;
	String date ;
	String ht ;
	String at ;
	String ftr ; 
	String prediction ;
	String type;
	String oh ;
	String od ; 
	String oa ;
	String fthg ; 
	String ftag ;
	/**
	 * No constructor sets this, so getWeekNo yields "Week 0" until setWeekNo is called.
	 */
	int weekNo ;
	private String datePeriodTotals; 
	private boolean isSummaryRow;
	private double returns ;
	private double profit ;
	
    /**
     * Total cost, returns and profit are kept as ready-made text and handed back unchanged; among
     * the constructors, only the acca-total one fills them.
     */
    private String totalCost;
	private String totalReturns ; 
	private String totalProfit ;
	private boolean isAccaTotal ;
	/**
	 * Whole-number cost, written only by the summary constructor and by setBetCosts.
	 */
	int betCosts ;
	private String accaTotal;

	private String betType ;

	//BET WINNINGS ROW
	public 
	ModelAccas (int betNo, double betWinnings, boolean matchFinished){
		// The only constructor that records matchFinished; betNo later feeds getBetNo and
		// betWinnings feeds getBetWinnings.
		this.betNo = betNo;
		this.betWinnings = betWinnings;
		this.matchFinished = matchFinished;
		isMatchRow = false;
		isWeekNoRow = false;
		isBetNoRow = false;
		isBetWinningsRow = true;
		isWeeksBetCostRow = false;
		isWeeksBetWinningsRow = false;
	}
	
	//BET NO ROW 
		public 
		ModelAccas (int betNo, int blank){
			// Stores just the bet number and turns on the bet-number flag, so getBetNo then
			// renders, for example, 4 as "Bet 4".
			this.betNo = betNo;
			isMatchRow = false;
			isWeekNoRow = false;
			isBetNoRow = true;
			isBetWinningsRow = false;
			isWeeksBetCostRow = false;
			isWeeksBetWinningsRow = false;
		}
		
		
		public 
		ModelAccas (String date){//WEEK NO ROW 
			// Stores the date exactly as given; weekNo stays 0, so a week number to show must be
			// set separately with setWeekNo.
			this.date = date;
			isMatchRow = false;
			isWeekNoRow = true;
			isBetNoRow = false;
			isBetWinningsRow = false;
			isWeeksBetCostRow = false;
			isWeeksBetWinningsRow = false;
		}
	
		
	public 
	ModelAccas (String datePeriodTotals, double returns, int betCosts, double profit ){
		this.datePeriodTotals = datePeriodTotals;
		// Turns on isSummaryRow but does not write the other row flags, which keep their default
		// of false.
		this.isSummaryRow = true ; 
		this.betWinnings = returns;
		this.betCosts = betCosts;
		this.returns = profit;
	}
	
	/**
	 * Match row: the twelve strings are stored exactly as passed, with no parsing, so scores and
	 * odds stay text; div, type and menuName are left null.
	 */
	public 
	ModelAccas (String country, String league, String date, String ht, String at, String ftr, 
			 String prediction, String oh, String od, String oa, String fthg, String ftag){
		//MATCH ROW 
		this.country = country;
		this.league = league;
		this.date = date;
		this.ht = ht;
		this.at = at;
		this.ftr = ftr;
		this.prediction = prediction ; 
		this.oh = oh ; 
		this.od = od ; 
		this.oa = oa ;
		this.fthg = fthg ; 
		this.ftag = ftag ;
		
		isMatchRow = true;
		isWeekNoRow = false;
		isBetNoRow = false;
		isBetWinningsRow = false;
		isWeeksBetCostRow = false;
		isWeeksBetWinningsRow = false;
	}

	public 
	ModelAccas(String betType, String totalCost, String totalReturns, 
			   String totalProfit, boolean isAccaTotalRow ){
		// isAccaTotal takes the caller's value, so this constructor can also build a row with the
		// totals flag off; the totals and betType are stored as text.
		this.totalCost = totalCost;
		this.totalReturns = totalReturns;
		this.totalProfit = totalProfit;
		this.isMatchRow = false;
		this.isAccaTotal = isAccaTotalRow;
		isBetNoRow = false;
		isBetWinningsRow = false;
		isWeeksBetCostRow = false;
		isWeeksBetWinningsRow = false;
		this.betType = betType;
		
	}
	
	public 
	ModelAccas(String datePeriodTotals, boolean  isDatePeriodTotals, boolean isDatePeriodTotalsRow){
		// Turns on isDatePeriodTotalsRow and stores the label text; every other data field keeps
		// its default.
		this.datePeriodTotals = datePeriodTotals;
		this.isDatePeriodTotalsRow = true;
		
		this.isMatchRow = false;
		isWeekNoRow = false;
		isBetNoRow = false;
		isBetWinningsRow = false;
		isWeeksBetCostRow = false;
		isWeeksBetWinningsRow = false;
		
	}
	
	
	public String getTotalProfit() {
		return totalProfit;
	}



	public void setTotalProfit(String totalProfit) {
		this.totalProfit = totalProfit;
	}



	/**
	 * Returns the same ftr field as getFtr.
	 */
	public String getMatchResult (){
		return ftr;
	}
	
	public String getMenuName (){
		return menuName;
	}


	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}


	public String getDiv (){
		return div;
	}
	
	
	public void setDiv(String div) {
		this.div = div;
	}

	
	public String getCountry() {
		return country;
	}


	public void setCountry(String country) {
		this.country = country;
	}


	public String getLeague() {
		return league;
	}


	public void setLeague(String league) {
		this.league = league;
	}

	public String getDate() {
		return date;
	}


	public void setDate(String date) {
		this.date = date;
	}


	public String getHt() {
		return ht;
	}



	public void setHt(String ht) {
		this.ht = ht;
	}



	public String getAt() {
		return at;
	}



	public void setAt(String at) {
		this.at = at;
	}



	public String getFtr() {
		return ftr;
	}



	public void setFtr(String ftr) {
		this.ftr = ftr;
	}



	public String getPrediction() {
		return prediction;
	}



	public void setPrediction(String prediction) {
		this.prediction = prediction;
	}



	public String getType() {
		return type;
	}



	public void setType(String type) {
		this.type = type;
	}



	public String getOh() {
		return oh;
	}



	public void setOh(String oh) {
		this.oh = oh;
	}



	public String getOd() {
		return od;
	}



	public void setOd(String od) {
		this.od = od;
	}



	public String getOa() {
		return oa;
	}



	public void setOa(String oa) {
		this.oa = oa;
	}



	public String getFthg() {
		return fthg;
	}



	public void setFthg(String fthg) {
		this.fthg = fthg;
	}



	public String getFtag() {
		return ftag;
	}



	public void setFtag(String ftag) {
		this.ftag = ftag;
	}

	
	public boolean isMenuRow(){
		return isMenuRow;
	}
	
	
	public void setMenuRow(boolean isMenuRow){
		this.isMenuRow = isMenuRow;
	}
	
	
	public boolean isGroupHeader(){
		return isGroupHeader;
	}
	
	
	public void setGroupHeader(boolean isGroupHeader){
		this.isGroupHeader = isGroupHeader;
	}
	
	
	public boolean isMatchRow(){
		return isMatchRow;
	}
	
	public void setMatchRow(boolean isMatchRow){
		this.isMatchRow = isMatchRow;
	}
	
	
	public boolean isWeekNoRow (){
		return isWeekNoRow;
	}
	
	public void setWeekNoRow(boolean isWeekNoRow){
		this.isWeekNoRow =  isWeekNoRow;
	}
	
	
	public boolean isBetNoRow (){
		return isBetNoRow;
	}
	
	public void setBetNoRow(boolean isBetNoRow){
		this.isBetNoRow =  isBetNoRow;
	}
	
	
	public boolean isBetWinningsRow (){
		return isBetWinningsRow;
	}
	
	public void setBetWinningsRow(boolean isBetWinningsRow){
		this.isBetWinningsRow =  isBetWinningsRow;
	}
	

	public boolean isWeeksBetCostRow (){
		return isWeeksBetCostRow;
	}
	
	public void setWeeksBetCostRow(boolean isWeeksBetCostRow){
		this.isWeeksBetCostRow =  isWeeksBetCostRow;
	}
	
	
	public boolean isWeeksBetWinningsRow (){
		return isWeeksBetWinningsRow;
	}
	
	public void setWeeksBetWinningsRow(boolean isWeeksBetWinningsRow){
		this.isWeeksBetWinningsRow =  isWeeksBetWinningsRow;
	}
	
	
	/**
	 * The label is rebuilt on each call: weekNo 3 gives "Week 3", and with no setWeekNo call it
	 * gives "Week 0".
	 */
	public String getWeekNo (){
		return "Week " + String.valueOf(weekNo);
	}
	
	public void setWeekNo(int weekNo){
		this.weekNo = weekNo;
	}
	
	
	public String getBetNo (){
		return "Bet " + String.valueOf(betNo);
	}
	
	public void setBetNo(int betNo){
		this.betNo =  betNo;
	}
	
	public String 
	getBetWinnings (){
		// String.valueOf on a double keeps a decimal part, so 10 becomes "10.0" while 12.5 stays
		// "12.5"; no rounding to money places happens here.
		return String.valueOf(betWinnings);
	}
	
	public void setBetWinnings(double betWinnings){
		this.betWinnings =  betWinnings;
	}
	
	
	public boolean isFinished (){
		return matchFinished;
	}
	
	public void setFinished(boolean isFinished){
		this.matchFinished = isFinished;
	}
	
	
	public boolean isAccaTotal() {
		return isAccaTotal;
	}

	

	public void setAccaTotal(boolean isAccaTotal) {
		this.isAccaTotal = isAccaTotal;
	}
	

	public String getAccaTotal() {
		return accaTotal;
	}

	/**
	 * Overloads the boolean setter above but writes the separate accaTotal text field; neither one
	 * changes the other.
	 */
	public void setAccaTotal(String accaTotal) {
		this.accaTotal = accaTotal;
	}



	public boolean isDatePeriodTotalsRow() {
		return isDatePeriodTotalsRow;
	}

	public void setDatePeriodTotalsRow(boolean isDatePeriodTotalsRow) {
		this.isDatePeriodTotalsRow = isDatePeriodTotalsRow;
	}

	public String getDatePeriodTotals() {
		return datePeriodTotals;
	}

	public void setDatePeriodTotals(String datePeriodTotals) {
		this.datePeriodTotals = datePeriodTotals;
	}

	public boolean isSummaryRow() {
		return isSummaryRow;
	}
	
	
	public int getBetCosts() {
		return betCosts;
	}

	public void setBetCosts(int betCosts) {
		this.betCosts = betCosts;
	}

	public void setSummaryRow(boolean isSummaryRow) {
		this.isSummaryRow = isSummaryRow;
	}

	public double getReturns() {
		return returns;
	}

	public void setReturns(double returns) {
		this.returns = returns;
	}

	public double getProfit() {
		return profit;
	}

	public void setProfit(double profit) {
		this.profit = profit;
	}

	
	public String getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(String totalCost) {
		this.totalCost = totalCost;
	}

	public String getTotalReturns() {
		return totalReturns;
	}

	public void setTotalReturns(String totalReturns) {
		this.totalReturns = totalReturns;
	}

	public String getBetType() {
		return betType;
	}

	public void setBetType(String bettype) {
		this.betType = bettype;
	}

}
