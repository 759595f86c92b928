/*
 * Robolectric tests for the pattern flow across Setting, SetLockPatternActivityact,
 * VerifyLockPatternActivityact, LockScreenService and the boot broadcast. draw feeds
 * LockPatternView synthetic touches at the dot centres, so a string of cell digits becomes a drawn
 * pattern. Results are read from SettingPreference, the info text, toasts, and the activities and
 * services recorded by the application shadow. Broadcasts are delivered by idling the main looper.
 */
package com.Alnonix.diamond.heart.patternlock.lockscreen.theme.lockpattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.LockScreenService;
import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.R;
import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {

	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = app.getSharedPreferences("SettingPreference", 0);

	/** Drags a finger over the centres of the given cells, then lifts it. */
	static void draw(Activity activity, String cells) {
		LockPatternView view = (LockPatternView) activity.findViewById(R.id.patternview);
		// The first point is a down and the rest are moves within one gesture; the final up
		// repeats the last point.
		int action = MotionEvent.ACTION_DOWN;
		float x = 0, y = 0;
		for (char c : cells.toCharArray()) {
			int cell = c - '0';
			// Uses the same centre formula as the view, so each point lands inside its dot; cell 5
			// on a 300 by 300 view is (250, 150).
			x = (cell % 3 + 0.5f) * view.getWidth() / 3;
			y = (cell / 3 + 0.5f) * view.getHeight() / 3;
			view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
			action = MotionEvent.ACTION_MOVE;
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
	}

	static String info(Activity activity) {
		return ((TextView) activity.findViewById(R.id.patterninfo)).getText().toString();
	}

	Intent nextActivity() {
		return shadowOf(app).getNextStartedActivity();
	}

	<T extends Activity> T start(Class<T> type, Intent started) {
		// Asserts that the intent targets the expected class, then builds the activity with that
		// intent so its extras reach it.
		assertEquals(type.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(type, started).setup().get();
	}

	void screenOff() {
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Idling delivers the broadcast to any registered receiver before the test looks for a
		// started lock screen.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void firstToggleSetsPatternStartsServiceAndScreenOffLocks() {
		Setting setting = Robolectric.setupActivity(Setting.class);
		setting.findViewById(R.id.checkBox1).performClick();
		Intent opened = nextActivity();
		// The first toggle opens pattern setup marked 1st, so saving also starts the service.
		assertEquals("1st", opened.getStringExtra("whichactivity"));
		SetLockPatternActivityact set = start(SetLockPatternActivityact.class, opened);
		// 01258 joins dots 0, 1 and 2 along the top row, then 5 and 8 down the right column.
		draw(set, "01258");
		assertEquals(app.getString(R.string.draw_again), info(set));
		draw(set, "01258");
		assertEquals("01258", prefs.getString("pattern", null));
		assertEquals(app.getString(R.string.pattern_saved), ShadowToast.getTextOfLatestToast());
		assertTrue(set.isFinishing());

		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(LockScreenService.class.getName(), service.getComponent().getClassName());
		// The service is created and started from the recorded intent, which registers its screen
		// receiver; screen off then opens the lock screen.
		Robolectric.buildService(LockScreenService.class, service).create().startCommand(0, 1);
		screenOff();
		start(VerifyLockPatternActivityact.class, nextActivity());
	}

	@Test
	public void setPatternReplacesOnlyWhenBothDrawingsMatch() {
		// An existing pattern shows that a mismatch leaves the stored value in place.
		prefs.edit().putString("pattern", "036").commit();
		Setting setting = Robolectric.setupActivity(Setting.class);
		setting.findViewById(R.id.setpattern).performClick();
		SetLockPatternActivityact set = start(SetLockPatternActivityact.class, nextActivity());
		draw(set, "0125");
		draw(set, "0124");
		assertEquals(app.getString(R.string.pattern_mismatch), info(set));
		assertEquals("036", prefs.getString("pattern", null));
		// A dot passed twice is joined once, so this drawing is 0, 1, 4.
		draw(set, "0104");
		draw(set, "014");
		assertEquals("014", prefs.getString("pattern", null));
		assertTrue(set.isFinishing());
		// The setpattern row sends no 1st extra, so saving starts no service.
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void onlyTheSavedPatternUnlocks() {
		// With no pattern saved, the lock screen finishes as soon as it is created.
		assertTrue(Robolectric.setupActivity(VerifyLockPatternActivityact.class).isFinishing());

		prefs.edit().putString("pattern", "2468").commit();
		VerifyLockPatternActivityact lock = Robolectric.setupActivity(VerifyLockPatternActivityact.class);
		assertFalse(lock.isFinishing());
		// 246 is a prefix of the saved pattern and still counts as wrong.
		draw(lock, "246");
		assertEquals(app.getString(R.string.wrong_pattern), info(lock));
		// Back does not leave the lock screen.
		lock.onBackPressed();
		assertFalse(lock.isFinishing());
		draw(lock, "2468");
		assertTrue(lock.isFinishing());
	}

	@Test
	public void toggleStopsAndStartsServiceAndStoppedServiceLocksNothing() {
		prefs.edit().putBoolean("firstvalue", true).putBoolean("checkboxPref", true).commit();
		Setting setting = Robolectric.setupActivity(Setting.class);
		// Clears any services started while Setting was created, so the next ones seen come from
		// the clicks.
		shadowOf(app).clearStartedServices();
		// With both flags true, the first click stops the service and the second starts it again.
		setting.findViewById(R.id.checkBox1).performClick();
		assertEquals(LockScreenService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		setting.findViewById(R.id.checkBox1).performClick();
		assertEquals(LockScreenService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create();
		// A destroyed service has unregistered its receiver, so screen off starts nothing.
		service.destroy();
		screenOff();
		assertNull(nextActivity());
	}

	void boot() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void bootStartsServiceOnlyWhenLockIsOn() {
		boot();
		// Nothing is saved yet, so boot starts no service; an explicit false does the same, and
		// only true starts it.
		assertNull(shadowOf(app).getNextStartedService());
		prefs.edit().putBoolean("checkboxPref", false).commit();
		boot();
		assertNull(shadowOf(app).getNextStartedService());
		prefs.edit().putBoolean("checkboxPref", true).commit();
		boot();
		assertEquals(LockScreenService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

}
