package com.smart.mirrorer.bean.tongxunlu;

public class StaffBean {
}
