/*
 * Each request body is decoded as URL form pairs into a map and passed to its endpoint function,
 * which runs under the instance lock shared with users() and logs(). Every reply is sent with HTTP
 * 200, and failures appear only in the JSON "message" or "status" field. Registrations, updates
 * and uploaded logs change the loaded JSON in memory, and each uploaded log gets an id one above
 * the highest stored so far.
 */
package com.dalvevio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

/**
 * Stand-in for the company's attendance server, which no machine here reaches: a small HTTP server
 * on 127.0.0.1 with only the UserLog endpoints the app calls. Its companies, employees and logs
 * come from a JSON file (stubs/company.json) and are kept in memory; each company gets a new
 * authKey at start.
 */
public class AttendanceServer {

    private final HttpServer server;
    private final JsonArray companies;
    private final Map<String, String> authKeys = new HashMap<>();

    public AttendanceServer(String jsonFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(jsonFile), StandardCharsets.UTF_8)) {
            companies = new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("companies");
        }
        for (JsonElement company : companies) {
            authKeys.put(text(company.getAsJsonObject(), "company_id"), UUID.randomUUID().toString());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        route("getCompanyInfo", this::companyInfo);
        route("getLogInfo", this::logInfo);
        route("registerUser", this::registerUser);
        route("updateEmpInfo", this::updateUser);
        route("saveOfflineUserLog", this::saveOfflineLogs);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Takes an endpoint away, so that the server answers it with 404 Not Found. */
    public void remove(String name) {
        server.removeContext("/UserLog/" + name);
    }

    public synchronized JsonArray users(String companyId) {
        return company(companyId).getAsJsonArray("users");
    }

    public synchronized JsonArray logs(String companyId) {
        return company(companyId).getAsJsonArray("logs");
    }

    private void route(String name, Function<Map<String, String>, JsonObject> endpoint) {
        server.createContext("/UserLog/" + name, exchange -> answer(exchange, endpoint));
    }

    private void answer(HttpExchange exchange, Function<Map<String, String>, JsonObject> endpoint) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        byte[] json;
        synchronized (this) {
            json = endpoint.apply(form).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    private JsonObject companyInfo(Map<String, String> form) {
        JsonObject company = company(form.get("company_id"));
        if (company == null || !text(company, "password").equals(form.get("password"))) {
            return message("Invalid company id or password");
        }
        JsonObject answer = message("success");
        answer.addProperty("company_name", text(company, "company_name"));
        answer.addProperty("authKey", authKeys.get(form.get("company_id")));
        answer.add("data", company.get("users"));
        return answer;
    }

    private JsonObject logInfo(Map<String, String> form) {
        JsonObject answer = new JsonObject();
        JsonObject company = company(form.get("comp_id"));
        if (company == null || !authKeys.get(form.get("comp_id")).equals(form.get("authKey"))) {
            answer.addProperty("status", "failed");
            return answer;
        }
        answer.addProperty("status", "success");
        answer.add("data", company.get("logs"));
        return answer;
    }

    private JsonObject registerUser(Map<String, String> form) {
        JsonObject company = company(form.get("comp_id"));
        if (company == null) {
            return message("Unknown company");
        }
        if (user(company, form.get("user_id")) != null) {
            return message("User id already exists");
        }
        JsonObject user = new JsonObject();
        company.getAsJsonArray("users").add(user);
        copy(form, user);
        return message("success");
    }

    private JsonObject updateUser(Map<String, String> form) {
        JsonObject company = company(form.get("comp_id"));
        JsonObject user = company == null ? null : user(company, form.get("user_id"));
        if (user == null) {
            return message("User not found");
        }
        copy(form, user);
        return message("success");
    }

    private JsonObject saveOfflineLogs(Map<String, String> form) {
        JsonObject company = company(form.get("comp_id"));
        if (company == null || !text(company, "password").equals(form.get("password"))
                || !authKeys.get(form.get("comp_id")).equals(form.get("authKey"))) {
            return message("Invalid Authentication");
        }
        JsonArray logs = company.getAsJsonArray("logs");
        int id = 0;
        for (JsonElement log : logs) {
            id = Math.max(id, Integer.parseInt(text(log.getAsJsonObject(), "id")));
        }
        for (JsonElement sent : new JsonParser().parse(form.get("data")).getAsJsonArray()) {
            JsonObject log = sent.getAsJsonObject();
            log.addProperty("id", String.valueOf(++id));
            logs.add(log);
        }
        return message("success");
    }

    private JsonObject company(String companyId) {
        for (JsonElement company : companies) {
            if (text(company.getAsJsonObject(), "company_id").equals(companyId)) {
                return company.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject user(JsonObject company, String userId) {
        for (JsonElement user : company.getAsJsonArray("users")) {
            if (text(user.getAsJsonObject(), "user_id").equals(userId)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** The form's fields, all but the company, onto the stored user. */
    private static void copy(Map<String, String> form, JsonObject user) {
        for (Map.Entry<String, String> field : form.entrySet()) {
            if (!field.getKey().equals("comp_id")) {
                user.addProperty(field.getKey(), field.getValue());
            }
        }
    }

    private static String text(JsonObject object, String name) {
        return object.get(name).getAsString();
    }

    private static JsonObject message(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        return answer;
    }
}
