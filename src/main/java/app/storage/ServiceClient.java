package app.storage;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to a `RemoteService` from one thread, the one that made it. Work submitted before a
 * service is attached waits in a queue until `drainQueue()`.
 */
public class ServiceClient {
    public RemoteService service;
    private final String appId;
    private final Thread thread = Thread.currentThread();
    private final List<Runnable> queue = new ArrayList<>();
    private final ClientLog log = new ClientLog("ServiceClient");

    public ServiceClient(String appId) {
        this.appId = appId;
    }

    public boolean isConnected() {
        return this.service != null;
    }

    public ClientLog getLog() {
        return this.log;
    }

    public void checkThread() {
        if (Thread.currentThread() != this.thread) {
            throw new IllegalStateException("Called on the wrong thread");
        }
    }

    /**
     * Requests name the app; a client without one can't make them.
     */
    public void checkReady() {
        if (this.appId == null) {
            throw new IllegalStateException("Client not ready: no app id");
        }
    }

    public AppRequest createRequest(boolean waitForResult) {
        return new AppRequest(this.appId, waitForResult);
    }

    public void submit(Runnable task) {
        checkThread();
        if (isConnected()) {
            task.run();
        } else {
            this.queue.add(task);
        }
    }

    /**
     * Called once a service is attached, before the queued work runs.
     */
    public void onConnected() {
    }

    public void drainQueue() {
        checkThread();
        List<Runnable> pending = new ArrayList<>(this.queue);
        this.queue.clear();
        for (Runnable task : pending) {
            task.run();
        }
    }
}
