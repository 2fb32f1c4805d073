/*
 * Bridges Google Play in-app billing to script code, turning each result into a GooglePay.* script
 * string for ThirdSDKUtils.gLThreadCallBack. initActivity builds the BillingClient with this
 * plugin as its purchase listener and starts the connection. buy, consumePurchase and getPurchases
 * all use that client, so initActivity must run first. Purchase outcomes arrive through
 * onPurchasesUpdated, and toJson turns a purchase list into the JSON array the scripts receive.
 */
package com.gg.game.plugins.impl;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.gg.game.ThirdSDKUtils;
import com.gg.game.plugins.AbstractActivityPlugin;

import java.util.List;
import java.util.StringJoiner;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayPlugin extends AbstractActivityPlugin implements PurchasesUpdatedListener, BillingClientStateListener {
    private Cocos2dxActivity activity = null;
    private BillingClient billingClient = null;

    @Override
    public void initActivity(Cocos2dxActivity activity) {
        this.activity = activity;
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    public void buy(String orderInfo_str) {
        try {
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                    .setSku(new JSONObject(orderInfo_str).getString("productId")).setType(BillingClient.SkuType.INAPP).build());
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing or malformed productId is reported through the normal purchase callback as
            // DEVELOPER_ERROR with no purchases. For example, an empty order string makes new
            // JSONObject throw, which gives GooglePay.onPurchasesUpdated(5,[]).
            onPurchasesUpdated(BillingClient.BillingResponse.DEVELOPER_ERROR, null);
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // The response code is written as a bare number and the purchases through toJson, so a
        // null list gives [].
        ThirdSDKUtils.gLThreadCallBack("GooglePay.onPurchasesUpdated(" + responseCode + "," + toJson(purchases) + ")");
    }

    public void consumePurchase(String purchaseToken) {
        billingClient.consumeAsync(purchaseToken, (responseCode, token) -> ThirdSDKUtils.gLThreadCallBack(
                "GooglePay.onConsumeResponse(" + responseCode + "," + JSONObject.quote(token) + ")"));
    }

    public void getPurchases() {
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        ThirdSDKUtils.gLThreadCallBack("GooglePay.onQueryPurchases(" + result.getResponseCode() + ","
                + toJson(result.getPurchasesList()) + ")");
    }

    private String toJson(List<Purchase> purchases) {
        StringJoiner array = new StringJoiner(",", "[", "]");
        // The null check in the loop condition turns a null list into [] instead of failing.
        for (int i = 0; purchases != null && i < purchases.size(); i++) {
            // originalJson is kept as a quoted string rather than a nested object, so {} with
            // signature s gives {"originalJson":"{}","signature":"s"}.
            array.add("{\"originalJson\":" + JSONObject.quote(purchases.get(i).getOriginalJson())
                    + ",\"signature\":" + JSONObject.quote(purchases.get(i).getSignature()) + "}");
        }
        return array.toString();
    }
}
