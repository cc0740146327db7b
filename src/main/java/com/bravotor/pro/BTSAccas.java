/*
 * Builds the same seven row kinds from ModelOverUnderAccas entries as AdapterOverUnderAccas:
 * getItemViewType reads the entry flags, and getView inflates and caches a layout per kind, then
 * fills it on every call. Results, totals and summaries are colored with the framework's Color
 * constants, while bet-return rows use their own hex backgrounds for running, lost and won bets.
 * Only match rows are selectable.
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

public class BTSAccas extends ArrayAdapter<ModelOverUnderAccas> {

	ListView homeTableList;
	LayoutInflater inflater;
	Context context;
	String column;
	String betType;
	/**
	 * Same reference as the list given to the superclass; positions passed in index it directly.
	 */
	ArrayList<ModelOverUnderAccas> list;
	ArrayList<ModelOverUnderAccas> last6;
	ArrayList<ModelOverUnderAccas> last6away;
	public BTSAccas(Context context, ArrayList<ModelOverUnderAccas> result) {
		// The resource given here is not what getView inflates; each row kind has its own layout
		// below.
		super(context, R.layout.fragment_predictions_row, result);
		this.context = context;
		list=result;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Disables every non-match row, which only takes effect because areAllItemsEnabled returns
		// false.
		return list.get(position).isMatchRow();
	}

		/**
		 * The ListView keeps a recycle pool per type, so this must exceed the largest value
		 * getItemViewType returns.
		 */
		@Override
		public int getViewTypeCount() {

			// one type per row kind returned by getItemViewType (0..6)
			return 7;
		}

		/**
		 * The first flag found true decides the type, so flag order sets precedence when an entry
		 * carries more than one.
		 */
		@Override
		public int getItemViewType(int position) {

			//Here we need to return unique item row type object.
			if(list.get(position).isMatchRow())
			{	
				return 0;

			}
			else if(list.get(position).isWeekNoRow())
			{
				return 1;
			}
			else if(list.get(position).isBetNoRow())
			{
				return 2;
			}
			else if(list.get(position).isBetWinningsRow())
			{
				return 3;
			}
			else if(list.get(position).isAccaTotal())
			{
				return 4;
			}
			else if(list.get(position).isDatePeriodTotalsRow())
			{
				return 5;
			}
			else if(list.get(position).isSummaryRow())
			{
				return 6;
			}
			// Entries with no flag set are treated as match rows.
			return 0;
		}
	/**
	 * Shared by all layouts; which fields are non-null depends on the type the row was inflated
	 * for.
	 */
	static class ViewHolder {
		public TextView country;
		public TextView league;
		public TextView date;
		public TextView fthg;
		public TextView ftag;

		public TextView ht;
		public TextView at;
		public TextView result;
		public TextView odds;
		public TextView weekNo;
		public TextView betNo;
		public TextView betwin;
		public TextView AccaType;
		public TextView totalCost;
		public TextView totalReturns;
		public TextView totalProfit;
		public TextView tvSummaryDate;
		public TextView tvSummaryReturns;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// reuse views
		View rowView = convertView;
		ModelOverUnderAccas currentRow = list.get(position);

		ViewHolder holder;
		// The same type drives both inflation and binding, so the fields bound below are the ones
		// set when this row was created.
		int type = getItemViewType(position);
		if (rowView == null) {
			holder = new ViewHolder();

			// configure view holder
			if (type == 0)
			{
				rowView = inflater.inflate(R.layout.overunder_acca_row_bet_details, parent, false);
				holder.country = (TextView) rowView.findViewById(R.id.tvAllCountry);
				holder.league = (TextView) rowView.findViewById(R.id.tvAllLeague);
				holder.date = (TextView) rowView.findViewById(R.id.tvAllDate);
				holder.ht = (TextView) rowView.findViewById(R.id.tvAllHT);
				holder.at = (TextView) rowView.findViewById(R.id.tvAllAT);
				holder.fthg = (TextView) rowView.findViewById(R.id.tvAllHTScore);
				holder.ftag = (TextView) rowView.findViewById(R.id.tvAllATScore);
				holder.odds = (TextView) rowView.findViewById(R.id.tvOdds);
				holder.result = (TextView)rowView.findViewById(R.id.tvAllResult);

			}
			else if(type == 1)
			{
				rowView = inflater.inflate(R.layout.acca_row_date_range, parent, false);
				holder.weekNo = (TextView)rowView.findViewById(R.id.tvAccaWeekNo);

			}
			else if(type == 2)
			{
				rowView = inflater.inflate(R.layout.acca_row_bet_no, parent, false);
				holder.betNo = (TextView)rowView.findViewById(R.id.tvAccaBetNo);
			}
			else if(type == 3)
			{
				rowView = inflater.inflate(R.layout.acca_row_bet_returns, parent, false);
				holder.betwin = (TextView)rowView.findViewById(R.id.tvAccaWinnings);
			}
			else if(type == 4)
			{
				rowView = inflater.inflate(R.layout.acca_row_totals, parent, false);
				holder.AccaType = (TextView)rowView.findViewById(R.id.tvAccaTotalsBetType);
				holder.totalCost = (TextView)rowView.findViewById(R.id.tvAccaTotalsCost);
				holder.totalReturns = (TextView)rowView.findViewById(R.id.tvAccaTotalsReturns);
				holder.totalProfit = (TextView)rowView.findViewById(R.id.tvAccaTotalsProfit);
			}
			else if(type == 5)
			{
				rowView = inflater.inflate(R.layout.acca_row_date_range_returns, parent, false);
				holder.weekNo = (TextView)rowView.findViewById(R.id.tvAccaDatePeriodTotal);
			}
			else if(type == 6)
			{
				rowView = inflater.inflate(R.layout.summary_date_performance, parent, false);
				holder.tvSummaryDate = (TextView)rowView.findViewById(R.id.tvSummaryDate);
				holder.tvSummaryReturns = (TextView)rowView.findViewById(R.id.tvSummaryReturns);
			}
			// Storing the holder on the row lets a recycled view skip the findViewById lookups.
			rowView.setTag(holder);
		}
		else
		{ holder = (ViewHolder) rowView.getTag();
		}

		if (type == 0)
		{
			holder.country.setText(currentRow.getCountry());
			holder.league.setText(currentRow.getLeague());
			holder.date.setText(currentRow.getDate());
			holder.ht.setText(currentRow.getHt());
			holder.at.setText(currentRow.getAt());
			holder.fthg.setText(getGoalsText(currentRow.getFthg()));
			holder.ftag.setText(getGoalsText(currentRow.getFtag()));
			holder.odds.setText(currentRow.getOdds());	

			// Only the home goals decide whether a match counts as unplayed; "false" or "" becomes
			// "?" and the result turns yellow.
			if(getGoalsText(currentRow.getFthg()).equals("?"))
			{
				holder.result.setTextColor(Color.YELLOW);
			}

			else
			{
				// Exact string match against getFtr: equal gives green, different gives red.
				if (currentRow.getPrediction().equals(currentRow.getFtr()))
				{
					holder.result.setTextColor(Color.GREEN);
				}
				else if (!currentRow.getPrediction().equals(currentRow.getFtr()))
				{
					holder.result.setTextColor(Color.RED);
				}
			}
			// "yes" is shown as OVER and "no" as UNDER; the color carries the outcome.
			holder.result.setText(getPredictionResultText(currentRow.getPrediction()));

		}
		else if (type == 1)
		{
			holder.weekNo.setText(currentRow.getDate());
		}
		else if(type == 2)
		{
			holder.betNo.setText(currentRow.getBetNo());
		}
		else if(type == 3)
		{
			// Unfinished bets get black text on a light background; finished ones get white text
			// on a red or green background.
			boolean matchFinished = currentRow.isFinished();
			String winnings = currentRow.getBetWinnings();
			String betNo = currentRow.getBetNo();

			if(!matchFinished)
			{
				holder.betwin.setBackgroundColor(Color.parseColor("#ffeb3b"));
				holder.betwin.setText(betNo + " Stake €5    To Run");
				holder.betwin.setTextColor(Color.BLACK);
			}
			else
			{
				holder.betwin.setTextColor(Color.WHITE);
				// Losses are recognised only by the literal "0.0"; winnings "12.5" for bet "2"
				// give "2 Stake €5    Win €12.5".
				if(winnings.equals("0.0"))
				{
					holder.betwin.setBackgroundColor(Color.parseColor("#e84e40"));
					holder.betwin.setText(betNo + " Stake €5    LOSE");
				}
				else
				{
					holder.betwin.setBackgroundColor(Color.parseColor("#2baf2b"));
					holder.betwin.setText(betNo + " Stake €5" + "    Win €" + winnings);
				}
			}
		}
		else if(type == 4)
		{
			holder.AccaType.setText(currentRow.getBetType());
			holder.totalCost.setText("€" + currentRow.getTotalCost());
			holder.totalReturns.setText("€" + currentRow.getTotalReturns());
			String profit = currentRow.getTotalProfit();
			// Sign is read from the first character, so an empty profit string throws before any
			// text is set.
			if(currentRow.getTotalProfit().charAt(0)=='-')
			{holder.totalProfit.setTextColor(Color.RED);}
			else
			{holder.totalProfit.setTextColor(Color.GREEN);}

			holder.totalProfit.setText("€" + profit);
		}
		else if(type == 5)
		{
			holder.weekNo.setText(currentRow.getDatePeriodTotals());
		}
		else if(type == 6)
		{
			holder.tvSummaryDate.setText(currentRow.getDatePeriodTotals());
			// Returns of zero or more are shown in green, negatives in red.
			if(currentRow.getReturns()>=0)
			{holder.tvSummaryReturns.setTextColor(Color.GREEN);}
			else
			{holder.tvSummaryReturns.setTextColor(Color.RED);}

			holder.tvSummaryReturns.setText("Profit - " + String.valueOf(currentRow.getReturns()));
		}
		return rowView;
	}
	//get string text
	
	private CharSequence getPredictionResultText(String prediction)
	{
		// Stays empty for any prediction other than "yes" or "no".
		String finalText = "";
		if(prediction.equals("yes"))
		{
			finalText = "OVER";
		}
		else if(prediction.equals("no"))
		{
			finalText = "UNDER";
		}
		
		return finalText;
	}
	
	

	private CharSequence getGoalsText(String goalText) {
		// Scores other than "false" or "" are returned as given.
		String finalText = goalText;
		if(goalText.equals("false"))
		{
			finalText = "?";
		}
		else if(goalText.equals("")){{finalText = "?";}}
		
		return finalText;
	}

}
