/*
 * Settings screen for the left-right tap test. It edits three values kept in the "actionspeed"
 * preferences: the test duration index, the shake toggle and the best score. Each is read when the
 * screen opens and shown in its view. Each control's listener updates the view and writes the new
 * value at once, so nothing needs saving when the screen closes.
 */
package com.cytemex.actionspeed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytemex.actionspeed.utils.SPUtil;
import com.cytemex.actionspeed.utils.StatusBarUtils;
import com.cytemex.actionspeed.utils.Utils;

/**
 * Action Speed
 * 左右点击设置页面
 */
public class LeftRightSettingActivity extends AppCompatActivity {

    /**
     * Preference store shared by every listener below; it is created in onCreate before any
     * listener is attached.
     */
    SPUtil spUtil;
    RelativeLayout mClickTimeRL;
    ImageView mShakeIv;
    TextView tvClickTimeDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_left_right_setting);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.my_blue);

        TextView titleTV = findViewById(R.id.title);
        titleTV.setText("设置");

        spUtil = new SPUtil(this, "actionspeed");

        ImageView backIV = findViewById(R.id.back);
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeftRightSettingActivity.this.finish();
            }
        });

        tvClickTimeDesc = findViewById(R.id.tv_click_time_bottom);
        // The stored duration is an index into this array rather than a number of seconds: stored
        // 0 shows "5s" and stored 3 shows "60s". The stored value must therefore lie in 0..3. The
        // array is final so the anonymous listeners can capture it.
        final String[] itemsClickTimeStr = {"5s", "10s", "30s", "60s"};

        tvClickTimeDesc.setText(itemsClickTimeStr[spUtil.getLeftRightClickTime()]);
        mClickTimeRL = findViewById(R.id.rl_click_time);
        mClickTimeRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LeftRightSettingActivity.this);
                builder.setTitle("左右点击测试时长");
                builder.setNegativeButton("取消", null);
                // The current stored index preselects its row, and which is the index of the
                // tapped row. That index is saved and used to relabel the row, so the store and
                // the label always agree.
                builder.setSingleChoiceItems(itemsClickTimeStr, spUtil.getLeftRightClickTime(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        spUtil.setLeftRightClickTime(which);
                        tvClickTimeDesc.setText(itemsClickTimeStr[which]);
                        // A single-choice list does not close on selection by itself, so the
                        // dialog is dismissed here after saving.
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        mShakeIv = findViewById(R.id.toggle_left_right_shake);
        // The initial drawable mirrors the stored flag; the click listener below keeps the two in
        // step afterwards.
        if (!spUtil.isLeftRightShake()) {
            mShakeIv.setBackgroundResource(R.drawable.toggle1_off);
        } else {
            mShakeIv.setBackgroundResource(R.drawable.toggle1_on);
        }
        mShakeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is read from the store rather than from the view, so each tap
                // inverts whatever was last saved.
                if (!spUtil.isLeftRightShake()) {
                    //如果未开启
                    mShakeIv.setBackgroundResource(R.drawable.toggle1_on);
                    spUtil.setLeftRightShake(true);
                } else {
                    mShakeIv.setBackgroundResource(R.drawable.toggle1_off);
                    spUtil.setLeftRightShake(false);
                }
            }
        });

        RelativeLayout clearRLV = findViewById(R.id.rl_clear);
        clearRLV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A best score of 0 means there is no record, so the confirmation dialog is
                // skipped and only a toast is shown.
                if (spUtil.getLeftRightBestApm() == 0) {
                    Utils.popShortShow(LeftRightSettingActivity.this, "暂无历史最佳数据，无需清除。");
                    return;
                }

                // Dialog builder from the app's utils package. Only the positive button changes
                // data; the negative button's handler is empty.
                new com.cytemex.actionspeed.utils.AlertDialog(LeftRightSettingActivity.this).builder()
                        .setPrivacyAndUserClauseShow(false)
                        .setNewFormat()
                        .setTitle("提示")
                        .setMsg("确定要清除并重置当前历史最佳数据吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Resetting to 0 puts the screen back in the no-record state, so a
                                // later tap on clear stops at the check above.
                                spUtil.setLeftRightBestApm(0);
                                Utils.popShortShow(LeftRightSettingActivity.this, "数据清除已完成。");
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            }
        });
    }
}
