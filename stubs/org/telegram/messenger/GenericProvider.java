package org.telegram.messenger;

/**
 * Stand-in for the host client's typed provider.
 */
public interface GenericProvider<F, T> {
    T provide(F obj);
}
