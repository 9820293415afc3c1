/* Stand-in for the com.jiayouuc channel SDK, which no registry serves. */
package com.jiayouuc;

import android.app.Activity;
import android.util.Log;

import com.jiayouuc.entity.GameRoleInfo;
import com.jiayouuc.entity.OrderInfo;

/** Billing stand-in: keeps the last order and always answers unpaid. */
public class Payment {
    private static final Payment instance = new Payment();
    private OrderInfo orderInfo;
    private GameRoleInfo gameRoleInfo;

    public static Payment getInstance() { return instance; }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        this.orderInfo = orderInfo;
        this.gameRoleInfo = gameRoleInfo;
        Log.d(Sdk.TAG, "订单:" + orderInfo.getCpOrderID() + "," + orderInfo.getAmount());
        Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "-1", "未支付");
    }

    public OrderInfo getOrderInfo() { return orderInfo; }
    public GameRoleInfo getGameRoleInfo() { return gameRoleInfo; }
}
