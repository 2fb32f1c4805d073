/*
 * Gathers device identifiers and app details and packs them into one JSON string. initActivity
 * stores the activity that getDeviceID needs, so it must run before getDeviceID or
 * getDeviceInfoByJson. getDeviceInfoByJson combines getDeviceID, getMac, getDeviceName, the
 * package name from AppActivity.getContext() and getVersionCode into a single object.
 */
package com.gg.game.plugins.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.gg.game.plugins.AbstractActivityPlugin;

import java.io.FileInputStream;
import java.io.IOException;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoPlugin extends AbstractActivityPlugin {
    /**
     * Sysfs files that hold each interface's hardware address as text.
     */
    private final String ETH0_MAC_FILE   = "/sys/class/net/eth0/address";
    private final String WIFI_MAC_FILE   = "/sys/class/net/wlan0/address";
    private Cocos2dxActivity activity = null;

    @Override
    public void initActivity(Cocos2dxActivity activity) {
        this.activity = activity;
    }

    public String getDeviceID(){
        // A non-empty telephony id wins and is returned as "IMEI|" plus the id; if the permission
        // is missing, the SecurityException leaves it null and the code falls back to ANDROID_ID
        // prefixed with "A|".
        String device_uid = "";
        Object obj = activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (obj != null) {
            TelephonyManager tm = (TelephonyManager) obj;
            String imei = null;
            try {
                imei = tm.getDeviceId();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            if(imei != null && imei.length()>0){
                device_uid = "IMEI|"+imei;
                return device_uid;
            }
        }
        device_uid = "A|"+Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return device_uid;
    }

    public String getMac(){
        String mac_id = null;
        try {
            mac_id = readMacFile(ETH0_MAC_FILE);
            // The wlan0 file is read only when eth0 gives an empty result.
            if(mac_id == null || mac_id.length()==0) {
                mac_id = readMacFile(WIFI_MAC_FILE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(mac_id == null) mac_id = "";
        return mac_id;
    }
    public String getDeviceName(){
        // No separator between brand, product and build id, and an underscore only before the
        // model; for example brand "x", product "y", id "z" and model "m" give "xyz_m".
        return Build.BRAND + Build.PRODUCT + Build.ID+"_" + Build.MODEL;
    }

    public String getDeviceInfoByJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("deviceID", getDeviceID());
            json.put("mac", getMac());
            json.put("deviceName", getDeviceName());
            json.put("appName",AppActivity.getContext().getPackageName());
            // Stored as a string, and "0" when the lookup fails.
            json.put("appVersion",String.valueOf(getVersionCode()));
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSON failure yields an empty string instead of partial JSON.
            return "";
        }
        return json.toString();
    }

    public int getVersionCode(){
        // Stays 0 if the package lookup throws.
        int versionCode = 0;
        try {
            PackageManager pm  = AppActivity.getContext().getPackageManager();   ////获取packagemanager
            PackageInfo pi  = pm.getPackageInfo(AppActivity.getContext().getPackageName(), 0);    ////获取应用的信息类
            versionCode = pi.versionCode;     ////获取当前的versioncode
        }catch (Exception pme){
            pme.printStackTrace();
        }
        return versionCode;
    }

    private String readMacFile(String filename){
        String mac = "";
        // 17 is the length of a colon-separated address such as six two-digit pairs plus five
        // colons (6×2+5), so a trailing newline is dropped.
        int len = 17;
        FileInputStream fIn = null;
        try {
            fIn = new FileInputStream(filename);
            // available() serves as the file size; zero leaves the result empty.
            int length = fIn.available();
            if (length != 0) {
                byte [] buffer = new byte[length];
                fIn.read(buffer);
                // A file shorter than 17 bytes makes this throw, which is caught, and the method
                // returns an empty string.
                mac = new String(buffer, 0, len, "UTF-8");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        finally{
            if(null != fIn){
                try {
                    fIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mac;
    }
}
