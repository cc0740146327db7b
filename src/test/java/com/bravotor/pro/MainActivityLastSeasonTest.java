/*
 * Drives MainActivityLastSeason through its first and later launches, the History choice, the
 * Seasons group that starts other activities, and the retry dialog shown while the device is
 * offline. Rows are read through Screens, whose kind letters show which index holds which line.
 */
package com.bravotor.pro;

import static com.bravotor.pro.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MainActivityLastSeason, from the bundled assets only: no feed server runs here. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLastSeasonTest {

	@Test
	public void firstRunShowsTheBundledSummaryAndLaterRunsTheLatestTrebs() throws Exception {
		MainActivityLastSeason first = open(MainActivityLastSeason.class);
		assertEquals("Predictions Summary", title(first));
		List<String> summary = rows(first, R.id.summaryList);
		assertEquals(12, summary.size());
		assertEquals("7 Fold | €5.0 | €30.06 | €25.06", summary.get(6));

		// A second launch in the same test opens the latest Trebs instead of the summary; kinds D,
		// B, three M M M R B blocks and M M M R P make four trebs, so Bet 4 is the last returns
		// row.
		MainActivityLastSeason later = open(MainActivityLastSeason.class);
		assertEquals("Predictions - Trebs", title(later));
		assertEquals("DB" + "MMMRB".repeat(3) + "MMMRP", kinds(later, R.id.latestList));
		List<String> latest = rows(later, R.id.latestList);
		assertEquals("Sat May 14 - Mon May 16", latest.get(0));
		assertTrue(latest.contains("Bet 4 Stake €5    To Run"));
	}

	@Test
	public void historyChoiceReadsTheBundledHistory() throws Exception {
		MainActivityLastSeason activity = open(MainActivityLastSeason.class);
		tapDrawer(activity, 2, 6);
		assertEquals("History - 7 Fold", title(activity));
		// T0 totals, D1 dates, B2 bet number, M3 to M9 the seven matches, R10 Bet 1's returns and
		// P11 the period totals, which the gets below read.
		assertEquals("TDBMMMMMMMRP", kinds(activity, R.id.latestList));
		List<String> history = rows(activity, R.id.latestList);
		assertEquals("7 Fold | €5.0 | €30.06 | €25.06", history.get(0));
		assertEquals("Bet 1 Stake €5    Win €30.06", history.get(10));
		assertEquals("THIS PERIOD - Bet Winnngs €30.06 (Bet Costs €5.0)", history.get(11));
	}

	@Test
	public void seasonsGroupStartsTheSeasonsActivities() throws Exception {
		MainActivityLastSeason activity = open(MainActivityLastSeason.class);
		Class<?>[] opens = { MainActivitySummer.class, MainActivity.class, MainActivityLastSeason.class };
		for (int child = 0; child < opens.length; child++) {
			tapDrawer(activity, 0, child);
			// getNextStartedActivity removes the intent it returns, so each tap is checked against
			// only the activity it started.
			assertEquals(opens[child].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void summaryDialogRetriesTheSummary() throws Exception {
		connect(false);
		// Set up without open, so the offline dialog is read straight away rather than after
		// open's wait for the splash; the network is restored before the retry is pressed.
		MainActivityLastSeason activity = Robolectric.buildActivity(MainActivityLastSeason.class).setup().get();
		assertEquals("Could not connect to feed", dialogTitle());
		connect(true);
		press(DialogInterface.BUTTON_POSITIVE);
		waitLoaded(activity);
		assertEquals("Predictions Summary", title(activity));
		assertEquals("Singles | €60.0 | €68.35 | €8.35", rows(activity, R.id.summaryList).get(0));
	}
}
