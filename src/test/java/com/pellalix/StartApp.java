/*
 * Plays one scripted session and prints what the game receives. A printing listener is set first.
 * The app is then started with permissions granted through AppStartTest's helpers, and
 * MainActivity is built from the intent the splash started. The agent is then driven through
 * login, a role report, role creation, one order, logout and the confirm button of the Back-key
 * exit dialog.
 */
package com.pellalix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.pellalix.channelagent.Accessor;
import com.pellalix.channelagent.LoginData;
import com.pellalix.channelagent.PayRequest;
import com.pellalix.channelagent.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start example, run only by the README's start command: Robolectric hosts the app as Android
 * would, then this plays one short game session through Accessor.Singleton(). It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        // Set before MainActivity is built. Accessor drops callbacks while its listener is null,
        // so the init result during setup would otherwise be lost.
        Accessor.SetListener(new Accessor.Listener() {
            public void InitCallBack(String code) { System.out.println("游戏收到 InitCallBack " + code); }
            public void LoginCallBack(LoginData data) {
                System.out.println("游戏收到 LoginCallBack " + data.GetAccountId() + " " + data.GetToken() + " " + data.GetTimeStamp());
            }
            public void LogoutCallBack(String code) { System.out.println("游戏收到 LogoutCallBack " + code); }
        });

        // The host: the launcher activity, the permissions granted when asked, then MainActivity.
        Application app = RuntimeEnvironment.getApplication();
        AppStartTest.answerRequest(app, AppStartTest.startSplash(app), PackageManager.PERMISSION_GRANTED);
        // Built from the intent the splash started, so MainActivity receives the same intent it
        // would get on a device.
        MainActivity game = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // The game.
        Accessor agent = Accessor.Singleton();
        System.out.println("AgentId " + agent.AgentId() + ", SDKHasUpdateVoid " + agent.SDKHasUpdateVoid());
        agent.Login();
        agent.OnUserInfoGet(new UserInfo(1, "一区", "风行者", 10086, 520, 2, 18, "逍遥阁", "1765000000"));
        agent.OnBehaviourTrigger("CreateRole");
        // The stub payment reports every order as unpaid, so this order takes the failure path
        // instead of a charge.
        agent.Pay(new PayRequest("GO20261216001", 980, 98));
        agent.Logout();
        game.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Prints whether the confirm path finished the activity; AgentTest expects true for the
        // same steps.
        System.out.println("MainActivity 结束: " + game.isFinishing());
    }
}
