package com.Alnonix.diamond.heart.patternlock.lockscreen.theme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * Flash light Handled in this class
 */
public class FlashkightActivity extends Activity implements
		SurfaceHolder.Callback {
	/**
	 * True while the torch is lit. Each tap flips it, and the first tap lights the torch.
	 */
	boolean lite_switch = false;
	RelativeLayout rl;
	private int screenWidth, screenHeight;
	/**
	 * Static, so all instances share one Camera handle. surfaceDestroyed releases it and sets it
	 * to null, and surfaceCreated opens it again.
	 */
	static Camera cam = null;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private String mFlashMode;
	ImageView on_off_btn;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.flash_xml);
		// Must run before any getSize call. Otherwise screenWidth and screenHeight are still 0 and
		// every size comes out 0.
		checkSize();
		// Opened before the surface callback is added at the end of onCreate, because
		// surfaceCreated uses cam right away. While another app holds the camera, open throws and
		// surfaceCreated tries again.
		try {
			cam = Camera.open();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		/* Set Layout As Per Screen Resolution */
		ImageView lite_shell = (ImageView) findViewById(R.id.lite_shell);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				getSize("w", 100), getSize("h", 71));
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lite_shell.setLayoutParams(lp);
		rl = (RelativeLayout) findViewById(R.id.myScreen);
		rl.setBackgroundResource(R.drawable.flashbg);
		on_off_btn = (ImageView) findViewById(R.id.btn);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				getSize("w", 28), getSize("h", 21));
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		on_off_btn.setLayoutParams(param);
		// The margin goes on the params object already attached to the button, so it applies at
		// the next layout pass.
		param.setMargins(0, getSize("h", 66), 20, 0);
		/* Click Listener To on off Flash light */
		on_off_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Second tap: put back the saved flash mode and close the screen.
				if (lite_switch) {
					lite_switch = false;
					on_off_btn.setBackgroundResource(R.drawable.offbtn);
					rl.setBackgroundResource(R.drawable.flashbg);
					turnOff();
					finish();

				} else {
					// First tap: switch to torch mode, which also saves the previous mode.
					lite_switch = true;
					on_off_btn.setBackgroundResource(R.drawable.onbtn);
					rl.setBackgroundResource(R.drawable.flashbgon);
					turnOn();
				}
			}
		});

		try {
			surfaceView = (SurfaceView) findViewById(R.id.hiddenSurfaceView);
			surfaceHolder = surfaceView.getHolder();
			// Push buffers are the surface type the camera preview needs on older platform levels.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			surfaceHolder.addCallback(FlashkightActivity.this);
		} catch (Exception e) {
		}

	}

	/*
	 * Method turnOff switches the camera flash light off by restoring the saved flash mode.
	 */
	private void turnOff() {

		// Restores the mode that turnOn saved in mFlashMode. If turnOn never saved one,
		// mFlashMode is still null. Exceptions are only logged.
		try {
			cam.stopPreview();
			Camera.Parameters parameters = cam.getParameters();
			parameters.setFlashMode(mFlashMode);
			cam.setParameters(parameters);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*
	 * Method turnOn switches the camera flash light on in torch mode
	 */
	private void turnOn() {
		// A device without torch mode leaves the camera and mFlashMode unchanged. A null mode list
		// throws here and is caught.
		try {
			Camera.Parameters parameters = cam.getParameters();
			List<String> flashModes = parameters.getSupportedFlashModes();
			if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
				// Saved before the switch so that turnOff can restore it.
				mFlashMode = parameters.getFlashMode();
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				cam.setParameters(parameters);
				cam.startPreview();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*
	 * checkSize() for get Mobile screen resolution
	 */
	public void checkSize() {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		display.getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

	}

	/* Set Image on Screen As Per Screen Resolution */
	public int getSize(String size, float x) {
		if (size.equals("w"))
			x = (x / 100) * screenWidth;
		else
			x = (x / 100) * screenHeight;
		return (int) x;

	}

	@Override
	public void onResume() {
		super.onResume();
		// surfaceDestroyed removed the callback when the screen was left; a second add is ignored.
		surfaceHolder.addCallback(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		try {
			// Opens the camera again after surfaceDestroyed released it, then binds the preview to
			// the hidden surface. A failure is ignored.
			if (cam == null) {
				cam = Camera.open();
			}
			cam.setPreviewDisplay(holder);
		} catch (Exception e) {
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		try {
			// After this, cam is null, so a later turnOn or turnOff throws inside its try block
			// and does not use a released camera.
			surfaceView.getHolder().removeCallback(this);
			cam.stopPreview();
			cam.release();
			cam = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
