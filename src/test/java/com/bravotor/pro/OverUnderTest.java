/*
 * Checks that an explicit Intent to OverUnder resolves and starts it, then walks its summary, the
 * latest Doubles with OVER results and the Trebs history spanning two periods.
 */
package com.bravotor.pro;

import static com.bravotor.pro.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** OverUnder, which only an explicit Intent starts, from the online over/under feed. */
@RunWith(RobolectricTestRunner.class)
public class OverUnderTest {

	@Test
	public void explicitIntentOpensLatestAndHistoryChoicesWithOverRows() throws Exception {
		startFeedServer();
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(context, OverUnder.class);
		// resolveActivity returns null when the manifest declares no activity for this Intent, so
		// this guards the explicit start below.
		assertNotNull(context.getPackageManager().resolveActivity(intent, 0));
		OverUnder activity = Robolectric.buildActivity(OverUnder.class, intent).setup().get();
		waitLoaded(activity);
		assertEquals("Summary", title(activity));
		assertEquals("Trebs | €40.0 | €43.6 | €3.6", rows(activity, R.id.summaryList).get(2));

		tapDrawer(activity, 0, 1);
		assertEquals("Latest - Doubles", title(activity));
		List<String> latest = rows(activity, R.id.latestList);
		// Odds show two decimals here, 1.70, where the BTS screen shows 1.7 for the same match.
		assertEquals("England | Premier League | 2016-09-10 | Man City | 2 | 1 | Man Utd | 1.70 | OVER", latest.get(2));
		assertEquals("Bet 1 Stake €5    Win €11.05", latest.get(4));
		// The last row is the period total: 24.93 won against 30.0 staked.
		assertEquals("THIS PERIOD - Bet Winnngs €24.93 (Bet Costs €30.0)", latest.get(latest.size() - 1));

		tapDrawer(activity, 1, 2);
		assertEquals("History - Trebs", title(activity));
		String period = "DB" + "MMMRB".repeat(3) + "MMMRP";
		assertEquals("T" + period + period, kinds(activity, R.id.latestList));
		List<String> history = rows(activity, R.id.latestList);
		assertEquals("Trebs | €40.0 | €43.6 | €3.6", history.get(0));
		// Index 11 is T0, D1, B2, matches 3 to 5, R6, B7, matches 8 to 10, then R11, Bet 2's
		// returns.
		assertEquals("Bet 2 Stake €5    Win €28.48", history.get(11));
	}
}
