/*
 * A count-up stopwatch built on CountDownTimer. The countdown's periodic onTick only serves as a
 * repaint clock; the shown time is the wall clock minus startTime, formatted as seconds.hundredths
 * or minutes:seconds.hundredths. totalTime bounds how long ticks keep coming, after which onFinish
 * forwards to the registered listener. stop() only blocks display updates. getCurTotalTime reads
 * the fields that the last tick wrote.
 */
package com.cytemex.actionspeed.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * 简单正计时：借助CountDownTimer的定时回调，显示从startTime开始经过的时间。
 */
public class SimpleCountUpTimer extends CountDownTimer {
    /**
     * Tick period in milliseconds for the constructor that takes a startTime.
     */
    private static final long DEFAULT_INTERVAL = 30;
    private TextView tvDisplay;
    private OnFinishListener onFinishListener;
    private int sec = 1000;
    private int min = sec * 60;
    private int hr = min * 60;
    /**
     * Wall-clock milliseconds from which elapsed time is measured. The first constructor leaves it
     * at 0 unless the caller sets this public field.
     */
    public long startTime;
    boolean isStop = false;
    long lHr, lMin, lSec, lMs;


    public SimpleCountUpTimer(long totalTime, long interval, TextView tvDisplay) {
        super(totalTime, interval);
        this.tvDisplay = tvDisplay;
    }

    public SimpleCountUpTimer(long totalTime, TextView tvDisplay, long startTime) {
        super(totalTime, DEFAULT_INTERVAL);
        this.startTime = startTime;
        this.tvDisplay = tvDisplay;
        isStop = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (isStop) {
            return;
        }

        // Elapsed time comes from the wall clock rather than millisUntilFinished. Late or skipped
        // ticks therefore never shift the shown value.
        long currentTime = System.currentTimeMillis() - startTime;

        // Splits elapsed milliseconds by unit. For example 65456 ms gives lHr 0, lMin 1, lSec 5,
        // lMs 456, which displays as "01:05.45".
        lHr = currentTime / hr;
        lMin = (currentTime - lHr * hr) / min;
        lSec = (currentTime - lHr * hr - lMin * min) / sec;
        lMs = currentTime - lHr * hr - lMin * min - lSec * sec;

        String min = getTime(lMin);
        String sec = getTime(lSec);
        String ms = getMs(lMs);

        // Under one minute only seconds are shown, such as "05.45". Hours are computed but never
        // printed.
        if (lMin == 0) {
            tvDisplay.setText(sec + "." + ms);
        } else {
            tvDisplay.setText(min + ":" + sec + "." + ms);
        }
    }

    //获取总时间,单位s
    public double getCurTotalTime(){
        // Sums minutes, seconds and milliseconds, with milliseconds rounded half-up to two
        // decimals. For lMin 1, lSec 5, lMs 456 this gives 60 + 5 + 0.46 = 65.46.
        return lMin * 60 + lSec + new BigDecimal(lMs / 1000f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    private String getTime(long time) {
        // Pads to two digits, so 7 becomes "07" and 12 stays "12".
        return time >= 10 ? String.valueOf(time) : "0" + time;
    }

    // 毫秒取两位（百分之一秒）
    private String getMs(long ms) {
        String msString = String.valueOf(ms);
        if (ms >= 100) {
            return msString.substring(0, msString.length() - 1);
        } else if (ms >= 10) {
            return "0" + msString.substring(0, 1);
        } else {
            return "00";
        }
    }

    public SimpleCountUpTimer setOnFinishListener(OnFinishListener onFinishListener) {
        // Each timer keeps its own listener, which its onFinish invokes.
        this.onFinishListener = onFinishListener;
        return this;
    }

    @Override
    public void onFinish() {
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
    }

    public void stop() {
        // Sets only the flag. The countdown keeps ticking and onFinish still fires when totalTime
        // runs out.
        isStop = true;
    }

    public interface OnFinishListener {
        void onFinish();
    }

}
