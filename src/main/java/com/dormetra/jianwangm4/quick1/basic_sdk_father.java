/*
 * Declares every call a game-side SDK module must take: setup, sign-in and account switching, role
 * reports, payment, exit, showFloat, and the Activity lifecycle, intent, result and permission
 * hooks that sg forwards to it.
 */
package com.dormetra.jianwangm4.quick1;

import android.content.Intent;

/**
 * The calls the game makes on its SDK module; basic_sdk and justicModule implement it.
 */
public interface basic_sdk_father {
    void initSDK(String orientation);
    void rawInit();
    void onNewIntent(Intent intent);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void exitSDK();
    void loginSDK(String openId);
    void logoutSDK(String openId);
    /**
     * SgTest expects basic_sdk to hand this on to the SDK's onActivityResult, just as
     * onActivityResult itself does.
     */
    void processResult(int request, int result, Intent data);
    void setUserInfo(String roleInfo);
    String getUserInfo(String data);
    void paySDK(String extension, String total_fee, String subject, String goodsId, String orderId, String roleId, String roleName, String CallBackInfo, String signName);
    void changeLogin(String loginData);
    void onPause();
    void onResume();
    void onRestart();
    void onStop();
    void onStart();
    void onDestroy();
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void showFloat(String data);
}
