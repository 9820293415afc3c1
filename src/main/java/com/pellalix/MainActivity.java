/*
 * The game's main activity, opened by the splash. It creates the channel agent and forwards its
 * lifecycle and the Back key to Accessor.Singleton(); the game's view is the engine's.
 */
package com.pellalix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pellalix.channelagent.Accessor;
import com.pellalix.channelagent.quicksdk.MainAgent;

public class MainActivity extends Activity {
    /**
     * Holds the most recently created activity. Get() returns null until the first onCreate, and
     * Helper.ExitApplicationi calls finish() on what Get() returns.
     */
    private static MainActivity instance;

    public static MainActivity Get() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the agent exists, so Get() already returns this activity while the agent
        // is constructed and handles onCreate.
        instance = this;
        // The Accessor constructor stores each new instance as the singleton, so this construction
        // alone makes Accessor.Singleton() return the agent. Every forwarding call in this class
        // depends on it.
        new MainAgent();
        Accessor.Singleton().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Accessor.Singleton().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Accessor.Singleton().onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Accessor.Singleton().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Accessor.Singleton().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Accessor.Singleton().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Accessor.Singleton().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Accessor.Singleton().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Accessor.Singleton().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // True means the agent consumed the key; the Accessor default returns true through
        // onExitPressed. Only false lets Activity handle Back as usual.
        if (!Accessor.Singleton().onBackPressed())
            super.onBackPressed();
    }
}
