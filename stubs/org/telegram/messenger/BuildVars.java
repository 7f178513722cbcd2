package org.telegram.messenger;

/**
 * Stand-in for the host client's build constants: the version name shown and compared.
 */
public class BuildVars {

    /** Files go to the public folders with scoped storage (the host's web build). */
    public static boolean NO_SCOPED_STORAGE = false;

    public static String BUILD_VERSION_STRING = "1.1.74";

    public static int APP_ID = 4;

    /** This build's API hash, sent with APP_ID when signing in. */
    public static String APP_HASH = "c3f1a9e05b7d42e68a0d7f1b9e2c4a63";
}
