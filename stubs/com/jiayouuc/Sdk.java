/* Stand-in for the com.jiayouuc channel SDK, which no registry serves. */
package com.jiayouuc;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {
    static final String TAG = "jiayouuc";
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() { return instance; }

    /** Succeeds when both the product code and id are given. */
    public void init(Activity activity, String productCode, String productId) {
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productId)) {
            Platform.getInstance().getInitNotifier().onFailed("-1", "缺少产品编码或ID");
        } else {
            Platform.getInstance().getInitNotifier().onSuccess();
        }
    }

    public void exit(Activity activity) {
        Platform.getInstance().getExitNotifier().onSuccess();
    }

    public void onCreate(Activity activity) { Log.d(TAG, "Sdk.onCreate"); }
    public void onStart(Activity activity) { Log.d(TAG, "Sdk.onStart"); }
    public void onRestart(Activity activity) { Log.d(TAG, "Sdk.onRestart"); }
    public void onPause(Activity activity) { Log.d(TAG, "Sdk.onPause"); }
    public void onResume(Activity activity) { Log.d(TAG, "Sdk.onResume"); }
    public void onStop(Activity activity) { Log.d(TAG, "Sdk.onStop"); }
    public void onDestroy(Activity activity) { Log.d(TAG, "Sdk.onDestroy"); }
    public void onNewIntent(Intent intent) { Log.d(TAG, "Sdk.onNewIntent"); }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "Sdk.onActivityResult " + requestCode + "," + resultCode);
    }
}
