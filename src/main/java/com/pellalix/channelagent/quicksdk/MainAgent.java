/*
 * Adapts the game's Accessor calls to the com.jiayouuc SDK singletons and sends SDK results back
 * through Accessor.Singleton(). onCreate registers every notifier before starting the SDK. Login
 * either opens the SDK login or reuses an account from a recent account switch, and each
 * successful login becomes LoginData for the game. Role reports and payments are built from the
 * UserInfo passed to OnUserInfoGet and the last behaviour string, so OnUserInfoGet and
 * OnBehaviourTrigger must both run before Pay. Lifecycle hooks run the base handling first and
 * then forward to the SDK.
 */
package com.pellalix.channelagent.quicksdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.jiayouuc.Payment;
import com.jiayouuc.Platform;
import com.jiayouuc.Sdk;
import com.jiayouuc.User;
import com.jiayouuc.entity.GameRoleInfo;
import com.jiayouuc.entity.OrderInfo;
import com.jiayouuc.entity.UserInfo;
import com.jiayouuc.notifier.ExitNotifier;
import com.jiayouuc.notifier.InitNotifier;
import com.jiayouuc.notifier.LoginNotifier;
import com.jiayouuc.notifier.LogoutNotifier;
import com.jiayouuc.notifier.PayNotifier;
import com.jiayouuc.notifier.SwitchAccountNotifier;
import com.pellalix.MainActivity;
import com.pellalix.channelagent.Accessor;
import com.pellalix.channelagent.LoginData;
import com.pellalix.channelagent.PayRequest;
import com.pellalix.utility.Debugger;
import com.pellalix.utility.Helper;

public class MainAgent extends Accessor {
    /**
     * Gates every cLogd call; when it is false the callers still run, but nothing reaches
     * Debugger.
     */
    private static boolean log = true;

    /**
     * Package-visible so SplashActivity logs through the same switch.
     */
    static void cLogd(String msg) {
        if(log)
            Debugger.LogD(msg);
    }

    /**
     * Game-side role and account snapshot, set only by OnUserInfoGet; getRoleInfo and getOrderInfo
     * dereference it, so it must be set before any role report or payment.
     */
    private com.pellalix.channelagent.UserInfo userInfo;
    /**
     * Set by a successful account switch and cleared by the next Login, which then logs in with
     * switchUser instead of opening the SDK login.
     */
    private boolean switchRole = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 横屏
        Platform.getInstance().setIsLandScape(true);

        // 用户操作结果回调
        initQkNotifiers();
        // 初始化SDK
        String PRO_CODE = "YOUR_PRODUCT_CODE";   //等号右侧填写项目编码
        String PRO_ID = "YOUR_PRODUCT_ID";
        // Runs after initQkNotifiers, so the InitNotifier that forwards success as
        // InitCallBack("0") is already set when init reports back.
        Sdk.getInstance().init(MainActivity.Get(), PRO_CODE, PRO_ID);
        // 生命周期相关
        Sdk.getInstance().onCreate(MainActivity.Get());
    }

    /**
     * Registers one listener per SDK event through Platform's chained setters; every cancel and
     * failure only logs, and only the init, login, logout, switch and exit successes act on the
     * game.
     */
    private void initQkNotifiers(){
        // 初始化结果监听
        Platform.getInstance().setInitNotifier(new InitNotifier(){
            @Override
            public void onSuccess() {
                cLogd( "初始化成功");
                // Success is the only init outcome reported to the game; on failure the game gets
                // no init callback at all.
                Accessor.Singleton().InitCallBack("0");
            }
            @Override
            public void onFailed(String code, String error) {
                cLogd("初始化失败:" + code + "," + error);
            }
        }).setLoginNotifier(new LoginNotifier(){ // 登陆监听
            @Override
            public void onSuccess(final UserInfo info) {
                cLogd("登陆成功：" + info + "," + info.getUID());
                // The SDK account becomes LoginData here, the same path Login uses for a switched
                // account.
                gameLogin(info);
            }
            @Override
            public void onCancel() {
                cLogd("登陆取消");
            }
            @Override
            public void onFailed(String code, String error) {
                cLogd("登陆失败：" + code + "," + error);
            }
        }).setLogoutNotifier(new LogoutNotifier() {  // 登出的监听
            @Override
            public void onSuccess() {
                cLogd("登出成功");
                Accessor.Singleton().LogoutCallBack("0");
            }

            @Override
            public void onFailed(String code, String error) {
                cLogd("登出失败" + code + "," + error);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {   // 切换账号的监听
            @Override
            public void onSuccess(UserInfo info) {
                // A switch is reported as a logout rather than a login: the new account waits in
                // switchUser until the game calls Login again.
                switchUser = info;
                switchRole = true;
                cLogd("账号切换：" + info + "," + info.getUID());
                Accessor.Singleton().LogoutCallBack("0");
            }

            @Override
            public void onCancel() {
                cLogd("账号切换取消");
            }

            @Override
            public void onFailed(String code, String error) {
                cLogd("账号切换失败" + code + "," + error);
            }
        }).setPayNotifier(new PayNotifier() { // 充值的监听
            @Override
            public void onSuccess(String pluginid, String msg, String message) {
                // Payment results are only logged; none of these three outcomes is sent back to
                // the game.
                cLogd("支付成功" + pluginid + "," + msg + "," + message);
            }

            @Override
            public void onCancel(String message) {
                cLogd("支付取消" + message);
            }

            @Override
            public void onFailed(String pluginid, String msg, String message) {
                cLogd("支付失败" + pluginid + "," + msg + "," + message);
            }
        }).setExitNotifier(new ExitNotifier() { // 退出的监听
            @Override
            public void onSuccess() {
                cLogd("游戏退出成功");
                // Only a confirmed SDK exit ends the app; a failed exit leaves the game running.
                Helper.ExitApplicationi();
            }
            @Override
            public void onFailed(String code, String msg) {
                cLogd("游戏退出失败" + code + "," + msg );
            }
        });
    }

    /**
     * Account from the last successful switch, read once by Login when switchRole is set.
     */
    private UserInfo switchUser;
    @Override
    public void Login() {
        cLogd("开始登陆...");
        // 切换账号后直接使用切换得到的账号登录
        if (switchRole){
            switchRole = false;
            gameLogin(switchUser);
            return;
        }
        User.getInstance().login(MainActivity.Get());
    }

    /**
     * The timestamp is local milliseconds taken when the callback runs, not a value from the SDK.
     */
    private void gameLogin(UserInfo info) {
        LoginData data = new LoginData();
        data.SetAccountId(info.getUID());
        data.SetToken(info.getToken());
        data.SetTimeStamp(String.valueOf(System.currentTimeMillis()));
        Accessor.Singleton().LoginCallBack(data);
    }

    @Override
    public void Charge(String uid, String rolename, int level) {

    }

    @Override
    public void Logout() {
        cLogd("开始登出...");
        User.getInstance().logout(MainActivity.Get());
    }

    @Override
    public void Pay(PayRequest payRequest) {

        // Role info depends on userInfo and on userBehaviour, so a payment needs both OnUserInfoGet
        // and OnBehaviourTrigger to have run first.
        GameRoleInfo gameRoleInfo = getRoleInfo();
        OrderInfo orderInfo = getOrderInfo(payRequest);
        // The outcome arrives through the PayNotifier registered in initQkNotifiers.
        Payment.getInstance().pay(MainActivity.Get(), orderInfo, gameRoleInfo);
    }

    /**
     * Always builds a single-item order whose total is the request's money amount, with the goods
     * ID from getProductId; productCount and balance feed only the log line. Example: money 25
     * gives the name 月卡 and goods ID "2", while money 7 keeps the default name 钻石 and gets
     * goods ID "0".
     */
    private OrderInfo getOrderInfo(PayRequest payRequest) {
        String orderNo = payRequest.GetOrderId();                  //游戏订单号
        String productName = "钻石";
        int productCount = payRequest.GetCurrencyAmount();      //钻石数
        int money = payRequest.GetMoneyAmount();
        String productId = getProductId(payRequest.GetMoneyAmount());    //商品ID
        int balance = userInfo.GetDiamond();
        // Only 25 and 98 rename the goods; every other amount keeps the default name.
        if (money == 25){
            productName = "月卡";
        }else if (money == 98){
            productName = "至尊卡";
        }
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(orderNo);                       //游戏订单号
        orderInfo.setGoodsName(productName);                    //商品名称
        orderInfo.setCount(1);                                  //商品数量
        orderInfo.setAmount(money);                             //设置总金额
        orderInfo.setGoodsID(productId);            //商品ID
        // The game order id is sent a second time as the pass-through extras, so it travels with
        // the order in both fields.
        orderInfo.setExtrasParams(orderNo);                       //透传参数
        cLogd("支付信息:\norderId:" + orderNo +
            "\nproductName:" + productName + "\nproductCount:" + productCount + "\nmoney:" + money + "\nbalance:" + balance
            + "\nproductId:" + productId + "\next:" + orderNo +"\n");
        return orderInfo;
    }

    // 按金额映射商品ID，未知金额为"0"
    private String getProductId(int money){
        String productId = "0";
        // IDs rise with the amount in listed order, from "1" for 6 up to "15" for 10000; there is
        // no default case, so any other amount, including zero or a negative one, returns the
        // initial "0".
        switch (money){
            case 6:
                productId = "1";
                break;
            case 25:
                productId = "2";
                break;
            case 30:
                productId = "3";
                break;
            case 50:
                productId = "4";
                break;
            case 60:
                productId = "5";
                break;
            case 98:
                productId = "6";
                break;
            case 108:
                productId = "7";
                break;
            case 198:
                productId = "8";
                break;
            case 328:
                productId = "9";
                break;
            case 488:
                productId = "10";
                break;
            case 648:
                productId = "11";
                break;
            case 1000:
                productId = "12";
                break;
            case 2000:
                productId = "13";
                break;
            case 5000:
                productId = "14";
                break;
            case 10000:
                productId = "15";
                break;
        }
        return productId;
    }

    /**
     * Last behaviour passed to OnBehaviourTrigger; getRoleInfo picks the create time from it, and
     * it stays null until the first trigger.
     */
    private String userBehaviour;
    @Override
    public void OnBehaviourTrigger(String behaviour) {
        // Stored before the switch so that getRoleInfo, called inside it, sees the current
        // behaviour; unknown behaviours are stored too, although nothing is sent for them.
        userBehaviour = behaviour;
        switch (behaviour)
        {
            case "RoleLogin":  // 角色登陆
            {
                cLogd("角色登陆...");
                User.getInstance().setGameRoleInfo(MainActivity.Get(), getRoleInfo(), false);
                break;
            }
            case "CreateRole":  // 创建角色
            {
                cLogd("创建角色...");
                // Only role creation passes true as the last argument; login and level-up send the
                // same snapshot with false.
                User.getInstance().setGameRoleInfo(MainActivity.Get(), getRoleInfo(), true);
                break;
            }

            case "LevelUp":  // 角色升级
            {
                cLogd("角色升级...");
                User.getInstance().setGameRoleInfo(MainActivity.Get(), getRoleInfo(), false);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Copies userInfo into a GameRoleInfo, turning the numeric zone id, role id, balance, VIP
     * level and role level into strings.
     */
    private GameRoleInfo getRoleInfo(){
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        int serverId = userInfo.GetZoneId();                            //服务器ID
        String serverName = userInfo.GetZoneName();                      //服务器名称
        String roleName = userInfo.GetRoleName();                       //角色名
        int roleId = userInfo.GetRoleId();                              //角色ID
        int diamond = userInfo.GetDiamond();                            //角色账户余额
        int vipLevel = userInfo.GetVip();                        //角色vip等级
        int roleLevel = userInfo.GeteRoleLevel();                       //角色当前等级
        String partyName = userInfo.GetPartyName();                     //角色帮派
        // A new role gets the current time as its create time, and every other case uses the
        // stored one; a Pay made right after CreateRole also takes this branch, because
        // userBehaviour still holds "CreateRole".
        if (userBehaviour.equals("CreateRole")){
            // A current millisecond clock value has 13 digits, so keeping the first 10 drops the
            // milliseconds and leaves whole seconds as text.
            String createTime = String.valueOf(System.currentTimeMillis()).substring(0, 10);//角色创建时间（秒）
            gameRoleInfo.setRoleCreateTime(createTime);
            cLogd("当前roleCreateTime:" + createTime);
        }else {
            gameRoleInfo.setRoleCreateTime(userInfo.GetRoleCreateTime());
        }
        gameRoleInfo.setServerID(String.valueOf(serverId));              //服务器ID
        gameRoleInfo.setServerName(serverName);                       //服务器名称
        gameRoleInfo.setGameRoleName(roleName);                      //角色名
        gameRoleInfo.setGameRoleID(String.valueOf(roleId));                         //角色ID
        gameRoleInfo.setGameBalance(String.valueOf(diamond));                    //角色账户余额
        gameRoleInfo.setVipLevel(String.valueOf(vipLevel));                        //角色vip等级
        gameRoleInfo.setGameUserLevel(String.valueOf(roleLevel));                     //角色当前等级
        gameRoleInfo.setPartyName(partyName);                    //角色帮派
        // Logs both the stored create time and the raw clock, so the two values can be compared in
        // the log.
        cLogd("角色信息:\nserverId:" + serverId +
                "\nserverName:" + serverName +
                "\nroleName:" + roleName +
                "\nroleId:" + roleId +
                "\nroleLevel:" + roleLevel +
                "\nvipLevel:" + vipLevel +
                "\npatryName:" + partyName+
                "\nroleCreateTime1:" + userInfo.GetRoleCreateTime() +
                "\nSystem.currentTimeMillis:" + System.currentTimeMillis() +
                "\n");
        return gameRoleInfo;
    }

    @Override
    public boolean SDKHasUpdateVoid() {
        return false;
    }

    @Override
    protected boolean onExitPressed() {
        // When the SDK shows its own exit dialog, the exit is requested directly; otherwise the
        // game asks first with its own dialog. In both cases the app actually closes only in
        // ExitNotifier.onSuccess.
        if (Platform.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(MainActivity.Get());
        } else {
            new AlertDialog.Builder(MainActivity.Get())
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(MainActivity.Get());
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only closes the dialog, and the game keeps running.
                            dialog.cancel();
                        }
                    }).show();
        }
        // Returns the base result whether or not a dialog was shown; the exit itself completes
        // later in the notifier.
        return super.onExitPressed();
    }

    @Override
    public void Init() {

    }

    @Override
    public void OnUserInfoGet(com.pellalix.channelagent.UserInfo user_info) {
        // Replaces the snapshot as a whole; later role reports and orders read whatever was stored
        // last.
        userInfo = user_info;
    }

    @Override
    public String AgentId() {
        // Identifier this agent reports to the game.
        return "quicksdk";
    }

    @Override
    public void onStart() {
        // Each lifecycle hook below runs the Accessor's own handling first, then forwards to the
        // SDK with the main activity.
        super.onStart();
        Sdk.getInstance().onStart(MainActivity.Get());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(MainActivity.Get());
    }

    @Override
    public void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(MainActivity.Get());
    }

    @Override
    public void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(MainActivity.Get());
    }

    @Override
    public void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(MainActivity.Get());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(MainActivity.Get());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The only forward here that passes no activity.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every request code without filtering.
        Sdk.getInstance().onActivityResult(MainActivity.Get(), requestCode, resultCode, data);
    }

}
