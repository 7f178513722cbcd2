package com.lanmerex.compatible.popupwindow;

import android.widget.PopupWindow;

/**
 * The popup ControlAssist creates for an anchor and later updates or shows.
 */
public class PopupHandle {
    public PopupWindow popupWindow;
}
