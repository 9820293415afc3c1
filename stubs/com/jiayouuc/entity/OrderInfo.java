/* Stand-in for the com.jiayouuc channel SDK, which no registry serves. */
package com.jiayouuc.entity;

public class OrderInfo {
    private String cpOrderID;
    private String goodsName;
    private int count;
    private int amount;
    private String goodsID;
    private String extrasParams;

    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public String getCpOrderID() { return cpOrderID; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public String getGoodsName() { return goodsName; }
    public void setCount(int count) { this.count = count; }
    public int getCount() { return count; }
    public void setAmount(int amount) { this.amount = amount; }
    public int getAmount() { return amount; }
    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
    public String getGoodsID() { return goodsID; }
    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }
    public String getExtrasParams() { return extrasParams; }
}
