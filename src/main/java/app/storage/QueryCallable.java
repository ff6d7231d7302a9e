/*
 * Callable that runs a three-key query against the owner's core store on whatever thread executes
 * it. ensureInitialized is called first, so initialization always comes before getStore().
 */
package app.storage;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final ServiceBridge owner;
    public final String firstKey;
    public final String secondKey;
    public final String thirdKey;

    public QueryCallable(ServiceBridge owner, String firstKey, String secondKey, String thirdKey) {
        this.owner = owner;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.thirdKey = thirdKey;
    }

    @Override
    public final Object call() {
        this.owner.core.ensureInitialized();
        return this.owner.core.getStore().query(this.firstKey, this.secondKey, this.thirdKey);
    }
}
