package app.storage;

/**
 * The bound service a `ServiceClient` sends its requests to.
 */
public interface RemoteService {
    Object fetch(AppRequest request, String firstKey, String secondKey, String thirdKey);
}
