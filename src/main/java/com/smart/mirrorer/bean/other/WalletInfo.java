/*
 * Plain holder for wallet figures with getters and setters. Amounts and counts are Strings, so
 * arithmetic on them needs parsing first.
 */
package com.smart.mirrorer.bean.other;

public class WalletInfo {
    private String amount;//余额
    private String withdrawCash;//本月可提现金额
    private String withdrawCount;//本月可提现次数
    /**
     * False by default. Its accessors are named isIsCash and setIsCash, so isIsCash() is the way
     * to read the flag.
     */
    private boolean isCash;

    public WalletInfo() {
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWithdrawCash() {
        return withdrawCash;
    }

    public void setWithdrawCash(String withdrawCash) {
        this.withdrawCash = withdrawCash;
    }

    public String getWithdrawCount() {
        return withdrawCount;
    }

    public void setWithdrawCount(String withdrawCount) {
        this.withdrawCount = withdrawCount;
    }

    public boolean isIsCash() {
        return isCash;
    }

    public void setIsCash(boolean cash) {
        isCash = cash;
    }
}
