/*
 * Holds the ServiceCore given at construction in a final field.
 */
package app.storage;

public final class ServiceBridge {
    public final ServiceCore core;

    public ServiceBridge(ServiceCore core) {
        this.core = core;
    }
}
