// Stand-in for QuickSDK, the channel's sign-in and billing SDK, which no registry serves: only what the app calls.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    /** Nothing is ever paid here: every order is answered unpaid. */
    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.d(Sdk.TAG, "pay " + order + " " + role);
        QuickSDK.getInstance().payNotifier.onFailed("", order.getCpOrderID(), order.getExtrasParams());
    }
}
