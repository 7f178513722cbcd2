package org.telegram.ui;

/**
 * Stand-in for the host client's chat list screen.
 */
public class DialogsActivity {
}
