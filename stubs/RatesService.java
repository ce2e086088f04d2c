/*
 * Stand-in for the online currency rates service that the app's api_key URL names, which can't be
 * had here. Run with no build: java stubs/RatesService.java <rates file>
 * It answers a GET on http://localhost:8089/live with the USD-based quotes that the app reads,
 * {"success": true, "source": "USD", "quotes": {"USD<CODE>": rate, ...}}, built from the rates
 * file: one "CODE=units per US dollar" a line ('#' starts a comment). USDUSD is always 1.
 */

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public class RatesService {

    static final int PORT = 8089;

    public static void main(String[] args) throws IOException {
        String ratesFile = args[0];
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/live", exchange -> {
            byte[] bytes = quotes(ratesFile).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("Rates service stand-in on http://localhost:" + PORT + "/live, rates from " + ratesFile);
    }

    /** Reads the rates file on every request, so that an edit shows on the next conversion. */
    static String quotes(String ratesFile) throws IOException {
        Map<String, String> rates = new LinkedHashMap<>();
        rates.put("USD", "1");
        for (String line : Files.readAllLines(Paths.get(ratesFile))) {
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            String[] pair = line.split("=");
            String code = pair[0].trim().toUpperCase();
            if (!code.equals("USD")) rates.put(code, String.valueOf(Double.parseDouble(pair[1].trim())));
        }
        StringBuilder json = new StringBuilder("{\"success\": true, \"source\": \"USD\", \"quotes\": {");
        String separator = "";
        for (Map.Entry<String, String> rate : rates.entrySet()) {
            json.append(separator).append("\"USD").append(rate.getKey()).append("\": ").append(rate.getValue());
            separator = ", ";
        }
        return json.append("}}").toString();
    }
}
