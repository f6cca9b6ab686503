/*
 * Startup screen that asks for privacy consent, may request phone-state permission, then tries to
 * show a splash ad before opening MainActivity. onCreate shows the consent dialog on first run,
 * then goes to checkAndRequestPermission on Android M and later, or straight to showAdvertise.
 * showAdvertise fetches an ad and posts a 2000 ms fallback runnable on the handler. The ad
 * callbacks, the fallback runnable and onPause/onResume share hasAd, canJump, isPaused,
 * isFallbackStarted and handler. Together these flags decide which path leaves the screen and
 * delay that move while the activity is paused.
 */
package com.cytemex.actionspeed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytemex.actionspeed.utils.AlertDialog;
import com.cytemex.actionspeed.utils.SPUtil;
import com.cytemex.actionspeed.utils.Utils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySplashActivity extends Activity implements SplashADListener {

    private ViewGroup container;
    private final static String SKIP_TEXT = "点击跳过 %d";
    private SplashAD splashAD;
    /**
     * Set to true at the end of every onResume and cleared in onPause. next() treats it as the
     * second of two signals before it navigates.
     */
    public boolean canJump = false;
    /**
     * Delay in milliseconds before the fallback runnable opens MainActivity when no ad has
     * appeared.
     */
    private int minSplashTimeWhenNoAD = 2000;
    private long fetchSplashADTime = 0;
    /**
     * Set to null once the fallback is cancelled or has run. The null checks elsewhere keep the
     * runnable from being removed twice.
     */
    Handler handler = null;
    private ImageView splashHolder;
    boolean isFullScreen = false;
    SPUtil spUtil;
    /**
     * Counts retried fetches after onNoAD; see onNoAD for the limit.
     */
    private int noAdCount = 0;
    private boolean hasAd = false;
    /**
     * Set by the fallback runnable so that a later onADDismissed does not navigate a second time.
     */
    private boolean isFallbackStarted = false;
    private boolean isPaused = false;
    private boolean isADDismissed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        container = this.findViewById(R.id.splash_container);
        splashHolder = findViewById(R.id.splash_holder);
        if (!this.getIntent().getBooleanExtra("need_logo", true)) {
            findViewById(R.id.logo).setVisibility(View.GONE);
        }
        handler = new Handler();
        spUtil = new SPUtil(this, "actionspeed");
        // Clears the SDK-initialised flag on every launch. Utils.initGdtSdk in showAdvertise
        // receives this same store.
        spUtil.setGdtInit(false);

        // Passes every listed device identifier as false to the SDK's global settings, before any
        // ad object is created.
        Map<String, Boolean> map = new HashMap<>();
        map.put("mac_address", false);
        map.put("android_id", false);
        map.put("device_id", false);
        GlobalSetting.setAgreeReadPrivacyInfo(map);
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        if (!spUtil.isAgreePrivacy()) {
            new AlertDialog(this).builder()
                    .setCancelable(false)
                    .setTitle("服务条款和隐私政策提示")
                    .setMsg("欢迎使用本软件！\n在您使用本软件前，请您认真阅读并了解相应的隐私政策和服务协议，以了解我们的服务内容和对您相关个人信息的处理规则。我们将严格的按照隐私政策和服务协议为您提供服务，保护您的个人信息。\n" +
                            "另外为了更好地使用产品功能，需征求您的允许，获得以下权限：" +
                            "\n设备信息。用户根据不同的设备及系统版本来提供不同的功能和体验，获取产品的使用情况及bug信息，帮助我们不断改进产品功能和体验；" +
                            "\n位置信息。第三方广点通/穿山甲SDK统计需要。" +
                            "\n")
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //记录用户同意隐私协议
                            spUtil.setIsAgreePrivacy(true);
                            // After consent the flow continues exactly as in the already-agreed
                            // branch below.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                checkAndRequestPermission();
                            } else {
                                showAdvertise();
                            }
                        }
                    })
                    .setNegativeButton("不同意并退出>>", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermission();
            } else {
                showAdvertise();
            }
        }
    }

    private void showToast(String text) {
        Utils.popShortShow(getApplicationContext(), text);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        // The permission is only considered when this flag is false and today's date differs from
        // the stored install date. On all other runs the list stays empty and the ad is shown
        // directly.
        if (!spUtil.isNeedSaveInstallDate()) {
            Calendar mCalendar = Calendar.getInstance();
            int mYear = mCalendar.get(Calendar.YEAR);
            int mMonth = mCalendar.get(Calendar.MONTH);
            int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
            if (mYear != spUtil.getInstallYear() || mMonth != spUtil.getInstallMonth() || mDay != spUtil.getInstallDay()) {
                if (checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // 如果 48 小时内已申请过该权限，则不再弹出授权对话框
                    if (spUtil.getApplyStatePerTime() < 0 || (System.currentTimeMillis() - spUtil.getApplyStatePerTime()) / 1000 > 2 * 24 * 60 * 60) {
                        lackedPermission.add(android.Manifest.permission.READ_PHONE_STATE);
                        // The request time is saved before the system dialog appears, so the
                        // 48-hour window starts even if the user dismisses it.
                        spUtil.setApplyStatePerTime(System.currentTimeMillis());
                    }
                }
            }
        }

        if (lackedPermission.size() == 0) {
            showAdvertise();
        } else {
            // 请求权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * 判断是否所有的权限都获取了
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Returns false at the first denied entry; an empty array yields true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The ad flow continues whatever the user chose and whatever the request code is.
        showAdvertise();
    }

    private void fetchSplashAD(Activity activity, ViewGroup adContainer, String posId, SplashADListener adListener, int fetchDelay) {
        fetchSplashADTime = System.currentTimeMillis();
        // fetchSplashAD passes an int, so fetchDelay is never null on this path and the SDK
        // receives 0.
        splashAD = getSplashAd(activity, posId, adListener, fetchDelay);
        // The ad is only fetched here; it is shown later in onADLoaded, into container.
        splashAD.fetchAdOnly();
    }

    /**
     * 创建开屏广告对象，fetchDelay 为空时取 0
     */
    protected SplashAD getSplashAd(Activity activity, String posId, SplashADListener adListener, Integer fetchDelay) {
        return new SplashAD(activity, posId, adListener, fetchDelay == null ? 0 : fetchDelay);
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADPresent() {
        // Marks an ad as shown so the fallback runnable becomes a no-op. The runnable is also
        // removed, and the placeholder image is hidden so the ad is visible.
        hasAd = true;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
        splashHolder.setVisibility(View.INVISIBLE);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Runs after minSplashTimeWhenNoAD. If the activity is paused, it only sets canJump,
            // and the next onResume calls next(), which then opens MainActivity because canJump is
            // true.
            if (!hasAd) {
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                    handler = null;
                }
                isFallbackStarted = true;
                if (isPaused) {
                    canJump = true;
                } else {
                    startActivity(new Intent(MySplashActivity.this, MainActivity.class));
                    finish();
                }
            }
        }
    };

    @Override
    public void onADLoaded(long expireTimestamp) {
        if (this.isFullScreen) {
            splashAD.showFullScreenAd(container);
        } else {
            splashAD.showAd(container);
        }
    }

    @Override
    public void onADDismissed() {
        // If the fallback has already navigated, the dismissal is ignored so MainActivity is not
        // started twice from here.
        if (!isFallbackStarted) {
            this.isADDismissed = true;
            this.next();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        // With noAdCount at 0 and then 1 the fetch is retried, so at most three fetches are made.
        // The third failure cancels the fallback and opens MainActivity at once.
        if (noAdCount <= 1) {
            noAdCount++;
            fetchSplashAD(this, container, getPosId(), this, 0);
        } else {
            if (handler != null) {
                handler.removeCallbacks(runnable);
                handler = null;
            }
            goToMainActivity();
        }
    }

    private void goToMainActivity() {
        Intent intent = new Intent(MySplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void next() {
        // Example: the ad is dismissed while the screen is in front, so onResume has set canJump
        // and it navigates now. If dismissal happens while paused, onPause has cleared canJump, so
        // this sets it. onResume then sees it and calls next() again, which navigates.
        if (canJump) {
            if (!isPaused) {
                startActivity(new Intent(this, MainActivity.class));
                this.finish();
            }
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        if (canJump) {
            next();
        }

        // Set after the check, so on the first resume next() is not called, but any later
        // dismissal can navigate.
        canJump = true;
    }

    @Override
    public void onADClicked() {

    }


    private String getPosId() {
        return "YOUR_GDT_SPLASH_POS_ID";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 开屏页屏蔽返回键和 Home 键
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            // Returning true consumes the key, so these keys cannot close the splash screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onADExposure() {

    }

    private void showAdvertise() {
        //检测到自动化测试（Monkey）时直接进入主页
        if (ActivityManager.isUserAMonkey()) {
            startActivity(new Intent(MySplashActivity.this, MainActivity.class));
            finish();
            return;
        }

        // When the time check returns true, no ad is fetched and MainActivity opens at once.
        if (!Utils.isDuringSpecificTime(spUtil, "splash")) {
            // The SDK is initialised before the first fetch. Retries in onNoAD reuse this
            // initialisation.
            Utils.initGdtSdk(this, spUtil);
            fetchSplashAD(this, container, getPosId(), this, 0);
            // Fallback: without an ad on screen, MainActivity opens after minSplashTimeWhenNoAD.
            handler.postDelayed(runnable, minSplashTimeWhenNoAD);
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
