package com.Alnonix.diamond.heart.patternlock.lockscreen.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.lockpattern.VerifyLockPatternActivityact;

/**
 * The Class ScreenStateReceiver defines OnOff state of device screen.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

	/** The was screen on. */
	public static boolean wasScreenOn = true;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.BroadcastReceiver#onReceive(android.content.Context,
	 * android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// The pattern screen is launched when the screen goes off, not when it comes on.
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			wasScreenOn = false;
			Intent verifyIntent = new Intent(context,
					VerifyLockPatternActivityact.class);
			// NEW_TASK is required because a receiver context is not an activity.
			verifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(verifyIntent);
			/* When screen turns off the application starts */
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			// Screen on only records the state in wasScreenOn. No activity is launched on this
			// branch.
			wasScreenOn = true;
			Intent verifyIntent = new Intent(context,
					VerifyLockPatternActivityact.class);
			verifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			
			Intent verifyIntent = new Intent(context,
					VerifyLockPatternActivityact.class);
			verifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
			context.startActivity(verifyIntent);
			/* When device reboot the application starts */
		
		}
	}
}
