/*
 * Swipe area of the slide test. While a round runs and the view is clickable, each finished swipe
 * is reported to the activity: an upward one, the way the popup rises, as valid, any other as
 * invalid. A press that moves less than the touch slop is no swipe.
 */
package com.cytemex.actionspeed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.cytemex.actionspeed.SlideActivity;

public class CpImageView extends ImageView {
    public SlideActivity mSlideActivity;
    private float downX, downY;

    public CpImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSlideActivity == null || mSlideActivity.isChushiStatus || !isClickable()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            if (Math.hypot(dx, dy) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                mSlideActivity.slideActionComplete(-dy > Math.abs(dx));
            }
        }
        return true;
    }
}
