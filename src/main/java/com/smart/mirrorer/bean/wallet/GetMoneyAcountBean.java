/*
 * Plain data bean for a payee name and two account strings, with setters that store values
 * unchanged and a toString that prints all three fields.
 */
package com.smart.mirrorer.bean.wallet;

public class GetMoneyAcountBean {


    /**
     * acount_nick : 收款者真实姓名
     * weixin_acount : 微信帐号
     * ali_acount : 支付宝帐号
     */

    private String acount_nick;
    private String weixin_acount;
    private String ali_acount;

    /**
     * Each field is wrapped in single quotes, so a null field prints as 'null' and an empty one as
     * ''.
     */
    @Override
    public String toString() {
        return "GetMoneyAcountBean{" +
                "acount_nick='" + acount_nick + '\'' +
                ", weixin_acount='" + weixin_acount + '\'' +
                ", ali_acount='" + ali_acount + '\'' +
                '}';
    }

    public String getAcount_nick() {
        return acount_nick;
    }

    public void setAcount_nick(String acount_nick) {
        this.acount_nick = acount_nick;
    }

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
