// Stand-in for QuickSDK, the channel's sign-in and billing SDK, which no registry serves: only what the app calls.
package com.quicksdk.entity;

/**
 * Holds an order: Payment.pay logs it through toString and hands only its cp order ID and extras
 * back to the pay notifier's onFailed.
 */
public class OrderInfo {
    private String cpOrderID;
    private String goodsID;
    private String goodsName;
    private String goodsDesc;
    private int count;
    private int amount;
    private String extrasParams;
    private String callbackUrl;

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    @Override
    public String toString() {
        return "OrderInfo{"
                + "cpOrderID=" + cpOrderID
                + ", goodsID=" + goodsID
                + ", goodsName=" + goodsName
                + ", goodsDesc=" + goodsDesc
                + ", count=" + count
                + ", amount=" + amount
                + ", extrasParams=" + extrasParams
                + ", callbackUrl=" + callbackUrl + "}";
    }
}
