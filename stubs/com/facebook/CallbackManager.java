// Stand-in for the Facebook SDK: the login activity's answer decides.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class CallbackManager {
    private FacebookCallback<LoginResult> callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void setCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE) {
            return false;
        }
        // Success here needs only a token extra, whereas the real SDK parses its own login result
        // from the intent.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("token")) {
            callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra("token"), data.getStringExtra("userId"))));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException("login failed: " + resultCode));
        }
        return true;
    }
}
