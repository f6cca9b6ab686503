/*
 * Runs a three-round reaction-time test. Each tap on the center area moves a state machine held in
 * curStatus, and a random 2 to 5 s CountDownTimer switches the screen to the tap state. The gap
 * between that switch and the next finger press becomes one round's result. After three rounds the
 * integer average is graded and shown, then saved as best when lower than the stored value or when
 * none is stored (0). The best result and the vibration switch live in SPUtil under "actionspeed",
 * which ReactionSettingActivity also edits, and a bottom banner ad loads unless Utils reports the
 * "bottom_banner" time window.
 */
package com.cytemex.actionspeed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytemex.actionspeed.utils.AlertDialog;
import com.cytemex.actionspeed.utils.InfoDialog;
import com.cytemex.actionspeed.utils.SPUtil;
import com.cytemex.actionspeed.utils.Utils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.Random;

public class ReactionActivity extends AppCompatActivity {

    ImageView infoIv;

    ImageView mainTouchView;
    RelativeLayout centerRl;
    ImageView centerIv;
    TextView centerTopTv;
    TextView centerBottomTv;

    TextView hisBestTv;

    Button resBtn1;
    Button resBtn2;
    Button resBtn3;
    Button resetBtn;

    /**
     * Set when the timer finishes and the screen turns to the tap state; every round time is
     * measured from here.
     */
    long curTimeStampStart;
    /**
     * Set on each finger press rather than on lift, so a round measures press time even though it
     * is scored on ACTION_UP.
     */
    long curTimeStampEnd;

    /**
     * Only the latest timer is kept; it is replaced whenever a waiting round begins and cancelled
     * on an early tap or in onDestroy.
     */
    CountDownTimer timer;

    // 0：初始 1：等待 2：警告 3：点击 4:继续 5:结果
    int curStatus = 0;
    /**
     * Number of finished rounds, 0 to 3; selects which of res_1, res_2 or res_3 the next tap
     * fills.
     */
    int curClickTimes = 0;
    long res_1 = 0;
    long res_2 = 0;
    long res_3 = 0;
    long final_res;
    /**
     * Lower is better; 0 means no best result is stored yet.
     */
    long hisBestRes = 0;

    SPUtil spUtil;
    private Vibrator vibrator;// 震动

    private UnifiedBannerView banner = null;            // 底部广告
    private RelativeLayout mContainer;                  // 底部广告
    /**
     * Counts consecutive banner load failures; reset to 0 when an ad arrives.
     */
    private int noAdCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reaction);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        spUtil = new SPUtil(ReactionActivity.this, "actionspeed");

        ImageView backBtn = findViewById(R.id.back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        infoIv = findViewById(R.id.iv_info);

        mainTouchView = findViewById(R.id.id_center_iv);
        centerRl = findViewById(R.id.reaction_center_rl);
        centerIv = findViewById(R.id.left_icon);
        centerTopTv = findViewById(R.id.center_txt_top);
        centerBottomTv = findViewById(R.id.center_txt_bottom);

        resBtn1 = findViewById(R.id.res_button_1);
        resBtn2 = findViewById(R.id.res_button_2);
        resBtn3 = findViewById(R.id.res_button_3);
        resetBtn = findViewById(R.id.button_reset);
        // Hidden until a test finishes; only the path that ends the third round shows it again.
        resetBtn.setVisibility(View.INVISIBLE);

        hisBestTv = findViewById(R.id.tv_history_best);

        hisBestRes = spUtil.getReactionBestRes();
        hisBestTv.setText(hisBestRes + "");

        infoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                new InfoDialog(ReactionActivity.this).builder().show();
            }
        });

        // Returning true for every event keeps this listener receiving the ACTION_UP that follows
        // each ACTION_DOWN; all state changes happen on ACTION_UP.
        centerRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Recorded for every press in any state, but only read while the state is
                        // 3; a press made before the start stamp counts as too early.
                        curTimeStampEnd = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (curStatus == 0) { // 初始状态下变色
                            curStatus = 1;
                            mainTouchView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.reaction_status_1));
                            centerIv.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shalou));
                            centerTopTv.setText("等待");
                            centerBottomTv.setText("屏幕变绿的瞬间立即点击！");
                            // 2~5s随机定时器，到时间后变更背景色。
                            timer = new CountDownTimer(getRanNum(2000, 5000), 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }
                                @Override
                                public void onFinish() {
                                    // Stamping the start inside onFinish ties the measurement to
                                    // the moment the screen actually switches.
                                    curTimeStampStart = System.currentTimeMillis();
                                    curStatus = 3;
                                    mainTouchView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.reaction_status_3));
                                    centerIv.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.dianji));
                                    centerTopTv.setText("点击！");
                                    centerBottomTv.setText("");
                                }
                            };
                            timer.start();
                        } else if (curStatus == 1 || (curStatus == 3 && curTimeStampEnd < curTimeStampStart)) {
                            curStatus = 2;
                            mainTouchView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.reaction_status_2));
                            centerIv.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.jinggao));
                            centerTopTv.setText("太早了！");
                            centerBottomTv.setText("请等待屏幕变绿再点击，点击这里重试本轮！");
                            // 终止定时器
                            if (timer != null) {
                                timer.cancel();
                            }
                        } else if (curStatus == 2) {
                            curStatus = 1;
                            mainTouchView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.reaction_status_1));
                            centerIv.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shalou));
                            centerTopTv.setText("等待");
                            centerBottomTv.setText("屏幕变绿的瞬间立即点击！");
                            // 2~5s随机定时器，到时间后变更背景色。
                            timer = new CountDownTimer(getRanNum(2000, 5000), 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }
                                @Override
                                public void onFinish() {
                                    curTimeStampStart = System.currentTimeMillis();
                                    curStatus = 3;
                                    mainTouchView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.reaction_status_3));
                                    centerIv.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.dianji));
                                    centerTopTv.setText("点击！");
                                    centerBottomTv.setText("");
                                }
                            };
                            timer.start();// 定时器开始计时
                        } else if (curStatus == 3) { // 记录结果的过程

                            if(curClickTimes == 0) {
                                // 第一次点击
                                res_1 = curTimeStampEnd - curTimeStampStart - 10;
                                centerTopTv.setText(res_1 + "ms");
                                resBtn1.setText("" + res_1);
                            } else if (curClickTimes == 1) {
                                res_2 = curTimeStampEnd - curTimeStampStart - 10;
                                centerTopTv.setText(res_2 + "ms");
                                resBtn2.setText("" + res_2);
                            } else if (curClickTimes == 2) {
                                res_3 = curTimeStampEnd - curTimeStampStart - 10;
                                // The third round writes no per-round label because the average
                                // replaces it below.
                                resBtn3.setText("" + res_3);

                                // 结束
                                curClickTimes++;
                                curStatus = 5;
                                // The flag is read on each round, so a change made on the settings
                                // screen applies without restarting this activity.
                                if (spUtil.isReactionVibrate()) {
                                    vibrator.vibrate(10);
                                }
                                // Integer division drops the remainder, e.g. (251 + 240 + 260) / 3
                                // = 750 / 3 = 250.
                                final_res = (res_1 + res_2 + res_3) / 3;

                                mainTouchView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.reaction_status_4));
                                centerIv.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.jiangbei));
                                centerTopTv.setText(final_res + "ms 平均");

                                // Brackets are upper bounds checked in order: 250 fails the 200
                                // and 230 checks and lands in the 280 bracket.
                                if (final_res <= 200) {
                                    centerBottomTv.setText("顶级，顶尖水平，多见于职业的电竞选手");
                                } else if (final_res <= 230) {
                                    centerBottomTv.setText("优秀，专注力强，受过训练的水平");
                                } else if (final_res <= 280) {
                                    centerBottomTv.setText("良好，大多数人的正常水平");
                                } else if (final_res <= 330) {
                                    centerBottomTv.setText("普通，可能稍有疲倦，注意力需要更加集中");
                                } else {
                                    centerBottomTv.setText("偏慢，建议休息一下再试~");
                                }

                                // A stored 0 means nothing recorded, so the first finished test
                                // always becomes the best; after that only a strictly lower
                                // average replaces it.
                                if (final_res < hisBestRes || hisBestRes == 0) {
                                    hisBestRes = final_res;
                                    spUtil.setReactionBestRes(final_res);
                                    hisBestTv.setText(final_res + "");
                                }

                                resetBtn.setVisibility(View.VISIBLE);
                                // Returning early skips the continue-to-next-round handling below.
                                return true;
                            }

                            // Reached after round 1 or 2; state 4 waits for a tap to start the
                            // next round, and the label shows rounds left, e.g. 3 - 1 = 2 after
                            // the first.
                            curClickTimes++;
                            curStatus = 4;
                            if (spUtil.isReactionVibrate()) {
                                vibrator.vibrate(10);
                            }
                            mainTouchView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.reaction_status_4));
                            centerIv.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.gou));
                            centerBottomTv.setText("点击继续下一轮（还剩" + (3 - curClickTimes) + "轮）！");
                        } else if (curStatus == 4) {
                            // Starting the next round repeats the same waiting setup used from
                            // states 0 and 2.
                            curStatus = 1;
                            mainTouchView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.reaction_status_1));
                            centerIv.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shalou));
                            centerTopTv.setText("等待");
                            centerBottomTv.setText("屏幕变绿的瞬间立即点击！");
                            // 2~5s随机定时器，到时间后变更背景色。
                            timer = new CountDownTimer(getRanNum(2000, 5000), 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    curTimeStampStart = System.currentTimeMillis();
                                    curStatus = 3;
                                    mainTouchView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.reaction_status_3));
                                    centerIv.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.dianji));
                                    centerTopTv.setText("点击！");
                                    centerBottomTv.setText("");
                                }
                            };
                            timer.start();// 定时器开始计时
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                return true;
            }
        });

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Acts only on a finished test: clears the three results and the round count and
                // restores the start screen, leaving the stored best untouched.
                if (curStatus == 5) {
                    curStatus = 0;
                    res_1 = 0; resBtn1.setText("1");
                    res_2 = 0; resBtn2.setText("2");
                    res_3 = 0; resBtn3.setText("3");
                    curClickTimes = 0;
                    mainTouchView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.reaction_status_0));
                    centerIv.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.thunder));
                    centerTopTv.setText("点击开始");
                    centerBottomTv.setText("看到屏幕变绿时，尽可能快的点击。");
                    resetBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        ImageView settingIv = findViewById(R.id.iv_setting);
        settingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止双击过快
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(ReactionActivity.this, ReactionSettingActivity.class);
                startActivity(intent);
            }
        });

        // 初始化广点通广告
        if (!Utils.isDuringSpecificTime(spUtil, "bottom_banner")) {
            Utils.initGdtSdk(this, spUtil);
            showBannerAd();
        }
    }

    // 获得随即数
    private int getRanNum(int start, int end) {
        if(start > end) {
            return 0;
        } else {
            int abs = end - start;
            return new Random().nextInt(abs + 1) + start;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded here because the settings screen can reset the stored best to 0 while this
        // activity is paused.
        hisBestRes = spUtil.getReactionBestRes();
        hisBestTv.setText(hisBestRes + "");
    }

    public void onBackPressed() {
        // Leaves only through the confirm button; the cancel handler is empty.
        new AlertDialog(this).builder().setPrivacyAndUserClauseShow(false).setNewFormat().setTitle("提示").setMsg("您确定要退出吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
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

    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending timer from running onFinish against the views of a destroyed
        // activity.
        if (timer != null) {
            timer.cancel();
        }
    }

    // 底部广告
    private void showBannerAd() {
        // Creates the banner, starts its first load, then adds it to the bottom container with the
        // size from getUnifiedBannerLayoutParams.
        mContainer = findViewById(R.id.my_bottom_ad_container);
        banner = new UnifiedBannerView(this, "YOUR_GDT_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // A failure triggers a reload while the count is at most 3, so at most three
                // retries follow the first failure before loading stops.
                noAdCount++;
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
                // 显示背景色
                mContainer.setBackgroundColor(getResources().getColor(R.color.white));
            }
            @Override
            public void onADClosed() {
                // 隐藏背景色
                mContainer.setBackgroundColor(getResources().getColor(R.color.trans));
                // Closing the ad removes the container from the layout, not just its background.
                mContainer.setVisibility(View.GONE);
            }
            @Override
            public void onADClicked() {
            }
            @Override
            public void onADLeftApplication() {
            }
        });
        banner.loadAD();
        mContainer.addView(banner, getUnifiedBannerLayoutParams());
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Banner height is screen width divided by 6.4, e.g. 1080 px wide gives 168.75, rounded to
        // 169.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }
}
