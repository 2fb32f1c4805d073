/*
 * Static entry points that register three plugins in the shared PluginsManager, forward pay,
 * purchase and login calls to those plugins, run shell chmod and rm on paths, and post script
 * strings to the Cocos2dx GL thread for evaluation. init must run before pay, consumePurchase,
 * getPurchases or login, because those look up their plugin by class and call it straight away,
 * and the lookup returns null for a class that was never added.
 */
package com.gg.game;

import android.util.Log;

import com.gg.game.plugins.PluginsManager;
import com.gg.game.plugins.impl.DeviceInfoPlugin;
import com.gg.game.plugins.impl.FacebookPlugin;
import com.gg.game.plugins.impl.GooglePayPlugin;

import java.io.IOException;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ThirdSDKUtils {

    public static void init() {
        PluginsManager.getInstance().addPlugin(new GooglePayPlugin());
        PluginsManager.getInstance().addPlugin(new FacebookPlugin());
        PluginsManager.getInstance().addPlugin(new DeviceInfoPlugin());
    }

    public static boolean chmod777(String path){
        boolean b = false;
        try {
            // The command is one string, so Runtime.exec splits it on whitespace; a path
            // containing spaces becomes several arguments.
            String command = "chmod -R 777 " + path;

            Log.i("chmod777", "command = " + command);

            Runtime runtime = Runtime.getRuntime();
            // True only when chmod exits with status 0; any exception leaves it false.
            b = runtime.exec(command).waitFor() == 0;

        } catch (Exception e) {
            Log.i("chmod777", "chmod fail!!!!");
            e.printStackTrace();
        }

        return b;
    }

    public static void clearnDir(String path){
        Runtime runtime = Runtime.getRuntime();
        String command = "chmod -R 777 " + path;
        try {
            // The recursive chmod is waited for before rm starts, but rm itself is not waited on,
            // so the directory may still exist when this returns.
            runtime.exec(command).waitFor();
            command = "rm -r " + path;
            runtime.exec(command);
        }catch (IOException | InterruptedException e){
            e.printStackTrace();
        }
    }

    public static void gLThreadCallBack(String script) {
        ((Cocos2dxActivity)AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Runs later on the GL thread, not on the caller's thread, so this method returns
                // before the script is evaluated.
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    public static void pay(String orderInfo_str){
        // The cast holds because the entry stored under GooglePayPlugin's class name is always a
        // GooglePayPlugin instance added by init.
        GooglePayPlugin plugin = (GooglePayPlugin)PluginsManager.getInstance().getPlugin(GooglePayPlugin.class);
        plugin.buy(orderInfo_str);
    }

    public static void consumePurchase(String purchaseToken) {
        GooglePayPlugin plugin = (GooglePayPlugin)PluginsManager.getInstance().getPlugin(GooglePayPlugin.class);
        plugin.consumePurchase(purchaseToken);
    }

    public static void getPurchases() {
        GooglePayPlugin plugin = (GooglePayPlugin)PluginsManager.getInstance().getPlugin(GooglePayPlugin.class);
        plugin.getPurchases();
    }

    public static void login() {
        FacebookPlugin plugin = (FacebookPlugin)PluginsManager.getInstance().getPlugin(FacebookPlugin.class);
        plugin.login();
    }
}
