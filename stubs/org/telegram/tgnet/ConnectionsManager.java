package org.telegram.tgnet;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the host client's connection to the messenger's servers: requests are answered on
 * a background thread from the in-memory server state kept here, which the start and the tests
 * fill.
 */
public class ConnectionsManager {

    private static final Map<Integer, ConnectionsManager> instances = new HashMap<>();
    private static final ExecutorService network = Executors.newSingleThreadExecutor();
    private static final AtomicInteger lastRequestToken = new AtomicInteger();
    private final int account;
    private final Map<Integer, Future<?>> requests = new HashMap<>();

    private ConnectionsManager(int account) {
        this.account = account;
    }

    /** The server's answer to a request: a branch per request type served, else NOT_SERVED. */
    static TLObject answer(int account, TLObject request) {
        TLRPC.TL_error error = new TLRPC.TL_error();
        error.code = 400;
        error.text = "NOT_SERVED";
        return error;
    }

    public void cancelRequest(int token, boolean notifyServer) {
        Future<?> request;
        synchronized (requests) {
            request = requests.remove(token);
        }
        if (request != null) {
            request.cancel(false);
        }
    }

    public static synchronized ConnectionsManager getInstance(int account) {
        return instances.computeIfAbsent(account, ConnectionsManager::new);
    }

    public int sendRequest(TLObject request, RequestDelegate delegate) {
        int token = lastRequestToken.incrementAndGet();
        synchronized (requests) {
            requests.put(token, network.submit(() -> {
                synchronized (requests) {
                    requests.remove(token);
                }
                TLObject response = answer(account, request);
                if (response instanceof TLRPC.TL_error) {
                    delegate.run(null, (TLRPC.TL_error) response);
                } else {
                    delegate.run(response, null);
                }
            }));
        }
        return token;
    }
}
