package app.storage;

/**
 * The store `QueryCallable` queries for the values under three keys.
 */
public interface DataStore {
    Object query(String firstKey, String secondKey, String thirdKey);
}
