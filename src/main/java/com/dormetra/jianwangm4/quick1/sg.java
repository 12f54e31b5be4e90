/*
 * Hosts the game on Android. onCreate builds the basic_sdk module with a callback that logs each
 * report. Every later lifecycle, intent, result and permission callback calls super first and then
 * the module's method of the same name.
 */
package com.dormetra.jianwangm4.quick1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * The game's Activity: creates basic_sdk, hands it the lifecycle and logs every report it sends.
 */
public class sg extends Activity {

    // 游戏通过它调用SDK
    public basic_sdk_father sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every report arrives as status, code and message and is logged under tag sg as "status
        // code msg", for example "1 0 {...}" for a finished init; SgTest reads these lines back.
        sdk = new basic_sdk(new basic_sdk.lambda() {
            @Override
            public void rock(int status, int code, String msg) {
                Log.i("sg", status + " " + code + " " + msg);
            }
        }, this);
        // rawInit runs only once sdk is assigned. If the permissions are already held, SgTest sees
        // init at once; otherwise init waits for onRequestPermissionsResult below.
        sdk.rawInit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
