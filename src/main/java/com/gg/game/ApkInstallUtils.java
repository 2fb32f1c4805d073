/*
 * Installs a downloaded APK by opening up permissions on the file and its two parent directories,
 * then handing a file Uri to the system package installer through an ACTION_VIEW intent. It also
 * reads the app's version code and relaunches the app's launch activity. Every method gets its
 * Context from AppActivity.getContext(), cast to Activity wherever an activity must be started.
 */
package com.gg.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import org.cocos2dx.javascript.AppActivity;

public class ApkInstallUtils {
    
    /**
     * 安装apk
     */
    public static boolean installApk(String filePath) {
        boolean success = false;
        Activity activity = (Activity)AppActivity.getContext();
        File apkFile = new File(filePath);
        if (apkFile.exists()) {
            try {
                // Chmod runs on the grandparent directory, then the parent, then the file, so
                // another process can walk down the path to the APK; if any chmod throws, the
                // method returns false before the installer is launched.
                String targetDir = apkFile.getParentFile().getParent();
                chmod(targetDir);
                targetDir = apkFile.getParent();
                chmod(targetDir);
                chmod(filePath);
            }
            catch (IOException | InterruptedException ex) {
                ex.printStackTrace();
                return success;
            }
            try {
                // A true result only means startActivity did not throw; it says nothing about
                // whether the user finished the install.
                Uri uri = Uri.fromFile(apkFile);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                activity.startActivity(intent);
                success = true;
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return success;
    }

    static void chmod(String path) throws IOException, InterruptedException{
        String[] command = {"chmod", "755", path};
        Runtime runtime = Runtime.getRuntime();
        // Blocks until the chmod process exits; its exit code is not checked.
        runtime.exec(command).waitFor();
    }

    /**
     * 获取当前应用的版本号
     */
    public static int getVersionCode(){
        // Stays 0 if the package lookup throws, so callers get 0 on failure.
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

    /**
     * 重启app
     */
    public static void restartApp(){
        // 重启
        Activity activity = (Activity) AppActivity.getContext();
        // The base context supplies the package manager and package name; the launch intent is
        // started from the current activity.
        Context ctx = activity.getBaseContext();
        // 创建启动应用的Intent
        Intent i = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // 设置Flag清除栈中位于目标Activity之上的所有Activity
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 启动应用
        activity.startActivity(i);
    }

}
