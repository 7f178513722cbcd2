package org.telegram.tgnet;

/**
 * Stand-in for the host client's typed TL request: R is the type of its answer.
 */
public class TLMethod<R extends TLObject> extends TLObject {
}
