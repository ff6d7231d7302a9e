/*
 * Holds every fetch argument so the call can wait in a ServiceClient's queue and run later, on the
 * client's thread.
 */
package app.storage;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Fetches the values for three keys through the client's service into `reference`.
 */
public final class SessionFetchTask implements Runnable {
    public final ServiceClient client;
    public final AtomicReference reference;
    public final String firstKey;
    public final String secondKey;
    public final String thirdKey;
    public final AppRequest request;

    public SessionFetchTask(ServiceClient client, AtomicReference reference, String firstKey, String secondKey, String thirdKey, AppRequest request) {
        this.client = client;
        this.reference = reference;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.thirdKey = thirdKey;
        this.request = request;
    }

    @Override
    public void run() {
        // client.service must be set when this runs; queued through ServiceClient.submit while
        // disconnected, it runs only once drainQueue is called, and reference keeps its earlier
        // value until then. The raw AtomicReference takes whatever fetch returns.
        this.reference.set(this.client.service.fetch(this.request, this.firstKey, this.secondKey, this.thirdKey));
    }
}
