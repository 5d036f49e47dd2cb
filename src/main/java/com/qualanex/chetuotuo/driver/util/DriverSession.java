/*
 * Keeps the driver's token, profile fields and two flags as strings in one private
 * SharedPreferences file, and any missing value reads back as "". The driver counts as signed in
 * whenever the token is non-empty, and logout wipes the whole file. Alongside sit stateless
 * helpers for the location-permission check, reading asset text and formatting distances. One
 * static timestamp throttles taps for every caller in the process.
 */
package com.qualanex.chetuotuo.driver.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qualanex.chetuotuo.driver.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The signed-in driver, kept in SharedPreferences, and small helpers the screens share.
 */
public class DriverSession {

    private static final String PREFS = "driver_session";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_PAY_PASSWORD = "pay_password_flag";
    private static final String KEY_DEPOSIT = "deposit_flag";

    /** Taps closer together than this are ignored by isClickAllowed. */
    private static final long CLICK_INTERVAL_MS = 1000;
    /**
     * elapsedRealtime of the last allowed tap, with 0 meaning no tap yet; because it is static,
     * one throttle covers every screen rather than each button separately.
     */
    private static long lastClickTime;

    private static SharedPreferences prefs() {
        // Fetched from the application context on every call, so App.appContext must be set before
        // any session method runs.
        return App.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        // apply writes to disk in the background, but a get right after it already sees the new
        // value.
        prefs().edit().putString(key, value).apply();
    }

    private static String get(String key) {
        // A missing key reads as "", never null, so callers test values with TextUtils.isEmpty.
        return prefs().getString(key, "");
    }

    public static void setToken(String token) {
        put(KEY_TOKEN, token);
    }

    public static String getToken() {
        return get(KEY_TOKEN);
    }

    public static void setAvatar(String avatar) {
        put(KEY_AVATAR, avatar);
    }

    public static void setMobile(String mobile) {
        put(KEY_MOBILE, mobile);
    }

    public static String getMobile() {
        return get(KEY_MOBILE);
    }

    public static void setNickname(String nickname) {
        put(KEY_NICKNAME, nickname);
    }

    /** "1" when a pay password is set, else "0". */
    public static void setPayPasswordFlag(String flag) {
        put(KEY_PAY_PASSWORD, flag);
    }

    /** "1" when the deposit is paid, else "0". */
    public static void setDepositFlag(String flag) {
        put(KEY_DEPOSIT, flag);
    }

    public static String getDepositFlag() {
        return get(KEY_DEPOSIT);
    }

    public static boolean isLoggedIn() {
        // A cleared or never-written file gives a token of "", which counts as signed out.
        return !TextUtils.isEmpty(getToken());
    }

    public static void logout() {
        // Removes every key at once: token, profile fields and both flags.
        prefs().edit().clear().apply();
    }

    /** False for a second tap within CLICK_INTERVAL_MS of the last allowed one. */
    public static boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        // Example: with the last allowed tap at 5000 ms, a tap at 5600 returns false and leaves
        // lastClickTime at 5000, so a tap at 6000 passes. A clock reading earlier than the stored
        // time also lets the tap through.
        if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < CLICK_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean checkLocationPermission(Context context) {
        // True only when both fine and coarse location are granted.
        return EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The whole text of an asset file, or "" when it can't be read. */
    public static String readAssetFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies 4096 bytes at a time and decodes as UTF-8 only after the whole file is read,
            // so a multi-byte character split across chunks still decodes correctly.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing file and a read error both give "", the same result as an empty file.
            return "";
        }
    }

    /** Meters as "850m" below 1 km, else "12.3km". */
    public static String formatDistance(double meters) {
        if (meters < 1000) {
            // The cast truncates the value, so 999.9 shows as "999m".
            return (int) meters + "m";
        }
        // One decimal place in the default locale, so 12345 gives "12.3km" and 1000 gives "1.0km".
        return String.format("%.1fkm", meters / 1000);
    }
}
