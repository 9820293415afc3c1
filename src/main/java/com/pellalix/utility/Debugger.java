/*
 * The game's debug log, written to Android's log.
 */
package com.pellalix.utility;

import android.util.Log;

public class Debugger {
    public static void LogD(String msg) {
        Log.d("pellalix", msg);
    }
}
