// Stand-in: the translation web service behind TranslateHelper can't be had here. This plain local
// server answers TranslateHelper's request from its input instead: GET /translate?tl=LANG&q=TEXT
// answers "[LANG] TEXT". Tests start it with start(0); runs start it with main (port 8765, the
// port of the translate_url default) or set TranslateHelper.url to its address.
package com.elearn.listening.speaking.helper;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class TranslateServer {
    private TranslateServer() {
    }

    /** Starts the server on 127.0.0.1 at port (0 = any free port; see getAddress().getPort()). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/translate", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            byte[] body = ("[" + query.get("tl") + "] " + query.get("q")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Translation stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/translate");
    }
}
