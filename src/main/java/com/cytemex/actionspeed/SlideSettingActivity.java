/*
 * Settings screen for the fast-slide test, where the user picks the test length, switches
 * vibration on invalid slides and clears the stored best score, all through an SPUtil store named
 * "actionspeed". The length is saved as an index 0 to 3 into the label array here, and
 * SlideActivity maps the same index to 5000, 10000, 30000 or 60000 ms and rereads it in onResume.
 * Each control reads the stored value when it is used, so the labels and the toggle image follow
 * the store.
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

public class SlideSettingActivity extends AppCompatActivity {

    ImageView mShakeIv;
    RelativeLayout mSlideTimeRL;
    TextView tvSlideTimeDesc;

    SPUtil spUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_setting);
        StatusBarUtils.setWindowStatusBarColor(this,R.color.my_blue);

        //标题
        TextView title = findViewById(R.id.title);
        title.setText("设置");

        spUtil = new SPUtil(this,"actionspeed");


        //返回
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvSlideTimeDesc = findViewById(R.id.tv_slide_time_bottom);
        //下方小字（调用方法 之前 必须要初始化）
        final String[] itemsSlideTimeStr = {"5s","10s","30s","60s"};
        // The stored index must be 0 to 3 to match itemsSlideTimeStr; any other value throws
        // ArrayIndexOutOfBoundsException.
        tvSlideTimeDesc.setText(itemsSlideTimeStr[spUtil.getSlideTime()]);

        //滑动时间
        mSlideTimeRL = findViewById(R.id.rl_slide_time);

        // Opens the framework AlertDialog imported above, with the current index preselected;
        // because of that import, the confirmation dialog further down names the utils AlertDialog
        // in full.
        mSlideTimeRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择布局的点击事件


                //选择滑动时间 0:5s 1:10s 2:30s 3:60s
                new AlertDialog.Builder(SlideSettingActivity.this)
                        .setTitle("快速滑动测试时长")

                        .setNegativeButton("取消", null)
                        .setSingleChoiceItems(  //单选框
                                itemsSlideTimeStr,spUtil.getSlideTime(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Saves as soon as an item is tapped, with no confirm
                                        // step; i is the chosen position, the same index
                                        // SlideActivity uses for its durations.
                                        spUtil.setSlideTime(i);
                                        //重新设置下方描述小字
                                        tvSlideTimeDesc.setText(itemsSlideTimeStr[i]);
                                        //选择后，销毁选择的弹窗
                                        dialogInterface.dismiss();
                                    }
                                })
                        .create()
                        .show();

            }
        });

        //开关 无效滑动时是否震动
        mShakeIv = findViewById(R.id.toggle_slide_shake);
        // The initial toggle image follows the stored flag that SlideActivity checks before
        // buzzing on an invalid slide.
        if(!spUtil.isSlideShake()){
            mShakeIv.setBackgroundResource(R.drawable.toggle1_off);
        }else{
            mShakeIv.setBackgroundResource(R.drawable.toggle1_on);
        }

        mShakeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the flag fresh on each tap and flips the image and the stored value
                // together.
                if(!spUtil.isSlideShake()){
                    mShakeIv.setBackgroundResource(R.drawable.toggle1_on);
                    spUtil.setSlideShake(true);
                }else{
                    mShakeIv.setBackgroundResource(R.drawable.toggle1_off);
                    spUtil.setSlideShake(false);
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
                if(spUtil.getSlideBestApm() == 0){
                    Utils.popShortShow(SlideSettingActivity.this,"暂无历史最佳数据，无需清除。");

                }else{
                    //确认框
                    new com.cytemex.actionspeed.utils.AlertDialog(SlideSettingActivity.this)
                            .builder()
                            .setPrivacyAndUserClauseShow(false)
                            .setNewFormat()
                            .setTitle("提示")
                            .setMsg("确定要清除并重置当前历史最佳数据吗？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                // Only the confirm button resets the best to 0; SlideActivity
                                // shows the new value when it resumes, because its onResume
                                // rereads it.
                                @Override
                                public void onClick(View view) {
                                    //重置spuitl 快速滑动历史最佳数值为0
                                    spUtil.setSlideBestApm(0);
                                    Utils.popShortShow(SlideSettingActivity.this,"数据清除已完成。");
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
