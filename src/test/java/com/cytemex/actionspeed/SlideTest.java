/*
 * Runs one 10 s slide round: swipes before start do nothing, 200 px upward swipes count, a 2 px
 * move stays under the touch slop and changes nothing, and a downward swipe is not counted and
 * zeroes the current streak. Three swipes in 10 s store 18 per minute as the best.
 */
package com.cytemex.actionspeed;

import static com.cytemex.actionspeed.LeftRightTest.resultMessage;
import static com.cytemex.actionspeed.ReactionTest.idle;
import static com.cytemex.actionspeed.ReactionTest.text;
import static com.cytemex.actionspeed.ReactionTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cytemex.actionspeed.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlideTest {

    /**
     * Starts at (100, 300) and releases dy pixels lower, negative meaning up; CpImageView classes
     * the swipe from its vertical and horizontal distances.
     */
    private static void swipe(Activity a, float dy) {
        View area = a.findViewById(R.id.iv_cp);
        touch(area, MotionEvent.ACTION_DOWN, 100, 300);
        touch(area, MotionEvent.ACTION_UP, 100, 300 + dy);
    }

    @Test
    public void upwardSwipesCountUntilTheCountdownEnds() {
        Activity a = Robolectric.buildActivity(SlideActivity.class).setup().get();
        assertEquals("快速滑动测试10秒", text(a, R.id.title));
        ViewGroup mainRl = a.findViewById(R.id.main_rl);
        // Recorded so the check after the round can show the layout has the same number of
        // children as before start.
        int children = mainRl.getChildCount();
        swipe(a, -200);
        assertEquals("0", text(a, R.id.slide_num));

        a.findViewById(R.id.button_start).performClick();
        swipe(a, -200);
        swipe(a, -200);
        assertEquals("2", text(a, R.id.slide_num));
        assertEquals("2", text(a, R.id.tv_cur_uninterrupted_number));
        swipe(a, 2);
        assertEquals("2", text(a, R.id.tv_cur_uninterrupted_number));
        swipe(a, 200);
        assertEquals("2", text(a, R.id.slide_num));
        assertEquals("0", text(a, R.id.tv_cur_uninterrupted_number));
        assertEquals("2", text(a, R.id.tv_uninterrupted_number));
        swipe(a, -200);

        idle(10000);
        assertEquals(children, mainRl.getChildCount());
        assertTrue(resultMessage().contains("总滑动次数：3 次"));
        assertEquals(18, new SPUtil(a, "actionspeed").getSlideBestApm());
        assertEquals("18", text(a, R.id.tv_history_best));
        // After the countdown this swipe is ignored and the count stays 3.
        swipe(a, -200);
        assertEquals("3", text(a, R.id.slide_num));
    }
}
