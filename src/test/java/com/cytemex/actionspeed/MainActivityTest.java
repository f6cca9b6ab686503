/*
 * Clicks each home-screen entry in turn and, through StartTest.assertOpened, checks which activity
 * it launched, then also creates that activity through its full lifecycle.
 */
package com.cytemex.actionspeed;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachEntryOpensItsScreen() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two arrays pair by index, so their orders must stay matched.
        int[] ids = {R.id.btn_reaction, R.id.btn_left_right, R.id.btn_slide, R.id.btn_order_click_setting,
                R.id.btn_gexinghua, R.id.btn_user_clause};
        Class<?>[] screens = {ReactionActivity.class, LeftRightActivity.class, SlideActivity.class,
                OrderClickSettingActivity.class, GeXingHuaActivity.class, UserClauseActivity.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            StartTest.assertOpened(main, screens[i]);
            // Each screen opens with its layout and resources.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup();
        }
    }
}
