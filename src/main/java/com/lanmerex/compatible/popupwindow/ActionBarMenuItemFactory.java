/*
 * Declares a factory that must return a non-null ActionBarMenuItem built from an id, context,
 * parent menu, two colors, an overlay flag and a theme resources provider.
 */
package com.lanmerex.compatible.popupwindow;

import android.content.Context;

import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ActionBar.Theme;

import skin.support.annotation.NonNull;

public interface ActionBarMenuItemFactory {
    @NonNull
    ActionBarMenuItem create(int id, Context context, ActionBarMenu parentMenu, int backgroundColor, int itemColor, boolean parentOverlayItem, Theme.ResourcesProvider resourcesProvider);


}
