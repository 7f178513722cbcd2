package org.telegram.ui.Components;

/**
 * Stand-in for the host client's passcode lock view.
 */
public class PasscodeView {
}
