/*
 * Holds one static, mutable list of HelpInfo items shared app-wide.
 */
package com.smart.mirrorer.util;

import com.smart.mirrorer.bean.other.HelpInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来管理帮助设置
 */

public class HelpInfoHolder {

    public static List<HelpInfo> helpInfos = new ArrayList<>();
}
