// Stand-in for the Facebook SDK: it starts a login activity for result.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 7001;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.setCallback(callback);
    }

    /**
     * Ignores the permissions, which the real SDK sends with its login request.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent("com.facebook.login.LOGIN"), REQUEST_CODE);
    }
}
