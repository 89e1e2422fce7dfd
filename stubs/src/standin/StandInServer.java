/*
 * Stand-in for the app's backend (the DataService routes) and its crash-report endpoint, which can't
 * be had here. Not the real server: a small JDK HttpServer on 127.0.0.1 that loads its start data from
 * a data file (stubs/data.json) into memory and computes every reply from that store.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public final class StandInServer {

    // Store records; field names follow the data file.
    static final class UserRec {
        int user_id, sys_admin_yn;
        String login_id, password, name_first, name_last, mobile, email, mobile_device_id, dob, state, profile_image_url;
    }

    static final class LanguageRec {
        int language_id;
        String language_name;
    }

    static final class SubjectRec {
        int id_subject, id_parent;
        String name, description;
    }

    static final class DocumentRec {
        int id_rmp_document, id_subject, id_language;
        String name, description, extension, upload_by, upload_date, file;
        transient byte[] bytes;
    }

    static final class Seed {
        List<UserRec> users = new ArrayList<>();
        List<LanguageRec> languages = new ArrayList<>();
        List<SubjectRec> subjects = new ArrayList<>();
        List<DocumentRec> documents = new ArrayList<>();
    }

    private static final Pattern FILE_PATH = Pattern.compile("files/(\\d+)\\.([a-z0-9]+)");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer server;
    private final String baseUrl;

    // The store; every access holds this object's lock.
    private final Map<Integer, UserRec> users = new LinkedHashMap<>();
    private final Map<Integer, LanguageRec> languages = new LinkedHashMap<>();
    private final Map<Integer, SubjectRec> subjects = new LinkedHashMap<>();
    private final Map<Integer, DocumentRec> documents = new LinkedHashMap<>();
    private final List<Map<String, String>> crashReports = new ArrayList<>();
    // Highest id given so far per table; ids are not reused after a delete.
    private int lastUserId, lastSubjectId, lastDocumentId;

    private StandInServer(int port, Path dataFile) throws IOException {
        Seed seed;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, Seed.class);
        }
        for (UserRec u : seed.users) users.put(u.user_id, u);
        for (LanguageRec l : seed.languages) languages.put(l.language_id, l);
        for (SubjectRec s : seed.subjects) subjects.put(s.id_subject, s);
        for (DocumentRec d : seed.documents) {
            d.bytes = Base64.getDecoder().decode(d.file);
            d.file = null;
            documents.put(d.id_rmp_document, d);
        }
        lastUserId = users.keySet().stream().max(Integer::compare).orElse(0);
        lastSubjectId = subjects.keySet().stream().max(Integer::compare).orElse(0);
        lastDocumentId = documents.keySet().stream().max(Integer::compare).orElse(0);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static StandInServer start(int port, Path dataFile) {
        try {
            StandInServer s = new StandInServer(port, dataFile);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("Stand-in server could not start: " + e.getMessage(), e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public String crashReportUrl() {
        return baseUrl + "api/crash_report/save";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Map<String, String>> crashReports() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> r : crashReports) copy.add(new LinkedHashMap<>(r));
        return copy;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/data.json");
        StandInServer s = start(port, data);
        System.out.println("Stand-in server (not the real backend) at " + s.baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String route = ex.getRequestMethod() + " " + path;
            Object reply;
            synchronized (this) {
                switch (route) {
                    case "GET subject/list" -> reply = subjectList(intParam(query(ex), "id_parent"));
                    case "GET document/list" -> reply = documentList(intParam(query(ex), "id_subject"));
                    case "POST user/login" -> reply = login(jsonBody(ex));
                    case "POST user/register" -> reply = register(jsonBody(ex));
                    case "POST category/save" -> reply = saveCategory(jsonBody(ex));
                    case "POST category/delete" -> reply = deleteCategory(jsonBody(ex));
                    case "POST document/upload" -> reply = uploadDocument(jsonBody(ex));
                    case "POST document/delete" -> reply = deleteDocument(jsonBody(ex));
                    case "POST api/crash_report/save" -> reply = saveCrashReport(ex);
                    default -> {
                        Matcher file = FILE_PATH.matcher(path);
                        if (ex.getRequestMethod().equals("GET") && file.matches()) {
                            DocumentRec d = documents.get(Integer.parseInt(file.group(1)));
                            if (d != null && d.extension.equals(file.group(2))) {
                                send(ex, 200, contentType(d.extension), d.bytes);
                                return;
                            }
                        }
                        sendJson(ex, 404, common(false, "Not found: " + route));
                        return;
                    }
                }
            }
            sendJson(ex, 200, reply);
        } catch (BadRequest e) {
            sendJson(ex, 400, common(false, "Request error: " + e.getMessage()));
        } catch (RuntimeException e) {
            sendJson(ex, 500, common(false, "error"));
        } finally {
            ex.close();
        }
    }

    private static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static JsonObject jsonBody(HttpExchange ex) throws IOException {
        try {
            return JsonParser.parseString(body(ex)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new BadRequest("body is not a JSON object");
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        return form(ex.getRequestURI().getRawQuery());
    }

    /** Parses application/x-www-form-urlencoded text (also a raw query string). */
    private static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static int intParam(Map<String, String> params, String name) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " must be a number");
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException x) {
            throw new BadRequest(name + " must be a number");
        }
    }

    private void sendJson(HttpExchange ex, int code, Object reply) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static Map<String, Object> common(boolean ok, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", ok ? "true" : "false");
        m.put("message", message);
        return m;
    }

    // ---- DataService routes ----

    private Object login(JsonObject o) {
        String loginId = str(o, "login_id").trim();
        String password = str(o, "password");
        UserRec found = null;
        for (UserRec u : users.values()) {
            if (u.login_id.equals(loginId) && u.password.equals(password)) found = u;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        if (found == null) {
            reply.put("response", common(false, "Invalid login id or password"));
            reply.put("user", null);
            return reply;
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", String.valueOf(found.user_id));
        user.put("user_name", found.login_id);
        user.put("user_full_name", (found.name_first + " " + found.name_last).trim());
        user.put("dob", found.dob);
        user.put("state", found.state);
        user.put("profile_image_url", found.profile_image_url);
        user.put("sys_admin_yn", found.sys_admin_yn);
        reply.put("response", common(true, "Welcome " + found.name_first));
        reply.put("user", user);
        reply.put("language_list", new ArrayList<>(languages.values()));
        return reply;
    }

    private Object register(JsonObject o) {
        String loginId = str(o, "login_id").trim();
        String first = str(o, "name_first").trim();
        String password = str(o, "password");
        if (first.isEmpty() || loginId.isEmpty() || password.isEmpty()) {
            return common(false, "Sorry, first name, login id and password are required");
        }
        for (UserRec u : users.values()) {
            if (u.login_id.equalsIgnoreCase(loginId)) {
                return common(false, "Sorry, the login id " + loginId + " is already taken");
            }
        }
        UserRec u = new UserRec();
        u.user_id = ++lastUserId;
        u.login_id = loginId;
        u.password = password;
        u.name_first = first;
        u.name_last = str(o, "name_last").trim();
        u.mobile = str(o, "mobile").trim();
        u.email = str(o, "email").trim();
        u.mobile_device_id = str(o, "mobile_device_id");
        u.dob = "";
        u.profile_image_url = "";
        u.state = "Active";
        u.sys_admin_yn = 0;
        users.put(u.user_id, u);
        return common(true, "Registered successfully");
    }

    private Object subjectList(int parent) {
        Map<String, Object> reply = new LinkedHashMap<>();
        List<Map<String, Object>> list = new ArrayList<>();
        if (parent != 0 && !subjects.containsKey(parent)) {
            reply.put("response", common(false, "Category not found"));
            reply.put("subject_list", list);
            return reply;
        }
        for (SubjectRec s : subjects.values()) {
            if (s.id_parent != parent) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id_subject", s.id_subject);
            m.put("name", s.name);
            m.put("description", s.description);
            m.put("sub_cat_count", subjects.values().stream().filter(c -> c.id_parent == s.id_subject).count());
            m.put("doc_count", documents.values().stream().filter(d -> d.id_subject == s.id_subject).count());
            list.add(m);
        }
        reply.put("response", common(true, list.isEmpty() ? "No category found" : "Categories found: " + list.size()));
        reply.put("subject_list", list);
        return reply;
    }

    private Object documentList(int subjectId) {
        Map<String, Object> reply = new LinkedHashMap<>();
        List<Map<String, Object>> list = new ArrayList<>();
        SubjectRec subject = subjects.get(subjectId);
        if (subject == null) {
            reply.put("response", common(false, "Subject not found"));
            reply.put("document_list", list);
            return reply;
        }
        for (DocumentRec d : documents.values()) {
            if (d.id_subject != subjectId) continue;
            LanguageRec lang = languages.get(d.id_language);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id_rmp_document", d.id_rmp_document);
            m.put("id_subject", d.id_subject);
            m.put("subject_name", subject.name);
            m.put("name", d.name);
            m.put("description", d.description);
            m.put("download_link", baseUrl + "files/" + d.id_rmp_document + "." + d.extension);
            m.put("extension", d.extension);
            m.put("extension_icon_link", "");
            m.put("id_language", d.id_language);
            m.put("language_name", lang == null ? "" : lang.language_name);
            // Bytes, as text: DocumentsAdapter parses it and divides by 1024 * 1024 for MB.
            m.put("size", String.valueOf(d.bytes.length));
            m.put("upload_date", d.upload_date);
            list.add(m);
        }
        reply.put("response", common(true, list.isEmpty() ? "No Document Found" : "Documents found: " + list.size()));
        reply.put("document_list", list);
        return reply;
    }

    private Object saveCategory(JsonObject o) {
        int id = num(o, "id_category");
        int parent = num(o, "id_parent_category");
        String name = str(o, "name").trim();
        if (name.isEmpty()) return common(false, "Sorry, the category name is required");
        if (parent != 0 && !subjects.containsKey(parent)) return common(false, "Sorry, the parent category was not found");
        SubjectRec s;
        if (id == 0) {
            s = new SubjectRec();
            s.id_subject = ++lastSubjectId;
            subjects.put(s.id_subject, s);
        } else {
            s = subjects.get(id);
            if (s == null) return common(false, "Sorry, the category was not found");
            for (int p = parent; p != 0; p = subjects.get(p).id_parent) {
                if (p == id) return common(false, "Sorry, a category can't be placed under itself");
            }
        }
        s.id_parent = parent;
        s.name = name;
        s.description = str(o, "description").trim();
        return common(true, id == 0 ? "Category added successfully" : "Category updated successfully");
    }

    private Object deleteCategory(JsonObject o) {
        int id = num(o, "id_category");
        if (!subjects.containsKey(id)) return common(false, "Sorry, the category was not found");
        // The category goes with its sub-categories and their documents.
        Set<Integer> gone = new HashSet<>();
        gone.add(id);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (SubjectRec s : subjects.values()) {
                if (gone.contains(s.id_parent) && gone.add(s.id_subject)) grew = true;
            }
        }
        subjects.keySet().removeAll(gone);
        int before = documents.size();
        documents.values().removeIf(d -> gone.contains(d.id_subject));
        return common(true, "Category deleted successfully (" + gone.size() + " categories, "
                + (before - documents.size()) + " documents removed)");
    }

    private Object uploadDocument(JsonObject o) {
        String name = str(o, "name").trim();
        String ext = str(o, "extension").trim().toLowerCase(Locale.ROOT).replaceFirst("^\\.", "");
        int subjectId = num(o, "id_subject");
        int languageId = num(o, "id_language");
        if (name.isEmpty()) return common(false, "Sorry, the document name is required");
        if (!ext.matches("[a-z0-9]{1,10}")) return common(false, "Sorry, the file extension is missing or not valid");
        if (!subjects.containsKey(subjectId)) return common(false, "Sorry, choose the document's category");
        if (!languages.containsKey(languageId)) return common(false, "Sorry, choose the document's language");
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(str(o, "file").replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            return common(false, "Sorry, the file content is not valid Base64");
        }
        if (bytes.length == 0) return common(false, "Sorry, the file is empty");
        DocumentRec d = new DocumentRec();
        d.id_rmp_document = ++lastDocumentId;
        d.id_subject = subjectId;
        d.id_language = languageId;
        d.name = name;
        d.description = str(o, "description").trim();
        d.extension = ext;
        d.upload_by = str(o, "upload_by");
        d.upload_date = str(o, "upload_date").isEmpty() ? LocalDate.now().toString() : str(o, "upload_date");
        d.bytes = bytes;
        documents.put(d.id_rmp_document, d);
        return common(true, "Document uploaded successfully");
    }

    private Object deleteDocument(JsonObject o) {
        DocumentRec d = documents.remove(num(o, "id_document"));
        return d == null ? common(false, "Sorry, the document was not found")
                : common(true, "Document " + d.name + " deleted successfully");
    }

    private Object saveCrashReport(HttpExchange ex) throws IOException {
        Map<String, String> report = form(body(ex));
        if (report.isEmpty()) return common(false, "Sorry, the crash report is empty");
        crashReports.add(report);
        return common(true, "Crash report saved");
    }

    // ---- helpers ----

    private static String contentType(String ext) {
        return switch (ext) {
            case "pdf" -> "application/pdf";
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "txt" -> "text/plain";
            default -> "application/octet-stream";
        };
    }
}
