/*
 * Robolectric tests that drive real activities through clicks and broadcasts and read the results
 * from shadows: the next started activity, the latest toast, background resource ids and camera
 * parameters. They cover the main menu, the theme choice flowing into the lock screen background,
 * the battery views on the lock screen, and FlashkightActivity's torch handling, including surface
 * loss and a camera that cannot be opened. The camera tests share the static
 * FlashkightActivity.cam field, so one test's camera can still be set when the next begins.
 */
package com.Alnonix.diamond.heart.patternlock.lockscreen.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.lockpattern.VerifyLockPatternActivityact;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	Application app = RuntimeEnvironment.getApplication();

	/**
	 * Clicks the view and returns the next activity intent the application recorded, or null when
	 * none was started; each call consumes one recorded intent.
	 */
	Intent clickAndNext(android.app.Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	static int resourceOf(View view) {
		// Works only for backgrounds inflated from a resource id, since the shadow reports the id
		// the drawable was created from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void mainOpensThemesSettingsRateAndShare() {
		// Checks that the launcher entry resolves to Main, then builds Main with that same intent.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Main.class.getName(), launch.getComponent().getClassName());
		Main main = Robolectric.buildActivity(Main.class, launch).setup().get();
		assertEquals(Wallpaper.class.getName(), clickAndNext(main, R.id.themebtn).getComponent().getClassName());
		assertEquals(Setting.class.getName(), clickAndNext(main, R.id.setting).getComponent().getClassName());
		Intent rate = clickAndNext(main, R.id.rate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Both the rate and the share intents embed the package name, so a package rename changes
		// both expected strings.
		assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
		Intent share = clickAndNext(main, R.id.share);
		assertEquals("text/plain", share.getType());
		assertEquals("Pattern Lock:\nhttps://play.google.com/store/apps/details?id=" + app.getPackageName(),
				share.getStringExtra(Intent.EXTRA_TEXT));
		// The interstitial stand-in never loads, so nothing else was started.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void themeChosenInWallpaperIsTheLockScreenBackground() {
		// A saved pattern is needed; otherwise the lock screen finishes in onCreate before its
		// background can be checked.
		app.getSharedPreferences("SettingPreference", 0).edit().putString("pattern", "012").commit();
		VerifyLockPatternActivityact before = Robolectric.setupActivity(VerifyLockPatternActivityact.class);
		// No theme is saved yet, so the default index 1 gives theme1.
		assertEquals(R.drawable.theme1, resourceOf(before.findViewById(R.id.lockscreen)));

		Wallpaper wallpaper = Robolectric.setupActivity(Wallpaper.class);
		// them7 saves 7, which the lock screen maps to themes[6], that is, theme7.
		wallpaper.findViewById(R.id.them7).performClick();
		assertEquals(7, app.getSharedPreferences("SettingPreference", 0).getInt("selecttheme", 0));
		assertEquals("Background Successfully change", ShadowToast.getTextOfLatestToast());
		assertTrue(wallpaper.isFinishing());

		VerifyLockPatternActivityact lock = Robolectric.setupActivity(VerifyLockPatternActivityact.class);
		assertEquals(R.drawable.theme7, resourceOf(lock.findViewById(R.id.lockscreen)));
	}

	@Test
	public void lockScreenShowsBatteryLevelAndCharging() {
		app.getSharedPreferences("SettingPreference", 0).edit().putString("pattern", "012").commit();
		VerifyLockPatternActivityact lock = Robolectric.setupActivity(VerifyLockPatternActivityact.class);
		// The charging animation is already running once onCreate has called animationFunction.
		assertTrue(((AnimationDrawable) lock.findViewById(R.id.batteryanimation).getBackground()).isRunning());

		// Once the main looper runs, the sticky broadcast reaches the receiver the lock screen
		// registered; level 57 becomes the text 57%.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57)
				.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
		ShadowLooper.idleMainLooper();
		assertEquals("57%", ((TextView) lock.findViewById(R.id.batterylevel)).getText().toString());
		// AC power shows the charging icon, and EXTRA_PLUGGED 0 in the next broadcast hides it.
		assertEquals(View.VISIBLE, lock.findViewById(R.id.chargingicon).getVisibility());

		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 58)
				.putExtra(BatteryManager.EXTRA_PLUGGED, 0));
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, lock.findViewById(R.id.chargingicon).getVisibility());
	}

	/**
	 * Opens the flashlight, limits the camera to the given flash modes, sets the mode to auto and
	 * taps the button once; that auto mode is what a second tap should restore.
	 */
	FlashkightActivity torchWith(String... flashModes) {
		FlashkightActivity flash = Robolectric.setupActivity(FlashkightActivity.class);
		Camera.Parameters parameters = FlashkightActivity.cam.getParameters();
		shadowOf(parameters).setSupportedFlashModes(flashModes);
		parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
		flash.findViewById(R.id.btn).performClick();
		return flash;
	}

	@Test
	public void flashlightTurnsTorchOnThenRestoresModeAndCloses() {
		FlashkightActivity flash = torchWith(Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_TORCH);
		// With torch supported, the first tap switches to torch and swaps both the button and the
		// screen images.
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, FlashkightActivity.cam.getParameters().getFlashMode());
		assertEquals(R.drawable.onbtn, resourceOf(flash.findViewById(R.id.btn)));
		assertEquals(R.drawable.flashbgon, resourceOf(flash.findViewById(R.id.myScreen)));

		flash.findViewById(R.id.btn).performClick();
		// The second tap puts back auto, the mode before the torch, restores the dark background
		// and finishes the activity.
		assertEquals(Camera.Parameters.FLASH_MODE_AUTO, FlashkightActivity.cam.getParameters().getFlashMode());
		assertEquals(R.drawable.flashbg, resourceOf(flash.findViewById(R.id.myScreen)));
		assertTrue(flash.isFinishing());
	}

	@Test
	public void flashlightLeavesModeOnCameraWithoutTorch() {
		// Without torch in the supported list, the mode stays auto and the screen stays open.
		FlashkightActivity flash = torchWith(Camera.Parameters.FLASH_MODE_AUTO);
		assertEquals(Camera.Parameters.FLASH_MODE_AUTO, FlashkightActivity.cam.getParameters().getFlashMode());
		assertFalse(flash.isFinishing());
	}


	/** Tells the flashlight's surface callbacks that its window made the surface or took it away. */
	static void surface(FlashkightActivity flash, boolean made) {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(
				(SurfaceView) flash.findViewById(R.id.hiddenSurfaceView)).getFakeSurfaceHolder();
		// A copy is iterated so that callbacks registering or unregistering on the holder during
		// the loop do not disturb it.
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
			if (made) {
				callback.surfaceCreated(holder);
			} else {
				callback.surfaceDestroyed(holder);
			}
		}
	}

	@Test
	public void flashlightLightsTorchAgainAfterTheScreenWasLeft() {
		// Replays leaving and returning: the surface is made, the activity stops, the surface is
		// destroyed, then the activity restarts with a new surface before the torch is tried.
		ActivityController<FlashkightActivity> screen = Robolectric.buildActivity(FlashkightActivity.class).setup();
		surface(screen.get(), true);
		screen.pause().stop();
		surface(screen.get(), false);
		screen.restart().start().resume();
		surface(screen.get(), true);
		// Torch support is set on the camera held after the return, so the tap is checked against
		// that camera.
		shadowOf(FlashkightActivity.cam.getParameters()).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_TORCH);
		screen.get().findViewById(R.id.btn).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, FlashkightActivity.cam.getParameters().getFlashMode());
	}

	/** Another app holds the camera. */
	@Implements(Camera.class)
	public static class ShadowBusyCamera {
		@Implementation
		protected static Camera open() {
			// Every Camera.open call in a test using this shadow fails with this exception.
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	@Test
	@Config(shadows = ShadowBusyCamera.class)
	public void flashlightOpensWhileAnotherAppHoldsTheCamera() {
		// Clears any camera left in the static field by earlier tests, so a null afterwards shows
		// that opening failed.
		FlashkightActivity.cam = null;
		FlashkightActivity flash = Robolectric.setupActivity(FlashkightActivity.class);
		surface(flash, true);
		flash.findViewById(R.id.btn).performClick();
		// Opening failed, so cam stays null, and the tap neither crashes nor closes the screen.
		assertEquals(null, FlashkightActivity.cam);
		assertFalse(flash.isFinishing());
	}

}
