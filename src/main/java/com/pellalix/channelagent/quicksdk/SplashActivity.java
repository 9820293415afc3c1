/*
 * Shows the SDK splash on a white background, then requests storage, camera, phone-state and
 * location permissions at runtime. It opens MainActivity whether they are granted or denied.
 */
package com.pellalix.channelagent.quicksdk;

import android.content.Intent;
import android.graphics.Color;

import com.jiayouuc.GameSplashActivity;
import com.pellalix.MainActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class SplashActivity extends GameSplashActivity {

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        // The main activity is started only from the permission callbacks, so the game never opens
        // before the user has answered the permission request.
        requestPermission(); 
    }

    private void nextActivity(){
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        // Finishing the splash removes it from the back stack, so Back from the game does not
        // return here.
        this.finish();
    }

    /*
        申请运行时权限，无论是否授予都进入主界面
     */
    private void requestPermission() {
        AndPermission.with(this)
            .runtime()
            .permission(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA",
                "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
            )
            .onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    // Permissions are granted.
                    MainAgent.cLogd("权限：onGranted");
                    nextActivity();
                }
            }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                MainAgent.cLogd("权限：onDenied");
                // A denial still continues into the game, which must then run without these
                // permissions.
                nextActivity();
            }
        }).start();
    }
}
