package com.bravotor.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host would, and is no test: the stub feed server up, Starter launched from
 * its LAUNCHER intent, the button named by -Dtap (last, next or summer) tapped, and the screen it
 * opens printed once loaded. Run: mvn test -Dtest=LaunchApp -Dtap=next
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Screens.startFeedServer();
		Context context = RuntimeEnvironment.getApplication();
		Activity starter = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		String tap = System.getProperty("tap", "next");
		starter.findViewById(starter.getResources().getIdentifier(tap, "id", context.getPackageName())).performClick();
		Activity screen = open(shadowOf(starter).getNextStartedActivity());
		Screens.waitLoaded(screen);
		System.out.println("== " + Screens.title(screen));
		for (int id : new int[] { R.id.summaryList, R.id.latestList }) {
			ListView list = (ListView) screen.findViewById(id);
			if (list.getVisibility() == View.VISIBLE && list.getAdapter() != null) {
				for (String row : Screens.rows(screen, id)) {
					System.out.println(row);
				}
			}
		}
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
