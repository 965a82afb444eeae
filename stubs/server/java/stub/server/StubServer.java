/*
 * A local stand-in of the app's HTTP server, for tests and for running the app against: NOT part
 * of the app. It answers every path of model/net/Api.java under /app/user/client/ and a few plain
 * h5 pages under /app/user/h5/, listens on 127.0.0.1 only and keeps everything in memory, starting
 * from the catalogue in stub/server/seed.json. SMS codes are printed to standard output instead of
 * being sent.
 *
 *   StubServer server = StubServer.start(0);   // 0 = any free port
 *   server.port(); ... server.stop();
 *   java -cp <test classes>:<gson> stub.server.StubServer [port]   (default 8080)
 */
package stub.server;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.pririnor.nuonuo.tools.MD5;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stub.server.Model.*;

public final class StubServer {

    static final int PAGE_SIZE = 10;
    /** "{host}" in any answer becomes the request's Host header, so links work from any client. */
    static final String H5 = "http://{host}/app/user/h5/";
    static final String JSON = "application/json; charset=utf-8";
    private static final int NONE = 0, OPTIONAL = 1, NEEDED = 2;
    private static final Map<Integer, String> INFO = new HashMap<>();

    static {
        String[] info = {"5000", "请求成功", "4001", "token失效，或在其他设备登录，请重新登录", "10001", "请求参数错误",
                "10101", "手机号码错误", "10103", "验证码错误", "10104", "账号不存在", "10105", "推荐码不存在",
                "10201", "医生不存在", "10202", "医院不存在", "10203", "项目不存在", "10205", "特卖不存在",
                "20102", "手机号码已注册", "20103", "密码错误", "20104", "密码已存在", "20105", "你已经关注对方",
                "20106", "你还未关注对方", "20201", "你还未完成身份认证", "20203", "用戶提現金額超過當前賬戶可提現金額",
                "20204", "已经完成了实名认证，请勿重复认证", "20205", "授信已完成，请勿重复申请", "30101", "帖子不存在",
                "30102", "你已经赞了此帖子", "50001", "此账号已经是代理账号", "50004", "此账号不具有代理资格或者代理资格失效",
                "50005", "此代理账号不能添加下级代理", "50101", "代理账号不存在", "60001", "订单不存在",
                "60002", "订单不属于用户", "60003", "订单已经评价", "60004", "订单不能评价", "60005", "订单评价标签不能为空"};
        for (int i = 0; i < info.length; i += 2) INFO.put(Integer.valueOf(info[i]), info[i + 1]);
    }

    interface Handler {
        /** Returns a statusCode (Integer) for a failure, a Reply, or anything else as JSON. */
        Object handle(Req r) throws Exception;
    }

    static final class Req {
        final Map<String, String> path = new HashMap<>();
        HttpExchange ex;
        JsonObject body;
        User me;

        String s(String key) {
            return path.get(key);
        }

        int i(String key) {
            return Integer.parseInt(path.get(key));
        }

        String b(String key) {
            return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final Object content;
        String etag;

        Reply(int status, String type, Object content) {
            this.status = status;
            this.type = type;
            this.content = content;
        }
    }

    private static final class Route {
        String method;
        String[] segments;
        int auth;
        Handler handler;
    }

    private final HttpServer http;
    final Gson out = new GsonBuilder().disableHtmlEscaping().setExclusionStrategies(new ExclusionStrategy() {
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(Model.Hidden.class) != null;
        }

        public boolean shouldSkipClass(Class<?> c) {
            return false;
        }
    }).create();
    private final List<Route> routes = new ArrayList<>();
    private final Random random = new Random();
    private long sequence = 100000;

    final Seed seed;
    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    final Map<Integer, Project> projects = new HashMap<>();
    final Map<Integer, Hospital> hospitals = new LinkedHashMap<>();
    final Map<Integer, Doctor> doctors = new LinkedHashMap<>();
    final Map<String, Offer> offers = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();

    private StubServer(int port) throws IOException {
        seed = new Gson().fromJson(new InputStreamReader(
                StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), Seed.class);
        for (User u : seed.users) users.put(u.userId, u);
        for (Project p : seed.projects) {
            projects.put(p.projectId, p);
            for (Project c : p.children) projects.put(c.projectId, c);
        }
        for (Hospital h : seed.hospitals) hospitals.put(h.hospitalId, h);
        for (Doctor d : seed.doctors) doctors.put(d.doctorId, d);
        for (Offer o : seed.offers) offers.put(o.offerId, o);
        for (Post p : seed.posts) posts.put(p.postId, p);
        // The chat stand-in's accounts: each seeded user, with the password the app registers it
        // with, and the customer service that the offer and doctor screens open.
        for (User u : seed.users) chatAccount(u.userId);
        chatAccount(seed.customerService);
        accountRoutes();
        catalogueRoutes();
        postRoutes();
        orderRoutes();
        H5Pages.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/app/user/", this::exchange);
        http.createContext("/vivian/system/agreement", ex -> respond(ex, H5Pages.agreement()));
        http.start();
    }

    private static void chatAccount(String name) {
        try {
            EMClient.getInstance().createAccount(name, MD5.GetMD5Code(name));
        } catch (HyphenateException e) {
            // made by an earlier server in this process
        }
    }

    /** Starts a server on the port (0 = a free one); requests are answered one at a time. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to phone and not used yet (tests read it instead of standard output). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on http://" + server.http.getAddress().getHostString() + ":"
                + server.port() + "/app/user/client/");
    }

    // region plumbing

    private void api(String method, String pattern, int auth, Handler handler) {
        route(method, "client/" + pattern, auth, handler);
    }

    void route(String method, String pattern, int auth, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.segments = pattern.split("/");
        r.auth = auth;
        r.handler = handler;
        routes.add(r);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String[] segments = ex.getRequestURI().getRawPath().substring("/app/user/".length()).split("/", -1);
            for (Route route : routes) {
                Req r = match(route, ex, segments);
                if (r == null) continue;
                String token = ex.getRequestHeaders().getFirst("Authorization");
                r.me = token == null ? null : users.get(tokens.get(token));
                if (route.auth == NEEDED && r.me == null) {
                    respond(ex, 4001);
                    return;
                }
                Object result;
                try {
                    String text = read(ex).trim();
                    r.body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                    result = route.handler.handle(r);
                } catch (JsonParseException | NumberFormatException | IllegalStateException e) {
                    result = 10001;
                }
                respond(ex, result);
                return;
            }
            respond(ex, new Reply(404, null, null));
        } catch (Exception e) {
            e.printStackTrace();
            respond(ex, new Reply(500, JSON, "{\"statusCode\":10002,\"statusInfo\":\"服务器发生错误\"}"));
        }
    }

    private static String read(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Req match(Route route, HttpExchange ex, String[] segments) throws IOException {
        if (!route.method.equals(ex.getRequestMethod()) || route.segments.length != segments.length) return null;
        Req r = new Req();
        for (int i = 0; i < segments.length; i++) {
            String want = route.segments[i];
            String have = URLDecoder.decode(segments[i].replace("+", "%2B"), "UTF-8");
            if (want.startsWith("{")) r.path.put(want.substring(1, want.length() - 1), have);
            else if (!want.equals(have)) return null;
        }
        r.ex = ex;
        return r;
    }

    private void respond(HttpExchange ex, Object result) throws IOException {
        Reply reply = result instanceof Reply ? (Reply) result
                : new Reply(200, JSON, out.toJson(result instanceof Integer ? fail((Integer) result) : result));
        if (reply.etag != null) ex.getResponseHeaders().set("ETag", reply.etag);
        Object content = reply.content;
        if (content instanceof String) {
            String host = ex.getRequestHeaders().getFirst("Host");
            content = ((String) content).replace("{host}", host != null ? host : "localhost:" + port())
                    .getBytes(StandardCharsets.UTF_8);
        }
        byte[] data = (byte[]) content;
        if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, data == null ? -1 : data.length);
        if (data != null) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
        ex.close();
    }

    static Map<String, Object> ok(Object... pairs) {
        Map<String, Object> m = fail(5000);
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    private static Map<String, Object> fail(int code) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statusCode", code);
        m.put("statusInfo", INFO.get(code));
        return m;
    }

    private static Map<String, Object> page(int index) {
        return Collections.singletonMap("index", index);
    }

    /** Page {index} of PAGE_SIZE items; the answer echoes the index asked for. */
    private static <T> List<T> slice(List<T> all, int index) {
        int from = Math.min(all.size(), (Math.max(index, 1) - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static Map<String, Object> list(String key, List<?> all, int index) {
        return ok(key, slice(all, index), "page", page(index));
    }

    private <T> T body(Req r, Class<T> type) {
        return out.fromJson(r.body, type);
    }

    JsonObject tree(Object o) {
        return out.toJsonTree(o).getAsJsonObject();
    }

    static <T> List<T> filter(Collection<T> all, Predicate<T> which) {
        return all.stream().filter(which).collect(Collectors.toList());
    }

    static <T, R> List<R> map(List<T> all, Function<T, R> f) {
        return all.stream().map(f).collect(Collectors.toList());
    }

    private static <T> List<T> newest(Collection<T> all) {
        List<T> l = new ArrayList<>(all);
        Collections.reverse(l);
        return l;
    }

    private String next() {
        return String.valueOf(sequence++);
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** "$" (and an empty value) is the app's "any" for city, keywords, title and comment. */
    private static boolean any(String s) {
        return empty(s) || s.equals("$");
    }

    private static boolean contains(String text, String keyword) {
        return any(keyword) || text.contains(keyword);
    }

    /** The app strips 市, 省 and 区 from the city it sends. */
    private static boolean sameCity(String want, String city) {
        return any(want) || city != null && city.replaceAll("[市省区]", "").equals(want.replaceAll("[市省区]", ""));
    }

    /** A top project also takes its children. */
    private boolean sameProject(int want, int projectId) {
        return want == projectId || projects.containsKey(projectId) && projects.get(projectId).fatherId == want;
    }

    static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    // endregion

    // region accounts

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    private User byCode(String code) {
        for (User u : users.values()) if (code.equals(u.code)) return u;
        return null;
    }

    private String login(User u) {
        tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.userId);
        return u.token;
    }

    private User profile(User u) {
        u.followCount = u.follows.size();
        u.fansCount = filter(users.values(), f -> f.follows.contains(u.userId)).size();
        return u;
    }

    UserView basic(User u, User me) {
        UserView v = new UserView();
        v.userId = u.userId;
        v.nickname = u.nickname;
        v.avatar = u.avatar;
        v.followed = me != null && me.follows.contains(u.userId);
        return v;
    }

    private UserView postUser(User u, User me) {
        UserView v = basic(profile(u), me);
        v.certifyState = u.certifyState;
        v.followCount = u.followCount;
        v.fansCount = u.fansCount;
        return v;
    }

    private Identifier identifier(User u) {
        if (u.identifier == null) {
            u.identifier = new Identifier();
            u.identifier.userId = u.userId;
        }
        return u.identifier;
    }

    private Credit credit(User u) {
        if (u.creditInfo == null) {
            u.creditInfo = new Credit();
            u.creditInfo.userId = u.userId;
        }
        return u.creditInfo;
    }

    /** A credit application under review (5) is granted (7). */
    private void decideCredit(User u) {
        Credit c = credit(u);
        if (c.state == 5) {
            c.state = 7;
            c.credit = u.certifyState == 1 ? 5000 : 20000;
            c.statements = "授信额度可用于分期支付预约项目";
            c.atUpdation = now();
            c.atValidity = c.atUpdation + 365L * 24 * 3600 * 1000;
            u.credit = (int) c.credit;
        }
    }

    private static double balance(User u) {
        double sum = 0;
        for (Cashback c : u.cashbacks) sum += c.amount;
        for (Withdrawal w : u.withdrawals) if (w.state != 2) sum -= w.amount;
        return money(sum);
    }

    /** One Distribution: the agent's level and code, with a page of the chosen users. */
    private Object distribution(Req r, Predicate<User> which) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("type", r.me.agent);
        d.put("recommendCode", r.me.code);
        d.put("children", map(slice(filter(users.values(), which), r.i("page")), u -> {
            UserView v = new UserView();
            v.nickname = u.nickname;
            v.phone = u.phone;
            return v;
        }));
        return ok("distributions", Collections.singletonList(d), "page", page(r.i("page")));
    }

    private void accountRoutes() {
        api("POST", "general/verirycode", NONE, r -> {
            String phone = r.b("phone");
            if (phone == null || !phone.matches("1\\d{10}")) return 10101;
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            System.out.println("[sms] " + phone + " " + code);
            return ok();
        });
        api("POST", "user/register/veriry", NONE, r -> {
            String phone = r.b("phone"), recommend = r.b("recommendCode");
            if (phone == null || !phone.matches("1\\d{10}")) return 10101;
            User u = byPhone(phone);
            if (u != null && u.password != null) return 20102;
            if (smsCodes.get(phone) == null || !smsCodes.get(phone).equals(r.b("verifyCode"))) return 10103;
            if (!empty(recommend) && byCode(recommend) == null) return 10105;
            smsCodes.remove(phone);
            if (u == null) {
                u = new User();
                u.userId = next();
                u.phone = phone;
                u.nickname = "用户" + phone.substring(7);
                users.put(u.userId, u);
            }
            if (!empty(recommend)) u.recommendCode = recommend;
            return ok("userId", u.userId, "token", login(u));
        });
        api("POST", "user/register/password", NEEDED, r -> {
            if (r.me.password != null) return 20104;
            if (empty(r.b("password"))) return 10001;
            r.me.password = r.b("password");
            return ok();
        });
        api("POST", "user/password/reset", NONE, r -> {
            User u = byPhone(r.b("phone"));
            if (u == null) return 10104;
            if (smsCodes.get(u.phone) == null || !smsCodes.get(u.phone).equals(r.b("verifyCode"))) return 10103;
            if (empty(r.b("password"))) return 10001;
            smsCodes.remove(u.phone);
            u.password = r.b("password");
            tokens.remove(u.token);
            return ok();
        });
        api("POST", "user/login", NONE, r -> {
            User u = byPhone(r.b("phone"));
            if (u == null) return 10104;
            if (u.password == null || !u.password.equals(r.b("password"))) return 20103;
            return ok("userId", u.userId, "token", login(u));
        });
        api("POST", "user/logout", NEEDED, r -> {
            tokens.remove(r.me.token);
            return ok();
        });
        // The profile carries the credit amount only; the app asks for the credit application
        // while that amount is set, so an application is also decided once the profile was read.
        api("GET", "user/profile/fetch", NEEDED, r -> {
            Object answer = ok("profile", tree(profile(r.me)));
            decideCredit(r.me);
            return answer;
        });
        // Fields left out (null or empty) and gender or birthday -1 keep their value, as
        // UpdateUserInfoRequest documents and EditActivity sends.
        api("POST", "user/profile/update", NEEDED, r -> {
            User in = body(r, User.class);
            if (!empty(in.recommendCode) && !in.recommendCode.equals(r.me.recommendCode)
                    && (byCode(in.recommendCode) == null || byCode(in.recommendCode) == r.me)) return 10105;
            if (!empty(in.nickname)) r.me.nickname = in.nickname;
            if (!empty(in.avatar)) r.me.avatar = in.avatar;
            if (in.gender != -1) r.me.gender = in.gender;
            if (in.birthday != -1) r.me.birthday = in.birthday;
            if (!empty(in.recommendCode)) r.me.recommendCode = in.recommendCode;
            return ok();
        });
        api("POST", "user/coord/update", NEEDED, r -> {
            r.me.location = r.body;
            return ok();
        });
        api("POST", "user/feedback", NEEDED, r -> {
            if (empty(r.b("content"))) return 10001;
            System.out.println("[feedback] " + r.me.userId + ": " + r.b("content"));
            return ok();
        });
        api("POST", "user/contracts/follow/{userId}", NEEDED, r -> {
            User u = users.get(r.s("userId"));
            if (u == null) return 10104;
            if (u == r.me) return 10001;
            return r.me.follows.add(u.userId) ? ok() : 20105;
        });
        api("DELETE", "user/contracts/follow/{userId}", NEEDED, r -> r.me.follows.remove(r.s("userId")) ? ok() : 20106);
        api("GET", "user/contracts/type/{type}/page/{page}", NEEDED, r -> {
            int type = r.i("type");
            if (type < 1 || type > 3) return 10001;
            List<User> l = filter(users.values(), u -> {
                boolean fan = u.follows.contains(r.me.userId), idol = r.me.follows.contains(u.userId);
                return type == 1 ? fan : type == 2 ? idol : fan && idol;
            });
            return list("contacts", map(l, u -> basic(u, r.me)), r.i("page"));
        });

        // Applications under review are decided right after their owner has read them once.
        api("POST", "certify/identifier", NEEDED, r -> {
            if (identifier(r.me).state == 3) return 20204;
            Identifier in = body(r, Identifier.class);
            if (empty(in.name) || empty(in.idCardNumber)) return 10001;
            in.userId = r.me.userId;
            in.state = 1;
            r.me.identifier = in;
            return ok();
        });
        api("GET", "certify/identifier/fetch", NEEDED, r -> {
            Identifier id = identifier(r.me);
            Object answer = ok("identifier", tree(id));
            if (id.state == 1) {
                id.state = id.idCardNumber.matches("\\d{17}[\\dXx]") ? 3 : 2;
                if (id.state == 3) r.me.certifyState = id.type == 1 ? 1 : 2;
            }
            return answer;
        });
        api("POST", "certify/credit", NEEDED, r -> {
            if (identifier(r.me).state != 3) return 20201;
            Credit c = credit(r.me);
            if (c.state == 5 || c.state == 7) return 20205;
            c.state = 5;
            c.atApply = c.atUpdation = now();
            return ok();
        });
        api("GET", "certify/credit/fetch", NEEDED, r -> {
            Object answer = ok("credit", tree(credit(r.me)));
            decideCredit(r.me);
            return answer;
        });

        api("GET", "wallet/detail/fetch", NEEDED, r -> r.me.certifyState == 0 ? (Object) 20201
                : ok("wallet", Collections.singletonMap("amount", balance(r.me))));
        api("POST", "wallet/withdrawal", NEEDED, r -> {
            if (r.me.certifyState == 0) return 20201;
            Withdrawal w = body(r, Withdrawal.class);
            if (empty(w.account) || w.amount <= 0) return 10001;
            if (w.amount > balance(r.me)) return 20203;
            w.state = 0;
            w.atCreation = w.atUpdation = now();
            r.me.withdrawals.add(0, w);
            return ok();
        });
        api("GET", "wallet/withdrawal/fetch/page/{page}", NEEDED, r -> {
            Object answer = ok("withdrawals", out.toJsonTree(slice(r.me.withdrawals, r.i("page"))), "page", page(r.i("page")));
            for (Withdrawal w : r.me.withdrawals) {
                if (w.state == 0) {
                    w.state = 1;
                    w.atUpdation = now();
                }
            }
            return answer;
        });
        api("GET", "wallet/cashback/fetch/page/{page}", NEEDED, r -> list("cashbacks", r.me.cashbacks, r.i("page")));

        api("GET", "distribution/fetch/page/{page}", NEEDED, r -> r.me.agent == 0 ? (Object) 50004
                : distribution(r, u -> r.me.userId.equals(u.parent)));
        api("GET", "recommend/fetch/page/{page}", NEEDED, r -> r.me.agent == 0 ? (Object) 50004
                : distribution(r, u -> r.me.code.equals(u.recommendCode)));
        api("POST", "distribution/add", NEEDED, r -> {
            if (r.me.agent == 0) return 50004;
            if (r.me.agent == 3) return 50005;
            User u = byPhone(r.b("phone"));
            if (u == null) return 50101;
            if (u.agent != 0) return 50001;
            u.agent = r.me.agent + 1;
            u.parent = r.me.userId;
            u.code = "NN" + u.userId;
            return ok();
        });
    }

    // endregion

    // region catalogue

    String projectName(int projectId) {
        return projects.containsKey(projectId) ? projects.get(projectId).name : "";
    }

    String hospitalName(int hospitalId) {
        return hospitals.containsKey(hospitalId) ? hospitals.get(hospitalId).name : "";
    }

    /** The hospital list answers 304 when the client's If-None-Match is its current ETag. */
    private static Reply tagged(Req r, String json) {
        String etag = "\"" + Integer.toHexString(json.hashCode()) + "\"";
        Reply reply = etag.equals(r.ex.getRequestHeaders().getFirst("If-None-Match"))
                ? new Reply(304, null, null) : new Reply(200, JSON, json);
        reply.etag = etag;
        return reply;
    }

    private void catalogueRoutes() {
        api("GET", "general/resources/initialize/page/{page}", NONE, r -> ok("banners", seed.banners,
                "projects", seed.projects, "cities", seed.cities, "doctorTitles", seed.doctorTitles,
                "hospitals", seed.hospitals, "commentHeaders", seed.commentHeaders, "page", page(r.i("page"))));
        api("GET", "general/hospital/initialize", NONE, r -> tagged(r, out.toJson(ok("hospitals", seed.hospitals, "page", page(1)))));
        api("GET", "general/hospitals/fetch/city/{city}/keywords/{keywords}/page/{page}", NONE, r -> tagged(r, out.toJson(
                list("hospitals", filter(seed.hospitals, h -> sameCity(r.s("city"), h.city) && contains(h.name, r.s("keywords"))), r.i("page")))));
        api("GET", "general/projects/fetch/page/{page}", NONE, r -> list("projects", seed.projects, r.i("page")));
        api("GET", "general/banners/fetch/page/{page}", NONE, r -> ok("banners", slice(seed.banners, r.i("page"))));

        // keywords match an offer id exactly (AppointmentActivity looks an offer up that way) or
        // its project or hospital name
        api("GET", "specialoffers/fetch/city/{city}/keywords/{keywords}/page/{page}", OPTIONAL, r -> {
            String keywords = r.s("keywords");
            List<Offer> l = filter(offers.values(), o -> sameCity(r.s("city"), hospitals.get(o.hospitalId).city)
                    && (keywords.equals(o.offerId) || contains(projectName(o.projectId) + hospitalName(o.hospitalId), keywords)));
            l.sort(Comparator.comparingLong((Offer o) -> -o.index));
            return list("offers", l, r.i("page"));
        });
        api("GET", "specialoffers/share/{offerId}", NEEDED, r -> offers.containsKey(r.s("offerId"))
                ? ok("url", H5 + "specialOffer/" + r.s("offerId") + "?client=app") : (Object) 10205);

        // comment is a comment header's name (what DoctorFragment sends) or id
        api("GET", "doctor/fetch/city/{city}/keywords/{keywords}/project/{project}/title/{title}/comment/{comment}/page/{page}", OPTIONAL, r -> {
            int project = r.i("project");
            String title = r.s("title"), comment = r.s("comment");
            Integer header = any(comment) ? null : seed.commentHeaders.stream()
                    .filter(h -> h.name.equals(comment) || String.valueOf(h.headerId).equals(comment))
                    .map(h -> h.headerId).findFirst().orElse(-1);
            List<Doctor> l = filter(doctors.values(), d -> sameCity(r.s("city"), hospitals.get(d.hospitalId).city)
                    && (project <= 0 || d.projects.stream().anyMatch(p -> sameProject(project, p.projectId)))
                    && (any(title) || title.equals(d.title))
                    && (header == null || d.headers.contains(header))
                    && contains(d.name + d.title + d.department + hospitalName(d.hospitalId)
                    + d.projects.stream().map(p -> projectName(p.projectId)).collect(Collectors.joining()), r.s("keywords")));
            return list("doctors", l, r.i("page"));
        });
        api("GET", "doctor/fetch/hospital/{hospitalId}", OPTIONAL, r -> {
            int id = r.i("hospitalId");
            return hospitals.containsKey(id) ? ok("doctors", filter(doctors.values(), d -> d.hospitalId == id), "page", page(1)) : 10202;
        });
        api("GET", "doctor/share/{doctorId}", NEEDED, r -> doctors.containsKey(r.i("doctorId"))
                ? ok("url", H5 + "doctor/" + r.i("doctorId") + "?client=app") : (Object) 10201);
        // the app sends only the project id it read from ".../project/{id}" on the doctor's page
        api("GET", "doctor/project/share/{doctorProjectId}", NEEDED, r -> projects.containsKey(r.i("doctorProjectId"))
                ? ok("url", H5 + "project/" + r.i("doctorProjectId") + "?client=app") : (Object) 10203);
    }

    // endregion

    // region posts

    private JsonObject post(Post p, User me) {
        JsonObject o = tree(p);
        o.add("user", out.toJsonTree(postUser(users.get(p.author), me)));
        o.addProperty("commentCount", p.comments.size());
        o.addProperty("liked", me != null && p.likers.contains(me.userId));
        o.addProperty("likeCount", p.likers.size());
        o.add("comments", comments(p, 1, me));
        return o;
    }

    /** Comments oldest first; a post carries page 1, the app asks for page 2 and on. */
    private JsonArray comments(Post p, int index, User me) {
        JsonArray a = new JsonArray();
        for (Comment c : slice(p.comments, index)) {
            JsonObject o = tree(c);
            o.add("user", out.toJsonTree(basic(users.get(c.userId), me)));
            if (c.atUserId != null) o.add("atUser", out.toJsonTree(basic(users.get(c.atUserId), me)));
            a.add(o);
        }
        return a;
    }

    /** Newest first. */
    private Object posts(Req r, List<Post> l) {
        l.sort(Comparator.comparingLong((Post p) -> -p.atCreation).thenComparingLong(p -> -p.index));
        return ok("posts", map(slice(l, r.i("page")), p -> post(p, r.me)), "page", page(r.i("page")));
    }

    private Object comment(Req r, Post p, String atUserId) {
        Comment c = body(r, Comment.class);
        if (empty(c.content)) return 10001;
        c.commentId = next();
        c.atCreation = p.atOperation = now();
        c.userId = r.me.userId;
        c.atUserId = atUserId;
        p.comments.add(c);
        return ok();
    }

    private void postRoutes() {
        api("POST", "posts/creation", NEEDED, r -> {
            Post p = body(r, Post.class);
            if (empty(p.content)) return 10001;
            p.postId = next();
            p.index = Long.parseLong(p.postId);
            p.author = r.me.userId;
            p.readCount = 0;
            p.atCreation = p.atUpdation = p.atOperation = now();
            posts.put(p.postId, p);
            return ok();
        });
        api("PUT", "posts/{postId}", NEEDED, r -> {
            Post p = posts.get(r.s("postId")), in = body(r, Post.class);
            if (p == null) return 30101;
            if (!p.author.equals(r.me.userId) || empty(in.content)) return 10001;
            p.content = in.content;
            p.beforeContent = in.beforeContent;
            p.afterContent = in.afterContent;
            p.example = in.example;
            p.hospitalId = in.hospitalId;
            p.doctorId = in.doctorId;
            p.projects = in.projects;
            p.price = in.price;
            p.city = in.city;
            p.atUpdation = p.atOperation = now();
            return ok();
        });
        api("DELETE", "posts/{postId}", NEEDED, r -> {
            Post p = posts.get(r.s("postId"));
            if (p == null) return 30101;
            if (!p.author.equals(r.me.userId)) return 10001;
            posts.remove(p.postId);
            return ok();
        });
        api("POST", "posts/like/{postId}", NEEDED, r -> {
            Post p = posts.get(r.s("postId"));
            if (p == null) return 30101;
            if (!p.likers.add(r.me.userId)) return 30102;
            p.atOperation = now();
            return ok();
        });
        api("POST", "posts/comment/{postId}", NEEDED, r -> posts.containsKey(r.s("postId"))
                ? comment(r, posts.get(r.s("postId")), null) : 30101);
        api("POST", "posts/comment/comment/{commentId}", NEEDED, r -> {
            for (Post p : posts.values()) {
                for (Comment c : p.comments) if (c.commentId.equals(r.s("commentId"))) return comment(r, p, c.userId);
            }
            return 30101;
        });
        api("POST", "posts/report/{postId}", NEEDED, r -> {
            Post p = posts.get(r.s("postId"));
            if (p == null) return 30101;
            p.reporters.add(r.me.userId);
            System.out.println("[report] post " + p.postId + " by " + r.me.userId);
            return ok();
        });
        // keywords match the content, the before/after texts and the author's nickname
        api("GET", "posts/square/fetch/city/{city}/keywords/{keywords}/page/{page}", OPTIONAL, r -> posts(r,
                filter(posts.values(), p -> sameCity(r.s("city"), p.city) && contains(p.content + p.beforeContent
                        + p.afterContent + users.get(p.author).nickname, r.s("keywords")))));
        api("GET", "posts/personal/fetch/page/{page}", NEEDED, r -> posts(r,
                filter(posts.values(), p -> p.author.equals(r.me.userId))));
        api("GET", "posts/personal/fetch/{userId}/page/{page}", OPTIONAL, r -> posts(r,
                filter(posts.values(), p -> p.author.equals(r.s("userId")))));
        api("GET", "posts/comment/fetch/postId/{postId}/page/{page}", OPTIONAL, r -> posts.containsKey(r.s("postId"))
                ? ok("comments", comments(posts.get(r.s("postId")), r.i("page"), r.me), "page", page(r.i("page"))) : (Object) 30101);
        api("GET", "posts/share/{postId}", NEEDED, r -> posts.containsKey(r.s("postId"))
                ? ok("url", H5 + "post/" + r.s("postId") + "?client=app") : (Object) 30101);
    }

    // endregion

    // region orders

    private static int firstProject(List<ProjectParam> params) {
        if (params == null || params.isEmpty()) return 0;
        ProjectParam p = params.get(0);
        return p.children == null || p.children.isEmpty() ? p.projectId : p.children.get(0).projectId;
    }

    /**
     * The hospital's side: an order its owner has read moves on one step, from waiting (1) to in
     * progress (2, priced) to done (3, to be commented), which pays the cashbacks.
     */
    private void step(Order o) {
        o.atUpdation = now();
        if (o.state == 1) {
            o.state = 2;
            o.price = money(o.quote);
            return;
        }
        o.state = 3;
        User owner = users.get(o.owner);
        if (o.agent != null) users.get(o.agent).cashbacks.add(0, cashback(owner, 2, o.price * 0.05));
        Post p = o.postId == null ? null : posts.get(o.postId);
        if (p != null && !p.author.equals(o.owner)) users.get(p.author).cashbacks.add(0, cashback(owner, 0, o.price * 0.02));
    }

    private Cashback cashback(User from, int type, double amount) {
        Cashback c = new Cashback();
        c.cashbackId = next();
        c.user = basic(from, null);
        c.type = type;
        c.atCreation = now();
        c.amount = money(amount);
        return c;
    }

    private void orderRoutes() {
        // from 0: a post's treatment, 1: an offer, anything else: a doctor (doctorId)
        api("POST", "order/subscribe", NEEDED, r -> {
            Appointment a = body(r, Appointment.class);
            if (empty(a.name)) return 10001;
            Order o = new Order();
            o.projectId = firstProject(a.projects);
            o.hospital = hospitals.get(a.hospitalId);
            if (a.from == 1) {
                Offer f = offers.get(a.offerId);
                if (f == null) return 10205;
                o.projectId = f.projectId;
                o.hospital = hospitals.get(f.hospitalId);
                o.quote = f.specialPrice;
            } else if (a.from == 0) {
                Post p = posts.get(a.postId);
                if (p == null) return 30101;
                o.postId = p.postId;
                o.doctor = doctors.get(p.doctorId);
                if (o.hospital == null) o.hospital = hospitals.get(p.hospitalId);
                if (o.projectId == 0) o.projectId = firstProject(p.projects);
                o.quote = p.price;
            } else {
                o.doctor = doctors.get(a.doctorId);
                if (o.doctor == null) return 10201;
            }
            if (o.hospital == null) return 10202;
            if (!projects.containsKey(o.projectId)) return 10203;
            if (o.doctor != null && o.quote == 0) {
                for (DoctorProject dp : o.doctor.projects) if (dp.projectId == o.projectId) o.quote = dp.monthlyPrice * 12;
            }
            String code = empty(a.recommendCode) ? r.me.recommendCode : a.recommendCode;
            User agent = empty(code) ? null : byCode(code);
            if (!empty(a.recommendCode) && agent == null) return 10105;
            if (a.from == 1) offers.get(a.offerId).subscribeCount++;
            o.orderId = next();
            o.state = 1;
            o.instalment = a.instalment;
            o.atCreation = o.atUpdation = now();
            o.owner = r.me.userId;
            o.agent = agent == null || agent == r.me ? null : agent.userId;
            o.recommendType = empty(a.recommendCode) ? 1 : 0;
            o.name = a.name;
            o.phone = a.phone;
            orders.put(o.orderId, o);
            return ok();
        });
        api("POST", "order/fetch/page/{page}", NEEDED, r -> {
            List<Order> mine = filter(newest(orders.values()), o -> o.owner.equals(r.me.userId));
            Object answer = ok("orders", out.toJsonTree(slice(mine, r.i("page"))), "page", page(r.i("page")));
            for (Order o : mine) if (o.state == 1 || o.state == 2) step(o);
            return answer;
        });
        api("POST", "order/comment/{orderId}", NEEDED, r -> {
            Order o = orders.get(r.s("orderId"));
            if (o == null) return 60001;
            if (!o.owner.equals(r.me.userId)) return 60002;
            if (o.state == 4) return 60003;
            if (o.state != 3) return 60004;
            OrderComment c = body(r, OrderComment.class);
            if (c.headerId == null || c.headerId.isEmpty() || !map(seed.commentHeaders, h -> h.headerId).containsAll(c.headerId)) return 60005;
            o.comment = c;
            o.state = 4;
            o.atUpdation = now();
            if (o.doctor != null) o.doctor.headers.addAll(c.headerId);
            return ok();
        });
        // orders of the customers who came with this agent's code; underway "true": states 1-2
        api("GET", "order/customersOrder/state/{underway}/page/{page}", NEEDED, r -> {
            boolean underway = Boolean.parseBoolean(r.s("underway"));
            List<Order> l = filter(newest(orders.values()), o -> r.me.userId.equals(o.agent) && (o.state == 1 || o.state == 2) == underway);
            return ok("orders", map(slice(l, r.i("page")), o -> {
                JsonObject j = tree(o);
                j.addProperty("recommendType", o.recommendType);
                j.addProperty("userId", Integer.parseInt(o.owner));
                j.addProperty("nickname", users.get(o.owner).nickname);
                return j;
            }));
        });
    }

    // endregion
}
