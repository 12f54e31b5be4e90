/*
 * Bridges the game's host activity (sg) and its lambda listener to the QuickSDK channel SDK.
 * Lifecycle calls go straight to Sdk, login and role reports go through User, orders go through
 * Payment, and SDK outcomes come back to the listener as rock(msg_* status, SDKStatusCode value,
 * string payload). rawInit must run first: it starts Sdk, then calls init at once if both
 * permissions are held, or requests them and lets onRequestPermissionsResult call init.
 * setUserInfo stores server name, party name and create time in static fields that paySDK later
 * reads to fill the role sent with an order.
 */
package com.dormetra.jianwangm4.quick1;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class basic_sdk implements basic_sdk_father{

    /**
     * Host activity; every SDK call, dialog and preference read goes through context().
     */
    sg _context;
    lambda _callback;
    /**
     * The msg_* constants are the status argument of rock; the code argument is an SDKStatusCode
     * value.
     */
    public static int msg_init = 1;//初始化
    public static int msg_login = 2;//登录
    public static int msg_switch = 3;//切换帐号
    public static int msg_pay = 4;//支付
    public static int msg_config = 5;//获取配置
    public static int msg_realname = 6;//实名认证
    public static int msg_nonsupport_authorize = 7;//不支持授权登录
    /**
     * Passed to Sdk.init and echoed back to the listener in the init-success payload.
     */
    public static String productCode = "YOUR_PRODUCT_CODE";
    public static String productKey = "YOUR_PRODUCT_KEY";

    /**
     * Static and overwritten by every setUserInfo, so paySDK sends the last reported role's values.
     */
    public static String partyName = "";
    public static String roleCreateTime = "";

    // 最近一次上报的服务器名称, 支付时使用
    static String serverName = "";
    /**
     * SDK 状态码定义
     */
    public enum SDKStatusCode {
        /**
         * CANCEL and JUST_IT share -1, so a listener cannot tell them apart by value.
         */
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

    /**
     * 监听基础SDK各类状态改变的回调
     */
    public interface lambda {
        /**
         * status is a msg_* constant, code an SDKStatusCode value, and msg either a JSON string or
         * a short word such as "success".
         */
        public void rock(int status, int code, String msg);
    }

    basic_sdk(lambda callback, sg context){
        _context = context;
        _callback = callback;

        context().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public sg context(){
        return _context;
    }

    /**
     * Set before the notifiers are registered, so a second init call from
     * onRequestPermissionsResult does nothing.
     */
    public boolean isInit = false;

    /**
     * Ignores orientation and reports synchronously: first msg_config with a one-key JSON object,
     * then msg_init success with "laterLogin". The real SDK start happens in rawInit, and its own
     * msg_init arrives later from the init notifier.
     */
    @Override
    public void initSDK(String orientation) {
        JSONObject jo;
        try {
            jo = new JSONObject();
            jo.put("fuckYouJava", "true");

            _callback.rock(msg_config, SDKStatusCode.SUCCESS.value , jo.toString());
            _callback.rock(msg_init, SDKStatusCode.SUCCESS.value , "laterLogin");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sdk.onCreate runs before any permission check, so the SDK is created even while the
     * permission dialog is pending.
     */
    @Override
    public void rawInit() {
        Sdk.getInstance().onCreate(context()); // 游戏启动时调用
        QuickSDK.getInstance().setIsLandScape(true); // 是否横屏设置
        // 动态权限申请
        try {
            // Both permissions must already be granted to skip the dialog; request code 1 comes
            // back through onRequestPermissionsResult, which then calls init.
            if (ContextCompat.checkSelfPermission(context(),
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //已经获取了所有权限,初始化sdk
                init();
            } else {
                //权限申请
                ActivityCompat
                        .requestPermissions(
                                context(),
                                new String[] {
                                        Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                },
                                1);
            }
        } catch (Exception e) {
            // If the permission check throws, the same request is made, so init still follows
            // through onRequestPermissionsResult.
            ActivityCompat
                    .requestPermissions(
                            context(),
                            new String[] {
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },
                            1);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(context(), requestCode, resultCode, data);
    }

    /**
     * If the SDK shows its own exit dialog, exit is called directly; otherwise a local confirm
     * dialog is shown. Its positive button calls exit, and its negative button only dismisses. On
     * exit success the ExitNotifier finishes the activity.
     */
    @Override
    public void exitSDK() {
        if (QuickSDK.getInstance().isShowExitDialog()){
            Sdk.getInstance().exit(context());
        }else{
            new AlertDialog.Builder(context()).setTitle("\u9000\u51fa")
                    .setMessage("\u9053\u53cb\u662f\u5426\u9000\u51fa\u6e38\u620f?")
                    .setPositiveButton("\u786e\u5b9a",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    Sdk.getInstance().exit(context());
                                }
                            }).setNegativeButton("\u53d6\u6d88", null)
                    .show();
        }
    }

    /**
     * openId is ignored; the result arrives through the LoginNotifier registered in init, so init
     * must have run first.
     */
    @Override
    public void loginSDK(String openId) {
        User.getInstance().login(context()); // 调用登录
    }

    /**
     * Reports msg_switch success right away without waiting for the SDK. The LogoutNotifier
     * reports msg_switch again on success, so the listener can receive it twice.
     */
    @Override
    public void logoutSDK(String openId) {

        User.getInstance().logout(context()); // 注销
        _callback.rock(msg_switch, SDKStatusCode.SUCCESS.value, "success");
    }
    /**
     * Each byte is written as two hex digits, so the digest is always 32 characters: byte 0x0a
     * adds "0a".
     */
    public String md5(String plainText) throws NoSuchAlgorithmException {
        // Uses the platform default charset, so digests of non-ASCII text depend on it.
        byte[] plainBytes = plainText.getBytes();
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(plainBytes);
        byte[] secretBytes = digest.digest();
        StringBuilder md5code = new StringBuilder();
        for (byte b : secretBytes) {
            // Masking with 0xff makes the byte non-negative: byte -1 becomes 255 and adds "ff".
            md5code.append(String.format("%02x", b & 0xff));
        }
        return md5code.toString();
    }

    /**
     * A random UUID is created on the first call and stored under "identity" in "LoginCache".
     * Later calls return that same value until the app's data is cleared; commit writes
     * synchronously.
     */
    public String getIdentity() {
        SharedPreferences sharedPreferences = context().getSharedPreferences("LoginCache", Activity.MODE_PRIVATE);
        String identity = sharedPreferences.getString("identity", null);
        if(identity == null) {
            identity = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
            editor.putString("identity", identity);
            editor.commit();//提交修改
        }
        return identity;
    }

    /**
     * Returns true only on the first call for a fresh "LoginCache". It writes the "showList"
     * marker at once, so every later call returns false.
     */
    public boolean isShowList(){
        boolean isShow=false;

        SharedPreferences sharedPreferences = context().getSharedPreferences("LoginCache", Activity.MODE_PRIVATE);
        String showlist = sharedPreferences.getString("showList", null);

        if(showlist == null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
            editor.putString("showList", "ok");
            editor.commit();//提交修改
            isShow=true;
        }
        return isShow;
    }

    /**
     * Packs the SDK user plus channel type and package name into a JSON object and sends it as
     * msg_login success. If any step throws, the error is only logged and the listener gets no
     * login message.
     */
    public void callLogin(UserInfo userInfo){
        try {
            // The single-argument encode uses the default encoding and turns spaces into "+": "a
            // b" becomes "a+b".
            String userName = URLEncoder.encode(userInfo.getUserName());
            JSONObject jo = new JSONObject();
            jo.put("userName", userName);
            jo.put("uid", userInfo.getUID());
            jo.put("token", userInfo.getToken());
            jo.put("channel_code", Extend.getInstance().getChannelType());
            jo.put("appName", context().getPackageName());
            this._callback.rock(msg_login, SDKStatusCode.SUCCESS.value, jo.toString());
        } catch (Exception e) {
            Log.d("LOGIN3", "EXED");
            e.printStackTrace();
        }
    }

    /**
     * Registers the init, login, logout, switch, pay and exit notifiers on QuickSDK, then calls
     * Sdk.init. Registering first lets the init result reach the listener.
     */
    public void init(){
        if(!isInit){
            isInit = true;
        // SDK初始化
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @ Override
            public void onSuccess() {
                // 初始化成功回调
                Log.d("init SDk", "success");
                // Defaults to "success", so if building the JSON fails the listener still gets
                // msg_init success with that plain word instead of the product and device data.
                String code = "success";
                try {
                    JSONObject loginInfo = new JSONObject();
                    loginInfo.put("productCode", productCode);
                    loginInfo.put("productKey", productKey);
                    loginInfo.put("channelId", Extend.getInstance().getChannelType());
                    loginInfo.put("deviceId", Extend.getInstance().getDeviceID(context()));
                    code = loginInfo.toString();
                } catch (Exception e) {
                    Log.d("LOGIN3", "EXED");
                    e.printStackTrace();
                }
                _callback.rock(msg_init, SDKStatusCode.SUCCESS.value, code);
            }
            @ Override
            public void onFailed(String code, String msg) {
                // 初始化失败回调
                Log.d("init SDk", "fail");
                // The SDK's code and msg are not forwarded; the listener only sees FAIL with
                // "fail".
                _callback.rock(msg_init, SDKStatusCode.FAIL.value, "fail");
            }
        })
                .setLoginNotifier(new LoginNotifier() { // 设置登陆成功的回调
                    @ Override
                    public void onSuccess(UserInfo userInfo) {
                        // 登陆成功回调
                        if (userInfo != null) {
                            Log.d("LOGIN", "trylogin");
                            // A null user produces no message at all, not even a failure.
                            callLogin(userInfo);
                        }
                    }
                    @ Override
                    public void onFailed(String code, String msg) {
                        // 登陆失败回调
                        _callback.rock(msg_login, SDKStatusCode.FAIL.value, "failed");
                    }
                    @ Override
                    public void onCancel() {
                        // 登陆取消回调
                        _callback.rock(msg_login, SDKStatusCode.CANCEL.value, "cancel");
                    }
                }).setLogoutNotifier(new LogoutNotifier() {
            // 注销回调
            @ Override
            public void onSuccess() {
                // 注销成功回调
                _callback.rock(msg_switch, SDKStatusCode.SUCCESS.value, "success");
            }
            @ Override
            public void onFailed(String code, String msg) {
                // 注销失败回调
            }
        })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    // 账号切换回调
                    @ Override
                    public void onSuccess(UserInfo userInfo) {
                        // 账号切换成功回调
                        if (userInfo != null) {
                            // The listener first gets msg_switch, then msg_login with the new
                            // account's data from callLogin.
                            _callback.rock(msg_switch, SDKStatusCode.SUCCESS.value, "success");
                            callLogin(userInfo);
                        }
                    }
                    @ Override
                    public void onFailed(String code, String msg) {
                        // 账号切换失败回调
                    }
                    @ Override
                    public void onCancel() {
                        // 取消账号切换回调
                    }
                }).setPayNotifier(new PayNotifier() {
            // 支付回调
            @ Override
            public void onSuccess(String sdkOrderID, String cpOrderID,
                                  String extrasParams) {
                // 支付成功回调
            }
            @ Override
            public void onFailed(String sdkOrderID, String cpOrderID,
                                 String extrasParams) {
                // 支付失败回调
            }
            @ Override
            public void onCancel(String cpOrderID) {
                // 支付取消回调
            }
        }).setExitNotifier(new ExitNotifier() {
            // 退出游戏回调
            @ Override
            public void onSuccess() {
                // 退出游戏成功回调
                context().finish();
            }

            @ Override
            public void onFailed(String code, String msg) {
                // 退出游戏失败回调
            }
        });
        // 初始化SDK
        Sdk.getInstance().init(context(), productCode, productKey);}
    }

    /**
     * Same forwarding as onActivityResult.
     */
    @Override
    public void processResult(int request, int result, Intent data){
        Sdk.getInstance().onActivityResult(context(), request, result, data);
    }

    /**
     * Expects JSON with serverid, servername, rolename, roleid, rolelevel, vip, goldnum, partyName
     * and createTime. A missing key throws JSONException, which is caught, so nothing is sent and
     * the static fields keep whatever was set before the failing key.
     */
    @Override
    public void setUserInfo(String roleInfo) {
        try {
            Log.v("setUserInfo", "setUserInfo");
            JSONObject jo = new JSONObject(roleInfo);

            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(jo.getString("serverid")); // 当前用户所在服务器ID
            gameRoleInfo.setServerName(jo.getString("servername")); // 当前用户所在服务器名称
            this.serverName = jo.getString("servername");
            gameRoleInfo.setGameRoleName(jo.getString("rolename")); // 用户游戏角色名称
            gameRoleInfo.setGameRoleID(jo.getString("roleid")); // 用户游戏角色ID
            gameRoleInfo.setGameUserLevel(jo.getString("rolelevel")); // 用户游戏角色等级
            gameRoleInfo.setVipLevel(jo.getString("vip")); // 用户vip等级
            gameRoleInfo.setGameBalance(jo.getString("goldnum")); // 用户游戏内货币余额

            gameRoleInfo.setGameUserLevel(jo.getString("rolelevel")); // 用户游戏角色等级
            gameRoleInfo.setGameBalance(jo.getString("goldnum")); // 用户游戏内货币余额
            gameRoleInfo.setPartyName(jo.getString("partyName")); // 用户工会或帮派名称
            this.partyName = jo.getString("partyName");

            boolean isCreateRole = false;

            // Only the key's presence counts; any value of createRole marks the report as role
            // creation.
            if(jo.has("createRole")) {
                isCreateRole = true;
                gameRoleInfo.setRoleCreateTime(jo.getString("createTime"));
            }

            gameRoleInfo.setRoleCreateTime(jo.getString("createTime")); // 用户角色创建时间
            this.roleCreateTime = jo.getString("createTime");
            gameRoleInfo.setPartyId("封神霸业");
            String rolelevel = jo.getString("rolelevel");
            gameRoleInfo.setGameRoleGender("男"); // 用户性别
            // Power is 100 × level: "12" gives "1200". A non-numeric level throws
            // NumberFormatException, which this catch does not handle, so it propagates to the
            // caller.
            gameRoleInfo.setGameRolePower(String.valueOf(100*Integer.valueOf(rolelevel))); // 用户游戏角色对应战斗力
            gameRoleInfo.setPartyRoleId(jo.getString("roleid")); // 用户在工会中的id
            gameRoleInfo.setPartyRoleName(jo.getString("rolename")); // 用户在工会中的名称
            gameRoleInfo.setProfession("道友"); // 用户的职业名称
            gameRoleInfo.setProfessionId("1"); // 用户的职业ID
            gameRoleInfo.setFriendlist("无"); // 用户游戏好友关系

            Log.v("setUserInfo", gameRoleInfo.toString());
            // isCreateRole tells the SDK whether this report is a creation event or an update.
            User.getInstance().setGameRoleInfo(context(), gameRoleInfo, isCreateRole);

            Log.v("setUserInfo", "setUserInfo sucess");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns an empty string; data is only parsed.
     */
    @Override
    public String getUserInfo(String data){
        try {
            JSONObject jo = new JSONObject(data);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Level, vip, gold and server id come from the JSON in signName (keys level, vip, gold,
     * svrid). Reading stops at the first missing key and the rest keep "1": if vip is missing, the
     * level is taken but vip, gold and svrid stay "1".
     */
    @Override
    public void paySDK(String extension, String total_fee, String subject, String goodsId, String orderId, String roleId, String roleName, String CallBackInfo, String signName) {
        String roleLevel = "1";
        String rolevip = "1";//vip等级
        String rolegold = "1";//游戏内余额
        String srvid = "1";

        try {
            JSONObject roleJson = new JSONObject(signName);

            roleLevel = roleJson.getString("level");
            rolevip = roleJson.getString("vip");
            rolegold = roleJson.getString("gold");
            srvid = roleJson.getString("svrid");
        } catch (Exception e) {
            e.printStackTrace();
        }

        GameRoleInfo gameRoleInfo = new GameRoleInfo();

        gameRoleInfo.setServerID(srvid);// 当前用户所在服务器ID
        gameRoleInfo.setServerName(this.serverName);// 当前用户所在服务器名称
        gameRoleInfo.setGameRoleName(roleName);// 用户游戏角色名称
        gameRoleInfo.setGameRoleID(roleId);// 用户游戏角色ID
        gameRoleInfo.setGameUserLevel(roleLevel);// 用户游戏角色等级
        // With the default level "1" the power is "100"; a non-numeric level throws before pay is
        // called.
        gameRoleInfo.setGameRolePower(String.valueOf(100*Integer.valueOf(roleLevel)));// 用户游戏角色对应战斗力

        gameRoleInfo.setVipLevel(rolevip);// 用户vip等级
        gameRoleInfo.setGameBalance(rolegold);// 用户游戏内货币余额

        // partyName and roleCreateTime come from the last setUserInfo; the create time is left
        // unset if none was reported yet.
        if(this.partyName.length() > 0) {
            gameRoleInfo.setPartyName(this.partyName);// 用户工会或帮派名称
        } else {
            gameRoleInfo.setPartyName("封神霸业");// 用户工会或帮派名称
        }

        if(this.roleCreateTime.length() > 0) {
            gameRoleInfo.setRoleCreateTime(this.roleCreateTime);// 用户角色创建时间
        }
        OrderInfo orderInfo = new OrderInfo();

        // orderId fills the goods description, while extension is sent as the CP order id.
        orderInfo.setGoodsDesc(orderId);// 商品描述
        orderInfo.setCpOrderID(extension);// 订单号
        orderInfo.setGoodsName("元宝");// 道具名称
        orderInfo.setCount(1);// 购买数量
        // total_fee must be a whole-number string: "6" gives 6, but "6.00" throws
        // NumberFormatException and no payment starts.
        orderInfo.setAmount(Integer.parseInt(total_fee));// 此次购买需要支付的货币总额
        orderInfo.setGoodsID(goodsId);// 游戏自己定义的产品ID
        // 支付时传给游戏服务器的自定义字符串
        orderInfo.setExtrasParams(extension + "-" + context().getPackageName());
        orderInfo.setCallbackUrl(CallBackInfo);// 充值回调通知游戏服务器的URL地址

        Payment.getInstance().pay(context(), orderInfo, gameRoleInfo); // 调用支付
    }

    /**
     * Reports msg_switch success whether or not loginData parses.
     */
    @Override
    public void changeLogin(String loginData) {
        try {
            JSONObject jo = new JSONObject(loginData);
            

        } catch (JSONException e) {
            e.printStackTrace();
        }

        _callback.rock(msg_switch, SDKStatusCode.SUCCESS.value, "success");
    }

    @Override
    public void onPause() {
        // The lifecycle methods below each forward to the matching Sdk call with the host
        // activity.
        Sdk.getInstance().onPause(context()); // 游戏暂停时调用
    }

    @Override
    public void onResume() {
        Sdk.getInstance().onResume(context()); // 游戏恢复时调用
    }

    @Override
    public void onRestart() {
        Sdk.getInstance().onRestart(context()); // 游戏重加载时调用
    }

    @Override
    public void onStop() {
        Sdk.getInstance().onStop(context()); // 游戏退至后台时调用
    }

    @Override
    public void onStart() {
        Sdk.getInstance().onStart(context()); // 游戏启动时调用
    }

    @Override
    public void onDestroy() {
        Sdk.getInstance().onDestroy(context()); // 游戏销毁时调用

        // Ends the whole process right after the SDK is told of the destroy.
        System.exit(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked. Both branches reach init, whose isInit guard makes
        // repeat calls harmless, so the SDK starts even when permission is denied.
        if (grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 获取到权限,初始化sdk
            init();
        } else {
            // 获取权限拒绝,初始化sdk
            if(!isInit){
                init();
            }
        }
    }

    @Override
    public void showFloat(String data) {
        // The visible flag is read but not applied, so no floating view changes.
        try {
            JSONObject jo = new JSONObject(data);

            if(jo.has("visible")) {
                jo.getBoolean("visible");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
