package org.telegram.ui.ActionBar;

/**
 * Stand-in for the host client's overlay of the minimised web-app tabs.
 */
public class BottomSheetTabsOverlay {
}
