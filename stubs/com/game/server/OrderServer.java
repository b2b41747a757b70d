// Stand-in for the game's order server: a loopback HTTP server on a free port that answers the
// alipay GET with {"errorCode":0,"data":<order info from the query>}, or {"errorCode":1,"error_msg":...}
// once setError was called.
package com.game.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderServer {
    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    private volatile String error;

    public OrderServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/alipay", this::answer);
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/alipay";
    }

    public void setError(String message) {
        error = message;
    }

    public int requests() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    /** The order info that the server gives for an order. */
    public static String orderInfo(String orderid, String productname, String money) throws UnsupportedEncodingException {
        return "out_trade_no=" + URLEncoder.encode(orderid, "UTF-8") + "&subject=" + URLEncoder.encode(productname, "UTF-8")
                + "&total_amount=" + URLEncoder.encode(money, "UTF-8");
    }

    private void answer(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        JSONObject reply = new JSONObject();
        try {
            if (error != null) {
                reply.put("errorCode", 1).put("error_msg", error);
            } else {
                reply.put("errorCode", 0).put("data", orderInfo(query.getOrDefault("orderid", ""),
                        query.getOrDefault("productname", ""), query.getOrDefault("money", "")));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
