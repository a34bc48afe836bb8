/*
 * Holds one recharge option: a coin count, a money amount and two display flags, all set by the
 * public constructor. As a Parcelable it writes the four fields to a Parcel in a fixed order, and
 * the protected constructor, called by CREATOR, reads them back in that same order.
 */
package com.smart.mirrorer.bean.my;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeBean implements Parcelable {

    private int coin;
    private double money;
    private boolean isVisibleIntro;
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public RechargeBean(int coin, double money, boolean isVisibleIntro, boolean isSelected) {
        this.coin = coin;
        this.money = money;
        this.isVisibleIntro = isVisibleIntro;
        this.isSelected = isSelected;
    }

    public boolean isVisibleIntro() {
        return isVisibleIntro;
    }

    public void setVisibleIntro(boolean visibleIntro) {
        isVisibleIntro = visibleIntro;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public double getMoney() {
        return money;
    }

    /**
     * Takes a float but stores a double, so the float's rounding is kept, e.g. setMoney(0.1f)
     * leaves getMoney() returning 0.10000000149011612.
     */
    public void setMoney(float money) {
        this.money = money;
    }

    public static final Creator<RechargeBean> CREATOR = new Creator<RechargeBean>() {
        @Override
        public RechargeBean createFromParcel(Parcel source) {
            return new RechargeBean(source);
        }

        @Override
        public RechargeBean[] newArray(int size) {
            return new RechargeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.coin);
        dest.writeDouble(this.money);
        dest.writeByte(this.isVisibleIntro ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must follow writeToParcel's order of int, double, byte, byte; swapping any two shifts
     * every later value, e.g. money would be read from the bytes written for coin.
     */
    protected RechargeBean(Parcel in) {
        this.coin = in.readInt();
        this.money = in.readDouble();
        // Any nonzero byte counts as true, so the 1 written for true reads back as true and 0 as
        // false.
        this.isVisibleIntro = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
    }
}
