/*
 * Order data in public fields with no accessors or checks; amount is a plain int.
 */
package com.quavizo.sdk.model;

/**
 * 支付参数
 */
public class PayParams {

    public String username;
    public String token;
    public int serverid;
    public String servername;
    public String role_id;
    public String role_name;
    public String product_name;
    public int amount;
    public String out_trade_no;
    public String extendsinfo;
}
