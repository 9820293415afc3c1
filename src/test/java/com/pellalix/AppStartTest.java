/*
 * Checks app start: the manifest's application is the quicksdk GameApplication, whose stub base
 * logs its onCreate, and the launcher splash finishes and starts MainActivity whether permissions
 * are granted or denied, logging which permission callback ran. The static helpers are shared with
 * StartApp. startSplash has to run before answerRequest, which waits for the request activity the
 * splash starts and answers every permission with one result. Polling mixes looper time with real
 * sleeps because AndPermission works on its own threads.
 */
package com.pellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.pellalix.channelagent.quicksdk.GameApplication;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The application from the manifest, then the splash and its permission request. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * These five permissions are granted up front or answered in BridgeActivity, and answerRequest
     * sizes its result array by this length.
     */
    static final String[] PERMISSIONS = {
        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
        "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION"};

    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the main looper until the condition holds; AndPermission works on its own threads. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds: 1000 × 100 ms gives 100 s of looper time and 1000 × 10 ms about 10
        // s of real time. The assert below fails the test if the condition still doesn't hold.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            // Advancing the looper clock is what fires delayed posts, such as the stub splash's
            // one-second postDelayed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the manifest's launcher activity, with AndPermission's bridge service bound as Android would. */
    static Activity startSplash(Application app) throws ClassNotFoundException {
        // A bindService call for BridgeService now receives the binder of this created service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BridgeService.class),
            Robolectric.buildService(BridgeService.class).create().get().onBind(new Intent()));
        // The launcher activity is read from the manifest, so the test follows whichever splash
        // the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
            .asSubclass(Activity.class), launch).setup().get();
    }

    /** Answers AndPermission's request in the BridgeActivity it starts, then waits for the splash to finish. */
    static void answerRequest(Application app, Activity splash, int result) throws InterruptedException {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // When granting, the shadow app is updated before the bridge answers, so later permission
        // checks agree with the result. On denial nothing is granted.
        if (result == PackageManager.PERMISSION_GRANTED)
            shadowOf(app).grantPermissions(PERMISSIONS);
        // getNextStartedActivity removes the bridge intent, so the next started activity read
        // afterwards is the splash's MainActivity start.
        Activity bridge = Robolectric.buildActivity(BridgeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        int[] results = new int[PERMISSIONS.length];
        Arrays.fill(results, result);
        // The request code is taken from the bridge's own last request, so the answer matches its
        // pending call.
        bridge.onRequestPermissionsResult(shadowOf(bridge).getLastRequestedPermission().requestCode, PERMISSIONS, results);
        await(splash::isFinishing);
    }

    @Test
    public void applicationRunsTheSdkSetup() {
        assertTrue(app instanceof GameApplication);
        assertTrue(ShadowLog.getLogsForTag("jiayouuc").stream().anyMatch(l -> l.msg.equals("GameApplication.onCreate")));
    }

    private void assertMainOpened(String callback) {
        // Reads the next started activity. In the granted case no bridge was started, so this is
        // the splash's first start.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("pellalix").stream().anyMatch(l -> l.msg.equals(callback)));
    }

    @Test
    public void grantedPermissionsOpenMainActivity() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        Activity splash = startSplash(app);
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The stub splash fills its view with getBackgroundColor(), so white here is the splash's
        // own colour.
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        await(splash::isFinishing);
        assertMainOpened("权限：onGranted");
    }

    @Test
    public void deniedPermissionsOpenMainActivity() throws Exception {
        // Nothing is granted before start, so the splash must ask and the denial comes back
        // through BridgeActivity.
        answerRequest(app, startSplash(app), PackageManager.PERMISSION_DENIED);
        assertMainOpened("权限：onDenied");
    }
}
