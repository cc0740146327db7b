/*
 * Renders a flat list of ModelOverUnderAccas entries as a sectioned acca list, where each entry's
 * flags select one of seven row layouts and only match rows accept clicks. getItemViewType turns
 * the flags into a type. getView inflates that type's layout once per row, keeps its views in a
 * ViewHolder on the row's tag, and binds text and colours on every call. Match rows show a single
 * odds value and a yes or no prediction, coloured by whether it equals the full-time result field.
 */
package com.bravotor.pro;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class AdapterBTSAccas extends ArrayAdapter<ModelOverUnderAccas> {
	 
    String column;
    String betType;
    Context context;
    ListView homeTableList;
    LayoutInflater inflater;
    ArrayList<ModelOverUnderAccas> list;
    ArrayList<ModelOverUnderAccas> last6away;
    ArrayList<ModelOverUnderAccas> last6;
    
    
    /**
     * One holder serves every layout. Only the fields for the inflated type are assigned, and the
     * rest stay null for that row.
     */
    static class ViewHolder {
   	 public TextView country;
   	 public TextView league;
   	 public TextView date;
   	 public TextView ht;
   	 public TextView at;
   	 public TextView fthg;
   	 public TextView ftag;
   	 public TextView odds;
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
    }

    /**
     * objects is stored as list and also given to ArrayAdapter, so the adapter's count and the
     * entries read by position come from the same ArrayList.
     */
    public AdapterBTSAccas(Context c, ArrayList<ModelOverUnderAccas> objects) {
           super(c, R.layout.fragment_predictions_row, objects);
           this.context = c;
           this.list = objects;    
           inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      

    }
    
    
    /**
     * False makes ListView check isEnabled for each row, so only match rows respond to clicks.
     */
    @Override
    public boolean areAllItemsEnabled()
    {
     return false;
    }

    @Override
    public boolean isEnabled(int position)
    {
    	return list.get(position).isMatchRow();
    }  
    
    /**
     * Must match the range getItemViewType returns, because recycled rows are handed back per type
     * and their tag is cast to that type's holder.
     */
    @Override
    public int getViewTypeCount() {
        // row types 0..6 as returned by getItemViewType
        return 7;
    }
    
    @Override
    public int getItemViewType(int position) {

        
        // The first flag that is true wins, in this order. An entry with no flag set becomes type
        // 0 and is bound as a match row.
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
        ModelOverUnderAccas currentRow = list.get(position);
        

		int type = getItemViewType(position);

        // Layouts and view lookups happen only for fresh rows. A recycled convertView comes from
        // this type's pool, so its tagged holder already points at the right TextViews.
        if (rowView == null) {
        	holder = new ViewHolder();
        	

        	
        	if (type == 0) {
        		
           	
        	rowView = inflater.inflate(R.layout
                    .overunder_acca_row_bet_details, parent, false);

			holder.country = (TextView) rowView.findViewById(R.id.tvAllCountry);
            holder.league = (TextView) rowView.findViewById(R.id.tvAllLeague);
            holder.date = (TextView) rowView.findViewById(R.id.tvAllDate);
            holder.ht = (TextView) rowView.findViewById(R.id.tvAllHT);
            holder.at = (TextView) rowView.findViewById(R.id.tvAllAT);  
            holder.fthg = (TextView) rowView.findViewById(R.id.tvAllHTScore);
            holder.ftag = (TextView) rowView.findViewById(R.id.tvAllATScore);
            holder.odds = (TextView) rowView.findViewById(R.id.tvOdds);
            holder.result = (TextView) rowView.findViewById(R.id.tvAllResult);  
            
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
        		
       			// Type 5 stores its date-period TextView in the weekNo field, which is safe
       			// because a holder never spans two types.
       			holder.weekNo = (TextView) rowView.findViewById(R.id.tvAccaDatePeriodTotal);

        	} 
        	else
        	if (type == 6) {
        		
        		rowView = inflater.inflate(R.layout
        				.summary_date_performance, parent, false);
        		
       			holder.tvSummaryDate = (TextView) rowView.findViewById(R.id.tvSummaryDate);
       			holder.tvSummaryReturns = (TextView) rowView.findViewById(R.id.tvSummaryReturns);

        	} 

        	
            // The tag carries the holder to later calls that receive this row as convertView.
            rowView.setTag(holder);

        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        
		
		// Every branch resets all the values it shows, colours included, because the row may still
		// hold another entry's data.
		if (type == 0) {

		holder.country.setText(currentRow.getCountry());
        holder.league.setText(currentRow.getLeague());
        holder.date.setText(currentRow.getDate());
        holder.ht.setText(currentRow.getHt());
        holder.at.setText(currentRow.getAt());
		holder.fthg.setText(getGoalsText(currentRow.getFthg()));
      	holder.ftag.setText(getGoalsText(currentRow.getFtag()));
      	holder.odds.setText(currentRow.getOdds());
      	

        // No home score yet ("false" or empty, shown as "?") gives yellow. Otherwise green means
        // the prediction string equals the full-time result field, and any other value gives red.
        if (getGoalsText(currentRow.getFthg()).equals("?")) {

            holder.result.setTextColor(Color.YELLOW);
        } else {
            if (currentRow.getPrediction().equals(currentRow.getFtr())) {
                holder.result.setTextColor(Color.GREEN);
            } else if (!currentRow.getPrediction().equals(currentRow.getFtr())) {
                holder.result.setTextColor(Color.RED);
            }
        }
      	
      	// The label depends only on the prediction, so an unplayed match still shows YES or NO,
      	// just in yellow.
      	holder.result.setText(getPredictionResultText(currentRow.getPrediction()));

      	}
      	else
      		
      	if (type == 1) {

            holder.weekNo.setText(currentRow.getDate());
      	
      	} 
      	else
      		
          	if (type == 2) {

                holder.betNo.setText(currentRow.getBetNo());
          	
          	} 
          	else
          		
              	if (type == 3) {

    				// Pending bets get a yellow To Run banner. Settled bets are red LOSE only for
    				// the exact winnings text "0.0" and green otherwise, for example "3 Stake €5
    				// Win €8.4" for bet "3" with winnings "8.4".
    				boolean finished = currentRow.isFinished();
                	String betWin = currentRow.getBetWinnings();
                	String number = currentRow.getBetNo();
                           	
        				if (!finished) {
        					
        					holder.betwin.setBackgroundColor(Color.parseColor("#ffeb3b"));
        					holder.betwin.setText(number + " Stake \u20AC5    To Run");
        					holder.betwin.setTextColor(Color.parseColor("#000000"));
        				} else {
        					holder.betwin.setTextColor(Color.parseColor("#ffffff"));
        					if (betWin.equals("0.0")) {
        						
        						holder.betwin.setBackgroundColor(Color.parseColor("#e84e40"));
        						holder.betwin.setText(number + " Stake \u20AC5    LOSE");
        					} else {
        						holder.betwin.setBackgroundColor(Color.parseColor("#2baf2b"));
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
					// A leading '-' marks a loss, so the profit text must have at least one
					// character. "-5.0" turns red, while "0.0" and positive values turn green.
					if (currentRow.getTotalProfit().charAt(0) == '-') {
						
						holder.totalProfit.setTextColor(Color.RED);
					}
					else {
						
						holder.totalProfit.setTextColor(Color.GREEN);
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

						// Returns of exactly zero are treated as profit and coloured green.
						if(currentRow.getReturns() >= 0) {
							
							holder.tvSummaryReturns.setTextColor(Color.GREEN);
						}
						else {
							
							holder.tvSummaryReturns.setTextColor(Color.RED);
						}

						holder.tvSummaryReturns.setText("Profit - " + String.valueOf(currentRow.getReturns()));

					}
      	
   
		
      return rowView;

        
        
    }
	
      /**
       * Matching is case-sensitive: "yes" and "no" become YES and NO, and any other value, such as
       * "Yes", gives an empty label.
       */
      private CharSequence getPredictionResultText(String prediction) {
        String predictionText = "";
        if (prediction.equals("yes")) predictionText = "YES";
        else if (prediction.equals("no")) predictionText = "NO";
         return predictionText;
    }
    
    /**
     * "false" or an empty score means no result yet and becomes "?", the marker getView tests for
     * yellow. Real scores such as "1" pass through.
     */
    private CharSequence getGoalsText(String goalText) {
        String goals = "";
        if (goalText.equals("false") || goalText.equals("")) goals = "?";
        else goals = goalText;
        return goals;
    }
    


}
