package org.telegram.messenger;

/**
 * Stand-in for the host client's build constants: the API id the app registers with.
 */
public class BuildVars {

    public static int APP_ID = 4;
}
