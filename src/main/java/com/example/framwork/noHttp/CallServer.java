// Keeps the requests in flight so that they can all be cancelled (their callbacks are then dropped).
package com.example.framwork.noHttp;

import com.example.framwork.noHttp.core.ProRequest;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CallServer {
    private static final CallServer INSTANCE = new CallServer();
    private final Set<ProRequest> running = ConcurrentHashMap.newKeySet();

    public static CallServer getRequestInstance() {
        return INSTANCE;
    }

    public void add(ProRequest request) {
        running.add(request);
    }

    public void remove(ProRequest request) {
        running.remove(request);
    }

    public void cancelAll() {
        for (ProRequest r : running) r.cancel();
        running.clear();
    }
}
