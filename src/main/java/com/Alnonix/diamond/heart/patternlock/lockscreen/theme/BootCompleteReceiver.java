package com.Alnonix.diamond.heart.patternlock.lockscreen.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * The Class BootCompleteReceiver automatically starts when boot is complete of
 * device.
 */
public class BootCompleteReceiver extends BroadcastReceiver {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.BroadcastReceiver#onReceive(android.content.Context,
	 * android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// "checkboxPref" is the flag that Setting writes to this file, with Setting's default of
		// false, so the lock starts only once the user turned it on.
		SharedPreferences pre = context.getSharedPreferences(
				"SettingPreference", Context.MODE_PRIVATE);
		/* Starts service when reboot the application. */
		if (pre.getBoolean("checkboxPref", false)) {
			Intent startServiceIntent = new Intent(context,
					LockScreenService.class);
			context.startService(startServiceIntent);
		}
	}

}
