/*
 * Holds the weixin_acount and ali_acount strings, each with a plain getter and setter that store
 * and return the value without checks.
 */
package com.smart.mirrorer.bean.wallet;

public class AcountBean {

    private String weixin_acount;
    private String ali_acount;

    public String getWeixin_acount() {
        return weixin_acount;
    }

    public void setWeixin_acount(String weixin_acount) {
        this.weixin_acount = weixin_acount;
    }

    public String getAli_acount() {
        return ali_acount;
    }

    public void setAli_acount(String ali_acount) {
        this.ali_acount = ali_acount;
    }
}
