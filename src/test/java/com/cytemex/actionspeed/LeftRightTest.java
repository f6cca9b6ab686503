/*
 * Drives the left-right screen through two 10 s rounds on the paused main looper: taps before
 * start are refused, alternating taps count, a repeated side neither counts nor extends the
 * streak, and taps after the countdown are refused. The first round's 4 taps become 24 per minute
 * and the stored best; the second round's single tap leaves that best in place.
 */
package com.cytemex.actionspeed;

import static com.cytemex.actionspeed.ReactionTest.guardedClick;
import static com.cytemex.actionspeed.ReactionTest.idle;
import static com.cytemex.actionspeed.ReactionTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.cytemex.actionspeed.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LeftRightTest {

    /**
     * Reads the message of the most recent dialog, where the screens put their round results;
     * SlideTest reuses it.
     */
    static String resultMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString();
    }

    private static void tap(Activity a, String sides) {
        for (char side : sides.toCharArray()) {
            a.findViewById(side == 'L' ? R.id.id_left_touch_region_view : R.id.id_right_touch_region_view).performClick();
        }
    }

    @Test
    public void alternatingTapsCountOnlyWhileTheRoundRuns() {
        Activity a = Robolectric.buildActivity(LeftRightActivity.class).setup().get();
        assertEquals("左右点击测试10秒", text(a, R.id.title));
        tap(a, "L");
        // Before start the tap is refused, so no count text appears.
        assertEquals("", text(a, R.id.id_left_touch_region_view));

        a.findViewById(R.id.button_start).performClick();
        tap(a, "LRL");
        assertEquals("3 次", text(a, R.id.id_left_touch_region_view));
        assertEquals("", text(a, R.id.id_right_touch_region_view));
        // A second L in a row is not counted, and the streak of 3 is kept as the longest.
        tap(a, "L");
        assertEquals("3 次", text(a, R.id.id_left_touch_region_view));
        assertEquals("3", text(a, R.id.tv_uninterrupted_number));
        tap(a, "R");
        assertEquals("1", text(a, R.id.tv_cur_uninterrupted_number));

        idle(10000);
        assertTrue(resultMessage().contains("点击次数：4 次"));
        assertTrue(resultMessage().contains("本次手速：24 次/分钟\n太厉害了！您创造了新的记录！~"));
        assertEquals(24, new SPUtil(a, "actionspeed").getLeftRightBestApm());
        assertEquals("24", text(a, R.id.tv_history_best));
        // The countdown has set is_finished, so this L is refused and the right region still shows
        // the final 4.
        tap(a, "L");
        assertEquals("4 次", text(a, R.id.id_right_touch_region_view));

        guardedClick(a.findViewById(R.id.button_reset));
        assertEquals("10.00", text(a, R.id.tv_time_display));
        a.findViewById(R.id.button_start).performClick();
        tap(a, "R");
        assertEquals("1 次", text(a, R.id.id_right_touch_region_view));
        // 1 tap in 10 s is 6 per minute, below 24, so the stored best stays.
        idle(10000);
        assertTrue(resultMessage().endsWith("继续努力吧，争取超越自己！~"));
        assertEquals(24, new SPUtil(a, "actionspeed").getLeftRightBestApm());
    }
}
