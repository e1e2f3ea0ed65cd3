/** Stand-in for the aggregation SDK (the host). */
package com.tygrm.sdk.bean;

/** The game's order, as the host hands it to the plug-in. */
public class TYRPayResult {
    private final String release_order_no;
    private final String product_name;
    private final String amount;
    private final TYRCPUI cp_userinfo;

    public TYRPayResult(String release_order_no, String product_name, String amount, TYRCPUI cp_userinfo) {
        this.release_order_no = release_order_no;
        this.product_name = product_name;
        this.amount = amount;
        this.cp_userinfo = cp_userinfo;
    }

    public String getRelease_order_no() {
        return release_order_no;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getAmount() {
        return amount;
    }

    public TYRCPUI getCp_userinfo() {
        return cp_userinfo;
    }
}
