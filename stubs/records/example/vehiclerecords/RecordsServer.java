// Stand-in for the vehicle records server the app calls (vehicle-records.example), which can't be had
// here; not the real server. Tests and the README's start run it on a free loopback port and point
// the app at it as its HTTP proxy, so the app's URLs stay as written. For
// GET /ovvs/api/<province>/?vhlno=<number> it answers {"details_table": "<table>...</table>"} built
// from that province's record in records.tsv beside it, or an empty details_table for a number it
// doesn't hold.
package example.vehiclerecords;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class RecordsServer {

    private static final String PREFIX = "/ovvs/api/";

    private final HttpServer server;
    private final List<String[]> rows = new ArrayList<>();

    private RecordsServer() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                RecordsServer.class.getResourceAsStream("records.tsv"), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.isEmpty()) {
                    rows.add(line.split("\t"));
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    /** Starts the server and makes it the JVM's HTTP proxy. */
    public static RecordsServer start() throws IOException {
        RecordsServer records = new RecordsServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(records.server.getAddress().getPort()));
        return records;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String province = exchange.getRequestURI().getPath().substring(PREFIX.length()).replace("/", "");
        String number = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("vhlno=")) {
                number = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8).trim();
            }
        }
        StringBuilder table = new StringBuilder();
        for (String[] row : rows.subList(1, rows.size())) {
            if (row[0].equals(province) && row[1].equalsIgnoreCase(number)) {
                table.append("<table border='1'>");
                for (int i = 1; i < row.length; i++) {
                    table.append("<tr><th>").append(html(rows.get(0)[i])).append("</th><td>")
                            .append(html(row[i])).append("</td></tr>");
                }
                table.append("</table>");
            }
        }
        byte[] body = ("{\"details_table\": \"" + json(table.toString()) + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String json(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
