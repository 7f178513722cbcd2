package org.telegram.ours.okhttp.callback;

/**
 * Result of a request to the own server, called on the network thread.
 */
public interface HSCallback<T> {
    /** For requests whose answer is not used. */
    HSCallback<String> CALLBACK_DEFAULT = new HSCallback<String>() {
        @Override public void onSuccess(String data) {}
        @Override public void onError(Exception e) {}
    };

    void onSuccess(T data);

    void onError(Exception e);
}
