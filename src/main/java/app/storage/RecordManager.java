package app.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one record per app id.
 */
public final class RecordManager {
    public final Map<String, Record> records = new HashMap<>();

    public Record lookup(AppRequest request) {
        return this.records.get(request.appId);
    }
}
