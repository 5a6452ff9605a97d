package updateserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the update library's server, which can't be had here. It answers
 * GET /AppVersionApi/latestVersion?platform=0&package=…&version_code=…&version_name=… with the
 * JSON the library reads, worked out from the request: has_update is 1 only when the latest
 * version is newer than version_code. It serves the latest APK's bytes at the apk_url it gives.
 * Its settings are the port (0 takes a free one), the latest version code, its log, its force
 * flag and the APK file. It listens on this machine only.
 *
 * By hand, after mvn compile: java -cp target/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar \
 *   updateserver.UpdateServer 8080 2 "log text" 0 path/to/app.apk
 */
public class UpdateServer {
    private final HttpServer server;
    final int latestVersionCode;
    final String versionLog;
    final int forceUpdate;
    final File apk;

    public UpdateServer(int port, int latestVersionCode, String versionLog, int forceUpdate, File apk) throws IOException {
        this.latestVersionCode = latestVersionCode;
        this.versionLog = versionLog;
        this.forceUpdate = forceUpdate;
        this.apk = apk;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/AppVersionApi/latestVersion", new VersionHandler());
        server.createContext("/apk/", new ApkHandler());
        server.start();
    }

    /**
     * The address to hand to UpdateChecker.check.
     */
    public String getHost() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    class VersionHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Map<String, Object> result = new LinkedHashMap<String, Object>();
            String versionCode = null;
            String query = exchange.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("version_code=")) {
                    versionCode = pair.substring("version_code=".length());
                }
            }
            try {
                boolean hasUpdate = latestVersionCode > Integer.parseInt(versionCode);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("has_update", hasUpdate ? 1 : 0);
                if (hasUpdate) {
                    data.put("version_log", versionLog);
                    data.put("force_update", forceUpdate);
                    data.put("version_code", latestVersionCode);
                    data.put("apk_url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/apk/update_" + latestVersionCode + ".apk");
                }
                result.put("code", 0);
                result.put("data", data);
            } catch (NumberFormatException e) {
                result.put("code", 1);
            }
            send(exchange, 200, new Gson().toJson(result).getBytes(StandardCharsets.UTF_8));
        }
    }

    class ApkHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            if (exchange.getRequestURI().getPath().equals("/apk/update_" + latestVersionCode + ".apk")) {
                send(exchange, 200, Files.readAllBytes(apk.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        UpdateServer server = new UpdateServer(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args[2],
                Integer.parseInt(args[3]), new File(args[4]));
        System.out.println("Update server at " + server.getHost());
    }
}
