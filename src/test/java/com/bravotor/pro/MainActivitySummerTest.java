/*
 * Checks MainActivitySummer against the stub feed: its summary, the latest Trebs, and the Singles
 * history that spans two periods.
 */
package com.bravotor.pro;

import static com.bravotor.pro.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MainActivitySummer, from the online summer feed. */
@RunWith(RobolectricTestRunner.class)
public class MainActivitySummerTest {

	@Test
	public void showsTheSummaryThenLatestAndHistoryChoices() throws Exception {
		startFeedServer();
		MainActivitySummer activity = open(MainActivitySummer.class);
		assertEquals("Predictions Summary", title(activity));
		assertEquals("Trebs | €40.0 | €49.31 | €9.31", rows(activity, R.id.summaryList).get(2));

		tapDrawer(activity, 1, 2);
		assertEquals("Predictions - Trebs", title(activity));
		List<String> latest = rows(activity, R.id.latestList);
		// Trebs rows run D, B, M M M, R, so index 5 is Bet 1's returns, 10 is Bet 2's and 15 is
		// Bet 3's.
		assertEquals("Bet 2 Stake €5    To Run", latest.get(10));
		assertEquals("Bet 3 Stake €5    Win €13.05", latest.get(15));

		tapDrawer(activity, 2, 0);
		assertEquals("History - Singles", title(activity));
		String period = "DB" + "MRB".repeat(11) + "MRP";
		assertEquals("T" + period + period, kinds(activity, R.id.latestList));
		List<String> history = rows(activity, R.id.latestList);
		assertEquals("Singles | €120.0 | €130.85 | €10.85", history.get(0));
		assertTrue(history.contains("THIS PERIOD - Bet Winnngs €65.75 (Bet Costs €60.0)"));
		// period is 38 rows (D, B, eleven M R B, M R P: twelve singles), so 1 + 38 + 1 skips T and
		// the first period, lands on the second period's B row, and numbering runs on to Bet 13.
		assertEquals("Bet 13", history.get(1 + period.length() + 1));
	}
}
