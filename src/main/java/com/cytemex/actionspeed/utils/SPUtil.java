/*
 * Typed access to one SharedPreferences file, named by the caller ("actionspeed" throughout the
 * app): best scores, chosen durations (indexes 0 to 3), vibrate switches, consent, install date
 * and the ad counters. A best of 0 means none is stored yet.
 */
package com.cytemex.actionspeed.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    /**
     * All setters below write through apply(), which updates this in-memory map at once and saves
     * to disk in the background, so a getter right after a setter already sees the new value.
     */
    private SharedPreferences sp;

    public SPUtil(Context context, String name) {
        // Instances made with the same name share one preferences file, which is why the tests can
        // build their own SPUtil and read what an activity stored.
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * True until saveInstallDate has stored a year.
     */
    public boolean isNeedSaveInstallDate() {
        // Only the year decides here; month and day are not consulted.
        return getInstallYear() == 0;
    }

    public long getReactionBestRes() {
        // Held in milliseconds: ReactionTest expects it to equal the three-round average shown
        // with ms.
        return sp.getLong("reaction_best_res", 0L);
    }

    public void setReactionBestRes(long value) {
        sp.edit().putLong("reaction_best_res", value).apply();
    }

    public int getLeftRightBestApm() {
        // A rate per minute of the round's counted taps: 4 taps in a 10 s round are stored as 24,
        // that is 4 × 60 / 10.
        return sp.getInt("left_right_best_apm", 0);
    }

    public void setLeftRightBestApm(int value) {
        sp.edit().putInt("left_right_best_apm", value).apply();
    }

    public int getSlideBestApm() {
        // Same rate for swipes: 3 upward swipes in 10 s give 18.
        return sp.getInt("slide_best_apm", 0);
    }

    public void setSlideBestApm(int value) {
        sp.edit().putInt("slide_best_apm", value).apply();
    }

    public int getOrderBestApm() {
        return sp.getInt("order_best_apm", 0);
    }

    public void setOrderBestApm(int value) {
        sp.edit().putInt("order_best_apm", value).apply();
    }

    public int getLeftRightClickTime() {
        // Default index 1 is the 10s the settings screen shows before any choice; SettingsTest
        // finds index 0 labelled 5s.
        return sp.getInt("left_right_click_time", 1);
    }

    public void setLeftRightClickTime(int value) {
        sp.edit().putInt("left_right_click_time", value).apply();
    }

    public int getSlideTime() {
        // Same index scale and default as the left-right duration.
        return sp.getInt("slide_time", 1);
    }

    public void setSlideTime(int value) {
        sp.edit().putInt("slide_time", value).apply();
    }

    public boolean isReactionVibrate() {
        // Each vibrate or shake switch defaults to true, so on a fresh install the settings
        // toggles start in their on state.
        return sp.getBoolean("reaction_vibrate", true);
    }

    public void setReactionVibrate(boolean value) {
        sp.edit().putBoolean("reaction_vibrate", value).apply();
    }

    public boolean isLeftRightShake() {
        return sp.getBoolean("left_right_shake", true);
    }

    public void setLeftRightShake(boolean value) {
        sp.edit().putBoolean("left_right_shake", value).apply();
    }

    public boolean isSlideShake() {
        return sp.getBoolean("slide_shake", true);
    }

    public void setSlideShake(boolean value) {
        sp.edit().putBoolean("slide_shake", value).apply();
    }

    public boolean isOrderClickShake() {
        return sp.getBoolean("order_click_shake", true);
    }

    public void setOrderClickShake(boolean value) {
        sp.edit().putBoolean("order_click_shake", value).apply();
    }

    public boolean getBtn1() {
        // Defaults to true, like btn2, so GeXingHuaActivity shows both on until one is switched
        // off.
        return sp.getBoolean("btn1", true);
    }

    public void setBtn1(boolean value) {
        sp.edit().putBoolean("btn1", value).apply();
    }

    public boolean getBtn2() {
        return sp.getBoolean("btn2", true);
    }

    public void setBtn2(boolean value) {
        sp.edit().putBoolean("btn2", value).apply();
    }

    public boolean isAgreePrivacy() {
        // False until consent is recorded.
        return sp.getBoolean("agree_privacy", false);
    }

    public void setIsAgreePrivacy(boolean value) {
        sp.edit().putBoolean("agree_privacy", value).apply();
    }

    public long getApplyStatePerTime() {
        // -1 marks that no value was ever saved.
        return sp.getLong("apply_state_per_time", -1L);
    }

    public void setApplyStatePerTime(long value) {
        sp.edit().putLong("apply_state_per_time", value).apply();
    }

    public int getInstallYear() {
        // Each part of the install date reads 0 until saved.
        return sp.getInt("install_year", 0);
    }

    public void setInstallYear(int value) {
        sp.edit().putInt("install_year", value).apply();
    }

    public int getInstallMonth() {
        return sp.getInt("install_month", 0);
    }

    public void setInstallMonth(int value) {
        sp.edit().putInt("install_month", value).apply();
    }

    public int getInstallDay() {
        return sp.getInt("install_day", 0);
    }

    public void setInstallDay(int value) {
        sp.edit().putInt("install_day", value).apply();
    }

    public boolean getGdtInit() {
        return sp.getBoolean("gdt_init", false);
    }

    public void setGdtInit(boolean value) {
        sp.edit().putBoolean("gdt_init", value).apply();
    }

    public int getRsplashCount() {
        // These counters read 0 until first written; callers store the next value themselves, as
        // SPUtil has no increment method.
        return sp.getInt("rsplash_count", 0);
    }

    public void setRsplashCount(int value) {
        sp.edit().putInt("rsplash_count", value).apply();
    }

    public int getCount() {
        return sp.getInt("count", 0);
    }

    public void setCount(int value) {
        sp.edit().putInt("count", value).apply();
    }

    public int getCpCount() {
        return sp.getInt("cp_count", 0);
    }

    public void setCpCount(int value) {
        sp.edit().putInt("cp_count", value).apply();
    }
}
