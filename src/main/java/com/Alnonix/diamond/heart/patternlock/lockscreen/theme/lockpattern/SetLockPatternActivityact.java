/*
 * Runs a two-step confirmation on LockPatternView input. The first pattern is held in firstPattern
 * and the second is compared with it; a match writes it to the preferences the lock screen reads,
 * and a mismatch goes back to the first step. When opened with whichactivity set to "1st", it also
 * starts LockScreenService after saving.
 */
package com.Alnonix.diamond.heart.patternlock.lockscreen.theme.lockpattern;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.LockScreenService;
import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.R;

/**
 * Asks for a new pattern twice and saves it under "pattern" in "SettingPreference" when both
 * drawings match.
 */
public class SetLockPatternActivityact extends Activity implements
		LockPatternView.OnPatternListener {

	SharedPreferences prefs;
	TextView info;
	/** The first drawing, null until one is made. */
	String firstPattern;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_lock_pattern);
		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
		info = (TextView) findViewById(R.id.patterninfo);
		((LockPatternView) findViewById(R.id.patternview))
				.setOnPatternListener(this);
	}

	@Override
	public void onPatternDetected(String pattern) {
		if (firstPattern == null) {
			firstPattern = pattern;
			info.setText(R.string.draw_again);
		} else if (firstPattern.equals(pattern)) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("pattern", pattern);
			// commit writes synchronously, so the pattern is stored before the service can start
			// and before finish runs.
			editor.commit();
			Toast.makeText(this, R.string.pattern_saved, Toast.LENGTH_SHORT)
					.show();
			// Setting's first toggle opens this screen instead of starting the lock itself.
			if ("1st".equals(getIntent().getStringExtra("whichactivity"))) {
				startService(new Intent(this, LockScreenService.class));
			}
			finish();
		} else {
			// Both drawings are discarded, so the next one is again taken as a first drawing.
			firstPattern = null;
			info.setText(R.string.pattern_mismatch);
		}
	}

}
