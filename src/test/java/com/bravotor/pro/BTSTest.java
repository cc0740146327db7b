/*
 * Checks BTS against the stub feed: its start screen is the summary, then drawer taps open the
 * latest Doubles and the Trebs history, whose match rows carry YES results.
 */
package com.bravotor.pro;

import static com.bravotor.pro.Screens.*;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BTS, from the online both-teams-to-score feed. */
@RunWith(RobolectricTestRunner.class)
public class BTSTest {

	@Test
	public void showsTheSummaryThenLatestAndHistoryChoicesWithYesRows() throws Exception {
		startFeedServer();
		BTS activity = open(BTS.class);
		assertEquals("Summary", title(activity));
		assertEquals("Singles | €120.0 | €142.75 | €22.75", rows(activity, R.id.summaryList).get(0));

		tapDrawer(activity, 0, 1);
		assertEquals("Latest - Doubles", title(activity));
		// Row kinds are D, B, five M M R B blocks and a closing M M R P, so six doubles; index 2
		// is the first match and index 4 is Bet 1's returns row.
		assertEquals("DB" + "MMRB".repeat(5) + "MMRP", kinds(activity, R.id.latestList));
		List<String> latest = rows(activity, R.id.latestList);
		assertEquals("England | Premier League | 2016-09-10 | Man City | 2 | 1 | Man Utd | 1.7 | YES", latest.get(2));
		assertEquals("Bet 1 Stake €5    Win €18.56", latest.get(4));

		tapDrawer(activity, 1, 2);
		assertEquals("History - Trebs", title(activity));
		List<String> history = rows(activity, R.id.latestList);
		assertEquals("Trebs | €40.0 | €25.99 | €-14.01", history.get(0));
		assertEquals("Bet 5 Stake €5    Win €25.99", history.get(28));
	}
}
