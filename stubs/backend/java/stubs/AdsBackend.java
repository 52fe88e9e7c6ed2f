// Stand-in for the ads backend (ServerConfig.BASE_URL), which cannot be had here. It serves the folder
// stubs/backend/data on 127.0.0.1 at a free port: a path is its file there, or that file with ".json"
// added, in which "{base}" reads as the server's own address. start() points appcontrol.server at it.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AdsBackend {
    public static HttpServer start() throws IOException {
        final File data = new File("stubs/backend/data");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(data, path);
            byte[] body;
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else if ((file = new File(data, path + ".json")).isFile()) {
                body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                        .replace("{base}", base).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            } else {
                body = new byte[0];
            }
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("appcontrol.server", base);
        return server;
    }
}
