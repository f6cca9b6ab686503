/*
 * Home screen: on creation it sets the layout and status-bar colour, records the install date
 * once, then binds six buttons, each to start one screen through open.
 */
package com.cytemex.actionspeed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cytemex.actionspeed.utils.SPUtil;
import com.cytemex.actionspeed.utils.StatusBarUtils;
import com.cytemex.actionspeed.utils.Utils;

/**
 * Home screen reached from the splash: one entry for each test and settings screen.
 */
public class MainActivity extends AppCompatActivity {

    SPUtil spUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.my_blue);
        // This is the preferences file name the tests also open, so both see the same stored
        // values.
        spUtil = new SPUtil(this, "actionspeed");
        // The first start stores the install date that the splash and Utils compare against.
        if (spUtil.isNeedSaveInstallDate()) {
            Utils.saveInstallDate(spUtil);
        }
        open(R.id.btn_reaction, ReactionActivity.class);
        open(R.id.btn_left_right, LeftRightActivity.class);
        open(R.id.btn_slide, SlideActivity.class);
        open(R.id.btn_order_click_setting, OrderClickSettingActivity.class);
        open(R.id.btn_gexinghua, GeXingHuaActivity.class);
        open(R.id.btn_user_clause, UserClauseActivity.class);
    }

    /**
     * Binds the view with this id to start the given activity class by an explicit intent; screen
     * is final so the anonymous listener can capture it.
     */
    private void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
