package org.telegram.messenger;

/**
 * Stand-in for the host client's description of an app update offered to the user.
 */
public class BetaUpdate {

    public final String changelog;
    public final int versionCode;
    public final String version;

    public BetaUpdate(String version, int versionCode, String changelog) {
        this.version = version;
        this.versionCode = versionCode;
        this.changelog = changelog;
    }
}
