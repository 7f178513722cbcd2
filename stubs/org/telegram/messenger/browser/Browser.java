package org.telegram.messenger.browser;

/**
 * Stand-in for the host client's link opener: its loading-progress handle.
 */
public class Browser {

    public static class Progress {
    }
}
