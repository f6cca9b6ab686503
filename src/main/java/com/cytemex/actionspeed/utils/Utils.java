/*
 * Static helpers for the app. They provide a double-tap guard built on a process-wide timestamp, a
 * short Toast, and a one-time GDTAdSdk start guarded by a flag persisted through SPUtil. Several
 * calendar checks decide ad-related behaviour, and some of them read and advance counters stored
 * in SPUtil. A dp-to-pixel conversion rounds to the nearest pixel.
 */
package com.cytemex.actionspeed.utils;

import android.content.Context;
import android.widget.Toast;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Calendar;

public class Utils {
    /**
     * Time of the last click accepted by isFastDoubleClick, shared across all callers.
     */
    private static long lastClickTime;
    public static final int NOT_SHOW_AD_TIME = 30;
    public static final int SHOW_GDT_AD_TIME = 20;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Returns true within 800 ms of the last accepted click, without moving the timestamp, so
        // a burst is measured from its first tap. Taps at 1000, 1500 and 1900 give false, true and
        // false, since 1900 − 1000 = 900. A gap of zero or less counts as not fast.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    //短暂显示Toast提示
    public static void popShortShow(Context context, String s) {
        // Creates the toast with empty text and then sets the real text.
        Toast toast = Toast.makeText(context,"",Toast.LENGTH_SHORT);
        toast.setText(s);
        toast.show();
    }


    public static void initGdtSdk(Context context, SPUtil spUtil) {
        // The persisted flag makes the SDK start only once. It is set when start() reports
        // success, so a failed start is tried again on the next call.
        if (spUtil.getGdtInit()) {
            return;
        }
        GDTAdSdk.initWithoutStart(context, "YOUR_GDT_APP_ID");
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                spUtil.setGdtInit(true);
            }

            @Override
            public void onStartFailed(Exception e) {

            }
        });
    }

    /**
     * 2026年11月25日-27日（month从0开始）期间，按位置限制返回true的次数
     */
    public static boolean isDuringSpecificTime(SPUtil spUtil, String pos) {
        // Can return true only on three fixed days of one year; Calendar months are 0-based. It
        // also requires that SPUtil reports the install date still needs saving, or that the
        // stored install date equals today. Each position then draws from its own persisted quota,
        // and positions other than "splash" and "bottom_banner" get false.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        if (2026 == year && (10 == month && day>=25 && day <=27 )) {
            boolean isSaveInstall = spUtil.isNeedSaveInstallDate();
            boolean isDuringInstall = isSaveInstall || (year == spUtil.getInstallYear() && month == spUtil.getInstallMonth() && day == spUtil.getInstallDay());
            if (isDuringInstall) {
                    if (pos.equals("splash")) {
                        int count = spUtil.getRsplashCount();
                        // Stored counts 0 to 15 return true and are incremented, so "splash"
                        // yields at most 16 trues. "bottom_banner" below works the same way with a
                        // limit of 80.
                        if (count < 16) {
                            spUtil.setRsplashCount(++count);
                            return true;
                        }
                    } else if (pos.equals("bottom_banner")) {
                        int count = spUtil.getCount();
                        if (count < 80) {
                            spUtil.setCount(++count);
                            return true;
                        }
                    }
            }

        }
        return false;
    }

    /**
     * 特定日期每隔一次返回true；凌晨0-2点总是返回true。每次都会累计次数。
     */
    public static boolean isShowCp(SPUtil spUtil) {
        // On the listed days the stored counter is advanced and true is returned when the previous
        // count was even, so calls alternate true and false.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int count = spUtil.getCpCount();
        if ((0 == month && 1 == day) || (2027 == year && 1 == month && day == 5) || (4 == month && 31 == day)
                || (5 == month && (1 == day || 17 == day || 18 == day)) || (7 == month && 8 == day)
                || (9 == month && 31 == day) || (10 == month && (10 == day || 11 == day)) || (11 == month && 12 == day)
                ) {
            spUtil.setCpCount(count + 1);
            if(count % 2 ==0){
                return true;
            }
            // On an odd count the local value also advances. If the hour check then passes, the
            // counter is stored again: from 3 it goes to 4, then to 5, and true is returned.
            count++;
        }
        // Hours 0, 1 and 2 always return true and add one to the counter. Any other case returns
        // false without writing.
        if(hour <= 2){
            spUtil.setCpCount(++count);
            return true;
        }

        return false;
    }

    public static boolean isWeekend() {
        // 获取当前日期
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Checks only one calendar year, looking the day up in a per-month list indexed 0 to 11.
        // Any other year, or a day not listed, returns false.
        if(2026 == year){
            switch (month){
                case 0:
                    if(Utils.checkIsIn(new int[]{1,2,3,10,11,17,18,24,25,31},day))return true;
                    break;
                case 1:
                    if(Utils.checkIsIn(new int[]{1,7,8,15,16,17,18,19,20,21,22,23},day))return true;
                    break;
                case 2:
                    if(Utils.checkIsIn(new int[]{1,7,8,14,15,21,22,28,29},day))return true;
                    break;
                case 3:
                    if(Utils.checkIsIn(new int[]{4,5,6,11,12,18,19,25,26},day))return true;
                    break;
                case 4:
                    if(Utils.checkIsIn(new int[]{1,2,3,4,5,10,16,17,23,24,30,31},day))return true;
                    break;
                case 5:
                    if(Utils.checkIsIn(new int[]{1,6,7,13,14,17,18,19,20,21,27,28},day))return true;
                    break;
                case 6:
                    if(Utils.checkIsIn(new int[]{4,5,11,12,18,19,25,26},day))return true;
                    break;
                case 7:
                    if(Utils.checkIsIn(new int[]{1,2,8,9,15,16,22,23,29,30},day))return true;
                    break;
                case 8:
                    if(Utils.checkIsIn(new int[]{5,6,12,13,19,25,26,27},day))return true;
                    break;
                case 9:
                    if(Utils.checkIsIn(new int[]{1,2,3,4,5,6,7,11,17,18,24,25,31},day))return true;
                    break;
                case 10:
                    if(Utils.checkIsIn(new int[]{1,7,8,10,11,14,15,21,22,28,29},day))return true;
                    break;
                case 11:
                    if(Utils.checkIsIn(new int[]{5,6,12,13,19,20,26,27},day))return true;
                    break;
            }
        }
        return false; // 如果不是周末，返回false
    }

    /**
     * Linear scan. An empty array returns false.
     */
    public static boolean checkIsIn(int[] arr,int value){
        for(int i : arr){
            if(i == value)return true;
        }
        return false;
    }

    public static boolean isPopVerify() {
        return false;
    }

    public static boolean isUseNewPolicy() {
        return true;
    }

    /**
     * Stores today's date with a 0-based month, the form isDuringSpecificTime compares against.
     */
    public static void saveInstallDate(SPUtil spUtil) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        spUtil.setInstallYear(year);
        spUtil.setInstallMonth(month);
        spUtil.setInstallDay(day);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values. At density 2.75, 10 dp gives 27.5 +
        // 0.5, which becomes 28 px.
        return (int) (dpValue * scale + 0.5f); //四舍五入取整
    }

}
