/*
 * Replacement of the shop's backend server (MallServer), for the tests and the start (StartApp).
 * One request as the handlers see it: query, form and JSON body parameters merged, cookies, and
 * the user token (cookie "ut", or parameter "ut").
 */
package com.elrazo.supplychain.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    public final String method;
    public final String path;
    /** The part of the path after the registered one, e.g. "/13800138000" (else ""). */
    public String tail = "";
    /** Query, form and JSON body parameters; JSON arrays and objects as JSON text. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The JSON body (an empty object when the body is not a JSON object). */
    public final JsonObject json;
    /** The body as text (e.g. a multipart upload). */
    public final String body;
    public final Map<String, String> cookies = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        parseForm(ex.getRequestURI().getRawQuery());
        for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        String cookie = headers.get("cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
            }
        }
        String body = read(ex.getRequestBody());
        String type = headers.getOrDefault("content-type", "");
        JsonObject j = new JsonObject();
        if (type.contains("json") && body.trim().startsWith("{")) {
            j = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : j.entrySet()) {
                JsonElement v = e.getValue();
                if (!v.isJsonNull()) params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else if (type.contains("form")) {
            parseForm(body);
        }
        json = j;
        this.body = body;
    }

    private void parseForm(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        String v = params.get(name);
        try {
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The user token: parameter "ut" when given and not empty, else cookie "ut" (null when neither). */
    public String token() {
        String ut = param("ut", null);
        return ut != null ? ut : cookies.get("ut");
    }
}
