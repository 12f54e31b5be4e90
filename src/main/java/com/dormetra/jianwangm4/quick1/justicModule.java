/*
 * Implements basic_sdk_father with no SDK behind it. Lifecycle, payment, exit and permission
 * methods do nothing, and the string-taking methods only parse their argument as JSON and log a
 * parse failure. Unlike basic_sdk it never calls its listener, so a caller waiting for init, login
 * or switch results through rock gets none. md5 is the only method that returns computed output.
 */
package com.dormetra.jianwangm4.quick1;

import android.content.Intent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class justicModule implements basic_sdk_father{

    sg _context;
    /**
     * Stored by the constructor but never invoked in this class.
     */
    lambda _callback;

    /**
     * 监听基础SDK各类状态改变的回调
     */
    public interface lambda {
        /**
         * Same shape as basic_sdk.lambda but a separate type, so a listener must implement this
         * one to be passed here.
         */
        public void rock(int status, int code, String msg);
    }

    /**
     * Only stores its arguments; unlike basic_sdk it posts nothing to the UI thread.
     */
    justicModule(lambda callback, sg context){
        _context = context;
        _callback = callback;
    }

    public sg context(){
        return _context;
    }

    @Override
    public void exitSDK() {
    }

    @Override
    public void loginSDK(String openId) {
        // An empty openId skips parsing; a null openId throws NullPointerException from length().
        if(openId.length() != 0){
            try {
                JSONObject jo = new JSONObject(openId);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void logoutSDK(String openId) {
        // Has no empty check, so an empty string raises a JSONException that is caught and logged.
        try {
            JSONObject jo = new JSONObject(openId);
            

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Same two-digit hex output as basic_sdk.md5, so the two give equal strings for equal input.
     */
    public String md5(String plainText) throws NoSuchAlgorithmException {
        byte[] plainBytes = plainText.getBytes();
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(plainBytes);
        byte[] secretBytes = digest.digest();
        StringBuilder md5code = new StringBuilder();
        for (byte b : secretBytes) {
            // Same masking as basic_sdk: byte -1 adds "ff".
            md5code.append(String.format("%02x", b & 0xff));
        }
        return md5code.toString();
    }

    @Override
    public void processResult(int request, int result, Intent data){
    }

    @Override
    public void rawInit() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setUserInfo(String roleInfo) {
        try {
            JSONObject jo = new JSONObject(roleInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getUserInfo(String data){
        try {
            JSONObject jo = new JSONObject(data);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Always returns an empty string.
        return "";
    }

    private String authCode = "";
    private String userToken = "";

    @Override
    public void paySDK(String extension, String total_fee, String subject, String roleId, String orderId, String partyName, String roleName, String CallBackInfo, String signName) {
    }

    private enum SDKStatusCode {
        SUCCESS(0),											//成功
        FAIL(-2),											//失败
        CANCEL(-1),											//取消
        NO_INIT(10),										//未初始化
        NO_LOGIN(11),										//未登录
        NO_NETWORK(-12),									//网络不可用
        INIT_FAIL(-100),									//初始化失败
        LOGIN_GAME_USER_AUTH_FAIL(-201),					//登录验证失败
        LOGIN_GAME_USER_NETWORK_FAIL(-202),					//登录网络异常
        LOGIN_GAME_USER_OTHER_FAIL(-203),					//登录其他异常
        GETFRINDS_FAIL(-300),								//获取好友失败
        VIP_FAIL(-400),										//VIP领取失败
        VIPINFO_FAIL(-401),									//VIP信息领取失败
        PAY_USER_EXIT(-500),								//购买时退出
        LOGIN_EXIT(-600),									//登录时退出
        SDK_OPEN(-700),										//打开SDK失败
        SDK_CLOSE(-701),									//关闭SDK失败
        GUEST(-800),										//显示游客
        UC_ACCOUNT(-801),									//显示UC账号
        BIND_EXIT(-900),									//绑定时退出
        JUST_IT(-1);										//客户端关闭
        public int value;
        SDKStatusCode(int value) {
            this.value = value;
        }
    };

    @Override
    public void changeLogin(String loginData) {
        try {
            JSONObject jo = new JSONObject(loginData);
            

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initSDK(String orientation) {
        try {
            JSONObject jo = new JSONObject(orientation);
            

        } catch (JSONException e) {
            e.printStackTrace();
        }

        
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void showFloat(String data) {
    }
}
