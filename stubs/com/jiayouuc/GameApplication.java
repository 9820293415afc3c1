/* Stand-in for the com.jiayouuc channel SDK, which no registry serves. */
package com.jiayouuc;

import android.app.Application;
import android.util.Log;

/** The SDK's application setup; the stand-in has none beyond the base and a log line. */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(Sdk.TAG, "GameApplication.onCreate");
    }
}
