/*
 * The game's side of a channel agent: the calls the game makes, the lifecycle hooks MainActivity
 * forwards, and the callbacks that carry SDK results back to the game's listener.
 */
package com.pellalix.channelagent;

import android.content.Intent;
import android.os.Bundle;

import com.pellalix.utility.Debugger;

public abstract class Accessor {
    /**
     * The game's receiver of agent results. It is set before MainActivity starts the agent, so
     * that InitCallBack, which can come during onCreate, reaches it.
     */
    public interface Listener {
        void InitCallBack(String code);
        void LoginCallBack(LoginData data);
        void LogoutCallBack(String code);
    }

    private static Accessor singleton;
    private static Listener listener;

    protected Accessor() {
        singleton = this;
    }

    public static Accessor Singleton() {
        return singleton;
    }

    public static void SetListener(Listener gameListener) {
        listener = gameListener;
    }

    public abstract void Init();
    public abstract void Login();
    public abstract void Logout();
    public abstract void Pay(PayRequest payRequest);
    public abstract void Charge(String uid, String rolename, int level);
    public abstract void OnBehaviourTrigger(String behaviour);
    public abstract void OnUserInfoGet(UserInfo user_info);
    public abstract boolean SDKHasUpdateVoid();
    public abstract String AgentId();

    public void onCreate(Bundle savedInstanceState) {}
    public void onStart() {}
    public void onRestart() {}
    public void onPause() {}
    public void onResume() {}
    public void onStop() {}
    public void onDestroy() {}
    public void onNewIntent(Intent intent) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    /**
     * The Back key: true means the agent took the exit over and the key is consumed.
     */
    public boolean onBackPressed() {
        return onExitPressed();
    }

    protected boolean onExitPressed() {
        return true;
    }

    public void InitCallBack(String code) {
        Debugger.LogD("InitCallBack:" + code);
        if (listener != null)
            listener.InitCallBack(code);
    }

    public void LoginCallBack(LoginData data) {
        Debugger.LogD("LoginCallBack:" + data.GetAccountId());
        if (listener != null)
            listener.LoginCallBack(data);
    }

    public void LogoutCallBack(String code) {
        Debugger.LogD("LogoutCallBack:" + code);
        if (listener != null)
            listener.LogoutCallBack(code);
    }
}
