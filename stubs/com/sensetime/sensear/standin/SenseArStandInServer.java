/*
 * Stand-in for the SenseAr material server (closed service; JsonKeys.baseUrl) and its log report
 * server, for runs on this machine. It holds no app ids or secrets, so it authorizes nobody:
 * the authorize call is refused, and every other call, which needs that authorization, is
 * refused as not authorized. Point the SDK at it with the settings "sensear.server" and
 * "sensear.logServer" (system properties) set to url().
 */
package com.sensetime.sensear.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class SenseArStandInServer {

    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    private SenseArStandInServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts on a free port of the loopback address.
     */
    public static SenseArStandInServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final SenseArStandInServer standIn = new SenseArStandInServer(http);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                standIn.refuse(exchange);
            }
        });
        http.start();
        return standIn;
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /**
     * Number of requests answered so far.
     */
    public int requestCount() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void refuse(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        byte[] buf = new byte[4096];
        while (in.read(buf) > 0) {
            // the request is read to the end and not used
        }
        in.close();
        JSONObject reply = new JSONObject();
        try {
            reply.put("status", "REFUSED");
            reply.put("error", exchange.getRequestURI().getPath().endsWith("/sdk/authorize")
                    ? "app id or key not accepted" : "not authorized");
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
        requests.incrementAndGet();
    }
}
