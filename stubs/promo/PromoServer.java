package promo;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the promo server, the ad service the app asks at AppData.baseUrl. It serves the
 * promo JSON files kept in its folder (stubs/promo), each under the path the app passes, which
 * is the file's name without ".json", and records each first-start report posted to /report.
 */
public class PromoServer {
    public final HttpServer server;
    public final List<String> reports = new CopyOnWriteArrayList<>();

    public PromoServer(final File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            File file = new File(folder, path + ".json");
            byte[] body = new byte[0];
            int status = 404;
            if (path.equals("report")) {
                reports.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                status = 200;
            } else if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                status = 200;
            }
            exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address to give the app as its promo server (the system property promo.url). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
