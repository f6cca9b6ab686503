/*
 * Settings screen for the reaction test, with a switch for tap vibration and a button that clears
 * the stored best result. Both write through SPUtil under the "actionspeed" name that
 * ReactionActivity reads, so changes show there on its next round or onResume.
 */
package com.cytemex.actionspeed;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytemex.actionspeed.utils.AlertDialog;
import com.cytemex.actionspeed.utils.SPUtil;
import com.cytemex.actionspeed.utils.StatusBarUtils;
import com.cytemex.actionspeed.utils.Utils;

public class ReactionSettingActivity extends AppCompatActivity {
    ImageView mShakeIv;
    SPUtil spUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reaction_setting);

        StatusBarUtils.setWindowStatusBarColor(ReactionSettingActivity.this, R.color.my_blue);

        TextView title = findViewById(R.id.title);
        title.setText("反应力测试-设置");

        spUtil = new SPUtil(ReactionSettingActivity.this, "actionspeed");

        ImageView backBtn = findViewById(R.id.back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The icon is set from the stored flag on open, and each click reads the flag again and
        // flips both icon and flag, so the two stay in step.
        mShakeIv = findViewById(R.id.toggle_click_shake);
        if (!spUtil.isReactionVibrate()) {
            mShakeIv.setBackgroundResource(R.drawable.toggle1_off);
        } else {
            mShakeIv.setBackgroundResource(R.drawable.toggle1_on);
        }
        mShakeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!spUtil.isReactionVibrate()) {
                    mShakeIv.setBackgroundResource(R.drawable.toggle1_on);
                    spUtil.setReactionVibrate(true);
                } else {
                    mShakeIv.setBackgroundResource(R.drawable.toggle1_off);
                    spUtil.setReactionVibrate(false);
                }
            }
        });

        // 清除当前记录
        RelativeLayout clearRl = findViewById(R.id.rl_clear);
        clearRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored 0 means no best result exists, so there is nothing to clear and no
                // dialog is shown.
                if(spUtil.getReactionBestRes() == 0) {
                    Utils.popShortShow(ReactionSettingActivity.this, "暂无历史最佳数据，无需清除。");
                    return;
                }
                new AlertDialog(ReactionSettingActivity.this).builder().setPrivacyAndUserClauseShow(false).setNewFormat().setTitle("提示").setMsg("确定要清除并重置当前历史最佳数据吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Writing 0 marks the best as unset; ReactionActivity reloads it
                                // in onResume and then accepts the next finished test as the new
                                // best.
                                spUtil.setReactionBestRes(0);
                                Utils.popShortShow(ReactionSettingActivity.this, "数据清除已完成。");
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
