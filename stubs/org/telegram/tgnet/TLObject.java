package org.telegram.tgnet;

/**
 * Stand-in for the host client's base of all protocol objects.
 */
public class TLObject {
}
