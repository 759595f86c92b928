/*
 * Builds the lock screen in onCreate from two preference files. SettingPreference supplies the
 * saved pattern and the theme index, and the default preferences supply the app packages and
 * shortcut positions picked in the grid editors; addIcon turns each pick into a tappable icon. A
 * PowerChangeReceiver registered for battery changes keeps the battery views current and is
 * unregistered in onDestroy. Each drawn pattern is compared with the saved one: only an exact
 * match finishes the activity, and back is ignored.
 */
package com.Alnonix.diamond.heart.patternlock.lockscreen.theme.lockpattern;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.FlashkightActivity;
import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.R;
import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.drawer.GridViewActivity_Rightact;

/**
 * The lock screen. Only the saved pattern closes it. It shows the chosen theme, the battery, and
 * the apps and shortcuts ticked in the two grid editors.
 */
public class VerifyLockPatternActivityact extends Activity implements
		LockPatternView.OnPatternListener {

	/** Theme N, as Wallpaper saves it in "selecttheme", is themes[N - 1]. */
	int[] themes = new int[] { R.drawable.theme1, R.drawable.theme2,
			R.drawable.theme3, R.drawable.theme4, R.drawable.theme5,
			R.drawable.theme6, R.drawable.theme7, R.drawable.theme8,
			R.drawable.theme9, R.drawable.theme10, R.drawable.theme11,
			R.drawable.theme12 };
	String pattern;
	TextView info;
	PowerChangeReceiver powerChangeReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_lock_pattern);
		SharedPreferences prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
		pattern = prefs.getString("pattern", null);
		findViewById(R.id.lockscreen).setBackgroundResource(
				themes[prefs.getInt("selecttheme", 1) - 1]);
		info = (TextView) findViewById(R.id.patterninfo);
		((LockPatternView) findViewById(R.id.patternview))
				.setOnPatternListener(this);

		powerChangeReceiver = new PowerChangeReceiver(
				(TextView) findViewById(R.id.batterylevel),
				(RelativeLayout) findViewById(R.id.batteryanimation),
				(ImageView) findViewById(R.id.chargingicon));
		// Registering for the sticky battery broadcast delivers the latest one right away, so the
		// level shows without waiting for a change.
		registerReceiver(powerChangeReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		powerChangeReceiver.animationFunction();

		// The apps ticked in GridViewActivityact, saved with a leading space.
		SharedPreferences picks = PreferenceManager
				.getDefaultSharedPreferences(this);
		PackageManager pm = getPackageManager();
		LinearLayout apps = (LinearLayout) findViewById(R.id.applist);
		// Entries 0 to size - 1 are read, and a package with no launch intent, such as one since
		// removed, adds no icon.
		for (int i = 0; i < picks.getInt("size", 0); i++) {
			String name = picks.getString("list_of_selected_items" + i, "")
					.trim();
			// trim removes that space so the lookup uses the bare package name.
			Intent launch = pm.getLaunchIntentForPackage(name);
			if (launch != null) {
				try {
					addIcon(apps, pm.getApplicationIcon(name), launch);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
		}

		// The shortcuts ticked in GridViewActivity_Rightact, one target per icon of that editor.
		Intent[] targets = new Intent[] {
				Intent.makeMainSelectorActivity(Intent.ACTION_MAIN,
						Intent.CATEGORY_APP_MESSAGING),
				new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA),
				Intent.makeMainSelectorActivity(Intent.ACTION_MAIN,
						Intent.CATEGORY_APP_CALENDAR),
				new Intent(Settings.ACTION_SETTINGS),
				Intent.makeMainSelectorActivity(Intent.ACTION_MAIN,
						Intent.CATEGORY_APP_GALLERY),
				new Intent(Intent.ACTION_DIAL),
				Intent.makeMainSelectorActivity(Intent.ACTION_MAIN,
						Intent.CATEGORY_APP_CALCULATOR),
				new Intent(this, FlashkightActivity.class),
				Intent.makeMainSelectorActivity(Intent.ACTION_MAIN,
						Intent.CATEGORY_APP_CONTACTS),
				Intent.makeMainSelectorActivity(Intent.ACTION_MAIN,
						Intent.CATEGORY_APP_MUSIC) };
		LinearLayout shortcuts = (LinearLayout) findViewById(R.id.shortcutlist);
		for (int i = 0; i < picks.getInt("totalSize", 0); i++) {
			// The position indexes both images and targets, so the two arrays must keep the
			// editor's grid order; for example, position 7 gives the FlashkightActivity intent.
			int position = picks.getInt("position_of_items_right" + i, -1);
			addIcon(shortcuts, getResources().getDrawable(
					GridViewActivity_Rightact.images[position]), targets[position]);
		}

		// With no pattern saved there is nothing to unlock with.
		if (pattern == null) {
			finish();
		}
	}

	/** Adds an icon to the row that starts the given intent when tapped. */
	private void addIcon(LinearLayout row, Drawable icon, final Intent intent) {
		ImageView image = new ImageView(this);
		image.setImageDrawable(icon);
		// 48 density-independent pixels, so at density 2.0 each icon is 96 pixels square.
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		row.addView(image, new LinearLayout.LayoutParams(size, size));
		image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(intent);
			}
		});
	}

	@Override
	public void onPatternDetected(String drawn) {
		// drawn is built by the view and is never null, so calling equals on it returns false when
		// no pattern is saved instead of throwing.
		if (drawn.equals(pattern)) {
			finish();
		} else {
			info.setText(R.string.wrong_pattern);
		}
	}

	@Override
	public void onBackPressed() {
		// The lock screen stays until the pattern is drawn.
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(powerChangeReceiver);
		super.onDestroy();
	}

}
