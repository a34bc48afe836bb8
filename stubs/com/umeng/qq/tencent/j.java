// Stand-in for Umeng's repackaged QQ SDK entry class (called by this name; the app only declares a field of it).
package com.umeng.qq.tencent;

public class j {
}
