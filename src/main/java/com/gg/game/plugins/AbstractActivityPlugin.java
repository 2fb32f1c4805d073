/*
 * Gives every ActivityPlugin callback except initActivity an empty body, so a concrete plugin
 * overrides only the events it needs.
 */
package com.gg.game.plugins;

import android.content.Intent;

public abstract class AbstractActivityPlugin implements ActivityPlugin {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }
}
