// Stand-in for the app's backend server: an in-memory, RuoYi-style HTTP API on 127.0.0.1 for local runs and tests.
package com.valrofen.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Serves the endpoints of the app's {@code Api} from state loaded out of a seed file (system
 * property {@code backend.seed}, default {@code stubs/backend-seed.json}). Every answer is JSON
 * {@code {code, msg, ...}}: 200 on success, 500 for a refused request, 401 (HTTP status 200)
 * without a valid {@code Authorization: Bearer <token>}, 404 (also as HTTP status) for an unknown
 * path. Uploaded files are kept in a temp dir and served back under {@code /profile/...}; files
 * named by the seed are served from {@code profile/} next to the seed file.
 */
public class BackendServer {
    private static final Charset UTF8 = StandardCharsets.UTF_8;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String LOC = "system/user/profile/update/location/";
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\""),
            FILENAME = Pattern.compile("filename=\"([^\"]*)\""), PART_TYPE = Pattern.compile("(?i)content-type:\\s*image/(\\w+)");
    private static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg",
            "gif", "image/gif", "webp", "image/webp", "bmp", "image/bmp", "txt", "text/plain;charset=UTF-8");
    private static final Set<String> IMAGES = Set.of("png", "jpg", "jpeg", "gif", "webp", "bmp");

    private final HttpServer http;
    private final Path seedDir, files;
    private final List<JSONObject> users, tasks, notices, works, calls;
    private final int sdkAppId;
    private final Map<String, String> tokens = new HashMap<>(); // token -> userId
    private int nextWorkId, nextFile;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();

    /** A refused request, answered as {code, msg}. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private BackendServer(int port) throws IOException {
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend-seed.json")).toAbsolutePath().normalize();
        seedDir = seed.getParent();
        JSONObject s = JSON.parseObject(Files.readString(seed), Feature.OrderedField);
        users = list(s, "users");
        tasks = list(s, "tasks");
        notices = list(s, "notices");
        works = list(s, "works");
        calls = list(s, "calls");
        sdkAppId = s.getIntValue("sdkAppId") > 0 ? s.getIntValue("sdkAppId") : 1400000001;
        nextWorkId = works.stream().mapToInt(w -> w.getIntValue("workId")).max().orElse(1000) + 1;
        files = Files.createTempDirectory("valrofen-backend").toAbsolutePath();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ex -> {
            inFlight.incrementAndGet();
            try {
                handle(ex);
            } finally {
                inFlight.decrementAndGet();
            }
        });
        http.start();
    }

    /** Starts a server on 127.0.0.1 ({@code port} 0 picks a free one) with state loaded from the seed file. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL, {@code http://127.0.0.1:<port>/}. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** True while a request is being answered (the launcher waits for quiet). */
    public boolean busy() {
        return inFlight.get() > 0;
    }

    /** Stops serving and deletes the uploaded files. */
    public void stop() {
        http.stop(0);
        try (Stream<Path> s = Files.walk(files)) {
            s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) {
        BackendServer b = start(Integer.getInteger("backend.port", 39002));
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        System.out.println(b.url());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        JSONObject r;
        int status = 200;
        try {
            String m = ex.getRequestMethod(), p = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (m.equals("GET") && p.startsWith("/profile/") && serveFile(ex, p.substring(9))) return;
            r = route(m, p.substring(1), query(ex.getRequestURI().getRawQuery()), body, ex);
        } catch (Fail f) {
            r = obj("code", f.code, "msg", f.getMessage());
            if (f.code == 404) status = 404;
        } catch (RuntimeException e) {
            r = obj("code", 500, "msg", "服务器内部错误: " + e);
        }
        byte[] out = JSON.toJSONString(r, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JSONObject route(String m, String p, Map<String, String> q, byte[] body, HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        JSONObject me = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? user(tokens.get(auth.substring(7).trim())) : null;
        switch (m + " " + p) {
            case "POST login": return login(json(body));
            case "PUT system/user/reset/pwd": return resetPwd(json(body));
            case "GET system/user/profile": return profile(need(me));
            case "POST common/upload": return upload(need(me), ex, body, "file");
            case "POST system/user/profile/avatar": return upload(need(me), ex, body, "avatarfile");
            case "PUT system/user/profile/updatePwd": return updatePwd(need(me), q);
            case "GET system/task/list/all":
                need(me);
                return ok("data", tasks.stream().map(t -> obj("taskCode", t.getIntValue("taskCode"), "taskName", s(t, "taskName"))).collect(Collectors.toList()));
            case "POST system/work": return saveWork(need(me), json(body), true);
            case "PUT system/work": return saveWork(need(me), json(body), false);
            case "GET system/work/my/list": return myWorks(need(me), q);
            case "GET system/notice/list":
                need(me);
                String type = q.get("noticeType");
                return page(notices.stream().filter(n -> type == null || type.equals(n.getString("noticeType")))
                        .sorted(Comparator.comparingInt((JSONObject n) -> -n.getIntValue("noticeId"))).collect(Collectors.toList()), q);
            case "GET system/work/score/list": return ranking(need(me), q.get("userType"));
            case "GET system/user/profile/video/list":
                need(me);
                return ok("data", users.stream().map(u -> obj("userId", u.getIntValue("userId"), "name", s(u, "nickName"))).collect(Collectors.toList()));
            case "GET call/connect/mycall/list": return calls(need(me), q, "callUserId");
            case "GET call/connect/callMe/list": return calls(need(me), q, "calledUserId");
        }
        if (m.equals("GET") && p.startsWith("system/task/list/")) {
            need(me);
            JSONObject t = task(p.substring(17));
            if (t == null) throw new Fail(500, "签到类型不存在");
            return ok("data", list(t, "contents").stream().map(c -> obj("contentId", c.getIntValue("contentId"), "contentName", s(c, "contentName"))).collect(Collectors.toList()));
        }
        if (m.equals("POST") && p.startsWith(LOC)) return location(need(me), p.substring(LOC.length()));
        throw new Fail(404, "接口不存在: " + m + " /" + p);
    }

    private JSONObject login(JSONObject b) {
        JSONObject u = byName(b.getString("username"));
        if (u == null || !Objects.equals(u.getString("password"), b.getString("password"))) throw new Fail(500, "用户不存在/密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getString("userId"));
        return ok("token", token);
    }

    private JSONObject profile(JSONObject u) {
        JSONObject d = dept(u);
        String sig = "sig:" + sdkAppId + ":" + u.getString("userId") + ":" + u.getString("userName");
        return ok("data", obj("userId", u.getIntValue("userId"), "userName", s(u, "userName"), "nickName", s(u, "nickName"),
                        "avatar", avatar(u), "userType", s(u, "userType"), "dept", obj("deptId", d.get("deptId"), "deptName", s(d, "deptName")),
                        "longitude", s(u, "longitude"), "latitude", s(u, "latitude")),
                "roleGroup", "02".equals(u.getString("userType")) ? "民警" : "03".equals(u.getString("userType")) ? "辅警" : "普通用户",
                "sdkAppId", sdkAppId, "userSig", Base64.getEncoder().encodeToString(sig.getBytes(UTF8)));
    }

    private JSONObject resetPwd(JSONObject b) {
        JSONObject u = byName(b.getString("userName"));
        if (u == null) throw new Fail(500, "用户不存在");
        String p = b.getString("password");
        if (p == null || p.isEmpty()) throw new Fail(500, "新密码不能为空");
        u.put("password", p);
        return ok();
    }

    private JSONObject updatePwd(JSONObject u, Map<String, String> q) {
        String o = q.get("oldPassword"), n = q.get("newPassword");
        if (!Objects.equals(o, u.getString("password"))) throw new Fail(500, "修改密码失败，旧密码错误");
        if (n == null || n.isEmpty()) throw new Fail(500, "新密码不能为空");
        if (n.equals(o)) throw new Fail(500, "新密码不能与旧密码相同");
        u.put("password", n);
        return ok();
    }

    /** Multipart upload: {@code file} goes to /profile/upload/, {@code avatarfile} to /profile/avatar/ and becomes the avatar. */
    private JSONObject upload(JSONObject u, HttpExchange ex, byte[] body, String field) throws IOException {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct == null ? "" : ct);
        int eol = indexOf(body, "\r\n".getBytes(UTF8), 0);
        String boundary = bm.find() ? bm.group(1) : body.length > 2 && body[0] == '-' && body[1] == '-' && eol > 2 ? new String(body, 2, eol - 2, UTF8) : null;
        if (boundary == null) throw new Fail(500, "请求不是 multipart/form-data");
        byte[] all = new byte[body.length + 2], delim = ("\r\n--" + boundary).getBytes(UTF8), data = null;
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        String original = "", heads = "";
        for (int pos = indexOf(all, delim, 0); pos >= 0; ) {
            int hs = pos + delim.length, he = indexOf(all, "\r\n\r\n".getBytes(UTF8), hs);
            if (hs + 1 >= all.length || all[hs] == '-' || he < 0) break;
            int next = indexOf(all, delim, he + 4);
            if (next < 0) break;
            heads = new String(all, hs, he - hs, UTF8);
            Matcher n = NAME.matcher(heads), f = FILENAME.matcher(heads);
            if (n.find() && n.group(1).equals(field)) {
                data = Arrays.copyOfRange(all, he + 4, next);
                original = f.find() ? f.group(1) : "";
                break;
            }
            pos = next;
        }
        if (data == null || data.length == 0) throw new Fail(500, "上传文件不能为空（表单项 " + field + "）");
        String ext = original.contains(".") ? original.substring(original.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        Matcher pt = PART_TYPE.matcher(heads);
        if (!ext.matches("[a-z0-9]{1,5}")) ext = pt.find() ? pt.group(1).toLowerCase(Locale.ROOT).replace("jpeg", "jpg") : "bin";
        boolean avatar = field.equals("avatarfile");
        if (avatar && !IMAGES.contains(ext)) throw new Fail(500, "文件格式不正确，请上传图片（" + IMAGES + "）");
        String dir = avatar ? "avatar" : "upload", name = now().substring(0, 10).replace("-", "") + "_" + (++nextFile) + "_"
                + UUID.randomUUID().toString().substring(0, 8) + "." + ext, path = "/profile/" + dir + "/" + name;
        Files.createDirectories(files.resolve(dir));
        Files.write(files.resolve(dir).resolve(name), data);
        if (avatar) {
            u.put("avatar", path);
            return ok("imgUrl", path);
        }
        return ok("fileName", path, "newFileName", name, "originalFilename", original, "url", url() + path.substring(1));
    }

    private boolean serveFile(HttpExchange ex, String rel) throws IOException {
        for (Path root : List.of(files, seedDir.resolve("profile"))) {
            Path f = root.resolve(rel).normalize();
            if (f.startsWith(root) && Files.isRegularFile(f)) {
                byte[] b = Files.readAllBytes(f);
                String n = f.getFileName().toString();
                ex.getResponseHeaders().set("Content-Type", TYPES.getOrDefault(n.substring(n.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT), "application/octet-stream"));
                ex.sendResponseHeaders(200, b.length);
                ex.getResponseBody().write(b);
                ex.close();
                return true;
            }
        }
        return false;
    }

    /** POST creates the caller's record, PUT updates one of the caller's records; either way it is pending (1) afterwards. */
    private JSONObject saveWork(JSONObject me, JSONObject b, boolean create) {
        if (task(b.getString("taskId")) == null) throw new Fail(500, "请选择有效的签到类型");
        if (b.getString("workContent") == null || b.getString("workContent").isBlank()) throw new Fail(500, "工作内容不能为空");
        JSONObject w;
        if (create) {
            w = obj("workId", nextWorkId++, "creatorId", me.get("userId"), "createTime", now());
            works.add(w);
        } else {
            String id = b.getString("workId");
            w = works.stream().filter(x -> Objects.equals(x.getString("workId"), id) && Objects.equals(x.getString("creatorId"), me.getString("userId")))
                    .findFirst().orElseThrow(() -> new Fail(500, "签到记录不存在或不属于当前用户"));
            w.put("updateBy", me.getString("userName"));
            w.put("updateTime", now());
        }
        for (String k : List.of("longitude", "latitude", "addr", "taskId", "taskContentId", "workContent", "photoUrl", "uploadTime")) w.put(k, s(b, k));
        w.put("status", 1);
        w.put("reason", "");
        return ok("workId", w.getString("workId"));
    }

    private JSONObject myWorks(JSONObject me, Map<String, String> q) {
        Integer st = q.containsKey("status") ? num(q, "status", 0) : null;
        return page(works.stream().filter(w -> Objects.equals(w.getString("creatorId"), me.getString("userId")) && (st == null || w.getIntValue("status") == st))
                .sorted(Comparator.comparing((JSONObject w) -> s(w, "createTime")).thenComparingInt(w -> w.getIntValue("workId")).reversed())
                .map(this::workRow).collect(Collectors.toList()), q);
    }

    /** A record with the SignItem fields, names joined in from the user and task state. */
    private JSONObject workRow(JSONObject w) {
        JSONObject u = user(w.getString("creatorId")), t = task(w.getString("taskId")), c = null;
        for (JSONObject x : t == null ? List.<JSONObject>of() : list(t, "contents")) if (Objects.equals(x.getString("contentId"), w.getString("taskContentId"))) c = x;
        JSONObject o = obj("workId", s(w, "workId"), "taskId", s(w, "taskId"), "taskName", t == null ? "" : s(t, "taskName"),
                "taskContentId", s(w, "taskContentId"), "taskContentName", c == null ? "" : s(c, "contentName"), "deptId", u == null ? "" : s(dept(u), "deptId"),
                "creatorId", s(w, "creatorId"), "creatorName", u == null ? "" : s(u, "nickName"), "status", w.getIntValue("status"));
        for (String k : List.of("latitude", "longitude", "addr", "workContent", "uploadTime", "photoUrl", "reason", "remark", "createTime", "updateBy", "updateTime")) o.put(k, s(w, k));
        return o;
    }

    private JSONObject ranking(JSONObject me, String type) {
        if (!"02".equals(type) && !"03".equals(type)) throw new Fail(500, "userType 须为 02 或 03");
        List<JSONObject> rank = new ArrayList<>();
        JSONObject mine = null;
        for (JSONObject u : users.stream().filter(u -> type.equals(u.getString("userType")))
                .sorted(Comparator.comparing(BackendServer::score).reversed().thenComparingInt(u -> u.getIntValue("userId"))).collect(Collectors.toList())) {
            JSONObject r = obj("userId", u.getIntValue("userId"), "avatar", avatar(u), "nickName", s(u, "nickName"), "deptName", s(dept(u), "deptName"),
                    "score", score(u).toPlainString(), "rowNum", rank.size() + 1);
            rank.add(r);
            if (u == me) mine = r;
        }
        return ok("data", obj("user", mine, "rank", rank));
    }

    /** The caller's calls: {@code side} is callUserId for placed calls, calledUserId for received ones. */
    private JSONObject calls(JSONObject me, Map<String, String> q, String side) {
        return page(calls.stream().filter(c -> Objects.equals(c.getString(side), me.getString("userId")))
                .sorted(Comparator.comparing((JSONObject c) -> s(c, "connectTime")).thenComparingInt(c -> c.getIntValue("connectId")).reversed())
                .map(c -> {
                    JSONObject a = user(c.getString("callUserId")), b = user(c.getString("calledUserId"));
                    return obj("connectId", s(c, "connectId"), "callUserId", s(c, "callUserId"), "callUserName", a == null ? "" : s(a, "nickName"),
                            "calledUserId", s(c, "calledUserId"), "calledUserName", b == null ? "" : s(b, "nickName"), "connectTime", s(c, "connectTime"),
                            "callStatus", c.getIntValue("callStatus"), "createBy", a == null ? "" : s(a, "userName"), "createTime", s(c, "connectTime"),
                            "updateBy", "", "updateTime", "", "remark", s(c, "remark"), "callUserAvatar", avatar(a), "calledUserAvatar", avatar(b));
                }).collect(Collectors.toList()), q);
    }

    private JSONObject location(JSONObject me, String rest) {
        String[] p = rest.split("/");
        try {
            double lon = Double.parseDouble(p[0]), lat = Double.parseDouble(p[1]);
            if (p.length == 2 && Math.abs(lon) <= 180 && Math.abs(lat) <= 90) {
                me.put("longitude", p[0]);
                me.put("latitude", p[1]);
                me.put("locationTime", now());
                return ok();
            }
        } catch (RuntimeException ignored) {
        }
        throw new Fail(500, "经纬度无效: " + rest);
    }

    private static JSONObject page(List<JSONObject> all, Map<String, String> q) {
        int size = num(q, "pageSize", 10), n = num(q, "pageNum", 1);
        if (size < 1 || n < 1) throw new Fail(500, "分页参数须为正整数");
        int from = (int) Math.min((long) (n - 1) * size, all.size());
        return ok("total", all.size(), "rows", new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
    }

    private JSONObject need(JSONObject me) {
        if (me == null) throw new Fail(401, "认证失败，无法访问系统资源，请重新登录");
        return me;
    }

    private JSONObject user(String id) {
        return first(users, "userId", id);
    }

    private JSONObject byName(String name) {
        return first(users, "userName", name);
    }

    private JSONObject task(String code) {
        return first(tasks, "taskCode", code);
    }

    /** The first entry whose field k has the value v (null for none or a null v). */
    private static JSONObject first(List<JSONObject> l, String k, String v) {
        return l.stream().filter(o -> v != null && v.equals(o.getString(k))).findFirst().orElse(null);
    }

    private static JSONObject dept(JSONObject u) {
        JSONObject d = u.getJSONObject("dept");
        return d == null ? new JSONObject() : d;
    }

    private static String avatar(JSONObject u) {
        return u == null ? "" : s(u, "avatar");
    }

    private static BigDecimal score(JSONObject u) {
        BigDecimal b = u.getBigDecimal("score");
        return b == null ? BigDecimal.ZERO : b;
    }

    private static String s(JSONObject o, String k) {
        String v = o.getString(k);
        return v == null ? "" : v;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static int num(Map<String, String> q, String k, int d) {
        String v = q.get(k);
        if (v == null || v.isEmpty()) return d;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(500, "参数 " + k + " 须为整数: " + v);
        }
    }

    private static List<JSONObject> list(JSONObject o, String k) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = o.getJSONArray(k);
        for (int i = 0; a != null && i < a.size(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    private static JSONObject json(byte[] b) {
        try {
            JSONObject o = JSON.parseObject(new String(b, UTF8));
            if (o != null) return o;
        } catch (RuntimeException ignored) {
        }
        throw new Fail(500, "请求体须为 JSON 对象");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF8));
        }
        return q;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject ok(Object... kv) {
        JSONObject o = obj("code", 200, "msg", "操作成功");
        o.putAll(obj(kv));
        return o;
    }
}
