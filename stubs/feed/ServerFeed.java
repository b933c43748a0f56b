/*
 * Stand-in for the feed servers (www.corrieredellosport.it, www.ansa.it), which can't be reached
 * here: it serves the files of a folder by host and path, over https on port 443 and http on
 * port 80 of this machine. A path whose last part has no extension is the file of that name with
 * ".xml" added, so that "/rss/calcio" (rss/calcio.xml) and "/rss/calcio/serie-a"
 * (rss/calcio/serie-a.xml) both fit. The JVM finds it through -Djdk.net.hosts.file=stubs/hosts,
 * and trusts its key through -Djavax.net.ssl.trustStore, whose keystore also holds that key.
 */
package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ServerFeed {

    private static volatile Path cartella;
    private static boolean avviato;

    /** Serves the files of the given folder from now on; the servers start on the first call. */
    public static synchronized void avvia(Path cartellaFeed) throws Exception {
        cartella = cartellaFeed;
        if (avviato) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore chiavi = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            chiavi.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(chiavi, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer server : new HttpServer[] {https, http}) {
            server.createContext("/", ServerFeed::rispondi);
            server.start();
        }
        avviato = true;
    }

    private static void rispondi(HttpExchange scambio) throws IOException {
        String host = scambio.getRequestHeaders().getFirst("Host").split(":")[0];
        String percorso = scambio.getRequestURI().getPath();
        if (!percorso.substring(percorso.lastIndexOf('/')).contains(".")) {
            percorso += ".xml";
        }
        Path file = cartella.resolve(host).resolve(percorso.substring(1));
        if (!Files.isRegularFile(file)) {
            scambio.sendResponseHeaders(404, -1);
            scambio.close();
            return;
        }
        byte[] corpo = Files.readAllBytes(file);
        scambio.getResponseHeaders().set("Content-Type", percorso.endsWith(".xml")
                ? "application/rss+xml; charset=UTF-8" : "application/octet-stream");
        scambio.sendResponseHeaders(200, corpo.length);
        try (OutputStream out = scambio.getResponseBody()) {
            out.write(corpo);
        }
    }
}
