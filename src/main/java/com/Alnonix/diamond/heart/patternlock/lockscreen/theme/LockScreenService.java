/*
 * Registers one ScreenStateReceiver for screen-off and screen-on broadcasts when the service is
 * created, and unregisters it when the service is destroyed. The receiver therefore lives exactly
 * as long as the service, and binding is not supported.
 */
package com.Alnonix.diamond.heart.patternlock.lockscreen.theme;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps a ScreenStateReceiver registered for screen off and on while the lock is turned on.
 */
public class LockScreenService extends Service {

	ScreenStateReceiver screenStateReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		screenStateReceiver = new ScreenStateReceiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(screenStateReceiver, filter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Sticky, so the system restarts the service, and the receiver with it, after a kill.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Uses the same instance registered in onCreate, because unregistering a receiver that was
		// never registered throws.
		unregisterReceiver(screenStateReceiver);
		super.onDestroy();
	}

}
