// Stand-in for QuickSDK, the channel's sign-in and billing SDK, which no registry serves: only what the app calls.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    /** Signs in this device's account once the SDK is initialised. */
    public void login(Activity activity) {
        if (!Sdk.getInstance().initialised) {
            QuickSDK.getInstance().loginNotifier.onFailed("-1", "not initialised");
            return;
        }
        QuickSDK.getInstance().loginNotifier.onSuccess(account(activity, ""));
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    /** What the channel's own account screen does when the user switches to another account. */
    public void switchAccount(Activity activity) {
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(account(activity, "-2"));
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole) {
        Log.d(Sdk.TAG, "setGameRoleInfo " + role + " isCreateRole=" + isCreateRole);
    }

    private UserInfo account(Activity activity, String suffix) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUID(Extend.getInstance().getDeviceID(activity) + suffix);
        userInfo.setUserName("guest " + userInfo.getUID());
        userInfo.setToken(UUID.randomUUID().toString());
        return userInfo;
    }
}
