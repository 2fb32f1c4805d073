/*
 * Runs Facebook login and reports the outcome to script code. initActivity must run first, because
 * it stores the activity, creates the CallbackManager and registers this plugin as the login
 * callback, and both login and onActivityResult use that state. login starts the login. The host
 * activity's onActivityResult must then be handed to this plugin so the CallbackManager can call
 * onSuccess, onCancel or onError. Each of these passes a Facebook.* script string to
 * ThirdSDKUtils.gLThreadCallBack.
 */
package com.gg.game.plugins.impl;

import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.gg.game.ThirdSDKUtils;
import com.gg.game.plugins.AbstractActivityPlugin;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class FacebookPlugin extends AbstractActivityPlugin implements FacebookCallback<LoginResult> {
    private Cocos2dxActivity activity = null;
    private CallbackManager callbackManager = null;

    @Override
    public void initActivity(Cocos2dxActivity activity) {
        this.activity = activity;
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    public void login() {
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult result) {
        // JSONObject.quote adds the surrounding quotes and escapes the content, so user id u and
        // token t give {"userId":"u","token":"t"}.
        ThirdSDKUtils.gLThreadCallBack("Facebook.onLoginSuccess({\"userId\":" + JSONObject.quote(result.getAccessToken().getUserId())
                + ",\"token\":" + JSONObject.quote(result.getAccessToken().getToken()) + "})");
    }

    @Override
    public void onCancel() {
        ThirdSDKUtils.gLThreadCallBack("Facebook.onLoginCancel()");
    }

    @Override
    public void onError(FacebookException error) {
        ThirdSDKUtils.gLThreadCallBack("Facebook.onLoginError(" + JSONObject.quote(error.getMessage()) + ")");
    }
}
