package huynguyen.hlibs.java;

/**
 * Stand-in for the hlibs library (served by no registry): a callback taking three values.
 */
public interface A2<A, B, C> {
    void call(A a, B b, C c);
}
