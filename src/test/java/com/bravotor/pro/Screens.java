package com.bravotor.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.InvocationTargetException;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app's screens as a user would: the stub feed server up, drawer taps, list rows. */
final class Screens {

	private Screens() {
	}

	/** Starts stubs/FeedServer on the proxy port that surefire gives the app, once per JVM. */
	static void startFeedServer() throws Exception {
		try {
			Class.forName("FeedServer").getMethod("start", int.class, String.class)
					.invoke(null, Integer.getInteger("http.proxyPort"), "stubs/fixtures.csv");
		} catch (InvocationTargetException e) {
			if (!(e.getCause() instanceof BindException)) {
				throw e;
			}
		}
	}

	/** Starts an activity as Robolectric's host and waits until its first screen has loaded. */
	static <T extends Activity> T open(Class<T> type) throws InterruptedException {
		T activity = Robolectric.buildActivity(type).setup().get();
		waitLoaded(activity);
		return activity;
	}

	/** Runs the main looper until the screen's loading splash is gone, then past the title delay. */
	static void waitLoaded(Activity activity) throws InterruptedException {
		View splash = activity.findViewById(R.id.splash);
		long end = System.currentTimeMillis() + 20000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		} while (splash.getVisibility() != View.GONE && System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/** Taps a drawer child through the ExpandableListView's own click handling. */
	static void tapDrawer(Activity activity, int group, int child) throws InterruptedException {
		ExpandableListView drawer = (ExpandableListView) activity.findViewById(R.id.lvExp);
		drawer.expandGroup(group);
		int position = drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		drawer.performItemClick(null, position, 0);
		waitLoaded(activity);
	}

	/** Connects or disconnects the device's network, as ConnectionDetector sees it. */
	static void connect(boolean connected) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** Presses a button of the latest dialog, as DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE. */
	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String dialogTitle() {
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	static String title(Activity activity) {
		return String.valueOf(((ActionBarActivity) activity).getSupportActionBar().getTitle());
	}

	/** The views of a list's rows, as its adapter draws them. */
	static List<View> rowViews(Activity activity, int listId) {
		ListView list = (ListView) activity.findViewById(listId);
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			views.add(list.getAdapter().getView(i, null, list));
		}
		return views;
	}

	/**
	 * Each row's kind as a letter, from the adapter's view type: M match, D date range, B bet
	 * number, R bet returns, T totals, P period totals.
	 */
	static String kinds(Activity activity, int listId) {
		Adapter adapter = ((ListView) activity.findViewById(listId)).getAdapter();
		StringBuilder kinds = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			kinds.append("MDBRTPS".charAt(adapter.getItemViewType(i)));
		}
		return kinds.toString();
	}

	/** The first row whose text starts with the given text. */
	static View row(Activity activity, int listId, String start) {
		return row(rowViews(activity, listId), start);
	}

	static View row(List<View> views, String start) {
		for (View view : views) {
			if (text(view).startsWith(start)) {
				return view;
			}
		}
		throw new AssertionError("No row " + start);
	}

	/** The text of each row: its TextViews' texts joined by " | ". */
	static List<String> rows(Activity activity, int listId) {
		List<String> rows = new ArrayList<String>();
		for (View view : rowViews(activity, listId)) {
			rows.add(text(view));
		}
		return rows;
	}

	static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder text = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				String child = text(group.getChildAt(i));
				if (!child.isEmpty()) {
					text.append(text.length() == 0 ? "" : " | ").append(child);
				}
			}
		}
		return text.toString();
	}
}
