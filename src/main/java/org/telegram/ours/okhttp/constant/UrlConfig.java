package org.telegram.ours.okhttp.constant;

/**
 * Addresses of the own server; the setting "ours.server.url" points them at another server.
 */
public class UrlConfig {
    private static final String BASE = System.getProperty("ours.server.url", "https://server.example");
    /** Takes the opcode requests. */
    public static final String URL_SERVER = BASE + "/api";
    /** Relative mini-program links and icons resolve against this. */
    public static final String URL_MINIAPP = BASE + "/miniapp/";
}
