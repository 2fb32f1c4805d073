/*
 * Callbacks a plugin receives from its hosting Cocos2dxActivity: initActivity first to attach,
 * then activity results and lifecycle events.
 */
package com.gg.game.plugins;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxActivity;

public interface ActivityPlugin {

    void initActivity(Cocos2dxActivity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    void onResume();

    void onPause();

    void onStop();
}
