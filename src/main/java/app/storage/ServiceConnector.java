package app.storage;

/**
 * Binds `client` to its service; `connecting` is true while a connection is under way.
 */
public final class ServiceConnector {
    public boolean connecting;
    public final ServiceClient client;

    public ServiceConnector(ServiceClient client) {
        this.client = client;
    }
}
