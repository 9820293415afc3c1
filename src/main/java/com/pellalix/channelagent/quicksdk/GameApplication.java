/*
 * Application class that only runs the jiayouuc base GameApplication setup.
 */
package com.pellalix.channelagent.quicksdk;

public class GameApplication extends com.jiayouuc.GameApplication  {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
