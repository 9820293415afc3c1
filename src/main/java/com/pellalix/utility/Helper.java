/*
 * App-wide helpers for the channel agents.
 */
package com.pellalix.utility;

import android.os.Process;

import com.pellalix.MainActivity;

public class Helper {
    /**
     * Ends the app: finishes the main activity and ends the process.
     */
    public static void ExitApplicationi() {
        MainActivity.Get().finish();
        Process.killProcess(Process.myPid());
    }
}
