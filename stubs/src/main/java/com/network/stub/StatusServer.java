// Stand-in for the app's status server (not available): a plain JDK HTTP server that stores what is
// POSTed to a path and returns it on GET (404 when none); "/" holds the status document.
package com.network.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StatusServer {
   private final Map<String, byte[]> store = new ConcurrentHashMap<>();
   private final HttpServer server;

   // port 0 picks a free port
   public StatusServer(int port, String status) throws IOException {
      store.put("/", status.getBytes(StandardCharsets.UTF_8));
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
      server.createContext("/", this::handle);
      server.start();
   }

   public int port() {
      return server.getAddress().getPort();
   }

   public void stop() {
      server.stop(0);
   }

   private void handle(HttpExchange exchange) throws IOException {
      String path = exchange.getRequestURI().getPath();
      if (exchange.getRequestMethod().equals("POST")) {
         store.put(path, exchange.getRequestBody().readAllBytes());
         exchange.sendResponseHeaders(200, -1);
      } else if (store.containsKey(path)) {
         byte[] body = store.get(path);
         exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
         try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
         }
      } else {
         exchange.sendResponseHeaders(404, -1);
      }
      exchange.close();
   }

   // java -cp target/classes com.network.stub.StatusServer PORT STATUS_FILE
   public static void main(String[] args) throws IOException {
      new StatusServer(Integer.parseInt(args[0]), new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
      System.out.println("status server on http://127.0.0.1:" + args[0]);
   }
}
