/*
 * Holds one ServiceClient, set at construction and returned unchanged by getClient.
 */
package app.storage;

public final class ClientRuntime {
    private final ServiceClient client;

    public ClientRuntime(ServiceClient client) {
        this.client = client;
    }

    public ServiceClient getClient() {
        return this.client;
    }
}
