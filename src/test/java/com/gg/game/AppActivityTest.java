/*
 * Checks under Robolectric that ThirdSDKUtils calls reach the plugins and come back as script
 * strings. Each test gets a freshly set-up AppActivity from the field initializers. script returns
 * the last message logged under the Cocos2dxJavascriptJavaBridge tag, so each assertion on it
 * checks only the most recent callback.
 */
package com.gg.game;

import static com.gg.game.ThirdSDKUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;

import com.android.billingclient.api.Purchase;
import com.gg.game.plugins.*;
import com.gg.game.plugins.impl.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * setup() creates, starts and resumes the activity, so onCreate has already initialised the
     * plugins before any test body runs.
     */
    ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
    ShadowActivity activity = shadowOf(controller.get());
    PluginsManager manager = PluginsManager.getInstance();

    /**
     * Throws if nothing has yet been logged under the tag, because the index size - 1 is then -1.
     */
    static String script() {
        var logs = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void startHandsOnLifecycleAndResultsPastAThrowingPlugin() {
        List<String> calls = new ArrayList<>();
        ActivityPlugin plugin = new AbstractActivityPlugin() {
            public void initActivity(Cocos2dxActivity a) {}
            public void onActivityResult(int r, int c, Intent d) { throw new IllegalStateException(); }
            public void onStop() { calls.add("stop"); }
        };
        manager.addPlugin(plugin);
        login();
        // Result code 0 is Activity.RESULT_CANCELED, which the Facebook plugin reports as
        // onLoginCancel().
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, 0, null);
        controller.pause().stop();
        manager.removePlugin(plugin.getClass());
        assertNull(manager.getPlugin(plugin.getClass()));
        assertEquals("Facebook.onLoginCancel() [stop]", script() + " " + calls);
    }

    @Test
    public void payConsumeAndListPurchases() {
        pay("{\"productId\":\"gems\"}");
        assertEquals("GooglePay.onPurchasesUpdated(1,[])", script());
        ((GooglePayPlugin) manager.getPlugin(GooglePayPlugin.class)).onPurchasesUpdated(0, List.of(new Purchase("{}", "s")));
        assertEquals("GooglePay.onPurchasesUpdated(0,[{\"originalJson\":\"{}\",\"signature\":\"s\"}])", script());
        pay("");
        assertEquals("GooglePay.onPurchasesUpdated(5,[])", script());
        // The token contains a quote, so JSONObject.quote must escape it, and t" appears as "t\""
        // in the script.
        consumePurchase("t\"");
        assertEquals("GooglePay.onConsumeResponse(8,\"t\\\"\")", script());
        getPurchases();
        assertEquals("GooglePay.onQueryPurchases(0,[])", script());
    }

    @Test
    public void loginTokenComesBackThroughAppActivity() {
        login();
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, -1,
                new Intent().putExtra("token", "t").putExtra("userId", "u"));
        assertEquals("Facebook.onLoginSuccess({\"userId\":\"u\",\"token\":\"t\"})", script());
    }

    @Test
    public void deviceInfoAndVersionCode() throws Exception {
        DeviceInfoPlugin plugin = (DeviceInfoPlugin) manager.getPlugin(DeviceInfoPlugin.class);
        JSONObject json = new JSONObject(plugin.getDeviceInfoByJson());
        assertEquals("A|null com.gg.game 1", json.get("deviceID") + " " + json.get("appName") + " " + json.get("appVersion"));
        assertEquals(1, ApkInstallUtils.getVersionCode());
        var phone = shadowOf(controller.get().getSystemService(TelephonyManager.class));
        // Once a device id is set, getDeviceID returns it after an IMEI| prefix. Removing the
        // read-phone-state permission makes it return A|null again.
        phone.setDeviceId("35");
        assertEquals("IMEI|35", plugin.getDeviceID());
        phone.setReadPhoneStatePermission(false);
        assertEquals("A|null", plugin.getDeviceID());
    }

    @Test
    public void installApkAndRestartApp() throws Exception {
        File apk = new File(Files.createTempDirectory("apk").toFile(), "dl/game.apk");
        // mkdir creates only one level, so the dl folder is made before the file inside it.
        assertTrue(apk.getParentFile().mkdir() && apk.createNewFile());
        assertTrue(ApkInstallUtils.installApk(apk.getPath()));
        assertEquals("application/vnd.android.package-archive", activity.getNextStartedActivity().getType());
        assertFalse(ApkInstallUtils.installApk(apk + ".gone"));
        assertNull(activity.getNextStartedActivity());
        ApkInstallUtils.restartApp();
        // Only the CLEAR_TOP bit is compared, so the restart intent may carry other flags as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, activity.getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void chmod777AndClearnDir() throws Exception {
        File dir = Files.createTempDirectory("game").toFile();
        assertTrue(chmod777(dir.getPath()));
        // Nine POSIX permissions means read, write and execute for owner, group and others.
        assertEquals(9, Files.getPosixFilePermissions(dir.toPath()).size());
        clearnDir(dir.getPath());
        // Polls up to 99 times at 50 ms, about five seconds, so clearnDir may finish the deletion
        // after it returns.
        for (int i = 0; i < 99 && dir.exists(); i++) Thread.sleep(50);
        assertFalse(dir.exists());
    }
}
