/*
 * Checks how each activity's latest Singles adapter colours its rows: bet-returns rows by Win,
 * LOSE or To Run, each match's result label by outcome with enough contrast against its
 * background, and each summary profit by sign. BTS has its own palette, and the last test draws
 * BTSAccas directly over the BTS data to compare it with the BTS rows.
 */
package com.bravotor.pro;

import static com.bravotor.pro.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Win / LOSE / To Run rows, result and profit colours, as each adapter draws the feeds' Singles. */
@RunWith(RobolectricTestRunner.class)
public class RowKindsTest {

	/**
	 * Shared by the favourites and over/under adapters; BTS colours are checked inline against
	 * their own values.
	 */
	private static final int GREEN = Color.parseColor("#008000");
	private static final int RED = Color.parseColor("#ff0000");
	private static final int YELLOW = Color.parseColor("#fff000");

	@Before
	public void feed() throws Exception {
		startFeedServer();
	}

	/** Starts the activity (its summary first), then opens the latest Singles from its drawer. */
	private static <T extends Activity> T latestSingles(Class<T> type) throws InterruptedException {
		T activity = open(type);
		// Group 0 child 0 is the Singles choice of the first drawer group, in both the Predictions
		// and the Latest layouts.
		tapDrawer(activity, 0, 0);
		return activity;
	}

	private static int background(View view) {
		// Throws ClassCastException when the background is not a plain colour drawable, which
		// fails the test.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	private static int resultColour(View match, String word) {
		TextView result = (TextView) match.findViewById(R.id.tvAllResult);
		assertEquals(word, result.getText().toString());
		// The text's luminance goes on top, so the ratio reaches 3 only when the text is the
		// lighter colour; the word is checked first, so a wrong row fails clearly.
		double contrast = (luminance(result.getCurrentTextColor()) + 0.05) / (luminance(background(result)) + 0.05);
		assertTrue(word + " contrast " + contrast, contrast >= 3);
		return result.getCurrentTextColor();
	}

	/** WCAG relative luminance; the result label's background is the darker colour. */
	private static double luminance(int colour) {
		double l = 0;
		double[] weights = { 0.2126, 0.7152, 0.0722 };
		int[] channels = { Color.red(colour), Color.green(colour), Color.blue(colour) };
		for (int i = 0; i < 3; i++) {
			double c = channels[i] / 255.0;
			// Each sRGB channel is linearised, then weighted; for #008000 only green counts:
			// 128/255 is about 0.502, which linearises to about 0.216, and times 0.7152 gives a
			// luminance near 0.154.
			l += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
		}
		return l;
	}

	private static int profitColour(Activity activity, String totals) {
		// Reads the summary list, which still has its rows after the drawer switched to the latest
		// Singles.
		return ((TextView) row(activity, R.id.summaryList, totals).findViewById(R.id.tvAccaTotalsProfit)).getCurrentTextColor();
	}

	@Test
	public void accasRowsOfTheFavouritesFeed() throws Exception {
		MainActivity activity = latestSingles(MainActivity.class);
		assertEquals(GREEN, background(row(activity, R.id.latestList, "Bet 1 Stake €5    Win €9.75")));
		assertEquals(RED, background(row(activity, R.id.latestList, "Bet 2 Stake €5    LOSE")));
		// The To Run row is the TextView itself, with black text on yellow.
		TextView toRun = (TextView) row(activity, R.id.latestList, "Bet 6 Stake €5    To Run");
		assertEquals(YELLOW, background(toRun));
		assertEquals(Color.BLACK, toRun.getCurrentTextColor());
		assertEquals(GREEN, resultColour(row(activity, R.id.latestList, "England"), "HOME"));
		assertEquals(RED, resultColour(row(activity, R.id.latestList, "Spain"), "HOME"));
		// Matched on the longer prefix with both scores shown as ?, to pick that match rather than
		// another Belgian row.
		assertEquals(YELLOW, resultColour(row(activity, R.id.latestList, "Belgium | Jupiler League | 2016-09-11 | Club Brugge | ? | ?"), "HOME"));
		// In this feed's summary Singles made 10.85 and 5 Fold lost 4.43, hence green and red.
		assertEquals(GREEN, profitColour(activity, "Singles"));
		assertEquals(RED, profitColour(activity, "5 Fold"));
	}

	@Test
	public void overUnderRowsOfTheOverUnderFeed() throws Exception {
		OverUnder activity = latestSingles(OverUnder.class);
		assertEquals(GREEN, background(row(activity, R.id.latestList, "Bet 1 Stake €5    Win €8.5")));
		assertEquals(RED, background(row(activity, R.id.latestList, "Bet 3 Stake €5    LOSE")));
		assertEquals(YELLOW, background(row(activity, R.id.latestList, "Bet 6 Stake €5    To Run")));
		assertEquals(GREEN, resultColour(row(activity, R.id.latestList, "England"), "OVER"));
		assertEquals(RED, resultColour(row(activity, R.id.latestList, "Germany"), "OVER"));
		assertEquals(YELLOW, resultColour(row(activity, R.id.latestList, "Belgium"), "OVER"));
		assertEquals(GREEN, profitColour(activity, "4 Fold"));
		assertEquals(RED, profitColour(activity, "9 Fold"));
	}

	@Test
	public void btsRowsOfTheBothTeamsToScoreFeed() throws Exception {
		BTS activity = latestSingles(BTS.class);
		// BTS rows use their own palette: these backgrounds differ from the shared GREEN, RED and
		// YELLOW, and the result text uses Color.GREEN, RED and YELLOW.
		assertEquals(Color.parseColor("#2baf2b"), background(row(activity, R.id.latestList, "Bet 1 Stake €5    Win €8.25")));
		assertEquals(Color.parseColor("#e84e40"), background(row(activity, R.id.latestList, "Bet 3 Stake €5    LOSE")));
		assertEquals(Color.parseColor("#ffeb3b"), background(row(activity, R.id.latestList, "Bet 6 Stake €5    To Run")));
		assertEquals(Color.GREEN, resultColour(row(activity, R.id.latestList, "England"), "YES"));
		assertEquals(Color.RED, resultColour(row(activity, R.id.latestList, "Germany"), "YES"));
		assertEquals(Color.YELLOW, resultColour(row(activity, R.id.latestList, "Belgium"), "YES"));
		assertEquals(Color.GREEN, profitColour(activity, "Singles"));
		assertEquals(Color.RED, profitColour(activity, "Trebs"));
	}

	@Test
	public void btsAccasDrawsTheBtsRowsWithOverUnderWords() throws Exception {
		BTS activity = latestSingles(BTS.class);
		ListView parent = (ListView) activity.findViewById(R.id.latestList);
		// Draws every row of a BTSAccas built over the BTS activity's data, each with a null
		// convertView, so these views are fresh and apart from the list's.
		BTSAccas adapter = new BTSAccas(activity, activity.predictionsArray);
		List<View> views = new ArrayList<View>();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			views.add(adapter.getView(i, null, parent));
			texts.add(text(views.get(i)));
		}
		// The text must equal the on-screen BTS rows with every YES turned into OVER, and the
		// colours below must match BTS's.
		assertEquals(String.join("\n", rows(activity, R.id.latestList)).replace("YES", "OVER"), String.join("\n", texts));
		assertEquals(Color.parseColor("#2baf2b"), background(row(views, "Bet 1 Stake €5    Win €8.25")));
		assertEquals(Color.parseColor("#e84e40"), background(row(views, "Bet 3 Stake €5    LOSE")));
		assertEquals(Color.parseColor("#ffeb3b"), background(row(views, "Bet 6 Stake €5    To Run")));
		assertEquals(Color.RED, resultColour(row(views, "Germany"), "OVER"));
	}
}
