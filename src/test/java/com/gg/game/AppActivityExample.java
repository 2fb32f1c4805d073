/*
 * Runs the plugin calls once as a demo that asserts nothing. It starts AppActivity under
 * Robolectric and calls ThirdSDKUtils's pay, getPurchases, consumePurchase and login. It answers
 * the login activity with result code 0 and prints the version code and device info JSON to
 * stdout, where ShadowLog also writes.
 */
package com.gg.game;

import static com.gg.game.ThirdSDKUtils.*;

import com.gg.game.plugins.PluginsManager;
import com.gg.game.plugins.impl.DeviceInfoPlugin;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppActivityExample {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        ShadowActivity activity = Shadows.shadowOf(Robolectric.buildActivity(AppActivity.class).setup().get());
        pay("{\"productId\":\"gems\"}");
        getPurchases();
        consumePurchase("token");
        login();
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, 0, null);
        System.out.println(ApkInstallUtils.getVersionCode() + " "
                + ((DeviceInfoPlugin) PluginsManager.getInstance().getPlugin(DeviceInfoPlugin.class)).getDeviceInfoByJson());
    }
}
