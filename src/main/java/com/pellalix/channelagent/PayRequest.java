/*
 * One order the game asks the channel to charge.
 */
package com.pellalix.channelagent;

/**
 * All three fields are final and set once by the constructor, with no checks. A null order id or a
 * zero or negative amount reaches the agent unchanged.
 */
public class PayRequest {
    private final String orderId;
    private final int currencyAmount;
    private final int moneyAmount;

    public PayRequest(String orderId, int currencyAmount, int moneyAmount) {
        this.orderId = orderId;
        this.currencyAmount = currencyAmount;
        this.moneyAmount = moneyAmount;
    }

    public String GetOrderId() { return orderId; }
    public int GetCurrencyAmount() { return currencyAmount; }
    public int GetMoneyAmount() { return moneyAmount; }
}
