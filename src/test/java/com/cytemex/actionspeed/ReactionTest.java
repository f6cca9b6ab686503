/*
 * Reaction-screen tests plus helpers the other test classes import. The main looper is paused, so
 * idle advances its clock to fire the screen's delayed posts, while reaction times are real
 * sleeps. Covered: three rounds with average, grade and best; a stored faster best that survives;
 * taps before the signal; and the info dialog's grading table.
 */
package com.cytemex.actionspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytemex.actionspeed.utils.DataHolder;
import com.cytemex.actionspeed.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReactionTest {

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Sends a single-pointer event at (x, y) through dispatchTouchEvent, so the view's own touch
     * handling runs, then recycles it.
     */
    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(Activity a) {
        View area = a.findViewById(R.id.reaction_center_rl);
        touch(area, MotionEvent.ACTION_DOWN, 10, 10);
        touch(area, MotionEvent.ACTION_UP, 10, 10);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The app measures with the wall clock, so the pause of a guarded click is real. */
    static void guardedClick(View view) {
        sleep(800);
        view.performClick();
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static long number(Activity a, int id) {
        // Drops everything from the first non-digit on, so 252ms 平均 parses as 252.
        return Long.parseLong(text(a, id).replaceAll("\\D.*", ""));
    }

    /** Starts a round, waits out the random 2 to 5 s delay, then taps after the given reaction time. */
    private static void round(Activity a, long reactionMillis) {
        tap(a);
        // 5000 ms of looper time covers the longest random delay, so the signal is always showing
        // here.
        idle(5000);
        assertEquals("点击！", text(a, R.id.center_txt_top));
        sleep(reactionMillis);
        tap(a);
    }

    @Test
    public void threeRoundsGiveAverageGradeAndBest() {
        Activity a = Robolectric.buildActivity(ReactionActivity.class).setup().get();
        round(a, 250);
        long first = number(a, R.id.center_txt_top);
        // The bounds allow 10 ms below and 30 ms above the 250 ms slept, as the result is measured
        // real time.
        assertTrue(first >= 240 && first < 280);
        assertEquals(first + "", text(a, R.id.res_button_1));
        assertEquals("点击继续下一轮（还剩2轮）！", text(a, R.id.center_txt_bottom));
        round(a, 250);
        round(a, 250);
        // Integer division, which the screen's shown average must match: 251 + 252 + 254 = 757,
        // and 757 / 3 gives 252.
        long average = (first + number(a, R.id.res_button_2) + number(a, R.id.res_button_3)) / 3;
        assertEquals(average + "ms 平均", text(a, R.id.center_txt_top));
        assertEquals("良好，大多数人的正常水平", text(a, R.id.center_txt_bottom));
        assertEquals(average, new SPUtil(a, "actionspeed").getReactionBestRes());
        assertEquals(average + "", text(a, R.id.tv_history_best));

        assertEquals(View.VISIBLE, a.findViewById(R.id.button_reset).getVisibility());
        guardedClick(a.findViewById(R.id.button_reset));
        assertEquals("点击开始", text(a, R.id.center_txt_top));
        // Reset restores the start labels, with 1 in the first result slot, and hides the reset
        // button again.
        assertEquals("1", text(a, R.id.res_button_1));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.button_reset).getVisibility());
    }

    @Test
    public void slowerResultKeepsTheStoredBest() {
        SPUtil spUtil = new SPUtil(RuntimeEnvironment.getApplication(), "actionspeed");
        // Saved before the screen opens; averages near 350 ms leave it in place.
        spUtil.setReactionBestRes(150);
        Activity a = Robolectric.buildActivity(ReactionActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            round(a, 350);
        }
        assertEquals("偏慢，建议休息一下再试~", text(a, R.id.center_txt_bottom));
        assertEquals(150, spUtil.getReactionBestRes());
    }

    @Test
    public void tooEarlyTapStopsTheRoundUntilRetried() {
        Activity a = Robolectric.buildActivity(ReactionActivity.class).setup().get();
        tap(a);
        tap(a);
        assertEquals("太早了！", text(a, R.id.center_txt_top));
        // 6 s of looper time bring no new signal: the round stays stopped until the next tap.
        idle(6000);
        assertEquals("太早了！", text(a, R.id.center_txt_top));
        tap(a);
        assertEquals("等待", text(a, R.id.center_txt_top));
        View area = a.findViewById(R.id.reaction_center_rl);
        // Pressed during the wait and released after the signal: still too early.
        touch(area, MotionEvent.ACTION_DOWN, 10, 10);
        sleep(20);
        idle(5000);
        assertEquals("点击！", text(a, R.id.center_txt_top));
        touch(area, MotionEvent.ACTION_UP, 10, 10);
        assertEquals("太早了！", text(a, R.id.center_txt_top));
    }

    @Test
    public void infoDialogListsTheGradingTable() {
        Activity a = Robolectric.buildActivity(ReactionActivity.class).setup().get();
        guardedClick(a.findViewById(R.id.iv_info));
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView_info);
        // The adapter holds six rows; row 5's range is read from the adapter's own row view.
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("顶级", ((DataHolder) list.getAdapter().getItem(1)).getGrade());
        View row = list.getAdapter().getView(5, null, list);
        assertEquals("> 330 ms", ((TextView) row.findViewById(R.id.dataTv)).getText().toString());
    }
}
