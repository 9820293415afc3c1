/* Stand-in for the com.jiayouuc channel SDK, which no registry serves. */
package com.jiayouuc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Shows a plain view in the background colour where the SDK's splash art would be. */
public abstract class GameSplashActivity extends Activity {
    public abstract int getBackgroundColor();

    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(getBackgroundColor());
        setContentView(view);
        new Handler(Looper.getMainLooper()).postDelayed(this::onSplashStop, 1000);
    }
}
