/*
 * Queries the current ACTION_BATTERY_CHANGED sticky intent by registering a null receiver, which
 * returns the last broadcast without subscribing. A missing intent counts as not plugged in.
 */
package com.Alnonix.diamond.heart.patternlock.lockscreen.theme.lockpattern;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads the power source from the sticky battery broadcast.
 */
public class PowerUtil {

	/**
	 * True while a charger is plugged in: AC, USB or wireless.
	 */
	public static boolean isConnected(Context context) {
		Intent battery = context.registerReceiver(null, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		int plugged = battery == null ? 0 : battery.getIntExtra(
				BatteryManager.EXTRA_PLUGGED, 0);
		// Any other EXTRA_PLUGGED value, including 0 for battery power, yields false.
		return plugged == BatteryManager.BATTERY_PLUGGED_AC
				|| plugged == BatteryManager.BATTERY_PLUGGED_USB
				|| plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
	}

}
