/*
 * Stand-in for the KMC SDK auth server (closed service; KMCAuthManager's SERVER_URL), for runs on
 * this machine. It holds no tokens or licences, so it accepts none: every GetAuthInfo request is
 * answered 403 with Error.Code "InvalidToken". It speaks HTTPS, as KMCHttpRequest requires, with
 * a throwaway self-signed certificate for the loopback address made by the JDK's keytool at
 * start. Point KMCAuthManager at it with the setting "kmc.authServer" (a system property) set to
 * url().
 */
package com.ksyun.media.kmcfilter.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class KMCAuthStandInServer {

    private final HttpsServer server;
    private final AtomicInteger requests = new AtomicInteger();

    private KMCAuthStandInServer(HttpsServer server) {
        this.server = server;
    }

    /**
     * Starts on a free port of the loopback address.
     */
    public static KMCAuthStandInServer start() throws Exception {
        char[] pass = "standin".toCharArray();
        File keystore = File.createTempFile("kmc-standin", ".p12");
        keystore.delete();
        Process keytool = new ProcessBuilder(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool",
                "-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-alias", "standin",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-validity", "1",
                "-storetype", "PKCS12", "-keystore", keystore.getAbsolutePath(),
                "-storepass", new String(pass), "-keypass", new String(pass))
                .redirectErrorStream(true).start();
        drain(keytool.getInputStream());
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        FileInputStream in = new FileInputStream(keystore);
        ks.load(in, pass);
        in.close();
        keystore.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        final KMCAuthStandInServer standIn = new KMCAuthStandInServer(https);
        https.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                standIn.refuse(exchange);
            }
        });
        https.start();
        return standIn;
    }

    public String url() {
        return "https://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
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
        drain(exchange.getRequestBody());
        JSONObject reply = new JSONObject();
        try {
            JSONObject error = new JSONObject();
            error.put("Code", "InvalidToken");
            error.put("Message", "token not accepted");
            reply.put("Error", error);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(403, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
        requests.incrementAndGet();
    }

    private static void drain(InputStream in) throws IOException {
        byte[] buf = new byte[4096];
        while (in.read(buf) > 0) {
            // read to the end; the content is not used
        }
        in.close();
    }
}
