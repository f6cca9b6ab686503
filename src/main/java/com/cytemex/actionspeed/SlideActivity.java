/*
 * Runs the timed fast-slide test: the start button reveals the slide target and starts a
 * SimpleCountDownTimer of the chosen length, and while it runs slideActionComplete updates the
 * total, the current streak of valid slides and the best streak, with a rising popup for each
 * valid slide. When the timer finishes, generateMsg scales the count to slides per minute, saves
 * it if it beats the stored best and builds the result text that popQueryResult and the result
 * button show. The reset button returns every counter and view to the initial state. Duration, the
 * vibration switch and the best score live in an SPUtil store, reread in onResume after the
 * settings screen. A bottom banner ad is loaded unless Utils.isDuringSpecificTime says otherwise.
 */
package com.cytemex.actionspeed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytemex.actionspeed.utils.AlertDialog;
import com.cytemex.actionspeed.utils.SPUtil;
import com.cytemex.actionspeed.utils.SimpleCountDownTimer;
import com.cytemex.actionspeed.utils.StatusBarUtils;
import com.cytemex.actionspeed.utils.Utils;
import com.cytemex.actionspeed.view.CpImageView;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * 快速滑动测试界面
 *
 */

public class SlideActivity extends AppCompatActivity {

    SPUtil spUtil;

    ImageView back1Iv;
    ImageView settingIv;
    TextView tvSlideNum;
    Button startBtn;
    Button resetBtn;
    Button showResBtn;
    CpImageView cpImageView;
    TextView tvTimeDisplay;
    TextView tvTitle;
    TextView tvHistoryBestApm;

    TextView tvUninterruptedNum;
    TextView tvCurUninterruptedNum;

    RelativeLayout mainRl;

    //限制选择的时间
    final int[] itemsSlideTime = {5000,10000,30000,60000};
    //滑动总次数
    int slideNum;
    /**
     * Test length in milliseconds, taken from itemsSlideTime in onCreate and again in onResume.
     */
    int totalTime;
    /**
     * A new timer is created on each start press; the field stays null until the first one.
     */
    SimpleCountDownTimer countDownTimer;
    //连续有效滑动次数
    int uninterruptedNum = 0;
    //最大的连续有效滑动次数
    int maxUninterruptedNum = 0;
    //是否是初始状态（初始状态为true，倒计时中以及倒计时结束后都为false，点击重置按钮之后回到true）
    public boolean isChushiStatus = true;

    /**
     * Result text from the last finished test, written by generateMsg, so the result button can
     * show it again without recomputing anything.
     */
    String showMsg = "";

    /**
     * Used only for the short buzz on an invalid slide when the slide vibration setting is on.
     */
    private Vibrator vibrator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_slide);
        StatusBarUtils.setWindowStatusBarColor(this,R.color.my_blue);

        //震动服务
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // The store is named "actionspeed" and is shared with the settings screen, which writes
        // the duration index and the vibration flag.
        spUtil = new SPUtil(this,"actionspeed");

        mContainer = findViewById(R.id.my_bottom_ad_container);

        //返回
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //历史最佳
        tvHistoryBestApm = findViewById(R.id.tv_history_best);
        tvHistoryBestApm.setText(spUtil.getSlideBestApm()+"");

        //当前选定的滑动时间 单位毫秒 加载spuitl存储的用户上次选择的数值
        totalTime = itemsSlideTime[spUtil.getSlideTime()];

        //标题
        tvTitle = findViewById(R.id.title);
        // The stored index must be 0 to 3 to fit itemsSlideTime, otherwise the lookup above throws
        // ArrayIndexOutOfBoundsException; the title shows whole seconds, so 30000 ms gives 30.
        tvTitle.setText("快速滑动测试"+(totalTime/1000)+"秒");

        //倒计时剩余时间文字
        tvTimeDisplay = findViewById(R.id.tv_time_display);
        // The countdown starts out showing the full length with two decimals, for example 10.00
        // for 10000 ms.
        tvTimeDisplay.setText(totalTime/1000+".00");

        cpImageView = findViewById(R.id.iv_cp);
        // Gives the target view a reference back to this activity.
        cpImageView.mSlideActivity=this;
        // The target and its backing image stay invisible and unclickable until start is pressed.
        cpImageView.setAlpha(0.0f);
        cpImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        cpImageView.setClickable(false);
        back1Iv = findViewById(R.id.iv_cp_back1);
        back1Iv.setAlpha(0.0f);


        //滑动次数总数显示
        tvSlideNum = findViewById(R.id.slide_num);
        tvSlideNum.setAlpha(0.0f);

        //连不上num
        tvUninterruptedNum = findViewById(R.id.tv_uninterrupted_number);
        tvUninterruptedNum.setText(maxUninterruptedNum+"");

        //当前连不上num
        tvCurUninterruptedNum = findViewById(R.id.tv_cur_uninterrupted_number);
        tvCurUninterruptedNum.setText(uninterruptedNum+"");

        //开始按钮
        startBtn = findViewById(R.id.button_start);
        // Locks the screen into a running test: reset and settings are disabled and dimmed to half
        // alpha so the duration cannot change mid-test, and the start button stays hidden until
        // reset brings it back.
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //启动按钮不可见
                startBtn.setVisibility(View.INVISIBLE);
                //重置按钮不可点击
                resetBtn.setClickable(false);
                resetBtn.setAlpha(0.5f);
                //设置按钮不可点击
                settingIv.setClickable(false);
                settingIv.setAlpha(0.5f);
                //离开初始状态
                isChushiStatus = false;

                cpImageView.setAlpha(1.0f);
                cpImageView.setClickable(true);
                back1Iv.setAlpha(1.0f);
                tvSlideNum.setAlpha(1.0f);

                // The timer counts down totalTime and is given tvTimeDisplay for its display; its
                // finish listener unlocks reset and settings, shows the result button, stops
                // further taps on the target and pops up the result.
                countDownTimer = new SimpleCountDownTimer(totalTime, tvTimeDisplay).setOnFinishListener(new SimpleCountDownTimer.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        //重置按钮可点击
                        resetBtn.setClickable(true);
                        resetBtn.setAlpha(1.0f);
                        //设置按钮可点击
                        settingIv.setClickable(true);
                        settingIv.setAlpha(1.0f);
                        //查看成绩按钮可见
                        showResBtn.setVisibility(View.VISIBLE);
                        cpImageView.setClickable(false);
                        // This is the only place generateMsg runs (through popQueryResult), so the
                        // best score is compared and possibly saved once per finished test.
                        popQueryResult();
                    }
                });
                countDownTimer.start();
            }
        });

        //重置按钮
        resetBtn = findViewById(R.id.button_reset);
        // Reset is disabled during a countdown, so it only runs before a start or after a finish;
        // it zeroes the counters, restores the full time text and hides the target, but leaves the
        // stored best and showMsg untouched.
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防抖动
                if(Utils.isFastDoubleClick()){
                    //点击过快，忽略本次点击
                    return;
                }else{
                    slideNum = 0;
                    startBtn.setVisibility(View.VISIBLE);
                    // Returning to the initial state lets onResume refresh the time text again
                    // after a duration change.
                    isChushiStatus = true;
                    tvTimeDisplay.setText(totalTime/1000+".00");
                    //连不上0
                    uninterruptedNum =0;
                    tvCurUninterruptedNum.setText(uninterruptedNum+"");
                    //最大连不上0
                    maxUninterruptedNum = 0;
                    tvUninterruptedNum.setText(maxUninterruptedNum+"");

                    showResBtn.setVisibility(View.INVISIBLE);
                    cpImageView.setAlpha(0.0f);
                    cpImageView.setClickable(false);
                    back1Iv.setAlpha(0.0f);
                    tvSlideNum.setAlpha(0.0f);
                    tvSlideNum.setText("0");
                }

            }
        });

        //获取快速滑动测试成绩按钮
        showResBtn = findViewById(R.id.button_show_res);
        // Hidden until a test finishes.
        showResBtn.setVisibility(View.INVISIBLE);
        showResBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防抖动
                if(Utils.isFastDoubleClick()){
                    //点击过快，忽略本次点击
                    return;
                }else{
                    // Shows the stored showMsg instead of calling generateMsg, so reopening the
                    // result neither compares nor saves the best again.
                    new AlertDialog(SlideActivity.this)
                            .builder()
                            .setPrivacyAndUserClauseShow(false)
                            .setNewFormat()
                            .setCancelable(false)
                            .setTitle("本次测试结果")
                            .setMsg(showMsg)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                }

            }
        });

        //设置按钮
        settingIv = findViewById(R.id.iv_setting);
        settingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防抖动
                if(Utils.isFastDoubleClick()){
                    //点击过快，忽略本次点击
                    return;
                }else{
                    Intent intent = new Intent(SlideActivity.this,SlideSettingActivity.class);
                    startActivity(intent);
                }

            }
        });

        //整个主界面
        mainRl = findViewById(R.id.main_rl);

        //判断是否需要展示底部横幅广告
        if(!Utils.isDuringSpecificTime(spUtil,"bottom_banner")){
            //初始化广点通sdk
            Utils.initGdtSdk(this,spUtil);
            //加载广点通横幅广告
            showBannerAd();
        }
    }





    //成功滑动一次后执行（速度计数+1）yesTarget参数用来传是否滑动有效 true有效 false无效
    public void slideActionComplete(boolean yesTarget) {
        // A valid slide raises the total and the streak; the >= test keeps the best streak equal
        // to the current one while a streak is running. For example, 3 valid slides, one invalid,
        // then 2 valid leave the current streak at 2 and the best at 3.
        if(yesTarget){
            //成功滑动，普遍操作
            slideNum++;
            tvSlideNum.setText(""+slideNum);

            //连不上次数+1
            uninterruptedNum++;

            if(uninterruptedNum>=maxUninterruptedNum){
                //如果连不上次数大于等于历史连不上，则替换历史连不上
                maxUninterruptedNum = uninterruptedNum;
                tvUninterruptedNum.setText(""+maxUninterruptedNum);
            }

            //屏幕上弹出动画-------------------------------------------------------
            final ImageView floatImageView = new ImageView(this);
            // A 210×115 dp popup placed 40 dp above the bottom and centred. One is added to mainRl
            // for every valid slide and removed when its animation ends.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.dip2px(this,210), Utils.dip2px(this,115));

            //放置到底部水平居中
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.setMargins(0,0,0,Utils.dip2px(this,40));

            floatImageView.setImageResource(R.drawable.cp);//填充内容
            mainRl.addView(floatImageView, layoutParams);

            //赋予透明和上移的动画
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(floatImageView,"alpha", 1f, 0f);

            // The popup rises 360 pixels from its getY at creation while it fades, both over the
            // 800 ms set below.
            ObjectAnimator animatorUp = ObjectAnimator.ofFloat(floatImageView,"translationY",floatImageView.getY(),floatImageView.getY()-360);//第一个属性为动画名称，后面为属性值

            //组合动画效果
            AnimatorSet animSet = new AnimatorSet();
            animSet.play(animatorAlpha).with(animatorUp);
            animSet.setDuration(800);
            animSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Without this, every valid slide in a long test would leave another invisible
                    // ImageView in mainRl.
                    mainRl.removeView(floatImageView);
                }
            });
            animSet.start();
        }else{
            //清空连不上次数
            uninterruptedNum = 0;
            //无效滑动时震动
            if(spUtil.isSlideShake()){
                // Buzzes for 60 ms only when the slide vibration switch is on; an invalid slide
                // never changes the total or the best streak.
                vibrator.vibrate(60);
            }
        }

        // Runs for both outcomes, so after an invalid slide the current streak shows 0 again.
        tvCurUninterruptedNum.setText(""+uninterruptedNum);
    }

    //重写onResume
    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so these views are already set up; the duration
        // is reread because the settings screen may have changed it.
        super.onResume();

        //重进后，重新设置时长totalTime（防止用户进入设置修改了时长）
        //当前选定的滑动时间 单位毫秒 加载spuitl存储的用户上次选择的数值
        totalTime = itemsSlideTime[spUtil.getSlideTime()];

        //标题
        tvTitle.setText("快速滑动测试"+(totalTime/1000)+"秒");

        //历史最佳
        tvHistoryBestApm.setText(spUtil.getSlideBestApm()+"");

        //若在初始状态，重新设置时间显示（防止修改）
        if(isChushiStatus){
            // The time text is replaced only in the initial state; during or after a test it keeps
            // whatever the countdown left there.
            tvTimeDisplay.setText(totalTime/1000+".00");
        }

    }


    private void popQueryResult() {
        // generateMsg runs while the dialog is built, so the best score is compared and saved
        // before the dialog appears.
        new AlertDialog(this)
                .builder()
                .setPrivacyAndUserClauseShow(false)
                .setNewFormat()
                .setCancelable(false)
                .setTitle("本次测试结果")
                .setMsg(generateMsg())
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
    }

    //生成弹窗的文字msg
    private String generateMsg() {
        // Stays 0 if totalTime is not one of the four known lengths.
        int thisTimeApm=0;

        // Scales the count to slides per minute by multiplying by 60 s divided by the length: 25
        // slides in 10 s give 25 × 6 = 150, and 25 slides in 30 s give 50.
        if(totalTime == 5000){
            //5s
            thisTimeApm = slideNum*12;
        }else if(totalTime == 10000){
            //10s
            thisTimeApm = slideNum*6;
        }else if(totalTime == 30000){
            //30s
            thisTimeApm = slideNum*2;
        }else if(totalTime == 60000){
            //60s
            thisTimeApm = slideNum;
        }

        // Only a strictly higher score counts as a record; a tie keeps the old best. oldBest is
        // read before saving so the message can show the previous best.
        if(thisTimeApm>spUtil.getSlideBestApm()){
            //如果本次内容更高
            int oldBest = spUtil.getSlideBestApm();
            // Saves the new best and shows it straight away, so the history label is current
            // without waiting for onResume.
            spUtil.setSlideBestApm(thisTimeApm);
            tvHistoryBestApm.setText(thisTimeApm+"");

            //字符串内容
            showMsg = "时间："+(this.totalTime/1000)+" 秒\n" +
                    "总滑动次数："+slideNum+" 次\n" +
                    "最大连续有效滑动次数："+maxUninterruptedNum+" 次\n"+
                    "历史最佳手速："+oldBest+" 次/分钟\n" +
                    "本次手速："+thisTimeApm+" 次/分钟\n" +
                    "太厉害了！您创造了新的记录！~";
        }else{
            //如果历史高于本次
            showMsg = "时间："+(this.totalTime/1000)+" 秒\n" +
                    "总滑动次数："+slideNum+" 次\n" +
                    "最大连续有效滑动次数："+maxUninterruptedNum+" 次\n"+
                    "历史最佳手速："+spUtil.getSlideBestApm()+" 次/分钟\n" +
                    "本次手速："+thisTimeApm+" 次/分钟\n" +
                    "继续努力吧，争取超越自己！~";
        }

        // The same text stays in showMsg for the result button.
        return showMsg;
    }

    //重写返回键按钮动作
    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of closing at once; only the confirm button finishes
        // the activity, even during a running test.
        new AlertDialog(this)
                .builder()
                .setPrivacyAndUserClauseShow(false)
                .setNewFormat()
                .setTitle("提示")
                .setMsg("您确定要退出吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SlideActivity.this.finish();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
    }

    /**
     * Bottom container that holds the banner; it is hidden once the ad is closed.
     */
    private RelativeLayout mContainer;
    /**
     * Created by showBannerAd; the no-ad callback reloads through this field.
     */
    private UnifiedBannerView banner = null;

    private void showBannerAd() {
        mContainer = findViewById(R.id.my_bottom_ad_container);
        // 1. 设置广告监听器
        this.banner = new UnifiedBannerView(this, "YOUR_GDT_BANNER_ID", new UnifiedBannerADListener() {
            // A received ad resets the failure count, so a later run of failures gets its own
            // retries.
            @Override
            public void onADReceive() {
                //noAdCount归零
                noAdCount = 0;
            }

            // Each failure raises noAdCount and reloads while the count is at most 3: failures 1,
            // 2 and 3 each retry and the fourth stops, so a run of failures makes at most four
            // requests including the first.
            @Override
            public void onNoAD(AdError adError) {
                // 广告请求失败回调
                //noAdCount+1
                noAdCount++;
                //失败次数不超过3次时，才继续请求广告
                if(noAdCount<=3){
                    //继续请求广告
                    banner.loadAD();
                }
            }

            // The container turns white only once an ad has actually been shown.
            @Override
            public void onADExposure() {
                //banner条变白色
                mContainer.setBackgroundColor(getResources().getColor(R.color.white));
            }

            // Closing the ad clears the background and removes the container from the layout with
            // GONE.
            @Override
            public void onADClosed() {
                // 广告关闭后的回调
                mContainer.setBackgroundColor(getResources().getColor(R.color.trans));

                mContainer.setVisibility(View.GONE);
            }

            @Override
            public void onADClicked() {
                // 广告点击时的回调
            }

            @Override
            public void onADLeftApplication() {
                // 广告点击导致离开应用时调用
            }
        });
        // 2. 拉取广告
        banner.loadAD();
        // 3. 将广告添至广告容器
        mContainer.addView(banner, getUnifiedBannerLayoutParams());
    }

    /**
     * The banner fills the screen width with a height of width / 6.4, rounded: a 1080 px wide
     * screen gives 1080 × 169 px.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    //连续请求广告失败的次数
    private int noAdCount = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //倒计时
        if (countDownTimer != null) {
            // countDownTimer is null until the first start press, hence the check before cancel.
            countDownTimer.cancel();
        }
    }

    private String getCsjBannerId() {
        return "YOUR_CSJ_BANNER_ID";
    }
}
