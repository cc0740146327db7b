/*
 * Turns a flat list of ModelAccas entries into a sectioned acca list, where each entry's flags
 * pick one of seven row layouts: match details, week number, bet number, bet returns, bet-type
 * totals, date-period totals and a date summary. getItemViewType maps the flags to a type. getView
 * inflates that type's layout once per row, caches its views in a ViewHolder stored as the row's
 * tag, and binds text and win, loss or pending colours on every call. Only match rows accept
 * clicks. The adapter and the list field share the ArrayList passed in, so positions in every
 * method index the same entries.
 */
package com.bravotor.pro;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdapterAccas extends ArrayAdapter<ModelAccas> {
	 
    String column;
    String betType;
    Context context;
    ListView homeTableList;
    LayoutInflater inflater;
    ArrayList<ModelAccas> list;
    ArrayList<ModelAccas> last6away;
    ArrayList<ModelAccas> last6;
    /**
     * One holder class serves all seven layouts. getView fills only the fields of the layout it
     * inflated, so the other fields stay null for that row.
     */
    static class ViewHolder {
   	 public TextView country;
   	 public TextView league;
   	 public TextView date;
   	 public TextView ht;
   	 public TextView at;
   	 public TextView fthg;
   	 public TextView ftag;
   	 public TextView oh;
	 public TextView od;
	 public TextView oa;
   	 public TextView result;
   	 public TextView weekNo;
   	 public TextView betNo;
   	 public TextView AccaType;
   	 public TextView totalCost;
   	 public TextView totalReturns;
   	 public TextView totalProfit;
   	 public TextView betwin;
	 public TextView tvSummaryDate;
	 public TextView tvSummaryReturns; 
	 public ImageView flags;
    }

    /**
     * objects is kept as list and also handed to ArrayAdapter, so the count ArrayAdapter reports
     * and the entries read here come from the same ArrayList.
     */
    public AdapterAccas(Context c, ArrayList<ModelAccas> objects) {
           super(c, R.layout.fragment_predictions_row, objects);
           this.context = c;
           this.list = objects;    
           inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           
           // Maps the country text of match rows to a flag drawable; getView handles a country
           // missing from this map.
           countryFlags = new HashMap<String, Integer>();  
           countryFlags.put("England", R.drawable.eng);
           countryFlags.put("Scotland", R.drawable.sco);
           countryFlags.put("Spain", R.drawable.spa);
           countryFlags.put("Italy", R.drawable.ita);
           countryFlags.put("Germany", R.drawable.ger);
           countryFlags.put("France", R.drawable.fra);
           countryFlags.put("Holland", R.drawable.ned);
           countryFlags.put("Belgium", R.drawable.bel);
           countryFlags.put("Greece", R.drawable.gre);
           countryFlags.put("Turkey", R.drawable.tur);
           countryFlags.put("Portugal", R.drawable.por);
      

    }
    
    Map<String, Integer> countryFlags;
    
    /**
     * Returning false makes ListView ask isEnabled for each position instead of treating every row
     * as clickable.
     */
    @Override
    public boolean areAllItemsEnabled()
    {
     return false;
    }

    @Override
    public boolean isEnabled(int position)
    {
    	// Week, bet, totals and summary rows are disabled; only entries flagged as match rows can
    	// be clicked.
    	return list.get(position).isMatchRow();
    }  
    
    /**
     * Must equal the number of distinct values getItemViewType can return. ListView keeps one
     * recycle pool per type, and getView casts a reused row's tag to a holder built for that
     * type's layout.
     */
    @Override
    public int getViewTypeCount() {
        // row types 0..6 as returned by getItemViewType
        return 7;
    }
    
    @Override
    public int getItemViewType(int position) {

        
        // Flags are tested in this order, so an entry with several flags set takes the first
        // match. An entry with none falls back to 0 and is drawn as a match row.
        int i = 0;
         	
        	if (list.get(position).isMatchRow()) {
        		i = 0;
        	}
        	else if (list.get(position).isWeekNoRow()) {
        		i = 1;
        	}
        	else if (list.get(position).isBetNoRow()) {
        		i = 2;
        	}
        	else if (list.get(position).isBetWinningsRow()) {
        		i = 3;
        	}
        	else if (list.get(position).isAccaTotal()) {
        		i = 4;
	      	}
        	else if (list.get(position).isDatePeriodTotalsRow()) {
        		i = 5;
        	}
        	else if (list.get(position).isSummaryRow()) {
        		i = 6;
        	}
    	
    	return i;
    }

    
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;  
        ViewHolder holder;
        ModelAccas currentRow = list.get(position);
        

		// The type decides both which layout is inflated and which branch binds data, so it is
		// computed once and used for both.
		int type = getItemViewType(position);

        // Inflation and findViewById run only for a new row. A recycled convertView already has
        // this type's layout because ListView reuses rows per view type, and its holder comes back
        // from the tag.
        if (rowView == null) {
        	holder = new ViewHolder();
        	

        	
        	if (type == 0) {
        		
           	
        	rowView = inflater.inflate(R.layout
                    .acca_row_bet_details, parent, false);

			holder.country = (TextView) rowView.findViewById(R.id.tvAllCountry);
            holder.league = (TextView) rowView.findViewById(R.id.tvAllLeague);
            holder.date = (TextView) rowView.findViewById(R.id.tvAllDate);
            holder.ht = (TextView) rowView.findViewById(R.id.tvAllHT);
            holder.at = (TextView) rowView.findViewById(R.id.tvAllAT);  
            holder.fthg = (TextView) rowView.findViewById(R.id.tvAllHTScore);
            holder.ftag = (TextView) rowView.findViewById(R.id.tvAllATScore);
            holder.oh = (TextView) rowView.findViewById(R.id.tvAllHTOdds);
            holder.od = (TextView) rowView.findViewById(R.id.tvAllDOdds);
           	holder.oa = (TextView) rowView.findViewById(R.id.tvAllATOdds);    
            holder.result = (TextView) rowView.findViewById(R.id.tvAllResult);  
            holder.flags = (ImageView) rowView.findViewById(R.id.countryIcon);
            
        	} 
        	else
        	if (type == 1) {
        		
           	
            	rowView = inflater.inflate(R.layout
                        .acca_row_date_range, parent, false);
    			
				holder.weekNo = (TextView) rowView.findViewById(R.id.tvAccaWeekNo);
               
            	} 
        	else
        	if (type == 2) {
        		
           	
            	rowView = inflater.inflate(R.layout
                        .acca_row_bet_no, parent, false);
    			
				holder.betNo = (TextView) rowView.findViewById(R.id.tvAccaBetNo);
               
            	} 
        	else
        	if (type == 3) {
        		
           	
            	rowView = inflater.inflate(R.layout
                        .acca_row_bet_returns, parent, false);
    			
				holder.betwin = (TextView) rowView.findViewById(R.id.tvAccaWinnings);
               
        	} 
        	else
        	if (type == 4) {
        		
        		rowView = inflater.inflate(R.layout
        				.acca_row_totals, parent, false);
        		
       			holder.AccaType = (TextView) rowView.findViewById(R.id.tvAccaTotalsBetType);
       			holder.totalCost = (TextView) rowView.findViewById(R.id.tvAccaTotalsCost);
       			holder.totalReturns = (TextView) rowView.findViewById(R.id.tvAccaTotalsReturns);
       			holder.totalProfit = (TextView) rowView.findViewById(R.id.tvAccaTotalsProfit);

        	} 
        	else
        	if (type == 5) {
        		
        		rowView = inflater.inflate(R.layout
        				.acca_row_date_range_returns, parent, false);
        		
       			// Type 5 reuses the weekNo holder field, but here it points at the TextView of the
       			// date-range returns layout.
       			holder.weekNo = (TextView) rowView.findViewById(R.id.tvAccaDatePeriodTotal);

        	} 
        	else
        	if (type == 6) {
        		
        		rowView = inflater.inflate(R.layout
        				.summary_date_performance, parent, false);
        		
       			holder.tvSummaryDate = (TextView) rowView.findViewById(R.id.tvSummaryDate);
       			holder.tvSummaryReturns = (TextView) rowView.findViewById(R.id.tvSummaryReturns);

        	} 

        	
            // Storing the holder on the row lets the else branch skip the view lookups when this
            // row is recycled.
            rowView.setTag(holder);

        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        
		
		// Binding runs for new and recycled rows alike, so every property a branch sets, colours
		// included, is set on each path; otherwise a recycled row would keep the previous entry's
		// value.
		if (type == 0) {

		holder.country.setText(currentRow.getCountry());
		Integer flag = countryFlags.get(currentRow.getCountry());
		// Unboxing a null lookup would throw, so a country missing from countryFlags passes
		// resource 0 instead.
		holder.flags.setImageResource(flag == null ? 0 : flag);
        holder.league.setText(currentRow.getLeague());
        holder.date.setText(currentRow.getDate());
        holder.ht.setText(currentRow.getHt());
        holder.at.setText(currentRow.getAt());
		holder.fthg.setText(getGoalsText(currentRow.getFthg()));
      	holder.ftag.setText(getGoalsText(currentRow.getFtag()));
      	holder.oh.setText(currentRow.getOh());
      	holder.od.setText(currentRow.getOd());
      	holder.oa.setText(currentRow.getOa());
      	

      	// A home score of "false" or empty means no score yet, and the result turns yellow.
      	// Otherwise it is green when the prediction equals the full-time result, for example "H"
      	// against "H", and red for any mismatch.
      	if(getGoalsText(currentRow.getFthg()).equals("?")){
      		holder.result.setTextColor(Color.parseColor("#fff000"));
      	}
      	else{
      		if(currentRow.getPrediction().equals(currentRow.getFtr())){
      			holder.result.setTextColor(Color.parseColor("#008000"));
          	}else
          	if(!currentRow.getPrediction().equals(currentRow.getFtr())){
          		holder.result.setTextColor(Color.parseColor("#ff0000"));
          	}
      	}
      	
      	// The text always comes from the prediction, for example "A" shows AWAY; only the colour
      	// reflects the outcome.
      	holder.result.setText(getPredictionResultText(currentRow.getPrediction()));

      	}
      	else
      		
      	if (type == 1) {

            // Week header rows carry their label in the date field.
            holder.weekNo.setText(currentRow.getDate());
      	
      	} 
      	else
      		
          	if (type == 2) {

                holder.betNo.setText(currentRow.getBetNo());
          	
          	} 
          	else
          		
              	if (type == 3) {

    				// An unfinished bet shows a yellow To Run banner with black text. A finished
    				// one is red LOSE when the winnings string is exactly "0.0" and green
    				// otherwise, so bet number "3" with winnings "12.5" reads "3 Stake €5    Win
    				// €12.5".
    				boolean finished = currentRow.isFinished();
                	String betWin = currentRow.getBetWinnings();
                	String number = currentRow.getBetNo();
                           	
        				if (!finished) {
        					
        					holder.betwin.setBackgroundColor(Color.parseColor("#fff000"));
        					holder.betwin.setText(number + " Stake \u20AC5    To Run");
        					holder.betwin.setTextColor(Color.parseColor("#000000"));
        				} else {
        					holder.betwin.setTextColor(Color.parseColor("#ffffff"));
        					if (betWin.equals("0.0")) {
        						
        						holder.betwin.setBackgroundColor(Color.parseColor("#ff0000"));
        						holder.betwin.setText(number + " Stake \u20AC5    LOSE");
        					} else {
        						holder.betwin.setBackgroundColor(Color.parseColor("#008000"));
        						holder.betwin.setText(number + " Stake \u20AC5    Win \u20AC" + betWin);
        					}
        				}
    				
    	          	} 
              	else
              	if (type == 4) {

                	holder.AccaType.setText(currentRow.getBetType());
                	holder.totalCost.setText("\u20AC" + currentRow.getTotalCost());
                	holder.totalReturns.setText("\u20AC" + currentRow.getTotalReturns());
                	String profit = currentRow.getTotalProfit();
					// The sign is read from the first character of the profit string, so that
					// string must be non-empty. "-7.5" turns red and is shown as "€-7.5"; anything
					// else, including "0.0", turns green.
					if (currentRow.getTotalProfit().charAt(0) == '-') {
						
						holder.totalProfit.setTextColor(Color.parseColor("#ff0000"));
					}
					else {
						
						holder.totalProfit.setTextColor(Color.parseColor("#008000"));
					}
                	holder.totalProfit.setText("\u20AC" + profit);
                	
    	          	} 
				else
					if (type == 5) {

						holder.weekNo.setText(currentRow.getDatePeriodTotals());

					}
				else
					if (type == 6) {

						holder.tvSummaryDate.setText(currentRow.getDatePeriodTotals());

						// Zero returns count as profit and show green. A negative value keeps its
						// own minus sign after the "Profit - " prefix.
						if(currentRow.getReturns() >= 0) {
							
							holder.tvSummaryReturns.setTextColor(Color.parseColor("#008000"));
						}
						else {
							
							holder.tvSummaryReturns.setTextColor(Color.parseColor("#ff0000"));
						}

						holder.tvSummaryReturns.setText("Profit - " + String.valueOf(currentRow.getReturns()));

					}
      	
   
		
      return rowView;

        
        
    }
	
      /**
       * Maps the one-letter codes H, A and D to HOME, AWAY and DRAW. Any other code gives an empty
       * string.
       */
      private CharSequence getPredictionResultText(String prediction) {
        String predictionText = "";
        if (prediction.equals("H")) predictionText = "HOME";
        else if (prediction.equals("A")) predictionText = "AWAY";
        else if (prediction.equals("D")) predictionText = "DRAW";
        return predictionText;
    }
    
    /**
     * Both "false" and an empty string mean no score yet and become "?", which getView also uses
     * to spot an unplayed match. Any other text, for example "2", passes through unchanged.
     */
    private CharSequence getGoalsText(String goalText) {
        String goals = "";
        if (goalText.equals("false") || goalText.equals("")) goals = "?";
        else goals = goalText;
        return goals;
    }
    


}
