/*
 * Stand-in for the driver, the program that drives the agent from outside the application under
 * test. It is not the real driver: it only serves what the agent asks of it and forwards playback
 * requests.
 *
 *   java stubs/Driver.java [APPLICATION-PATH]   serves the recorder's HTTP endpoint on localhost:9999
 *   java stubs/Driver.java play PORT             sends each line of standard input as a request
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class Driver {

    public static void main(String[] args) throws IOException {
        if (args.length == 2 && args[0].equals("play")) {
            play(Integer.parseInt(args[1]));
        } else {
            serve(args.length > 0 ? args[0] : "");
        }
    }

    private static void serve(String applicationpath) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 9999), 0);
        server.createContext("/_s_/dyn/Driver_getJavaApplicationPath", exchange -> answer(exchange, applicationpath));
        server.createContext("/_s_/dyn/Driver_isAlive", exchange -> answer(exchange, "alive"));
        server.createContext("/_s_/dyn/Driver_setMobileSteps", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null && query.startsWith("step=")) {
                System.out.println(URLDecoder.decode(query.substring(5), StandardCharsets.UTF_8));
            }
            answer(exchange, "");
        });
        server.start();
        System.out.println("Driver listening on localhost:9999");
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static void play(int port) throws IOException {
        BufferedReader requests = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String request;
        while ((request = requests.readLine()) != null) {
            if (request.isBlank()) {
                continue;
            }
            try (Socket socket = new Socket("localhost", port)) {
                new DataOutputStream(socket.getOutputStream()).writeUTF(request);
                System.out.println(new DataInputStream(socket.getInputStream()).readUTF());
            }
        }
    }
}
