/*
 * Right touch region of the left-right test; it counts taps under the same rules as the left one.
 */
package com.cytemex.actionspeed.view;

import android.content.Context;
import android.util.AttributeSet;

public class RightTouchButton extends LeftTouchButton {
    public RightTouchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
