/*
 * Settings screens write straight to the shared actionspeed preferences, which the checks read
 * back through spUtil or by building a fresh activity. The generic helpers take the screen class,
 * view ids and accessor lambdas, so four screens share one scenario.
 */
package com.cytemex.actionspeed;

import static com.cytemex.actionspeed.ReactionTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.cytemex.actionspeed.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import java.util.function.LongSupplier;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Opened on the test application under the name the activities use, so values set here are
     * what the screens read.
     */
    private final SPUtil spUtil = new SPUtil(RuntimeEnvironment.getApplication(), "actionspeed");

    private static int drawable(Activity a, int id) {
        // Robolectric's drawable shadow reports the resource id the background was created from,
        // which is how toggle state is read here.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Turns the on-by-default toggle off, then clears the best: refused while none, confirmed once set. */
    private static void toggleAndClear(Class<? extends Activity> screen, int toggleId, BooleanSupplier flag,
                                       Runnable setBest, LongSupplier best) {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        // Every shake or vibrate flag defaults to true, so the toggle starts on.
        assertEquals(R.drawable.toggle1_on, drawable(a, toggleId));
        a.findViewById(toggleId).performClick();
        assertFalse(flag.getAsBoolean());
        assertEquals(R.drawable.toggle1_off, drawable(a, toggleId));

        a.findViewById(R.id.rl_clear).performClick();
        // With the best at its default 0, the clear row only shows a toast.
        assertEquals("暂无历史最佳数据，无需清除。", ShadowToast.getTextOfLatestToast());
        setBest.run();
        a.findViewById(R.id.rl_clear).performClick();
        // Confirms in the app's own dialog; its positive button runs the clear and then dismisses.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertEquals(0, best.getAsLong());
        assertEquals("数据清除已完成。", ShadowToast.getTextOfLatestToast());
    }

    /** Picks the first duration, 5 s, and checks the test screen's title follows it. */
    private static void chooseFirstDuration(Class<? extends Activity> screen, int rowId, int labelId,
                                            Class<? extends Activity> test, String title) {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        // Default index 1 is shown as 10s before any choice.
        assertEquals("10s", text(a, labelId));
        a.findViewById(rowId).performClick();
        // The choice list is a platform AlertDialog, hence ShadowAlertDialog, unlike the app's own
        // confirm dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("5s", text(a, labelId));
        // A new activity reads the saved index, so its title follows the choice without anything
        // passed along.
        assertEquals(title, text(Robolectric.buildActivity(test).setup().get(), R.id.title));
    }

    @Test
    public void reactionSettings() {
        toggleAndClear(ReactionSettingActivity.class, R.id.toggle_click_shake, spUtil::isReactionVibrate,
                () -> spUtil.setReactionBestRes(200), spUtil::getReactionBestRes);
    }

    @Test
    public void leftRightSettings() {
        chooseFirstDuration(LeftRightSettingActivity.class, R.id.rl_click_time, R.id.tv_click_time_bottom,
                LeftRightActivity.class, "左右点击测试5秒");
        toggleAndClear(LeftRightSettingActivity.class, R.id.toggle_left_right_shake, spUtil::isLeftRightShake,
                () -> spUtil.setLeftRightBestApm(120), spUtil::getLeftRightBestApm);
    }

    @Test
    public void slideSettings() {
        chooseFirstDuration(SlideSettingActivity.class, R.id.rl_slide_time, R.id.tv_slide_time_bottom,
                SlideActivity.class, "快速滑动测试5秒");
        toggleAndClear(SlideSettingActivity.class, R.id.toggle_slide_shake, spUtil::isSlideShake,
                () -> spUtil.setSlideBestApm(120), spUtil::getSlideBestApm);
    }

    @Test
    public void orderClickSettings() {
        toggleAndClear(OrderClickSettingActivity.class, R.id.toggle_order_click_shake, spUtil::isOrderClickShake,
                () -> spUtil.setOrderBestApm(120), spUtil::getOrderBestApm);
    }

    @Test
    public void personalisationTogglesKeepTheirStateOnReopening() {
        Activity a = Robolectric.buildActivity(GeXingHuaActivity.class).setup().get();
        // btn1 and btn2 use their own _gxh drawables, and both default to on.
        assertEquals(R.drawable.toggle1_on_gxh, drawable(a, R.id.btn1));
        a.findViewById(R.id.btn1).performClick();
        // Reopening builds a new activity, so its state comes only from the stored btn1 flag.
        Activity reopened = Robolectric.buildActivity(GeXingHuaActivity.class).setup().get();
        assertEquals(R.drawable.toggle1_off_gxh, drawable(reopened, R.id.btn1));
        assertEquals(R.drawable.toggle1_on_gxh, drawable(reopened, R.id.btn2));
        // Clicking again restores the on state, so the toggle flips each time instead of only
        // turning off.
        reopened.findViewById(R.id.btn1).performClick();
        assertEquals(R.drawable.toggle1_on_gxh, drawable(reopened, R.id.btn1));
    }
}
