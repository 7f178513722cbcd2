/*
 * Declares popup hooks: create a PopupHandle for an anchor view, then pass that handle back to
 * show or reposition it with placement flags, coordinates and size, plus an item drawable
 * resource.
 */
package com.lanmerex.compatible.popupwindow;

import android.view.View;

public interface ControlAssist {

    PopupHandle createPopupWindow(View anchorView);

    void updateOrShowPopup(PopupHandle mPopupHandle, boolean isShowAtLocation,
                           boolean shouldAdjustOrientation, boolean isExpandDown,
                           View anchorView, int x, int y, int layoutWidth,
                           int layoutHeight, int hiddenScreenBokk);

    int getPopupWindowItemDrawableRes();
}
