/*
 * Checks the storage tasks by wiring them to plain lambdas: queries pass through ServiceBridge and
 * ServiceCore, lookups go through RecordManager's records map, and deferred work waits in
 * ServiceClient until a ServiceConnectedTask attaches a RemoteService. A missing core function or
 * a null app id makes the call throw IllegalStateException.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageTasksTest {
    @Test
    public void queryAndLookupReturnWhatStoreAndRecordGive() {
        // Concatenation shows that the three arguments arrive in order.
        ServiceBridge bridge = new ServiceBridge(new ServiceCore((a, b, c) -> a + b + c));
        assertEquals("abc", new QueryCallable(bridge, "a", "b", "c").call());
        assertThrows(IllegalStateException.class,
                () -> new QueryCallable(new ServiceBridge(new ServiceCore(null)), "a", "b", "c").call());

        RecordManager records = new RecordManager();
        records.records.put("app", () -> "resolved");
        // The record is found by the request's app id, and its supplier's value is returned.
        assertEquals("resolved", new QueryResultCallable(records, new AppRequest("app", false)).call());
    }

    @Test
    public void workSubmittedBeforeConnectRunsOnceOnConnect() {
        ServiceClient client = new ServiceClient("app");
        ServiceConnector connector = new ServiceConnector(client);
        // Set by hand so that submit queues the work instead of running it.
        connector.connecting = true;
        AtomicInteger runs = new AtomicInteger();
        client.submit(runs::incrementAndGet);
        assertEquals(0, runs.get());

        RemoteService first = (request, a, b, c) -> "first";
        new ServiceConnectedTask(connector, first).run();
        assertFalse(connector.connecting);
        assertSame(first, client.service);
        assertEquals(1, runs.get());

        // A second connection keeps the attached service and runs nothing again.
        new ServiceConnectedTask(connector, (request, a, b, c) -> "second").run();
        assertSame(first, client.service);
        assertEquals(1, runs.get());
    }

    @Test
    public void sessionStartLeadsToFetchedValuesInReference() {
        ServiceClient client = new ServiceClient("app");
        SessionManager manager = new SessionManager(new ClientRuntime(client));
        AtomicReference<Object> reference = new AtomicReference<>();
        new SessionStartTask(manager, reference, "x", "y", "z").run();
        // Still null: no service is attached yet, so the fetch waits in the client's queue.
        assertNull(reference.get());

        ServiceConnector connector = new ServiceConnector(client);
        new ServiceConnectedTask(connector,
                (request, a, b, c) -> Arrays.asList(request.appId, request.waitForResult, a, b, c)).run();
        assertEquals(Arrays.asList("app", false, "x", "y", "z"), reference.get());

        assertThrows(IllegalStateException.class, () -> new SessionStartTask(
                new SessionManager(new ClientRuntime(new ServiceClient(null))), reference, "x", "y", "z").run());
    }
}
