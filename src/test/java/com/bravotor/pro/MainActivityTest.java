/*
 * Exercises MainActivity with the stub feed up before every test: its start screen on first and
 * later launches, each drawer group, the offline dialog's retry and quit buttons, the chosen
 * screen after recreation, and the back key's confirmation. Expected rows come from the feed's
 * fixtures, read back through Screens' row text and kind letters.
 */
package com.bravotor.pro;

import static com.bravotor.pro.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** MainActivity, from the online favourites feed: drawer groups Predictions, History, Summary, Last Season, About. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void feed() throws Exception {
		// Runs before each test; Screens ignores the bind error from a server already started in
		// this JVM.
		startFeedServer();
	}

	@Test
	public void firstRunShowsTheSummaryAndLaterRunsTheLatestDoubles() throws Exception {
		MainActivity first = open(MainActivity.class);
		assertEquals("Predictions Summary", title(first));
		List<String> summary = rows(first, R.id.summaryList);
		assertEquals(12, summary.size());
		assertEquals("Singles | €120.0 | €130.85 | €10.85", summary.get(0));
		// A loss shows its minus sign after the euro sign: stakes 20.0, returns 15.57, profit
		// -4.43.
		assertEquals("5 Fold | €20.0 | €15.57 | €-4.43", summary.get(4));

		MainActivity later = open(MainActivity.class);
		assertEquals("Predictions - Doubles", title(later));
		// Six doubles, so index 4, after D, B and two matches, is Bet 1's returns row.
		assertEquals("DB" + "MMRB".repeat(5) + "MMRP", kinds(later, R.id.latestList));
		assertEquals("Bet 1 Stake €5    LOSE", rows(later, R.id.latestList).get(4));
	}

	@Test
	public void drawerOpensPredictionsHistoryLastSeasonSummaryAndAbout() throws Exception {
		MainActivity activity = open(MainActivity.class);
		// Group 0 child 2 is the Trebs choice; the children run Singles, Doubles, Trebs, then the
		// folds, as the History tap on child 4 opening 5 Fold also shows.
		tapDrawer(activity, 0, 2);
		assertEquals("Predictions - Trebs", title(activity));
		List<String> latest = rows(activity, R.id.latestList);
		assertEquals("Sat Sep 10 - Mon Sep 12", latest.get(0));
		assertEquals("DB" + "MMMRB".repeat(3) + "MMMRP", kinds(activity, R.id.latestList));
		assertTrue(latest.contains("Bet 2 Stake €5    To Run"));
		assertTrue(latest.contains("Bet 3 Stake €5    Win €13.05"));

		tapDrawer(activity, 1, 4);
		assertEquals("History - 5 Fold", title(activity));
		String period = "DB" + "MMMMMRB" + "MMMMMRP";
		assertEquals("T" + period + period, kinds(activity, R.id.latestList));
		List<String> history = rows(activity, R.id.latestList);
		assertEquals("5 Fold | €20.0 | €15.57 | €-4.43", history.get(0));
		// period holds 16 rows, so index 18 is past T at 0, the first period at 1 to 16 and the
		// second period's D at 17, landing on its first bet number, Bet 3.
		assertEquals("Bet 3", history.get(18));

		tapDrawer(activity, 3, 0);
		assertEquals("Last Season - Singles", title(activity));
		assertEquals("Singles | €60.0 | €68.35 | €8.35", rows(activity, R.id.latestList).get(0));

		tapDrawer(activity, 2, 0);
		assertEquals("Summary - Predictions Summary", title(activity));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.summaryList).getVisibility());

		tapDrawer(activity, 4, 0);
		assertEquals("About - Info", title(activity));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.svAbout).getVisibility());
		// About swaps the list out for the scroll view that holds the about text.
		assertEquals(View.GONE, activity.findViewById(R.id.latestList).getVisibility());
		assertTrue(((TextView) activity.findViewById(R.id.tvAbout)).getText().toString().startsWith("Weekend Accas"));
	}

	@Test
	public void withoutAConnectionTheDialogRetriesWhatWasAskedForOrQuits() throws Exception {
		connect(false);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Could not connect to feed", dialogTitle());
		connect(true);
		press(DialogInterface.BUTTON_POSITIVE);
		waitLoaded(activity);
		assertEquals("Singles | €120.0 | €130.85 | €10.85", rows(activity, R.id.summaryList).get(0));

		connect(false);
		// The tap happens offline, so the retry after reconnecting has to load this Last Season
		// Trebs choice, not the summary the first retry loaded.
		tapDrawer(activity, 3, 2);
		connect(true);
		press(DialogInterface.BUTTON_POSITIVE);
		waitLoaded(activity);
		assertEquals("Last Season - Trebs", title(activity));
		assertEquals("Trebs | €20.0 | €23.11 | €3.11", rows(activity, R.id.latestList).get(0));

		connect(false);
		tapDrawer(activity, 0, 0);
		// The negative button quits, so the activity is finishing.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aRecreatedActivityReopensTheSavedChoice() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		waitLoaded(controller.get());
		tapDrawer(controller.get(), 1, 2);
		// recreate destroys this instance and builds a new one from its saved state;
		// controller.get then returns the new activity.
		controller.recreate();
		waitLoaded(controller.get());
		assertEquals("History - Trebs", title(controller.get()));
		assertEquals("Trebs | €40.0 | €49.31 | €9.31", rows(controller.get(), R.id.latestList).get(0));
	}

	@Test
	public void backAsksBeforeQuitting() throws Exception {
		MainActivity activity = open(MainActivity.class);
		// onKeyDown returns true, consuming back, and shows the confirmation instead of finishing;
		// the second back opens a fresh dialog, which press reaches as the latest.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("Leave Bet Accas", dialogTitle());
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
