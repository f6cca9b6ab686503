/*
 * Settings screen for the order-click test, with a vibration toggle and a reset for the stored
 * best score, both read and written through an SPUtil store named "actionspeed". Each control
 * reads the stored value when it is tapped rather than keeping its own copy, so the toggle image
 * and the stored flag stay in step.
 */
package com.cytemex.actionspeed;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cytemex.actionspeed.utils.AlertDialog;
import com.cytemex.actionspeed.utils.SPUtil;
import com.cytemex.actionspeed.utils.Utils;

public class OrderClickSettingActivity extends AppCompatActivity {
    ImageView mShakeIv;
    SPUtil spUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_click_setting);

        // The store name matches the one the slide screens open, so all of these screens share one
        // set of saved values.
        spUtil = new SPUtil(this,"actionspeed");

        //返回
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //开关 顺序点击结束后是否震动
        mShakeIv = findViewById(R.id.toggle_order_click_shake);
        // The initial toggle image comes from the stored flag; the click handler below flips both
        // the image and the flag together.
        if(!spUtil.isOrderClickShake()){
            mShakeIv.setBackgroundResource(R.drawable.toggle1_off);
        }else{
            mShakeIv.setBackgroundResource(R.drawable.toggle1_on);
        }
        mShakeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the flag fresh on every tap, so off turns on and on turns off, and the
                // image is set to the new state before the value is saved.
                if(!spUtil.isOrderClickShake()){
                    mShakeIv.setBackgroundResource(R.drawable.toggle1_on);
                    spUtil.setOrderClickShake(true);
                }else{
                    mShakeIv.setBackgroundResource(R.drawable.toggle1_off);
                    spUtil.setOrderClickShake(false);
                }
            }
        });

        //清除数据按钮
        RelativeLayout rlClear = findViewById(R.id.rl_clear);
        rlClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A best score of 0 counts as no record, so only a toast is shown and no
                // confirmation is asked.
                if(spUtil.getOrderBestApm() == 0){
                    Utils.popShortShow(OrderClickSettingActivity.this,"暂无历史最佳数据，无需清除。");

                }else{
                    //确认框
                    new AlertDialog(OrderClickSettingActivity.this)
                            .builder()
                            .setPrivacyAndUserClauseShow(false)
                            .setNewFormat()
                            .setTitle("提示")
                            .setMsg("确定要清除并重置当前历史最佳数据吗？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                // Only the confirm button clears the score; the cancel button
                                // closes the dialog and leaves the stored value unchanged.
                                @Override
                                public void onClick(View view) {
                                    //重置spuitl 顺序点击历史最佳数值为0
                                    spUtil.setOrderBestApm(0);
                                    Utils.popShortShow(OrderClickSettingActivity.this,"数据清除已完成。");
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                }
            }
        });
    }


}
