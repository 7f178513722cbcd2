package org.telegram.tgnet;

/**
 * Stand-in for the host client's base of every TL type.
 */
public class TLObject {
}
