/*
 * Runs a timed alternating-tap test. Only a tap on the side opposite the last one counts; a
 * repeated side flashes the touch area, may vibrate and breaks the current streak. Start launches
 * a SimpleCountDownTimer for the chosen length. When it ends, the touch views are flagged
 * finished, the controls come back, and a dialog turns the count into taps per minute and saves a
 * new best. Reset restores every counter and view. The settings screen, which can only be opened
 * outside a run, picks the length that onResume reads again.
 */
package com.cytemex.actionspeed;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytemex.actionspeed.utils.AlertDialog;
import com.cytemex.actionspeed.utils.SPUtil;
import com.cytemex.actionspeed.utils.SimpleCountDownTimer;
import com.cytemex.actionspeed.utils.StatusBarUtils;
import com.cytemex.actionspeed.utils.Utils;
import com.cytemex.actionspeed.view.LeftTouchButton;
import com.cytemex.actionspeed.view.RightTouchButton;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class LeftRightActivity extends AppCompatActivity {

    /**
     * True until Start is pressed and again after Reset; onResume rewrites the timer text only
     * while it is true, so the display of a running or finished run is left alone.
     */
    public boolean isChushiStatus = true;
    /**
     * Run lengths in milliseconds; the stored setting is an index into this array, so it must be 0
     * to 3 or the lookup throws.
     */
    final int[] itemsClickTime = {5000, 10000, 30000, 60000};
    RightTouchButton rightTouchBtn;
    TextView tvTimeDisplay;
    LinearLayout touchLl;
    AlphaAnimation alphaAnimation;  //设置闪烁动画效果
    LeftTouchButton leftTouchBtn;
    SimpleCountDownTimer countDownTimer;
    TextView tvHistoryBestApm;
    Button startBtn, showResBtn, resetBtn;
    /**
     * A tap counts only when its side differs from this value; -1 lets either side begin a run.
     */
    public int lastIsPressed = -1;      //初始值为-1  左键为0  右键为1
    /**
     * Counts only alternating taps; a repeated tap on the same side never adds to it.
     */
    public int clickNum = 0;
    SPUtil spUtil;
    int totalTime;
    private Vibrator vibrator;
    ImageView settingIv;
    /**
     * Length of the current unbroken chain of alternating taps; it drops to 0 on any same-side
     * repeat.
     */
    int uninterruptedNum = 0;
    /**
     * Largest chain reached since the last Reset; it is not saved between screens.
     */
    int maxUninterruptedNum = 0;
    TextView tvUninterruptedNum, tvCurUninterruptedNum, tvTitle;
    /**
     * Keeps the last result text so the show-result button can display it again after the first
     * dialog is closed; it stays empty until a run ends.
     */
    String showMsg = "";
    private UnifiedBannerView banner = null;
    /**
     * Failed banner loads since the last success, used to cap retries.
     */
    private int noAdCount = 0;
    private RelativeLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake so the screen does not dim or lock during a timed run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_left_right);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.my_blue);
        spUtil = new SPUtil(LeftRightActivity.this, "actionspeed");
        mContainer = findViewById(R.id.my_bottom_ad_container);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        ImageView mBack = findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeftRightActivity.this.finish();
            }
        });

        // For example, a stored index of 1 gives 10000 ms, so the title and timer show 10 seconds.
        totalTime = itemsClickTime[spUtil.getLeftRightClickTime()];
        tvHistoryBestApm = findViewById(R.id.tv_history_best);
        tvHistoryBestApm.setText(spUtil.getLeftRightBestApm() + "");

        tvTitle = findViewById(R.id.title);
        tvTitle.setText("左右点击测试" + (totalTime / 1000) + "秒");

        tvUninterruptedNum = findViewById(R.id.tv_uninterrupted_number);
        tvUninterruptedNum.setText(maxUninterruptedNum + "");
        tvCurUninterruptedNum = findViewById(R.id.tv_cur_uninterrupted_number);
        tvCurUninterruptedNum.setText(uninterruptedNum + "");

        tvTimeDisplay = findViewById(R.id.tv_time_display);
        tvTimeDisplay.setText((totalTime / 1000) + ".00");
        // Fades from half to full opacity over 5 ms, then plays once in reverse: a very short
        // flicker of the touch area that marks a wrong tap.
        alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        //一个重复执行多少次
        alphaAnimation.setRepeatCount(1);
        //每次持续多少时长
        alphaAnimation.setDuration(5);
        //连续动画的执行模式  反复或者重新开始
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        //动画播放状态
        alphaAnimation.setInterpolator(new LinearInterpolator());

        touchLl = findViewById(R.id.id_transparent_region_ll);

        leftTouchBtn = findViewById(R.id.id_left_touch_region_view);
        leftTouchBtn.setAlpha(0.8f);
        // Each touch view is given a reference back to this activity.
        leftTouchBtn.mLeftRightActivity = LeftRightActivity.this;
        leftTouchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Left tapped twice in a row: not counted. The area flashes, the phone vibrates
                // for 60 ms if that setting is on, and the streak restarts at 0.
                if (lastIsPressed == 0) {
                    touchLl.startAnimation(alphaAnimation);
                    if (spUtil.isLeftRightShake()) {
                        vibrator.vibrate(60);
                    }
                    // 中断有效连续次数
                    uninterruptedNum = 0;
                    tvCurUninterruptedNum.setText(uninterruptedNum + "");
                } else if (lastIsPressed == -1 || lastIsPressed == 1) {
                    lastIsPressed = 0;
                    clickNum++;
                    leftTouchBtn.setText(clickNum + " 次");
                    rightTouchBtn.setText("");

                    ++uninterruptedNum;
                    // 最大有效连续次数
                    if (uninterruptedNum >= maxUninterruptedNum) {
                        maxUninterruptedNum = uninterruptedNum;
                        tvUninterruptedNum.setText(maxUninterruptedNum + "");
                    }
                    tvCurUninterruptedNum.setText(uninterruptedNum + "");
                }
            }
        });

        rightTouchBtn = findViewById(R.id.id_right_touch_region_view);
        rightTouchBtn.setAlpha(0.8f);
        rightTouchBtn.mLeftRightActivity = LeftRightActivity.this;
        rightTouchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the left handler: a right tap after a right tap only breaks the
                // streak.
                if (lastIsPressed == 1) {
                    touchLl.startAnimation(alphaAnimation);
                    if (spUtil.isLeftRightShake()) {
                        vibrator.vibrate(60);
                    }
                    // 中断有效连续次数
                    uninterruptedNum = 0;
                    tvCurUninterruptedNum.setText(uninterruptedNum + "");
                } else if (lastIsPressed == -1 || lastIsPressed == 0) {
                    lastIsPressed = 1;
                    clickNum++;
                    rightTouchBtn.setText(clickNum + " 次");
                    leftTouchBtn.setText("");

                    ++uninterruptedNum;
                    // 最大有效连续次数
                    if (uninterruptedNum >= maxUninterruptedNum) {
                        maxUninterruptedNum = uninterruptedNum;
                        tvUninterruptedNum.setText(maxUninterruptedNum + "");
                    }
                    tvCurUninterruptedNum.setText(uninterruptedNum + "");
                }
            }
        });

        startBtn = findViewById(R.id.button_start);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBtn.setVisibility(View.INVISIBLE);
                leftTouchBtn.setAlpha(1.0f);
                rightTouchBtn.setAlpha(1.0f);
                // Reset and settings are disabled and dimmed during a run, so the length and the
                // counters cannot change before the timer ends.
                resetBtn.setClickable(false);
                resetBtn.setAlpha(0.5f);
                settingIv.setClickable(false);
                settingIv.setAlpha(0.5f);
                isChushiStatus = false;
                // A new timer is built on each start from the current totalTime, and it writes the
                // countdown into tvTimeDisplay.
                countDownTimer = new SimpleCountDownTimer(totalTime, tvTimeDisplay).
                        setOnFinishListener(new SimpleCountDownTimer.OnFinishListener() {
                            @Override
                            public void onFinish() {
                                // These flags on the touch views are set when time runs out; Reset
                                // later calls reset() on both views.
                                leftTouchBtn.is_finished = true;
                                rightTouchBtn.is_finished = true;
                                resetBtn.setClickable(true);
                                resetBtn.setAlpha(1.0f);
                                settingIv.setClickable(true);
                                settingIv.setAlpha(1.0f);
                                showResBtn.setVisibility(View.VISIBLE);
                                // Builds the result text, which may also save a new best, and
                                // shows it at once.
                                popQueryResult();
                            }
                        });
                countDownTimer.start();
            }
        });

        resetBtn = findViewById(R.id.button_reset);
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that comes too soon after the previous one.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                clickNum = 0;
                startBtn.setVisibility(View.VISIBLE);
                leftTouchBtn.setAlpha(0.8f);
                rightTouchBtn.setAlpha(0.8f);
                isChushiStatus = true;
                // Back to -1 so the next run may start on either side.
                lastIsPressed = -1;
                leftTouchBtn.setText("");
                rightTouchBtn.setText("");
                leftTouchBtn.reset();
                rightTouchBtn.reset();
                tvTimeDisplay.setText((totalTime / 1000) + ".00");

                uninterruptedNum = 0;
                tvCurUninterruptedNum.setText(uninterruptedNum + "");
                maxUninterruptedNum = 0;
                tvUninterruptedNum.setText(maxUninterruptedNum + "");

                // Stays hidden until the next run ends.
                showResBtn.setVisibility(View.INVISIBLE);
            }
        });

        showResBtn = findViewById(R.id.button_show_res);
        showResBtn.setVisibility(View.INVISIBLE);
        showResBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Reuses showMsg from the last finished run instead of calling generateMsg again,
                // so reopening the result never saves the best a second time.
                new AlertDialog(LeftRightActivity.this).builder().setPrivacyAndUserClauseShow(false).setNewFormat().setCancelable(false).setTitle("本次测试结果")
                        .setMsg(showMsg)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            }
        });

        settingIv = findViewById(R.id.iv_setting);
        settingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(LeftRightActivity.this, LeftRightSettingActivity.class);
                startActivity(intent);
            }
        });
        // The ad SDK is set up and the banner loaded only when Utils.isDuringSpecificTime returns
        // false for the "bottom_banner" key.
        if (!Utils.isDuringSpecificTime(spUtil, "bottom_banner")) {
            Utils.initGdtSdk(this, spUtil);
            showBannerAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return because the settings screen may have changed the length,
        // keeping the title, the best score and the idle timer text current.
        totalTime = itemsClickTime[spUtil.getLeftRightClickTime()];
        tvTitle.setText("左右点击测试" + (totalTime / 1000) + "秒");
        tvHistoryBestApm.setText(spUtil.getLeftRightBestApm() + "");
        if (isChushiStatus) {
            tvTimeDisplay.setText((totalTime / 1000) + ".00");
        }
    }

    private void popQueryResult() {

        new AlertDialog(LeftRightActivity.this).builder().setPrivacyAndUserClauseShow(false).setNewFormat().setCancelable(false).setTitle("本次测试结果")
                .setMsg(generateMsg())
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    private String generateMsg() {
        // The factor is 60 seconds divided by the run length, which turns the count into taps per
        // minute: a 5 s run with 30 taps gives 30 × 12 = 360. Because totalTime always comes from
        // itemsClickTime, one branch always matches.
        int scaleFactor = 0;
        if (totalTime == 5000) {
            scaleFactor = 12;
        } else if (totalTime == 10000) {
            scaleFactor = 6;
        } else if (totalTime == 30000) {
            scaleFactor = 2;
        } else if (totalTime == 60000) {
            scaleFactor = 1;
        }

        int curBest = clickNum * scaleFactor;
        // Only a strictly higher score replaces the record. oldBest is read before saving so the
        // message can show the previous record next to the new one.
        if (curBest > spUtil.getLeftRightBestApm()) {
            int oldBest = spUtil.getLeftRightBestApm();
            spUtil.setLeftRightBestApm(curBest);
            tvHistoryBestApm.setText(curBest + "");
            showMsg = "时间：" + (totalTime / 1000) + " 秒\n" +
                    "最大连续有效次数：" + maxUninterruptedNum + " 次\n" +
                    "点击次数：" + clickNum + " 次\n" +
                    "历史最佳手速：" + oldBest + " 次/分钟\n" +
                    "本次手速：" + curBest + " 次/分钟\n" +
                    "太厉害了！您创造了新的记录！~";
        } else {
            showMsg = "时间：" + (totalTime / 1000) + " 秒\n" +
                    "最大连续有效次数：" + maxUninterruptedNum + " 次\n" +
                    "点击次数：" + clickNum + " 次\n" +
                    "历史最佳手速：" + spUtil.getLeftRightBestApm() + " 次/分钟\n" +
                    "本次手速：" + curBest + " 次/分钟\n" +
                    "继续努力吧，争取超越自己！~";
        }
        return showMsg;
    }

    @Override
    public void onBackPressed() {
        // A back press asks for confirmation first; the screen closes only when the positive
        // button is chosen, and the negative button just dismisses the dialog.
        new AlertDialog(LeftRightActivity.this).builder().setPrivacyAndUserClauseShow(false).setNewFormat().setTitle("提示").setMsg("您确定要退出吗？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    private void showBannerAd() {
        banner = new UnifiedBannerView(this, "YOUR_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // The first three failures each trigger a reload, and a fourth stops retrying;
                // onADReceive sets the counter back to 0 so later failures get fresh retries.
                noAdCount++;
                // 如果没有广告了，最多重试3次
                if (noAdCount <= 3) {
                    banner.loadAD();
                }
            }

            @Override
            public void onADReceive() {
                noAdCount = 0;
            }

            @Override
            public void onADExposure() {
                // The container turns white only once an ad is actually shown.
                mContainer.setBackgroundColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onADClosed() {
                // After the user closes the ad, the container is hidden completely.
                mContainer.setBackgroundColor(getResources().getColor(R.color.trans));
                mContainer.setVisibility(View.GONE);
            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }
        });
        // The load starts before the banner is added to the container; the listener updates the
        // container once results arrive.
        banner.loadAD();
        mContainer.addView(banner, getUnifiedBannerLayoutParams());
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The banner spans the full screen width at a 6.4:1 ratio; a 1080 px wide screen gives
        // 1080 / 6.4 = 168.75, rounded to 169 px high.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A run may still be counting when the screen closes; cancelling it keeps its finish
        // listener from opening a result dialog for a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The banner exists only if the ad branch in onCreate ran, so it is checked for null
        // before it is released.
        if (banner != null) {
            banner.destroy();
        }
    }
}
