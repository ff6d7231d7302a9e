/*
 * Finishes a service connection. Under the connector's lock it clears the connecting flag and,
 * only if the client is not yet connected, installs the new RemoteService on it.
 */
package app.storage;

public final class ServiceConnectedTask implements Runnable {
    public final RemoteService connection;
    public final ServiceConnector owner;

    public ServiceConnectedTask(ServiceConnector owner, RemoteService connection) {
        this.owner = owner;
        this.connection = connection;
    }

    @Override
    public final void run() {
        synchronized (this.owner) {
            this.owner.connecting = false;
            // Attach the service only if the client has none yet
            if (!this.owner.client.isConnected()) {
                this.owner.client.getLog().info.log("Connected to service");
                ServiceClient client = this.owner.client;
                RemoteService service = this.connection;
                client.checkThread();
                checks.Arguments.requireNotNull(service);
                // The service is assigned before onConnected and drainQueue, so both already see
                // it. A connection arriving after the client is connected is ignored.
                client.service = service;
                client.onConnected();
                client.drainQueue();
            }
        }
    }
}
