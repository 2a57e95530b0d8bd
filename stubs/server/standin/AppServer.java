// Stand-in for the app's own server (main.url, and its pay pages): an in-memory HTTP server on
// 127.0.0.1:18080, seeded from stubs/server/data/app.json. Codes are printed, not mailed; nothing is ever paid.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class AppServer {
    static final String B = "http://127.0.0.1:18080/api/";
    static final String[] APPF = {"name", "content", "size", "wes", "img", "mem", "date", "appid", "time"};
    static final String[] POSTF = {"name", "date", "img", "id"};
    private static HttpServer srv;
    private static JSONObject data;
    private static final List<JSONObject> apps = new ArrayList<>(), posts = new ArrayList<>();
    private static final Map<String, Acc> accs = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>(), last = new HashMap<>();
    static final List<String[]> feedback = new ArrayList<>();
    private static final Random rnd = new Random();

    static class Acc {
        String email, token, invite, imei, reward = "";
        long vip;
        int cion;
        Set<String> favs = new LinkedHashSet<>(), gifts = new HashSet<>();
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("AppServer listening on " + B);
        Thread.currentThread().join();
    }

    public static synchronized void start() {
        if (srv != null) return;
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
            data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data/app.json")), StandardCharsets.UTF_8));
            long now = System.currentTimeMillis() / 1000;
            JSONArray a = data.getJSONArray("apps");
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                String id = o.getString("appid");
                o.put("time", now - o.getLong("age")).put("img", B + "img/app" + id + ".png").put("icon", B + "img/icon" + id + ".png");
                apps.add(o);
            }
            apps.sort(Comparator.comparing((JSONObject o) -> !o.optString("date").endsWith("[true]")).thenComparing(o -> -o.optLong("time")));
            a = data.getJSONArray("posts");
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                String id = o.getString("id");
                o.put("img", B + "img/post" + id + ".png").put("content", o.getString("content") + "<br><a href=\"" + B
                        + "frie_html.php?id=1\">查看详情</a><br><img src=\"" + B + "img/post" + id + ".png\"><img src=\"" + B + "img/post" + id + "b.png\">");
                posts.add(o);
            }
            posts.sort(Comparator.comparing((JSONObject o) -> o.optString("date")).reversed());
            s.createContext("/", AppServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "AppServer");
                t.setDaemon(true);
                return t;
            }));
            Thread t = new Thread(s::start); // a daemon parent makes the dispatcher a daemon: the server never holds the JVM open
            t.setDaemon(true);
            t.start();
            t.join();
            srv = s;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** For a test's own call only: gives the account days of VIP as if it had paid. */
    public static synchronized void markPaid(String email, int days) {
        Acc a = accs.get(email);
        if (a == null) a = newAcc(email);
        addVip(a, days);
    }

    /** The last code issued by code.php for this QQ number (in place of reading the mail). */
    public static synchronized String codeFor(String qq) {
        return last.get(qq);
    }

    static void handle(HttpExchange x) throws IOException {
        int st = 200;
        Object r;
        try {
            Map<String, String> p = new HashMap<String, String>() {
                public String get(Object k) {
                    String v = super.get(k);
                    return v == null ? "" : v;
                }
            };
            parse(x.getRequestURI().getRawQuery(), p);
            parse(new String(readAll(x.getRequestBody()), StandardCharsets.ISO_8859_1), p);
            r = route(x.getRequestURI().getPath(), p);
            if (r == null) {
                st = 404;
                r = "not found";
            }
        } catch (Exception e) {
            e.printStackTrace();
            st = 500;
            r = String.valueOf(e);
        }
        String ct = r instanceof byte[] ? "application/octet-stream" : r instanceof JSONObject ? "application/json; charset=utf-8"
                : "text/html; charset=utf-8";
        String path = x.getRequestURI().getPath();
        if (path.endsWith(".png")) ct = "image/png";
        if (path.endsWith(".mp4")) ct = "video/mp4";
        if (path.endsWith(".apk")) ct = "application/vnd.android.package-archive";
        byte[] b = r instanceof byte[] ? (byte[]) r : r.toString().replace("\\/", "/").getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", ct);
        x.sendResponseHeaders(st, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    // Lenient form decoding: %XX and '+' are decoded, anything else (raw '@', raw UTF-8 bytes) is kept.
    static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)).trim());
        }
    }

    static String dec(String s) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '+') o.write(' ');
            else if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                o.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c > 0xFF) {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                o.write(b, 0, b.length);
            } else o.write(c);
        }
        return new String(o.toByteArray(), StandardCharsets.UTF_8);
    }

    static JSONObject j(Object... kv) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static int num(String s, int d) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return d;
        }
    }

    static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    static boolean vip(Acc a) {
        return a.vip > System.currentTimeMillis();
    }

    static void addVip(Acc a, int days) {
        a.vip = Math.max(a.vip, System.currentTimeMillis()) + days * 86400000L;
    }

    static Acc newAcc(String email) {
        Acc a = new Acc();
        a.email = email;
        a.invite = "MR" + (1001 + accs.size());
        accs.put(email, a);
        return a;
    }

    static Acc auth(Map<String, String> p) {
        Acc a = accs.get(p.get("email"));
        return a != null && a.token != null && a.token.equals(p.get("token")) ? a : null;
    }

    static JSONObject find(List<JSONObject> l, String k, String id) {
        for (JSONObject o : l) if (o.optString(k).equals(id)) return o;
        return null;
    }

    static JSONObject page(List<JSONObject> l, Predicate<JSONObject> f, String pg, String[] fields) throws Exception {
        List<JSONObject> m = new ArrayList<>();
        for (JSONObject o : l) if (f.test(o)) m.add(o);
        int from = (num(pg, 1) - 1) * 4;
        if (from < 0 || from >= m.size()) return j("code", "true", "list", new JSONArray()); // past the end: an empty page
        JSONArray a = new JSONArray(); // the app walks each page from its last element to its first: send it reversed
        for (int i = Math.min(m.size(), from + 4) - 1; i >= from; i--) a.put(new JSONObject(m.get(i), fields));
        return j("code", "true", "list", a);
    }

    static JSONObject session(Acc a, String msg) throws Exception {
        boolean v = vip(a);
        return j("code", "true", "msg", msg, "token", a.token, "user", v ? "true" : "false", "time", v ? fmt(a.vip) : "",
                "notice", data.optString("notice"), "email", a.email);
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + body + "</p></body></html>";
    }

    static byte[] bytes(String head, int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) (i * 31 + 7);
        System.arraycopy(head.getBytes(StandardCharsets.ISO_8859_1), 0, b, 0, head.length());
        return b;
    }

    static byte[] png(String name) throws IOException {
        BufferedImage im = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 32 * 32; i++) im.setRGB(i % 32, i / 32, name.hashCode() ^ (i / 32 < 16 ? 0 : 0x808080));
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(im, "png", o);
        return o.toByteArray();
    }

    static Object route(String path, Map<String, String> p) throws Exception {
        if (path.equals("/pay/") || path.equals("/pay/index.php")) {
            JSONObject pr = data.getJSONObject("prices");
            if (p.get("type").equals("get")) return pr;
            return html("订单 " + p.get("email"), "套餐 " + p.get("value") + "，金额 ￥" + pr.optString(p.get("value"), "?") + "，支付方式 "
                    + p.get("type") + "<br>状态：未支付（计费替身，不会完成支付）");
        }
        if (!path.startsWith("/api/")) return null;
        String n = path.substring(5);
        if (n.startsWith("img/") && n.endsWith(".png")) return png(n);
        if (n.startsWith("files/") && n.endsWith(".apk")) return bytes("PK\3\4", 2048);
        if (n.startsWith("video/") && n.endsWith(".mp4")) return bytes("\0\0\0\30ftypmp42", 4096);
        synchronized (AppServer.class) {
            return api(n, p);
        }
    }

    static Object api(String n, Map<String, String> p) throws Exception {
        JSONObject bad = j("code", "false", "msg", "登录已失效，请重新登录");
        String email = p.get("email");
        Acc a = accs.get(email), u = auth(p);
        JSONObject app = find(apps, "appid", p.get("appid"));
        switch (n) {
            case "code.php": {
                String qq = email.replace("@qq.com", "");
                if (qq.isEmpty()) return j("code", "false", "msg", "请输入QQ号");
                String c = String.format("%06d", rnd.nextInt(1000000));
                codes.put(qq, c);
                last.put(qq, c);
                System.out.println("code for " + qq + ": " + c);
                return j("code", "true", "msg", "验证码已发送");
            }
            case "login.php": {
                String qq = email.replace("@qq.com", "");
                if (!p.get("code").equals(codes.get(qq))) return j("code", "false", "msg", "验证码错误");
                codes.remove(qq);
                String msg = "登录成功";
                if (a == null) {
                    for (Acc o : accs.values()) if (o.invite.equals(p.get("invite"))) o.cion++;
                    a = newAcc(email);
                    a.imei = p.get("imei");
                    msg = "注册成功";
                }
                a.token = UUID.randomUUID().toString().replace("-", "");
                return session(a, msg);
            }
            case "logon.php":
                return u == null ? bad : session(u, "登录成功");
            case "return.php":
                return a == null ? j("code", "false", "msg", "该邮箱未注册") : j("code", "true", "msg", "账号信息已发送至 " + email);
            case "getvip.php":
                return a == null ? j("code", "false", "msg", "账号不存在")
                        : j("code", "true", "vip", vip(a) ? "true" : "false", "viptime", a.vip > 0 ? fmt(a.vip) : "");
            case "getinvite.php":
                return a == null ? j("code", "false", "msg", "账号不存在") : j("code", "true", "invite", a.invite, "cion", a.cion);
            case "reward_cion.php": {
                String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
                if (u == null) return bad;
                if (today.equals(u.reward)) return j("code", "false", "msg", "今日已领取");
                u.reward = today;
                u.cion++;
                return j("code", "true", "msg", "领取成功，积分+1");
            }
            case "exchange_vip.php": {
                int need = num(p.get("type"), 0), days = need == 5 ? 1 : need == 10 ? 3 : 0;
                if (a == null || days == 0) return j("code", "false", "msg", "兑换失败");
                if (a.cion < need) return j("code", "false", "msg", "积分不足");
                a.cion -= need;
                addVip(a, days);
                return j("code", "true", "msg", "兑换成功，会员增加" + days + "天");
            }
            case "app.php": {
                String t = p.get("type");
                return page(apps, o -> t.equals("0") || t.equals(o.optString("page")), p.get("page"), APPF);
            }
            case "search.php":
                return page(apps, o -> o.optString("name").contains(p.get("key")), p.get("page"), APPF);
            case "app_tali.php": {
                if (u == null) return bad;
                if (app == null) return j("code", "false", "msg", "软件不存在");
                JSONObject o = new JSONObject(app, new String[]{"name", "size", "wes", "content", "page", "icon", "img", "mem"});
                JSONArray l = new JSONArray();
                List<JSONObject> rel = new ArrayList<>(apps);
                Collections.reverse(rel); // reversed, as page() sends
                for (JSONObject r : rel)
                    if (r != app && r.optString("page").equals(app.optString("page"))) l.put(new JSONObject(r, new String[]{"name", "img", "appid"}));
                return o.put("code", "true").put("colle", u.favs.contains(app.optString("appid")) ? "true" : "false").put("list", l);
            }
            case "app_colle.php":
                if (u == null) return bad;
                if (app == null) return j("code", "false", "msg", "软件不存在");
                if (u.favs.remove(app.optString("appid"))) return j("code", "true", "msg", "取消收藏成功");
                u.favs.add(app.optString("appid"));
                return j("code", "true", "msg", "收藏成功");
            case "app_colle_list.php": {
                if (a == null) return j("code", "false", "msg", "请先登录");
                List<JSONObject> l = new ArrayList<>();
                for (String id : a.favs) l.add(find(apps, "appid", id));
                return page(l, o -> true, p.get("page"), APPF);
            }
            case "app_colle_delete.php":
                if (u == null) return bad;
                u.favs.clear();
                return j("code", "true", "msg", "已清空收藏");
            case "down.php":
                if (u == null) return bad;
                if (app == null) return j("code", "false", "msg", "软件不存在");
                if (app.optString("mem").equals("true") && !vip(u)) return j("code", "error", "msg", "该软件为会员专享，请开通会员后下载");
                return j("code", "true", "msg", "获取成功", "link", B + "files/" + app.optString("appid") + ".apk");
            case "gift.php": {
                if (u == null) return bad;
                String g = p.get("gift");
                int days = data.getJSONObject("gifts").optInt(g, 0);
                if (days <= 0) return j("code", "false", "msg", "卡密无效");
                if (!u.gifts.add(g)) return j("code", "false", "msg", "该卡密已使用");
                addVip(u, days);
                return j("code", "true", "msg", "兑换成功，获得" + days + "天会员");
            }
            case "feedback.php":
                feedback.add(new String[]{email, p.get("content")});
                return j("code", "true", "msg", "反馈成功");
            case "wrie.php": {
                String t = p.get("type");
                return page(posts, o -> t.equals("0") || t.equals(o.optString("type")), p.get("page"), POSTF);
            }
            case "wrie_tali.php": {
                if (u == null) return bad;
                JSONObject o = find(posts, "id", p.get("id"));
                if (o == null) return j("code", "false", "msg", "文章不存在");
                return j("code", "true", "name", o.get("name"), "time", o.get("date"), "content", o.get("content"));
            }
            case "frie.php": {
                JSONArray l = new JSONArray(), f = data.getJSONArray("frie");
                for (int i = 0; i < f.length(); i++) {
                    String id = f.getJSONObject(i).getString("id");
                    l.put(j("icon", B + "img/frie" + id + ".png", "id", id));
                }
                return j("code", "true", "list", l);
            }
            case "frie_html.php": {
                JSONArray f = data.getJSONArray("frie");
                for (int i = 0; i < f.length(); i++)
                    if (f.getJSONObject(i).getString("id").equals(p.get("id"))) return html(f.getJSONObject(i).getString("name"), f.getJSONObject(i).getString("text"));
                return html("站点不存在", "");
            }
            case "home.txt":
                return data.getJSONObject("home");
            case "youhui.txt":
                return data.getJSONObject("youhui");
            case "leimu.txt":
                return data.getJSONObject("leimu");
            case "video.php": {
                JSONObject v = data.getJSONObject("videos");
                for (Iterator<String> it = v.keys(); it.hasNext(); ) {
                    String k = it.next();
                    if (!p.get("url").isEmpty() && p.get("url").contains(k))
                        return j("code", "true", "msg", "解析成功", "url", B + "video/" + v.getString(k) + ".mp4");
                }
                return j("code", "false", "msg", "解析失败");
            }
            case "":
                if (app == null) return html("软件下载", "请在应用内选择软件");
                return html(app.getString("name"), app.getString("content") + "<br><a href=\"" + B + "files/" + app.getString("appid")
                        + ".apk\">下载 " + app.getString("name") + "</a>");
            case "service.html":
                return html("客服中心", "请加官方群联系客服");
            case "card.html":
                return html("卡密购买", "请联系客服购买卡密");
            case "invite.html":
                return html("邀请注册", "邀请码：" + p.get("invite"));
        }
        return n.endsWith(".html") ? html(n, "本页由服务器替身提供") : null;
    }
}
