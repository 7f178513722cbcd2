package org.telegram.ui.ActionBar;

/**
 * Stand-in for the host client's fragment stack layout type.
 */
public interface INavigationLayout {
}
