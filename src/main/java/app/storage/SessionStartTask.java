/*
 * Begins a session fetch on the client taken from the owner's runtime. After the thread and
 * readiness checks, it builds a request and submits a SessionFetchTask carrying the three keys and
 * the shared AtomicReference.
 */
package app.storage;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionStartTask implements Runnable {
    public final SessionManager owner;
    public final AtomicReference reference;
    public final String firstKey;
    public final String secondKey;
    public final String thirdKey;

    public SessionStartTask(SessionManager owner, AtomicReference reference, String firstKey, String secondKey, String thirdKey) {
        this.owner = owner;
        this.reference = reference;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.thirdKey = thirdKey;
    }

    @Override
    public final void run() {
        ServiceClient client = this.owner.runtime.getClient();
        // Both checks run before any request exists, so nothing is submitted if either one throws.
        client.checkThread();
        client.checkReady();
        AppRequest request = client.createRequest(false);
        client.submit(new SessionFetchTask(client, this.reference, this.firstKey, this.secondKey, this.thirdKey, request));
    }
}
