/*
 * Robolectric tests of MySplashActivity's first-launch consent dialog. Agreeing stores the flag
 * through SPUtil under "actionspeed" and opens MainActivity, refusing finishes without starting
 * anything, a stored flag skips the dialog, and the privacy link opens UserClauseActivity. Each
 * test builds the activity with setup() and reaches the dialog through
 * ShadowDialog.getLatestDialog().
 */
package com.cytemex.actionspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.cytemex.actionspeed.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * getNextStartedActivity removes the intent it returns, so a second call would report the
     * start after it, or null.
     */
    static void assertOpened(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreeingStoresConsentAndOpensMain() {
        Activity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("服务条款和隐私政策提示", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        dialog.findViewById(R.id.btn_pos).performClick();
        // Runs the tasks queued on the main looper, so that work posted after the click has
        // happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new SPUtil(splash, "actionspeed").isAgreePrivacy());
        assertOpened(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeingFinishes() {
        Activity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        assertTrue(splash.isFinishing());
        // Null here means the refusal path started no activity at all.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterStartSkipsTheDialog() {
        // The flag is written before the activity is built, because the check runs inside setup().
        new SPUtil(RuntimeEnvironment.getApplication(), "actionspeed").setIsAgreePrivacy(true);
        Activity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Null shows that no dialog was created during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertOpened(splash, MainActivity.class);
    }

    @Test
    public void privacyLinkOpensUserClause() {
        Activity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_privacy).performClick();
        assertOpened(splash, UserClauseActivity.class);
        Activity clause = Robolectric.buildActivity(UserClauseActivity.class).setup().get();
        assertEquals("用户服务协议", ((TextView) clause.findViewById(R.id.user_clause_content_tv11)).getText().toString());
    }
}
