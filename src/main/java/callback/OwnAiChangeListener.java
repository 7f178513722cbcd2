package callback;

/**
 * A one-argument function, called once per item while a walk goes on.
 */
public interface OwnAiChangeListener<T, R> {
    R invoke(T value);
}
