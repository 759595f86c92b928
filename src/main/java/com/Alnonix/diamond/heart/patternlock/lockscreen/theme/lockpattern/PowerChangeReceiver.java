/*
 * Shows battery status in views handed in by the caller. On each battery-changed broadcast, the
 * receiver writes the charge level as a percentage into a text view. It then shows or hides a
 * charging icon, depending on whether PowerUtil reports a connected power source.
 * animationFunction separately starts a frame animation on the layout's background.
 */
package com.Alnonix.diamond.heart.patternlock.lockscreen.theme.lockpattern;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.R;

public class PowerChangeReceiver extends BroadcastReceiver {

    private TextView tvPower;
    private RelativeLayout animationLayout;
    private ImageView chargingIcon;
    private int[] imageArray = {R.drawable.beeet_1, R.drawable.beeet_2, R.drawable.beeet_3, R.drawable.beeet_4, R.drawable.beeet_5, R.drawable.beeet_6, R.drawable.beeet_7, R.drawable.beeet_8, R.drawable.beeet_9, R.drawable.beeet_10};
    Context context;
    CountDownTimer countDownTimer;

    /**
     * The receiver keeps these views and updates them on every broadcast, so they must still be
     * attached while it is registered.
     */
    public PowerChangeReceiver(TextView tvPower, RelativeLayout animationLayout, ImageView chargingIcon) {
        this.tvPower = tvPower;
        this.animationLayout = animationLayout;
        this.chargingIcon = chargingIcon;
    }

    @Override
    public void onReceive(Context receivedContext, Intent intent) {

        context = receivedContext;
        String action = intent.getAction();

        // Only the battery-changed action touches the views; any other action is ignored.
        if (action.equals("android.intent.action.BATTERY_CHANGED")) {
            // A missing level extra falls back to 0, so the text shows "0%"; a level of 57 shows
            // "57%".
            int level = intent.getIntExtra("level", 0);
            String levelTxt = Integer.toString(level) + "%";
            tvPower.setText(levelTxt);
            int val = level / 10;

            int secondInt = 0;
            if (level > 0)
                secondInt = (level / 10) - 1;


            // Show the charging indicator only while a power source is connected
            if (PowerUtil.isConnected(receivedContext)) {

                chargingIcon.setVisibility(View.VISIBLE);
            } else {
                chargingIcon.setVisibility(View.GONE);
            }
        }
    }


    void animationFunction() {

        // The cast below needs R.anim.movie to inflate as an animation list, otherwise it throws
        // ClassCastException.
        animationLayout.setBackgroundResource(R.anim.movie);
        AnimationDrawable anim = (AnimationDrawable) animationLayout.getBackground();
        anim.start();

    }


}
