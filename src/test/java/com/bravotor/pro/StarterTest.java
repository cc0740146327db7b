/*
 * Checks under Robolectric that the package's launch intent resolves to Starter, then sets up
 * Starter and clicks its last, next and summer buttons in turn, expecting each click to start
 * MainActivityLastSeason, MainActivity and BTS respectively.
 */
package com.bravotor.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StarterTest {

	@Test
	public void launcherOpensStarterWhoseButtonsStartTheirActivities() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(Starter.class.getName(), context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
		Starter starter = Robolectric.buildActivity(Starter.class).setup().get();
		// buttons and opens are paired by index, so both arrays must keep the same order and
		// length.
		int[] buttons = { R.id.last, R.id.next, R.id.summer };
		Class<?>[] opens = { MainActivityLastSeason.class, MainActivity.class, BTS.class };
		for (int i = 0; i < buttons.length; i++) {
			starter.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each iteration sees only
			// the intent its own click produced.
			assertEquals(opens[i].getName(), shadowOf(starter).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
