/*
 * Plays the host's start path. sg launches without permissions, so basic_sdk asks for them, and
 * the grant then arrives through onRequestPermissionsResult before the module runs a short
 * session.
 */
package com.dormetra.jianwangm4.quick1;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: launches sg under Robolectric, grants the permissions at the prompt as a
 * user would, plays a short game session through sg's module and prints sg's log.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void play() {
        // Sends every log line, both sg's reports and the QuickSDK calls, to standard output.
        ShadowLog.stream = System.out;
        sg activity = SgTest.launch(false).get();
        // The shadow grants the permissions first, so they are really held when sg hears the
        // answer under request code 1.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SgTest.PERMISSIONS);
        activity.onRequestPermissionsResult(1, SgTest.PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        basic_sdk_father game = activity.sdk;
        game.initSDK("landscape");
        game.loginSDK("");
        game.setUserInfo(String.format(SgTest.ROLE, "7", ",\"createRole\":\"1\""));
        // Payment.pay answers every order through onFailed.
        game.paySDK("order1", "6", "gold", "g1", "60 gold", "r1", "Li", "http://localhost/pay",
                "{\"level\":\"7\",\"vip\":\"2\",\"gold\":\"50\",\"svrid\":\"7\"}");
        game.logoutSDK("");
        game.exitSDK();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the finish queued by the confirm click run, so the line below should print true.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("sg finishing: " + activity.isFinishing());
    }
}
