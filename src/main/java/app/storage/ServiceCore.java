/*
 * Wraps one DataStore: ensureInitialized throws when it is null, while getStore returns it
 * unchecked, so only that check catches a missing store.
 */
package app.storage;

public final class ServiceCore {
    private final DataStore store;

    public ServiceCore(DataStore store) {
        this.store = store;
    }

    /**
     * A core without a store can't answer queries.
     */
    public void ensureInitialized() {
        if (this.store == null) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public DataStore getStore() {
        return this.store;
    }
}
