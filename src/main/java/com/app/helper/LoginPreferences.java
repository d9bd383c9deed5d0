/*
 * Keeps the signed-in shopkeeper's session and the server base address in private LOGIN_SETTINGS
 * shared preferences. Each setter writes through one shared editor and commits synchronously, so
 * the value is stored before the call returns. Getters read the current value, falling back to an
 * empty string, 0 or false. clearPreference resets the session fields in a single commit.
 */
package com.app.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPreferences {

    private SharedPreferences preferences;
    /**
     * Created once in the constructor and reused by every setter.
     */
    private SharedPreferences.Editor editor;

    public LoginPreferences(Context activity) {
        preferences = activity.getSharedPreferences("LOGIN_SETTINGS", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Overwrites the session keys with the same values the getters return by default instead of
     * removing them; IP is not touched, so the server address survives logout.
     */
    public void clearPreference() {
        editor.putString("ShopName", "");
        editor.putString("MobileNumber", "");
        editor.putInt("ShopkeeperID", 0);
        editor.putInt("ShopkeeperLoginLogsID", 0);
        editor.putString("Email", "");
        editor.putString("EntryDate", "");
        editor.putString("LastLoginTime", "");
        editor.putBoolean("IsActive", false);
        editor.commit();
    }

    public void setShopName(String ShopName) {
        editor.putString("ShopName", ShopName);
        editor.commit();
    }

    public String getShopName() {
        return preferences.getString("ShopName", "");
    }

    public void setMobileNumber(String MobileNumber) {
        editor.putString("MobileNumber", MobileNumber);
        editor.commit();
    }

    public String getMobileNumber() {
        return preferences.getString("MobileNumber", "");
    }

    public void setShopkeeperID(int ShopkeeperID) {
        editor.putInt("ShopkeeperID", ShopkeeperID);
        editor.commit();
    }

    /**
     * 0 means signed out; SplashActivity treats any positive ID as a signed-in shopkeeper.
     */
    public int getShopkeeperID() {
        return preferences.getInt("ShopkeeperID", 0);
    }

    public void setShopkeeperLoginLogsID(int ShopkeeperLoginLogsID) {
        editor.putInt("ShopkeeperLoginLogsID", ShopkeeperLoginLogsID);
        editor.commit();
    }

    public int getShopkeeperLoginLogsID() {
        return preferences.getInt("ShopkeeperLoginLogsID", 0);
    }

    public void setEntryDate(String EntryDate) {
        editor.putString("EntryDate", EntryDate);
        editor.commit();
    }

    public String getEntryDate() {
        return preferences.getString("EntryDate", "");
    }

    public void setLastLoginTime(String LastLoginTime) {
        editor.putString("LastLoginTime", LastLoginTime);
        editor.commit();
    }

    public String getLastLoginTime() {
        return preferences.getString("LastLoginTime", "");
    }

    public void setEmail(String Email) {
        editor.putString("Email", Email);
        editor.commit();
    }

    public String getEmail() {
        return preferences.getString("Email", "");
    }

    public void setIP(String IP) {
        editor.putString("IP", IP);
        editor.commit();
    }

    /**
     * Returns the built-in base URL until setIP stores another one, and serves as the Retrofit
     * base address.
     */
    public String getIP() {
        return preferences.getString("IP", "https://www.cardservice.example/ASP.Net_Ajax/");
    }

    public void setIsActive(boolean isActive) {
        editor.putBoolean("IsActive", isActive);
        editor.commit();
    }

    public boolean getIsActive() {
        return preferences.getBoolean("IsActive", false);
    }
}
