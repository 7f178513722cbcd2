package org.telegram.messenger;

/**
 * Stand-in for the host client's build constants: the version name shown and compared.
 */
public class BuildVars {

    public static String BUILD_VERSION_STRING = "1.1.74";

    public static int APP_ID = 4;
}
