package app.storage;

/**
 * Names the app a request is made for; `waitForResult` tells whether a caller waits for the answer.
 */
public final class AppRequest {
    public final String appId;
    public final boolean waitForResult;

    public AppRequest(String appId, boolean waitForResult) {
        this.appId = appId;
        this.waitForResult = waitForResult;
    }
}
