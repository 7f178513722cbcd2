package org.telegram.ui.ActionBar;

/**
 * Stand-in for the host client's minimised web-app tabs bar.
 */
public class BottomSheetTabs {
}
