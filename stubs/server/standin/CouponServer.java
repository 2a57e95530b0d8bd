// Stand-in for the third-party coupon API (main.quanurl) on 127.0.0.1:18081, serving stubs/server/data/goods.json.
// A plain socket server, since com.sun.net.httpserver refuses the raw UTF-8 and "%" the app may send.
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;
import javax.imageio.ImageIO;
import org.json.*;

public class CouponServer {
    static final String HOST = "http://127.0.0.1:18081/", NONE = "未查询到对应信息";
    static final Map<String, String> LISTS = new HashMap<>();
    static {
        LISTS.put("goods/explosive-goods-list", "e");
        LISTS.put("goods/nine/op-goods-list", "n");
        LISTS.put("goods/exclusive-goods-list", "x");
        LISTS.put("goods/singlePage/list-height-commission", "h");
        LISTS.put("goods/get-history-low-price-list", "l");
        LISTS.put("goods/get-dtk-search-goods", "s");
    }
    static ServerSocket server;
    static JSONObject db;

    public static synchronized void start() {
        if (server != null) return;
        try {
            db = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data/goods.json")), StandardCharsets.UTF_8));
            ServerSocket ss = new ServerSocket();
            ss.setReuseAddress(true);
            ss.bind(new InetSocketAddress("127.0.0.1", 18081));
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "coupon-server");
                t.setDaemon(true);
                return t;
            });
            Thread t = new Thread(() -> {
                while (true) try {
                    Socket s = ss.accept();
                    pool.execute(() -> serve(s));
                } catch (IOException e) {
                    return;
                }
            }, "coupon-accept");
            t.setDaemon(true);
            t.start();
            server = ss;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] a) throws InterruptedException {
        start();
        Thread.sleep(Long.MAX_VALUE);
    }

    static String line(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.append((char) c);
        return c == -1 && b.length() == 0 ? null : b.toString();
    }

    // Latin-1 chars stand for the raw bytes; valid %XX escapes are decoded, anything else is kept.
    static String decode(String s) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && s.substring(i + 1, i + 3).matches("[0-9a-fA-F]{2}")) {
                o.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else o.write(c);
        }
        return new String(o.toByteArray(), StandardCharsets.UTF_8);
    }

    static void serve(Socket s) {
        try (Socket c = s) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            String req = line(in), h;
            if (req == null) return;
            while ((h = line(in)) != null && !h.isEmpty()) ;
            int i = req.indexOf(' '), j = req.lastIndexOf(" HTTP/");
            String target = req.substring(i + 1, j > i ? j : req.length());
            int k = target.indexOf('?');
            String path = decode(k < 0 ? target : target.substring(0, k)), type = "application/json; charset=utf-8";
            Map<String, String> q = new HashMap<>();
            String qs = k < 0 ? "" : target.substring(k + 1);
            for (int at = 0; at < qs.length(); ) {
                int amp = qs.indexOf('&', at), e = qs.indexOf('=', at);
                if (amp < 0) amp = qs.length();
                if (e < 0 || e > amp) e = amp;
                String name = qs.substring(at, e);
                if (name.equals("keyWords")) amp = qs.length(); // sent last, may hold a raw "&"
                q.put(name, decode(qs.substring(Math.min(e + 1, amp), amp)));
                at = amp + 1;
            }
            byte[] body;
            int code = 200;
            if (path.startsWith("/api/")) {
                JSONObject r = answer(path.substring(5), q);
                if (r == null) { code = 404; r = new JSONObject().put("code", -1).put("msg", "接口不存在"); }
                body = r.toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.matches("/img/\\d+\\.png")) {
                int n = Integer.parseInt(path.replaceAll("\\D", ""));
                BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                int[] px = new int[64 * 64];
                Arrays.fill(px, Color.HSBtoRGB(n * 0.13f, 0.6f, 0.9f));
                img.setRGB(0, 0, 64, 64, px, 0, 64);
                ByteArrayOutputStream o = new ByteArrayOutputStream();
                ImageIO.write(img, "png", o);
                body = o.toByteArray();
                type = "image/png";
            } else if (path.startsWith("/coupon/")) {
                JSONObject g = find(path.substring(8));
                body = ("<html><head><meta charset=\"utf-8\"><title>领券</title></head><body>" + (g == null ? "<h1>" + NONE + "</h1>"
                        : "<h1>" + g.getString("title") + "</h1><p>领" + g.get("couponPrice") + "元券，券后价" + g.get("actualPrice") + "</p>")
                        + "</body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                code = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
            OutputStream out = c.getOutputStream();
            out.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                    + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static JSONObject find(String id) throws JSONException {
        JSONArray goods = db.getJSONArray("goods");
        for (int i = 0; i < goods.length(); i++)
            if (goods.getJSONObject(i).getString("goodsId").equals(id)) return goods.getJSONObject(i);
        return null;
    }

    static int num(String s, int d) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return d;
        }
    }

    static JSONObject answer(String path, Map<String, String> q) throws Exception {
        String key = db.getString("appKey"), sign = "appKey=" + key + "&timer=" + q.get("timer") + "&nonce=" + q.get("nonce") + "&key=" + db.getString("appSecret");
        String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(sign.getBytes(StandardCharsets.UTF_8))));
        String list = LISTS.get(path);
        if (list == null && !path.equals("category/get-top100") && !path.equals("tb-service/get-privilege-link")) return null;
        if (!key.equals(q.get("appKey")) || !md5.equals(q.get("signRan"))) return new JSONObject().put("code", -1).put("msg", "签名错误");
        JSONObject data = new JSONObject(), none = new JSONObject().put("code", 0).put("msg", NONE).put("data", new JSONObject());
        if (list == null && path.startsWith("category")) data.put("hotWords", db.getJSONArray("hotWords"));
        else if (list == null) {
            JSONObject g = find(String.valueOf(q.get("goodsId")));
            if (g == null) return none;
            data.put("couponClickUrl", HOST + "coupon/" + g.getString("goodsId"));
        } else {
            JSONArray goods = db.getJSONArray("goods");
            List<JSONObject> hits = new ArrayList<>();
            String kw = q.containsKey("keyWords") ? q.get("keyWords").trim() : "", nine = q.get("nineCid");
            double cap = "1".equals(nine) ? 5.9 : "2".equals(nine) ? 9.9 : "3".equals(nine) ? 19.9 : 1e9;
            for (int i = 0; i < goods.length(); i++) {
                JSONObject g = new JSONObject(goods.getJSONObject(i).toString());
                boolean in = list.equals("s") ? !kw.isEmpty() && g.getString("title").contains(kw) : g.getString("in").contains(list);
                if (in && g.getDouble("actualPrice") <= (list.equals("n") ? cap : 1e9)) {
                    g.remove("in");
                    hits.add(g.put("mainPic", HOST + "img/" + (i + 1) + ".png").put("couponLink", HOST + "coupon/" + g.getString("goodsId")));
                }
            }
            int sort = num(String.valueOf(q.get("sort")), 0);
            if (list.equals("l") && (sort == 5 || sort == 6))
                hits.sort((x, y) -> (sort == 5 ? -1 : 1) * Double.compare(x.optDouble("actualPrice"), y.optDouble("actualPrice")));
            int page = num(String.valueOf(q.get("pageId")), 1), size = Math.max(1, num(String.valueOf(q.get("pageSize")), 20));
            int from = (page - 1) * size;
            if (page < 1 || from >= hits.size()) return none;
            data.put("list", new JSONArray(hits.subList(from, Math.min(hits.size(), from + size)))).put("totalNum", hits.size()).put("pageId", page);
        }
        return new JSONObject().put("code", 0).put("msg", "成功").put("data", data);
    }
}
