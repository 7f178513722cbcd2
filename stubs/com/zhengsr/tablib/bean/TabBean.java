package com.zhengsr.tablib.bean;

/**
 * Stand-in for the tab library's indicator settings (no registry serves com.zhengsr tablib):
 * size, margins, corner and placement of the indicator; -1 means "not set".
 */
public class TabBean {
    /** Indicator follows the title's text width. */
    public boolean autoScale;
    public int marginBottom;
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int roundSize = -1;
    public int tabColor;
    public int tabHeight = -1;
    /** Where the indicator sits: TabFlowOrientation BOTTOM, LEFT or RIGHT. */
    public int tabOrientation;
    public int tabType;
    public int tabWidth = -1;
    public int textSize;
}
