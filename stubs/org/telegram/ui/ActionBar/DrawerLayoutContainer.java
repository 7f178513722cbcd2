package org.telegram.ui.ActionBar;

/**
 * Stand-in for the host client's side-drawer container.
 */
public class DrawerLayoutContainer {
}
