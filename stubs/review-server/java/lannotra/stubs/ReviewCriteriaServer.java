/*
 * Stand-in for the vendor's configuration host, which serves the review criteria that the four
 * modules' home screens fetch (http://<host>/config/review.criteria.txt). It is a plain HTTP file
 * server on this machine, port 80, serving the files under a folder (stubs/review-server/www);
 * the hosts file that the JVM setting -Djdk.net.hosts.file names points the modules' host names
 * at it. Tests start and stop it.
 */
package lannotra.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class ReviewCriteriaServer {

    private final HttpServer mServer;

    private ReviewCriteriaServer(HttpServer server) {
        mServer = server;
    }

    /**
     * Serves GET /path as the file root/path, or 404 when there is none.
     */
    public static ReviewCriteriaServer start(final File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return new ReviewCriteriaServer(server);
    }

    public void stop() {
        mServer.stop(0);
    }
}
