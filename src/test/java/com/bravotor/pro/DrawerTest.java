/*
 * Checks that each of the five activities' navigation drawer lists the expected group labels in
 * order, each with its icon resource, and that every child row shows the adapter's own child
 * value. Each activity is only set up, not waited on, since only the drawer's views are read.
 */
package com.bravotor.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

	private static void assertDrawer(Class<? extends Activity> type, String[] groups, int[] icons) {
		Activity activity = Robolectric.buildActivity(type).setup().get();
		ExpandableListView drawer = (ExpandableListView) activity.findViewById(R.id.lvExp);
		ExpandableListAdapter adapter = drawer.getExpandableListAdapter();
		assertEquals(groups.length, adapter.getGroupCount());
		for (int i = 0; i < groups.length; i++) {
			// Each group view is drawn fresh with a null convertView rather than taken from the
			// list on screen.
			View group = adapter.getGroupView(i, false, null, drawer);
			assertEquals(groups[i], ((TextView) group.findViewById(R.id.countryListHead)).getText().toString());
			ImageView icon = (ImageView) group.findViewById(R.id.icon);
			// The failure message names the activity and the group, so a wrong icon points at one
			// entry.
			assertEquals(type.getSimpleName() + " " + groups[i], icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
			for (int c = 0; c < adapter.getChildrenCount(i); c++) {
				View child = adapter.getChildView(i, c, false, null, drawer);
				// getChild returns an Object, so this passes only when the child is a String equal
				// to the label its row shows.
				assertEquals(adapter.getChild(i, c), ((TextView) child.findViewById(R.id.countryListSubHead)).getText().toString());
			}
		}
	}

	@Test
	public void everyActivityDrawsEachDrawerGroupWithItsIconAndChildren() throws Exception {
		Screens.startFeedServer();
		assertDrawer(MainActivity.class, new String[] { "Predictions", "History", "Summary", "Last Season", "About" },
				new int[] { R.drawable.tip, R.drawable.history, R.drawable.detaill, R.drawable.seasons, R.drawable.aboutt });
		// MainActivityLastSeason and MainActivitySummer share one group order starting with
		// Seasons; BTS and OverUnder share the shorter Latest order.
		String[] seasons = { "Seasons", "Predictions", "History", "Summary", "About" };
		int[] seasonIcons = { R.drawable.seasons, R.drawable.tip, R.drawable.history, R.drawable.detaill, R.drawable.aboutt };
		assertDrawer(MainActivityLastSeason.class, seasons, seasonIcons);
		assertDrawer(MainActivitySummer.class, seasons, seasonIcons);
		String[] latest = { "Latest", "History", "Summary", "About" };
		int[] latestIcons = { R.drawable.tip, R.drawable.history, R.drawable.detaill, R.drawable.aboutt };
		assertDrawer(BTS.class, latest, latestIcons);
		assertDrawer(OverUnder.class, latest, latestIcons);
	}
}
