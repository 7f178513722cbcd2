package org.telegram.messenger;

import java.security.SecureRandom;

/**
 * Stand-in for the host client's utilities: the shared background queue, its random source and
 * callback types.
 */
public class Utilities {

    public static volatile DispatchQueue globalQueue = new DispatchQueue("globalQueue");
    public static SecureRandom random = new SecureRandom();

    public interface CallbackReturn<Arg, ReturnType> {
        ReturnType run(Arg arg);
    }
}
