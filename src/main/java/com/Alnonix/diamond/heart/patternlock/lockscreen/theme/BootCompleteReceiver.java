package com.Alnonix.diamond.heart.patternlock.lockscreen.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.lockpattern.VerifyLockPatternActivityact;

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
		// Mode 0 is private mode. When "checkboxPref" has never been written to this file, the
		// default of true applies, so the start below also runs on a fresh install.
		SharedPreferences pre = context.getSharedPreferences(
				"AUTHENTICATION_FILE_NAME", 0);
		/* Starts service when reboot the application. */
		if (pre.getBoolean("checkboxPref", true)) {
			Intent startServiceIntent = new Intent(context,
					VerifyLockPatternActivityact.class);
			context.startService(startServiceIntent);
		}
	}

}
