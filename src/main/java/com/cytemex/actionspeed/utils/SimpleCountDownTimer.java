/*
 * A countdown built on CountDownTimer that shows the time left as seconds with two decimals,
 * such as "09.87" or "0.00" at the end, and calls its listener once when the time is up.
 */
package com.cytemex.actionspeed.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * 简单倒计时：每次回调显示剩余时间，结束时通知监听器。
 */
public class SimpleCountDownTimer extends CountDownTimer {
    private static final long DEFAULT_INTERVAL = 30;
    private TextView tvDisplay;
    private OnFinishListener onFinishListener;

    public SimpleCountDownTimer(long totalTime, TextView tvDisplay) {
        super(totalTime, DEFAULT_INTERVAL);
        this.tvDisplay = tvDisplay;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvDisplay.setText(String.format(Locale.US, "%.2f", millisUntilFinished / 1000f));
    }

    public SimpleCountDownTimer setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
        return this;
    }

    @Override
    public void onFinish() {
        tvDisplay.setText("0.00");
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
