/*
 * Holds the ClientRuntime it was built with in a final field.
 */
package app.storage;

public final class SessionManager {
    public final ClientRuntime runtime;

    public SessionManager(ClientRuntime runtime) {
        this.runtime = runtime;
    }
}
