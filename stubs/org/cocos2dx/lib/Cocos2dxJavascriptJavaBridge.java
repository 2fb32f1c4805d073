// Stand-in for the Cocos2d-x engine: no JS engine here, scripts are logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJS";

    /**
     * Logs the script instead of evaluating it, unlike the engine.
     */
    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
