/*
 * Opens each of the five activities under Robolectric against a feed server started before every
 * test, and checks that the summary list ends up as the only list showing. One test reaches the
 * summary through the drawer; the other reaches it by recreating an activity after a first run.
 */
package com.bravotor.pro;

import static com.bravotor.pro.Screens.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The summary of each of the five activities: the only list showing, and kept when the activity is recreated. */
@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

	/**
	 * ACTIVITIES, BETS_GROUP and SUMMARY_GROUP are read by the same index; MainActivityLastSeason
	 * and MainActivitySummer put both groups one position later than the others.
	 */
	private static final Class<?>[] ACTIVITIES = { MainActivity.class, MainActivityLastSeason.class,
			MainActivitySummer.class, BTS.class, OverUnder.class };
	/** Each activity's drawer groups of bets and of the summary. */
	private static final int[] BETS_GROUP = { 0, 1, 1, 0, 0 };
	private static final int[] SUMMARY_GROUP = { 2, 3, 3, 2, 2 };

	@Before
	public void feed() throws Exception {
		startFeedServer();
	}

	private static void assertOnlySummary(Activity activity) {
		String name = activity.getClass().getSimpleName();
		// The activity's simple name is the assertion message, so a failure shows which of the
		// five activities broke.
		assertEquals(name, View.GONE, activity.findViewById(R.id.latestList).getVisibility());
		assertEquals(name, View.VISIBLE, activity.findViewById(R.id.summaryList).getVisibility());
		// 12 matches the entries in the feed server's summary, one per fold from 1 to 12.
		assertEquals(name, 12, rows(activity, R.id.summaryList).size());
	}

	@Test
	public void theSummaryChoiceAfterABetsChoiceLeavesOnlyTheSummaryList() throws Exception {
		for (int i = 0; i < ACTIVITIES.length; i++) {
			Activity activity = open(ACTIVITIES[i].asSubclass(Activity.class));
			// The bets entry is tapped first, so the summary entry is chosen while another list
			// was showing.
			tapDrawer(activity, BETS_GROUP[i], 2);
			tapDrawer(activity, SUMMARY_GROUP[i], 0);
			assertOnlySummary(activity);
		}
	}

	@Test
	public void aRecreatedActivityReopensItsFirstRunSummary() throws Exception {
		for (Class<?> type : ACTIVITIES) {
			// Clearing the preferences makes each activity start as a first run, so earlier
			// activities can't carry state over; commit writes them before setup runs.
			RuntimeEnvironment.getApplication().getSharedPreferences("com.bravotor.pro", Context.MODE_PRIVATE)
					.edit().clear().commit();
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup();
			waitLoaded(controller.get());
			controller.recreate();
			// controller.get() is read again because recreate replaces the activity instance.
			waitLoaded(controller.get());
			assertOnlySummary(controller.get());
		}
	}
}
