/*
 * Drives MainActivity and the quicksdk MainAgent it creates, under Robolectric, against the
 * com.jiayouuc stub classes. Before each test a listener is installed that records every callback
 * as a string in calls and every LoginData in logins. MainActivity is then built, which creates
 * the agent, so Accessor.Singleton() can be captured. Tests call the agent and check three things:
 * the callback order, what the stub singletons Platform, User and Payment last received, and log
 * text read back through ShadowLog. The listener has to be set before the activity is built,
 * because the init result already arrives during setup.
 */
package com.pellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.jiayouuc.Payment;
import com.jiayouuc.Platform;
import com.jiayouuc.User;
import com.jiayouuc.entity.GameRoleInfo;
import com.jiayouuc.entity.OrderInfo;
import com.pellalix.channelagent.Accessor;
import com.pellalix.channelagent.LoginData;
import com.pellalix.channelagent.PayRequest;
import com.pellalix.channelagent.UserInfo;
import com.pellalix.channelagent.quicksdk.MainAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The game's calls through MainActivity and the agent it creates. */
@RunWith(RobolectricTestRunner.class)
public class AgentTest {
    /**
     * Each callback appends one entry, "Init:<code>", "Login" or "Logout:<code>", so a test can
     * compare the whole sequence, for example ["Init:0", "Login", "Logout:0"].
     */
    private final List<String> calls = new ArrayList<>();
    private final List<LoginData> logins = new ArrayList<>();
    /**
     * One shared role. Its nine values reappear, comma-joined in constructor order, in the
     * expected GameRoleInfo string, and its roleId 4021 is checked on the payment's role.
     */
    private final UserInfo user = new UserInfo(3, "三区", "阿青", 4021, 880, 5, 42, "青龙帮", "1700000000");
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Accessor agent;

    @Before
    public void startGame() {
        Accessor.SetListener(new Accessor.Listener() {
            public void InitCallBack(String code) { calls.add("Init:" + code); }
            public void LoginCallBack(LoginData data) { calls.add("Login"); logins.add(data); }
            public void LogoutCallBack(String code) { calls.add("Logout:" + code); }
        });
        // setup() takes the activity through create, start and resume. MainActivity.onCreate
        // constructs the agent, so Singleton() below returns it.
        controller = Robolectric.buildActivity(MainActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        activity = controller.get();
        agent = Accessor.Singleton();
    }

    /**
     * Keeps only the message texts for one tag, in log order. Debugger writes under the pellalix
     * tag and the stub SDK under jiayouuc.
     */
    private List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void gameStartInitsSdk() {
        assertSame(activity, MainActivity.Get());
        assertTrue(agent instanceof MainAgent);
        // Start-up is expected to put the platform in landscape and to report init success as code
        // 0, with no other callback yet.
        assertTrue(Platform.getInstance().isLandScape());
        assertEquals(List.of("Init:0"), calls);
        assertEquals("quicksdk", agent.AgentId());
        assertFalse(agent.SDKHasUpdateVoid());
    }

    @Test
    public void loginSignsInSdkAccount() {
        // Taken before Login so the stamp is bracketed by real times. The stamp must therefore be
        // in milliseconds; a value in seconds would fail.
        long before = System.currentTimeMillis();
        agent.Login();
        LoginData data = logins.get(0);
        // logins.get(0) exists only because the login callback arrives before Login returns. The
        // success line must end with "," plus that account id.
        assertTrue(logs("pellalix").stream().anyMatch(m -> m.startsWith("登陆成功") && m.endsWith("," + data.GetAccountId())));
        assertNotNull(data.GetToken());
        long stamp = Long.parseLong(data.GetTimeStamp());
        assertTrue(stamp >= before && stamp <= System.currentTimeMillis());
    }

    @Test
    public void switchedAccountLogsOutAndIsUsedByNextLogin() {
        // Calling the switch notifier directly plays an SDK account switch to id "20001" with
        // token "tk2". The agent is expected to answer with logout code 0.
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(new com.jiayouuc.entity.UserInfo("20001", "tk2"));
        assertEquals(List.of("Init:0", "Logout:0"), calls);
        // The switched account is expected to be handed straight to the game, without a new SDK
        // login, so no success line is logged.
        agent.Login();
        assertEquals("20001", logins.get(0).GetAccountId());
        assertEquals("tk2", logins.get(0).GetToken());
        assertFalse(logs("pellalix").stream().anyMatch(m -> m.startsWith("登陆成功")));
        // The switched account is used only once: this login is expected to go through the stub's
        // User.login, which builds a new id from its own counter.
        agent.Login();
        assertNotEquals("20001", logins.get(1).GetAccountId());
    }

    @Test
    public void logoutReachesSdk() {
        agent.Login();
        agent.Logout();
        // The stub's logout reports failure when nobody is signed in, so the Login first is what
        // makes code 0 the expected result.
        assertEquals(List.of("Init:0", "Login", "Logout:0"), calls);
    }

    @Test
    public void roleReportSendsUserInfo() {
        agent.OnUserInfoGet(user);
        // RoleLogin is expected to report the stored UserInfo with createRole false and each int
        // turned into its decimal string.
        agent.OnBehaviourTrigger("RoleLogin");
        GameRoleInfo role = User.getInstance().getGameRoleInfo();
        assertFalse(User.getInstance().isCreateRole());
        assertEquals("3,三区,阿青,4021,880,5,42,青龙帮,1700000000", String.join(",", role.getServerID(), role.getServerName(),
            role.getGameRoleName(), role.getGameRoleID(), role.getGameBalance(), role.getVipLevel(),
            role.getGameUserLevel(), role.getPartyName(), role.getRoleCreateTime()));
        // assertSame shows that a Chat behaviour sends no new role object to the SDK.
        agent.OnBehaviourTrigger("Chat");
        assertSame(role, User.getInstance().getGameRoleInfo());
    }

    @Test
    public void onlyCreateRoleFlagsAndStampsNow() {
        agent.OnUserInfoGet(user);
        // CreateRole is expected to set the flag and replace the create time with the current time
        // in seconds. For example, 1,700,000,123,456 ms gives "1700000123", and one second of
        // tolerance covers a tick in between.
        agent.OnBehaviourTrigger("CreateRole");
        assertTrue(User.getInstance().isCreateRole());
        long created = Long.parseLong(User.getInstance().getGameRoleInfo().getRoleCreateTime());
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - created) <= 1);
        // LevelUp is expected to report the role again with the flag cleared and the UserInfo's
        // own create time.
        agent.OnBehaviourTrigger("LevelUp");
        assertFalse(User.getInstance().isCreateRole());
        assertEquals("1700000000", User.getInstance().getGameRoleInfo().getRoleCreateTime());
    }

    @Test
    public void payOrdersThroughSdkAndIsUnpaid() {
        agent.OnUserInfoGet(user);
        agent.OnBehaviourTrigger("RoleLogin");
        // Expected mapping: the order id is used as both cpOrderID and extras, count is 1, and
        // amount is the money amount 30, not the currency 300. For 30, the goods id is "3".
        agent.Pay(new PayRequest("ord-77", 300, 30));
        OrderInfo order = Payment.getInstance().getOrderInfo();
        assertEquals("ord-77,钻石,3,1,30,ord-77", order.getCpOrderID() + "," + order.getGoodsName() + ","
            + order.getGoodsID() + "," + order.getCount() + "," + order.getAmount() + "," + order.getExtrasParams());
        assertEquals("4021", Payment.getInstance().getGameRoleInfo().getGameRoleID());
        // The stub Payment answers every order with onFailed("-1", ...), so the agent is expected
        // to log a failure line that joins the order id, code and message.
        assertTrue(logs("pellalix").contains("支付失败ord-77,-1,未支付"));
    }

    @Test
    public void goodsNameAndIdFollowAmount() {
        agent.OnUserInfoGet(user);
        agent.OnBehaviourTrigger("RoleLogin");
        // Each case is money amount, expected goods name and expected goods id. 25 and 98 have
        // their own name and id, while 7 gets the default name with id "0".
        String[][] cases = {{"25", "月卡", "2"}, {"98", "至尊卡", "6"}, {"7", "钻石", "0"}};
        for (String[] c : cases) {
            // Currency is fixed at 10, so only the money amount can select the goods.
            agent.Pay(new PayRequest("o" + c[0], 10, Integer.parseInt(c[0])));
            OrderInfo order = Payment.getInstance().getOrderInfo();
            assertEquals(c[1], order.getGoodsName());
            assertEquals(c[2], order.getGoodsID());
        }
    }

    @Test
    public void backAsksBeforeExit() {
        // The agent is expected to consume Back and open a confirm dialog instead of letting the
        // activity finish.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work that the click posted before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        activity.onBackPressed();
        // Confirming is expected to log the exit line, finish the activity and kill the process,
        // which Robolectric's ShadowProcess records and reports through wasKilled.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs("pellalix").contains("游戏退出成功"));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesSdk() {
        // restart() runs onRestart followed by onStart, which is why Sdk.onStart and Sdk.onResume
        // each appear twice in the expected list.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        activity.startActivityForResult(new Intent(), 7);
        // Delivers a result for request code 7, started just above; -1 is Activity.RESULT_OK.
        shadowOf(activity).receiveResult(new Intent(), -1, new Intent());
        controller.pause().stop().destroy();
        // The first three entries come from setup in startGame. Only lines starting with "Sdk."
        // are compared, so the stub's other jiayouuc lines don't count.
        assertEquals(List.of("Sdk.onCreate", "Sdk.onStart", "Sdk.onResume", "Sdk.onPause", "Sdk.onStop",
            "Sdk.onRestart", "Sdk.onStart", "Sdk.onResume", "Sdk.onNewIntent",
            "Sdk.onActivityResult 7,-1", "Sdk.onPause", "Sdk.onStop", "Sdk.onDestroy"),
            logs("jiayouuc").stream().filter(m -> m.startsWith("Sdk.")).collect(Collectors.toList()));
    }
}
