/*
 * Renders a flat list of ModelOverUnderAccas entries in a ListView, each entry taking one of seven
 * row kinds: a match line, a date header, a bet number, a bet-return line, a totals block, a
 * date-period total or a summary. getItemViewType derives the kind from the entry's flags, and
 * getView uses it both to inflate and cache a layout the first time and to fill that layout on
 * every call. Text and background colors mark a match as pending, correct or wrong, and a bet as
 * running, lost or won.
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

public class AdapterOverUnderAccas extends ArrayAdapter<ModelOverUnderAccas> {

	ListView homeTableList;
	LayoutInflater inflater;
	Context context;
	String column;
	String betType;
	/**
	 * Holds the same list reference given to the superclass; every method here indexes it directly
	 * by position.
	 */
	ArrayList<ModelOverUnderAccas> list;
	ArrayList<ModelOverUnderAccas> last6;
	ArrayList<ModelOverUnderAccas> last6away;
	public AdapterOverUnderAccas(Context context, ArrayList<ModelOverUnderAccas> result) {
		// getView below never inflates this resource; it picks one of seven layouts per row kind
		// instead.
		super(context, R.layout.fragment_predictions_row, result);
		this.context = context;
		list=result;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public boolean areAllItemsEnabled() {
		// False makes the ListView ask isEnabled for each position instead of treating every row
		// as clickable.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Only match rows respond to clicks and selection; headers, bet lines and totals stay
		// inert.
		return list.get(position).isMatchRow();
	}

		@Override
		public int getViewTypeCount() {

			// one type per row kind returned by getItemViewType (0..6)
			return 7;
		}

		/**
		 * Flags are tested in a fixed order, so an entry with several flags set takes the first
		 * one that matches, e.g. a bet-number entry also flagged as summary is drawn as type 2.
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
			// An entry with none of the flags falls through to type 0 and is bound as a match row.
			return 0;
		}
	/**
	 * One holder type serves all seven layouts; each inflated row fills only the fields its own
	 * layout has and leaves the rest null.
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
		int type = getItemViewType(position);
		// A null convertView means no recycled row is available, so the layout for this type is
		// inflated and its TextViews are looked up once.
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
				// Shares the weekNo field with type 1 but points at a different view id; each
				// holder belongs to one inflated row, so the two never collide.
				holder.weekNo = (TextView)rowView.findViewById(R.id.tvAccaDatePeriodTotal);
			}
			else if(type == 6)
			{
				rowView = inflater.inflate(R.layout.summary_date_performance, parent, false);
				holder.tvSummaryDate = (TextView)rowView.findViewById(R.id.tvSummaryDate);
				holder.tvSummaryReturns = (TextView)rowView.findViewById(R.id.tvSummaryReturns);
			}
			rowView.setTag(holder);
		}
		else
		{ holder = (ViewHolder) rowView.getTag();
		}

		// Binding runs for fresh and recycled rows alike, so every property a branch varies, such
		// as text color, is set on each path.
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

			// A home goals value of "false" or "" shows as "?", marking the match as unplayed and
			// giving the result the pending color whatever the prediction.
			if(getGoalsText(currentRow.getFthg()).equals("?"))
			{
				holder.result.setTextColor(Color.parseColor("#fff000"));
			}

			else
			{
				// Settled matches compare the prediction and getFtr strings exactly: prediction
				// "yes" against "yes" gets the correct color, against "no" the wrong one.
				if (currentRow.getPrediction().equals(currentRow.getFtr()))
				{
					holder.result.setTextColor(Color.parseColor("#008000"));
				}
				else if (!currentRow.getPrediction().equals(currentRow.getFtr()))
				{
					holder.result.setTextColor(Color.parseColor("#ff0000"));
				}
			}
			// The text names the predicted side, while the color set above shows whether it came
			// true.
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
			// Three states: unfinished shows "To Run" on the pending background; finished with
			// winnings "0.0" shows LOSE; anything else shows the amount won.
			boolean matchFinished = currentRow.isFinished();
			String winnings = currentRow.getBetWinnings();
			String betNo = currentRow.getBetNo();

			if(!matchFinished)
			{
				holder.betwin.setBackgroundColor(Color.parseColor("#fff000"));
				holder.betwin.setText(betNo + " Stake €5    To Run");
				holder.betwin.setTextColor(Color.parseColor("#000000"));
			}
			else
			{
				holder.betwin.setTextColor(Color.parseColor("#ffffff"));
				// Only the exact string "0.0" counts as a loss; bet number "3" with winnings
				// "7.25" reads "3 Stake €5    Win €7.25".
				if(winnings.equals("0.0"))
				{
					holder.betwin.setBackgroundColor(Color.parseColor("#ff0000"));
					holder.betwin.setText(betNo + " Stake €5    LOSE");
				}
				else
				{
					holder.betwin.setBackgroundColor(Color.parseColor("#008000"));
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
			// A leading minus sign selects the loss color, so the profit string must be non-empty
			// or charAt(0) throws.
			if(currentRow.getTotalProfit().charAt(0)=='-')
			{holder.totalProfit.setTextColor(Color.parseColor("#ff0000"));}
			else
			{holder.totalProfit.setTextColor(Color.parseColor("#008000"));}

			holder.totalProfit.setText("€" + profit);
		}
		else if(type == 5)
		{
			holder.weekNo.setText(currentRow.getDatePeriodTotals());
		}
		else if(type == 6)
		{
			holder.tvSummaryDate.setText(currentRow.getDatePeriodTotals());
			// Zero returns count as profit and get the profit color.
			if(currentRow.getReturns()>=0)
			{holder.tvSummaryReturns.setTextColor(Color.parseColor("#008000"));}
			else
			{holder.tvSummaryReturns.setTextColor(Color.parseColor("#ff0000"));}

			holder.tvSummaryReturns.setText("Profit - " + String.valueOf(currentRow.getReturns()));
		}
		return rowView;
	}
	//get string text
	
	private CharSequence getPredictionResultText(String prediction)
	{
		// Predictions other than "yes" or "no" leave the result text empty.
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
		// Any other score text, such as "2", passes through unchanged; a null argument throws on
		// equals.
		String finalText = goalText;
		if(goalText.equals("false"))
		{
			finalText = "?";
		}
		else if(goalText.equals("")){{finalText = "?";}}
		
		return finalText;
	}

}
