/*
 * Callable that looks up the given AppRequest in the RecordManager and returns that lookup's
 * resolved result, computed when call() runs.
 */
package app.storage;

import java.util.concurrent.Callable;

public final class QueryResultCallable implements Callable {
    public final RecordManager owner;
    public final AppRequest request;

    public QueryResultCallable(RecordManager owner, AppRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object call() {
        return this.owner.lookup(this.request).resolve();
    }
}
