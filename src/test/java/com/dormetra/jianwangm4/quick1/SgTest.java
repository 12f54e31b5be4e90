/*
 * Starts sg under Robolectric and checks each basic_sdk job through two logs: tag sg holds the
 * reports sg's callback received, and tag QuickSDK holds what the com.quicksdk classes were
 * handed. launch sets the device ID, and the permissions if asked, before setup, because basic_sdk
 * chooses in onCreate between initialising at once and asking first.
 */
package com.dormetra.jianwangm4.quick1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.quicksdk.User;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Runs each job through sg as the host starts it, with the QuickSDK stand-in behind it. */
@RunWith(RobolectricTestRunner.class)
public class SgTest {
    /**
     * The two permissions basic_sdk asks for; the no-permission test expects exactly these two
     * under request code 1.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Written as ANDROID_ID, which Extend.getDeviceID returns, so it comes back as deviceId in the
     * init report and as uid at login.
     */
    static final String DEVICE = "a1b2c3d4e5f60718";
    /**
     * The first %s completes servername ("1" gives S1); the second is spliced in before the
     * closing brace and is either an extra field such as createRole or empty.
     */
    static final String ROLE = "{\"serverid\":\"7\",\"servername\":\"S%s\",\"rolename\":\"Li\",\"roleid\":\"r1\",\"rolelevel\":\"7\","
            + "\"vip\":\"2\",\"goldnum\":\"50\",\"partyName\":\"P\",\"createTime\":\"1700000000\"%s}";

    /** Starts sg as the host does, on a device with an ANDROID_ID. */
    static ActivityController<sg> launch(boolean granted) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        if (granted) {
            // Granting before onCreate runs is what lets rawInit initialise at once instead of
            // requesting permissions.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        // setup drives create, start and resume, so rawInit and the first lifecycle hooks have all
        // run by the time it returns.
        return Robolectric.buildActivity(sg.class).setup();
    }

    static basic_sdk sdk(ActivityController<sg> controller) {
        return (basic_sdk) controller.get().sdk;
    }

    /** The messages logged under tag, a line each: "sg" has what sg received, "QuickSDK" what reached the stand-in. */
    static String log(String tag) {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    /** The last report sg received. */
    static String last() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("sg");
        return items.get(items.size() - 1).msg;
    }

    static JSONObject lastJson(String prefix) throws Exception {
        // Passing last() as the message puts the actual report into a failure; the prefix is
        // "status code ", for example "1 0 " for a successful init.
        assertTrue(last(), last().startsWith(prefix));
        return new JSONObject(last().substring(prefix.length()));
    }

    static void assertInit() throws Exception {
        JSONObject jo = lastJson("1 0 ");
        assertEquals(basic_sdk.productCode, jo.getString("productCode"));
        assertEquals(basic_sdk.productKey, jo.getString("productKey"));
        // channelId 0 is Extend.CHANNEL_TYPE.
        assertEquals(0, jo.getInt("channelId"));
        assertEquals(DEVICE, jo.getString("deviceId"));
    }

    @Test
    public void startWithPermissionsInitsAtOnce() throws Exception {
        launch(true);
        assertTrue(log("QuickSDK").startsWith("onCreate\n"));
        assertInit();
    }

    @Test
    public void startWithoutPermissionsRequestsThemAndInitsOnDenial() throws Exception {
        sg activity = launch(false).get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        assertEquals("", log("sg"));

        // Even a denial of both permissions lets init go ahead.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertInit();
    }

    @Test
    public void failedInitReportsFailAndLoginIsRefused() {
        String code = basic_sdk.productCode;
        // An empty productCode makes Sdk.init fail, so User.login later refuses; finally restores
        // the shared static field.
        basic_sdk.productCode = "";
        try {
            sdk(launch(true)).loginSDK("");
            // The init failure is expected as 1 -2 fail, followed by the refused login as 2 -2
            // failed.
            assertEquals("1 -2 fail\n2 -2 failed\n", log("sg"));
        } finally {
            basic_sdk.productCode = code;
        }
    }

    @Test
    public void initSdkReportsConfigThenInit() {
        sdk(launch(true)).initSDK("landscape");
        // initSDK yields a status 5 report before the status 1 laterLogin report.
        assertTrue(log("sg").endsWith("5 0 {\"fuckYouJava\":\"true\"}\n1 0 laterLogin\n"));
    }

    @Test
    public void loginReportsTheAccount() throws Exception {
        sdk(launch(true)).loginSDK("");
        JSONObject jo = lastJson("2 0 ");
        // The device ID feeds both userName and uid; the token is a random UUID string, which is
        // why its length is 36.
        assertEquals("guest+" + DEVICE, jo.getString("userName"));
        assertEquals(DEVICE, jo.getString("uid"));
        assertEquals(36, jo.getString("token").length());
        assertEquals(0, jo.getInt("channel_code"));
        assertEquals("com.dormetra.jianwangm4.quick1", jo.getString("appName"));
    }

    @Test
    public void logoutReportsSwitchTwice() {
        sdk(launch(true)).logoutSDK("");
        assertTrue(log("sg").endsWith("\n3 0 success\n3 0 success\n"));
    }

    @Test
    public void accountSwitchReportsSwitchThenLogin() throws Exception {
        sg activity = launch(true).get();
        // switchAccount signs in a uid with -2 appended to the device ID, so the uid differs from
        // DEVICE; this yields a status 3 switch report followed by a status 2 login report.
        User.getInstance().switchAccount(activity);
        JSONObject jo = lastJson("2 0 ");
        assertNotEquals(DEVICE, jo.getString("uid"));
        assertTrue(log("sg").endsWith("\n3 0 success\n2 0 " + jo + "\n"));
    }

    @Test
    public void changeLoginReportsSwitch() {
        sdk(launch(true)).changeLogin("not json");
        assertEquals("3 0 success", last());
    }

    @Test
    public void setUserInfoSendsTheRoleUnlessAKeyIsMissing() {
        basic_sdk sdk = sdk(launch(true));
        // rolelevel 7 is expected to arrive as gameRolePower 700, and the createRole field as
        // isCreateRole=true.
        sdk.setUserInfo(String.format(ROLE, "1", ",\"createRole\":\"1\""));
        assertTrue(log("QuickSDK").contains("serverName=S1"));
        assertTrue(log("QuickSDK").contains("gameRolePower=700"));
        assertTrue(log("QuickSDK").endsWith("isCreateRole=true\n"));

        sdk.setUserInfo(String.format(ROLE, "1", ""));
        assertTrue(log("QuickSDK").endsWith("isCreateRole=false\n"));

        String before = log("QuickSDK");
        // A role missing most keys sends nothing to setGameRoleInfo, so the QuickSDK log stays
        // unchanged.
        sdk.setUserInfo("{\"serverid\":\"7\"}");
        assertEquals(before, log("QuickSDK"));
    }

    @Test
    public void payHandsTheOrderAndTheLastServerToPayment() {
        basic_sdk sdk = sdk(launch(true));
        sdk.setUserInfo(String.format(ROLE, "1", ""));
        // Of two role reports, the payment must use the server name of the later one, S2.
        sdk.setUserInfo(String.format(ROLE, "2", ""));
        // Traced into the order: ext9 becomes cpOrderID and, joined by "-" to the package,
        // extrasParams; total_fee 6 becomes amount 6 with count 1; desc becomes goodsDesc;
        // goodsName is expected as 元宝 whatever the subject is. From signName, svrid 8 replaces the
        // role's serverid 7, and level 3 gives gameRolePower 300.
        sdk.paySDK("ext9", "6", "gold", "g1", "desc", "r1", "Li", "http://localhost/cb",
                "{\"level\":\"3\",\"vip\":\"4\",\"gold\":\"5\",\"svrid\":\"8\"}");
        // Payment.pay logs "pay " followed by the order and the role, so the text from the last
        // "pay " covers this payment alone.
        String pay = log("QuickSDK").substring(log("QuickSDK").lastIndexOf("pay "));
        assertTrue(pay, pay.contains("cpOrderID=ext9, goodsID=g1, goodsName=元宝, goodsDesc=desc, count=1, amount=6, "
                + "extrasParams=ext9-com.dormetra.jianwangm4.quick1, callbackUrl=http://localhost/cb"));
        assertTrue(pay, pay.contains("serverID=8, serverName=S2, gameRoleName=Li, gameRoleID=r1, gameUserLevel=3, vipLevel=4, "
                + "gameBalance=5"));
        assertTrue(pay, pay.contains("gameRolePower=300"));
    }

    @Test
    public void exitAsksFirstAndConfirmFinishesSg() {
        sg activity = launch(true).get();
        activity.sdk.exitSDK();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs whatever the click queued on the main looper before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.sdk.exitSDK();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesSdk() {
        ActivityController<sg> controller = launch(true);
        // After setup's own onStart and onResume, this adds pause, stop, restart (onRestart, then
        // onStart), resume and a new intent, in that order.
        controller.pause().stop().restart().resume().newIntent(new Intent("again"));
        controller.get().onActivityResult(5, 6, null);
        // processResult reaches the same Sdk.onActivityResult and is logged as 7 8.
        controller.get().sdk.processResult(7, 8, null);
        assertTrue(log("QuickSDK"), log("QuickSDK").endsWith("onStart\nonResume\nonPause\nonStop\nonRestart\nonStart\nonResume\n"
                + "onNewIntent Intent { act=again }\nonActivityResult 5 6\nonActivityResult 7 8\n"));
    }

    @Test
    public void identityIsKept() {
        basic_sdk sdk = sdk(launch(true));
        String identity = sdk.getIdentity();
        // The identity must be a 36-character UUID-length string, and a second call must return
        // the same value.
        assertEquals(36, identity.length());
        assertEquals(identity, sdk.getIdentity());
    }

    @Test
    public void showListOnlyOnce() {
        basic_sdk sdk = sdk(launch(true));
        assertTrue(sdk.isShowList());
        assertFalse(sdk.isShowList());
    }

    @Test
    public void userInfoAnswersEmptyAndShowFloatParses() {
        basic_sdk sdk = sdk(launch(true));
        assertEquals("", sdk.getUserInfo("{\"a\":1}"));
        sdk.showFloat("{\"visible\":true}");
    }

    @Test
    public void md5IsPaddedInBothModulesAndJusticModuleReportsNothing() throws Exception {
        sg activity = launch(true).get();
        // A second module on the same activity; its callback logs only the message under sg, so
        // any report it made would appear in log("sg").
        justicModule justic = new justicModule(new justicModule.lambda() {
            @Override
            public void rock(int status, int code, String msg) {
                Log.i("sg", msg);
            }
        }, activity);
        // Both modules must give the standard lowercase hex MD5 of "" and of "abc".
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", ((basic_sdk) activity.sdk).md5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ((basic_sdk) activity.sdk).md5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", justic.md5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", justic.md5("abc"));

        String before = log("sg");
        justic.rawInit();
        justic.initSDK("{}");
        justic.loginSDK("{}");
        justic.setUserInfo("{}");
        justic.paySDK("e", "1", "s", "r", "o", "p", "n", "c", "{}");
        justic.changeLogin("{}");
        justic.logoutSDK("{}");
        justic.exitSDK();
        assertEquals(before, log("sg"));
    }
}
