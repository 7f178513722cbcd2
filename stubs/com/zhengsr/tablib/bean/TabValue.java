package com.zhengsr.tablib.bean;

/**
 * Stand-in for the tab library's indicator rectangle as it moves (no registry serves com.zhengsr tablib).
 */
public class TabValue {
    public float bottom;
    public float left;
    public float right;
    public float top;
}
