/*
 * For each of the five activities, recreates the activity while its feed load is still pending. It
 * checks that the old instance's loading dialog is gone, that running the pending loads leaves the
 * destroyed instance's splash showing, and that the new instance finishes loading.
 */
package com.bravotor.pro;

import static com.bravotor.pro.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** An activity recreated (as on rotation) while its feed loads, in each of the five activities. */
@RunWith(RobolectricTestRunner.class)
public class RecreateWhileLoadingTest {

	@Test
	public void theDestroyedActivitysLoadGoesWithItsDialogAndTheNewOneLoads() throws Exception {
		startFeedServer();
		for (Class<?> type : new Class<?>[] { MainActivity.class, MainActivityLastSeason.class,
				MainActivitySummer.class, BTS.class, OverUnder.class }) {
			String name = type.getSimpleName();
			List<Runnable> loads = new ArrayList<Runnable>();
			// Captures each AsyncTask's work instead of running it, so the load is still pending
			// when recreate runs; the new instance's own load is captured as well.
			ShadowPausedAsyncTask.overrideExecutor(loads::add);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup();
			Activity destroyed = controller.get();
			Dialog loading = ShadowDialog.getLatestDialog();
			controller.recreate();
			assertFalse(name, loading.isShowing());

			// Later tasks now run at once, and the captured loads run in the order they were
			// queued, the destroyed instance's first.
			ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
			for (Runnable load : loads) {
				load.run();
			}
			waitLoaded(controller.get());
			assertEquals(name, View.GONE, controller.get().findViewById(R.id.splash).getVisibility());
			assertEquals(name, View.VISIBLE, destroyed.findViewById(R.id.splash).getVisibility());
		}
	}
}
