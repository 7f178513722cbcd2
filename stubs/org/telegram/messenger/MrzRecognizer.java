package org.telegram.messenger;

/**
 * Stand-in for the host client's passport-zone (MRZ) reader: only its result type, which the
 * scanner's delegate receives; nothing is read here (the camera is a device).
 */
public class MrzRecognizer {

    public static class Result {
    }
}
