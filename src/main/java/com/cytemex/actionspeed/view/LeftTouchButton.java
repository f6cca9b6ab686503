/*
 * Touch region of the left-right test. A tap reaches the click listener only while a round runs:
 * not before start (the activity's isChushiStatus) and not after the countdown has set
 * is_finished; reset() lets taps count again for the next round.
 */
package com.cytemex.actionspeed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.cytemex.actionspeed.LeftRightActivity;

public class LeftTouchButton extends Button {
    public LeftRightActivity mLeftRightActivity;
    public boolean is_finished = false;

    public LeftTouchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        if (mLeftRightActivity == null || mLeftRightActivity.isChushiStatus || is_finished) {
            return false;
        }
        return super.performClick();
    }

    public void reset() {
        is_finished = false;
    }
}
