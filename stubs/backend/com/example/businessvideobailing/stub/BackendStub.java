/*
 * Stand-in for the app's backend, the server behind ServiceCreator's base URL, which cannot be had.
 * A small working server on OkHttp's MockWebServer, listening on 127.0.0.1, that answers every
 * endpoint of network.api.AccountApi, UserApi and VideoApi with the app's envelope
 * {code, msg, data, time} (code 1 = success) from in-memory state: device activations, captcha codes
 * per phone, users and login tokens, a small catalogue (categories, videos, banners, ranking, landing
 * pages), favourites, sign-ups with their system messages, orders, uploads and feedback. It also
 * serves the pages and pictures its answers link to (agreements, landing pages, covers, a new user's
 * default avatar, uploads). Used by the tests and the start command; not part of the app.
 */
package com.example.businessvideobailing.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class BackendStub {
    private static final String API = "/api/yzx/";
    /** Endpoints that answer only with a valid token (form field token, token part, or Bearer header). */
    private static final Set<String> NEED_LOGIN = new HashSet<>(Arrays.asList(
            "/api/login/zhuXiao", API + "user/getUserInfo", API + "user/editUserInfo", API + "common/upload",
            API + "feedback/saveFeedback", API + "apply/createApply", API + "collect/addCollect",
            API + "collect/delCollect", API + "apply_order/createOrder", API + "apply/getMessageList",
            API + "apply/getApplyList", API + "collect/getCollectList"));
    private static final List<String> AGES = Arrays.asList("18-25岁", "26-35岁", "36-45岁", "46岁以上");
    private static final Pattern PART_NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final MockWebServer server = new MockWebServer();
    private final String signKey = hex(randomBytes(16));
    private int seq = 100;

    private final Map<String, User> users = new HashMap<>();          // phone -> user
    private final Map<String, String> tokens = new HashMap<>();       // token -> phone
    private final Map<String, String> captchas = new HashMap<>();     // phone -> last code sent
    private final Map<String, String> activations = new LinkedHashMap<>(); // oaid -> app_bundle_id
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>(); // URL -> bytes
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final Map<Integer, String[]> advs = new LinkedHashMap<>(); // id -> {nickname, offer price}
    private final Map<Integer, String> categories = new LinkedHashMap<>();
    private final Map<Integer, Video> videos = new LinkedHashMap<>();
    private final Map<Integer, Integer> banners = new LinkedHashMap<>(); // banner id -> video id
    private final List<Landing> landings = new ArrayList<>();

    private static final class User {
        final int uid;
        final String phone;
        String nickName = "", image = "", sex = "0", birthday = "", signature = "";
        final Map<Integer, Map<String, Object>> collects = new LinkedHashMap<>(); // video id -> record
        final Map<Integer, Map<String, Object>> applies = new LinkedHashMap<>();  // video id -> record
        final List<Map<String, Object>> messages = new ArrayList<>();

        User(int uid, String phone) { this.uid = uid; this.phone = phone; }
    }

    private static final class Video {
        final int id, category, adv, minAge, paid, jumpWeb, jumpMini, comments;
        final String title, intro, fee, created;
        int plays;

        Video(int id, int category, int adv, String title, String intro, int minAge, String fee,
              int jumpWeb, int jumpMini, int plays, int comments, String created) {
            this.id = id; this.category = category; this.adv = adv; this.title = title; this.intro = intro;
            this.minAge = minAge; this.fee = fee; this.paid = "0.00".equals(fee) ? 0 : 1;
            this.jumpWeb = jumpWeb; this.jumpMini = jumpMini; this.plays = plays; this.comments = comments;
            this.created = created;
        }
    }

    private static final class Landing {
        final int id, video, created;
        final String cost, systems;
        int weight;
        int exposures;

        Landing(int id, int video, String cost, int weight, String systems, int created) {
            this.id = id; this.video = video; this.cost = cost; this.weight = weight; this.systems = systems;
            this.created = created;
        }
    }

    public BackendStub() {
        advs.put(1, new String[]{"职通学堂", "0.00"});
        advs.put(2, new String[]{"创客营", "9.90"});
        categories.put(1, "职场技能");
        categories.put(2, "创业指导");
        categories.put(3, "生活兴趣");
        put(new Video(1, 1, 1, "Excel 高效办公", "30 个函数搞定日常报表", 18, "0.00", 0, 0, 1520, 48, "2023-03-01 10:00:00"));
        put(new Video(2, 1, 1, "PPT 汇报技巧", "十分钟做出清楚的工作汇报", 18, "0.00", 0, 0, 860, 21, "2023-03-05 10:00:00"));
        put(new Video(3, 2, 2, "短视频运营入门", "从账号定位到第一条爆款", 18, "9.90", 1, 0, 2310, 95, "2023-03-08 10:00:00"));
        put(new Video(4, 2, 2, "小店经营实战", "选品、定价与复购", 22, "19.90", 0, 0, 640, 12, "2023-03-12 10:00:00"));
        put(new Video(5, 3, 1, "手机摄影", "用手机拍出好照片", 16, "0.00", 0, 1, 1200, 33, "2023-03-15 10:00:00"));
        put(new Video(6, 3, 2, "家常烘焙", "零基础做面包和蛋糕", 16, "0.00", 0, 0, 430, 9, "2023-03-20 10:00:00"));
        banners.put(1, 1);
        banners.put(2, 3);
        banners.put(3, 5);
        landings.add(new Landing(1, 1, "0.00", 10, "android,ios", 1677636000));
        landings.add(new Landing(2, 3, "9.90", 5, "android,ios", 1678240800));
    }

    private void put(Video v) { videos.put(v.id, v); }

    // ---- public API for the tests and the start ----

    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /** Base URL of the running stand-in, ending with "/". */
    public String url() { return "http://127.0.0.1:" + server.getPort() + "/"; }

    public void shutdown() throws IOException { server.shutdown(); }

    /** The last captcha code sent to this phone (what the user would read in the SMS), or null. */
    public synchronized String lastCaptcha(String phone) { return captchas.get(phone); }

    /** Activated devices: oaid -> app_bundle_id. */
    public synchronized Map<String, String> activations() { return new LinkedHashMap<>(activations); }

    /** Stored feedback entries (phone, content, image, time). */
    public synchronized List<Map<String, Object>> feedbacks() { return new ArrayList<>(feedbacks); }

    /** Uploaded files: the URL answered -> the bytes received. */
    public synchronized Map<String, byte[]> uploads() { return new LinkedHashMap<>(uploads); }

    /** Orders created (out_trade_no, phone, video_id, pay_type, amount, paid ...). */
    public synchronized List<Map<String, Object>> orders() { return new ArrayList<>(orders); }

    /** What the operators' console does: sets a landing page's weight (the list shows the heaviest first). */
    public synchronized void setLandingWeight(int id, int weight) {
        for (Landing l : landings) if (l.id == id) l.weight = weight;
    }

    // ---- dispatch ----

    private synchronized MockResponse handle(RecordedRequest req) {
        String path = req.getRequestUrl().encodedPath();
        try {
            if ("GET".equals(req.getMethod())) return serve(path.substring(1));
            if (!"POST".equals(req.getMethod())) return notFound();
            if (path.equals(API + "common/upload")) return json(upload(req));
            Map<String, List<String>> f = form(req.getBody().readUtf8());
            List<String> candidates = new ArrayList<>(f.getOrDefault("token", Collections.emptyList()));
            String auth = req.getHeader("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) candidates.add(auth.substring(7));
            User u = userOf(candidates);
            if (u == null && NEED_LOGIN.contains(path)) return json(fail(401, "请先登录"));
            Object answer = api(path, f, u);
            return answer == null ? notFound() : json(answer);
        } catch (IOException | RuntimeException e) {
            return new MockResponse().setResponseCode(400).setBody("bad request: " + e);
        }
    }

    private Object api(String path, Map<String, List<String>> f, User u) {
        switch (path) {
            case API + "init/active": {
                activations.put(field(f, "oaid"), field(f, "app_bundle_id"));
                return ok(null);
            }
            case API + "captcha/getCaptcha": {
                String phone = field(f, "phone");
                if (!phone.matches("1\\d{10}")) return fail(0, "手机号格式不正确");
                // No SMS goes out here, unlike the real service. The four-digit code only waits in
                // captchas until login or lastCaptcha reads it, and a new request replaces it.
                captchas.put(phone, String.valueOf(1000 + random.nextInt(9000)));
                return ok(null);
            }
            case API + "login/login": {
                String phone = field(f, "phone"), code = captchas.get(phone);
                if (code == null) return fail(0, "请先获取验证码");
                if (!code.equals(field(f, "captcha"))) return fail(0, "验证码错误");
                captchas.remove(phone);
                User user = users.get(phone);
                if (user == null) {
                    users.put(phone, user = new User(++seq, phone));
                    user.nickName = field(f, "nickName");
                    user.image = url() + "img/avatar" + user.uid + ".png";
                }
                String token = hex(randomBytes(16));
                tokens.put(token, phone);
                return ok(m("token", token));
            }
            case "/api/login/zhuXiao": {
                users.remove(u.phone);
                tokens.values().removeIf(u.phone::equals);
                return ok(null);
            }
            case API + "login/getAgreement":
                return ok(m("privacy_agreement_url", url() + "agreement/privacy.html",
                        "user_agreement_url", url() + "agreement/user.html"));
            case API + "user/getUserInfo":
                return ok(userInfo(u));
            case API + "user/editUserInfo": {
                if (f.containsKey("image")) u.image = field(f, "image");
                if (f.containsKey("nickName")) u.nickName = field(f, "nickName");
                if (f.containsKey("birthday")) u.birthday = field(f, "birthday");
                return ok(userInfo(u));
            }
            case API + "feedback/saveFeedback": {
                if (field(f, "content").trim().isEmpty()) return fail(0, "请填写反馈内容");
                feedbacks.add(m("phone", u.phone, "content", field(f, "content"), "image", field(f, "image"), "time", now()));
                return ok(null);
            }
            case API + "hot_video/getHotVideoList": {
                List<Video> hot = new ArrayList<>(videos.values());
                hot.sort(Comparator.comparingInt((Video v) -> -(applyCount(v) + collectCount(v))).thenComparingInt(v -> -v.plays));
                List<Object> items = new ArrayList<>();
                for (Video v : hot) items.add(listItem(v.id, 0, v.created, v));
                return ok(page(items, f));
            }
            case API + "video/getVideoRecommendList": {
                int category = num(f, "video_category_id");
                List<Object> items = new ArrayList<>();
                for (Video v : videos.values()) if (category == 0 || v.category == category) items.add(course(v));
                return ok(page(items, f));
            }
            case API + "video/getVideoRankingList": {
                List<Video> ranked = new ArrayList<>(videos.values());
                ranked.sort(Comparator.comparingInt(v -> -v.plays));
                List<Object> items = new ArrayList<>();
                for (Video v : ranked) items.add(course(v));
                return ok(items);
            }
            case API + "video/getVideoDetail": {
                Video v = videos.get(num(f, "video_id"));
                if (v == null) return fail(0, "视频不存在");
                v.plays++;
                return ok(details(v, u));
            }
            case API + "apply/createApply": {
                Video v = videos.get(num(f, "video_id"));
                if (v == null) return fail(0, "视频不存在");
                if (!AGES.contains(field(f, "age_range"))) return fail(0, "请选择年龄段");
                if (u.applies.containsKey(v.id)) return fail(0, "您已报名");
                if (v.paid == 1) return fail(0, "请先支付报名费");
                return ok(m("id", apply(u, v, field(f, "age_range")).get("id")));
            }
            case API + "collect/addCollect":
            case API + "collect/delCollect": {
                Video v = videos.get(num(f, "video_id"));
                if (v == null) return fail(0, "视频不存在");
                if (path.endsWith("addCollect")) u.collects.putIfAbsent(v.id, m("id", ++seq, "time", now()));
                else u.collects.remove(v.id);
                return ok(m("is_collect", u.collects.containsKey(v.id) ? 1 : 0, "collect_nums", collectCount(v)));
            }
            case API + "video_category/getVideoCategoryList": {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Integer, String> c : categories.entrySet()) list.add(m("id", c.getKey(), "name", c.getValue()));
                return ok(list);
            }
            case API + "landing_page/getLandingPageList": {
                List<Landing> shown = new ArrayList<>();
                for (Landing l : landings) if (Arrays.asList(l.systems.split(",")).contains(field(f, "system_type"))) shown.add(l);
                shown.sort(Comparator.comparingInt(l -> -l.weight));
                List<Object> list = new ArrayList<>();
                for (Landing l : shown) {
                    l.exposures++;
                    list.add(landing(l, u));
                }
                return ok(list);
            }
            case API + "banner/getBannerList": {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Integer, Integer> b : banners.entrySet()) {
                    Map<String, Object> item = listItem(b.getKey(), 0, videos.get(b.getValue()).created, videos.get(b.getValue()));
                    item.put("image", url() + "img/banner" + b.getKey() + ".png");
                    list.add(item);
                }
                return ok(list);
            }
            case API + "apply_order/createOrder":
                return createOrder(f, u);
            case API + "apply/getMessageList": {
                List<Object> list = new ArrayList<>();
                for (int i = u.messages.size() - 1; i >= 0; i--) {
                    Map<String, Object> msg = new LinkedHashMap<>(u.messages.get(i));
                    Video v = videos.get((Integer) msg.remove("video_id"));
                    msg.put("adv", adv(v.adv));
                    msg.put("video", ref(v));
                    list.add(msg);
                }
                return ok(page(list, f));
            }
            case API + "apply/getApplyList":
            case API + "collect/getCollectList": {
                List<Map.Entry<Integer, Map<String, Object>>> records =
                        new ArrayList<>((path.endsWith("getApplyList") ? u.applies : u.collects).entrySet());
                Collections.reverse(records);
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Integer, Map<String, Object>> r : records) {
                    list.add(listItem((Integer) r.getValue().get("id"), u.uid, (String) r.getValue().get("time"), videos.get(r.getKey())));
                }
                return ok(page(list, f));
            }
            default:
                return null;
        }
    }

    private Object createOrder(Map<String, List<String>> f, User u) {
        Video v = videos.get(num(f, "video_id"));
        if (v == null) return fail(0, "视频不存在");
        if (!AGES.contains(field(f, "age_range"))) return fail(0, "请选择年龄段");
        if (u.applies.containsKey(v.id)) return fail(0, "您已报名");
        String amount = v.fee, payType = field(f, "pay_type");
        for (Landing l : landings) if (l.id == num(f, "landing_page_id")) amount = l.cost;
        String tradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
        Map<String, Object> order = m("out_trade_no", tradeNo, "phone", u.phone, "video_id", v.id,
                "age_range", field(f, "age_range"), "landing_page_id", num(f, "landing_page_id"),
                "source", num(f, "source"), "app_bundle_id", field(f, "app_bundle_id"),
                "pay_type", payType, "amount", amount, "paid", false, "time", now());
        if ("alipay".equals(payType)) {
            String biz = gson.toJson(m("out_trade_no", tradeNo, "total_amount", amount, "subject", v.title,
                    "product_code", "QUICK_MSECURITY_PAY"));
            String content = "app_id=backend-stub&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + enc(now()) + "&version=1.0";
            orders.add(order);
            // The sign is a hex SHA-256 digest of the order string with the stub's random signKey
            // appended, and app_id names no Alipay app. For sign_type=RSA2, Alipay expects a
            // base64 RSA signature over the string, so this order string is one Alipay would not
            // accept.
            return ok(m("pay_params", content + "&sign=" + enc(digest("SHA-256", content + signKey))));
        }
        if ("wxpay".equals(payType)) {
            Map<String, Object> pay = new LinkedHashMap<>();
            // appid, partnerid and the sign key are placeholders here: the key is a random signKey
            // made per stub. A real backend returns a prepay that WeChat Pay can open. That is why
            // the tests deliver the PayResp to the app themselves.
            pay.put("appid", "wx-backend-stub");
            pay.put("noncestr", hex(randomBytes(8)));
            pay.put("package", "Sign=WXPay");
            pay.put("partnerid", "backend-stub");
            pay.put("prepayid", "wx" + tradeNo);
            pay.put("timestamp", (int) (System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, Object> e : pay.entrySet()) signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
            pay.put("sign", digest("MD5", signed + "key=" + signKey).toUpperCase());
            pay.put("sub_appid", "");
            pay.put("sub_mch_id", "");
            order.put("prepayid", pay.get("prepayid"));
            orders.add(order);
            return ok(pay);
        }
        return fail(0, "不支持的支付方式");
    }

    private Object upload(RecordedRequest req) throws IOException {
        String boundary = MediaType.get(req.getHeader("Content-Type")).parameter("boundary");
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        String name = "upload";
        try (MultipartReader reader = new MultipartReader(req.getBody(), boundary)) {
            for (MultipartReader.Part p; (p = reader.nextPart()) != null; ) {
                String disposition = p.headers().get("Content-Disposition");
                Matcher field = PART_NAME.matcher(disposition), fileName = PART_FILE.matcher(disposition);
                if (fileName.find()) {
                    name = fileName.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                    file = p.body().readByteArray();
                } else if (field.find()) {
                    fields.put(field.group(1), p.body().readUtf8());
                }
            }
        }
        if (userOf(Collections.singletonList(fields.get("token"))) == null) return fail(401, "请先登录");
        if (file == null || file.length == 0) return fail(0, "请选择图片");
        String address = url() + "uploads/" + (++seq) + "/" + name;
        uploads.put(address, file);
        return ok(m("url", address));
    }

    /** GET: the pages and pictures the answers link to. */
    private MockResponse serve(String path) throws IOException {
        if (uploads.containsKey(url() + path)) {
            String type = URLConnection.guessContentTypeFromName(path);
            return new MockResponse().setHeader("Content-Type", type == null ? "application/octet-stream" : type)
                    .setBody(new Buffer().write(uploads.get(url() + path)));
        }
        if (path.matches("img/[a-z]+\\d+\\.png")) {
            BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            int rgb = path.hashCode() & 0xFFFFFF;
            for (int x = 0; x < 160; x++) for (int y = 0; y < 90; y++) image.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(out.toByteArray()));
        }
        if (path.equals("agreement/user.html")) return html("用户协议", "使用本应用即表示您同意本用户协议。");
        if (path.equals("agreement/privacy.html")) return html("隐私政策", "我们仅收集提供服务所需的手机号与昵称。");
        for (Landing l : landings) {
            if (path.equals("landing/" + l.id + ".html")) {
                Video v = videos.get(l.video);
                return html(v.title, v.intro + ("0.00".equals(l.cost) ? "（免费）" : "（报名费 ¥" + l.cost + "）"));
            }
        }
        return notFound();
    }

    // ---- answers ----

    private Map<String, Object> userInfo(User u) {
        int applies = u.applies.size(), collects = u.collects.size();
        return m("image", u.image, "nickName", u.nickName, "phone", u.phone, "sex", u.sex, "shengri", u.birthday,
                "signature", u.signature, "collect_nums", collects, "apply_nums", applies);
    }

    private Map<String, Object> apply(User u, Video v, String age) {
        Map<String, Object> record = m("id", ++seq, "age_range", age, "time", now());
        u.applies.put(v.id, record);
        u.messages.add(m("createtime", now(), "id", ++seq, "message_content",
                "您已成功报名《" + v.title + "》（" + age + "），顾问将尽快与您联系。", "video_id", v.id));
        return record;
    }

    private Map<String, Object> details(Video v, User u) {
        boolean applied = u != null && u.applies.containsKey(v.id);
        List<Object> recommended = new ArrayList<>();
        List<Video> others = new ArrayList<>(videos.values());
        others.sort(Comparator.comparingInt(o -> o.category == v.category ? 0 : 1));
        for (Video o : others) if (o.id != v.id && recommended.size() < 4) recommended.add(listItem(o.id, 0, o.created, o));
        return m("admin_id", v.adv, "age_range_list", ages(), "apply_fee", v.fee, "bo_number", v.plays,
                "is_collect", u != null && u.collects.containsKey(v.id) ? 1 : 0, "btn_desc", button(v.paid, v.fee, applied),
                "check_pay_status", v.paid, "content", "<p>" + v.intro + "</p>", "feng_image", url() + "img/cover" + v.id + ".png",
                "id", v.id, "collect_nums", collectCount(v), "x_number", applyCount(v),
                "introduce_image", url() + "img/intro" + v.id + ".png", "is_apply", applied ? 1 : 0,
                "is_jump_miniprogram", v.jumpMini, "is_jump_web", v.jumpWeb, "jieshao", v.intro, "min_age", v.minAge,
                "recommend_video_list", recommended, "title", v.title, "vedio_fen", "9." + (v.id % 10),
                "videofile", url() + "media/video" + v.id + ".mp4", "apply_success_msg", successMessage(v));
    }

    private Map<String, Object> landing(Landing l, User u) {
        Video v = videos.get(l.video);
        boolean applied = u != null && u.applies.containsKey(v.id);
        int paid = "0.00".equals(l.cost) ? 0 : 1;
        return m("age_range_list", ages(), "app_id", 1, "application_id", 1, "btn_desc", button(paid, l.cost, applied),
                "check_pay_status", paid, "createtime", l.created, "deletetime", 0, "expose_num", l.exposures,
                "height", 1334, "id", l.id, "is_apply", applied ? 1 : 0, "is_jump_miniprogram", v.jumpMini,
                "is_jump_web", v.jumpWeb, "is_show", 1, "landing_image", url() + "landing/" + l.id + ".html",
                "min_age", v.minAge, "updatetime", l.created, "user_cost", l.cost, "video", ref(v), "video_id", v.id,
                "weight", l.weight, "width", 750, "apply_success_msg", successMessage(v));
    }

    private Map<String, Object> listItem(int id, int uid, String time, Video v) {
        return m("create_time", time, "image", url() + "img/cover" + v.id + ".png", "id", id, "uid", uid,
                "vedio_id", v.id, "video", course(v));
    }

    private Map<String, Object> course(Video v) {
        return m("adv", adv(v.adv), "bo_number", v.plays, "feng_image", url() + "img/cover" + v.id + ".png", "id", v.id,
                "is_jump_miniprogram", v.jumpMini, "is_jump_web", v.jumpWeb, "jieshao", v.intro, "min_age", v.minAge,
                "ping_number", v.comments, "title", v.title);
    }

    private Map<String, Object> ref(Video v) {
        return m("id", v.id, "is_jump_miniprogram", v.jumpMini, "is_jump_web", v.jumpWeb, "min_age", v.minAge, "title", v.title);
    }

    private Map<String, Object> adv(int id) {
        return m("avatar", url() + "img/adv" + id + ".png", "id", id, "nickname", advs.get(id)[0], "offer_price", advs.get(id)[1]);
    }

    private List<Object> ages() {
        List<Object> list = new ArrayList<>();
        for (String a : AGES) list.add(m("age_range", a));
        return list;
    }

    private static String button(int paid, String cost, boolean applied) {
        return applied ? "已报名" : paid == 1 ? "¥" + cost + " 立即报名" : "免费报名";
    }

    private static String successMessage(Video v) { return "报名成功，《" + v.title + "》的顾问将尽快联系您"; }

    private int collectCount(Video v) {
        int n = 0;
        for (User u : users.values()) if (u.collects.containsKey(v.id)) n++;
        return n;
    }

    private int applyCount(Video v) {
        int n = 0;
        for (User u : users.values()) if (u.applies.containsKey(v.id)) n++;
        return n;
    }

    private Map<String, Object> page(List<Object> all, Map<String, List<String>> f) {
        int page = Math.max(1, num(f, "page")), size = num(f, "pagesize") > 0 ? num(f, "pagesize") : 20;
        int from = (int) Math.min(all.size(), (long) (page - 1) * size);
        return m("data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), "total", all.size());
    }

    // ---- envelope and helpers ----

    private Map<String, Object> ok(Object data) { return m("code", 1, "msg", "成功", "data", data, "time", epoch()); }

    /** Field order code, msg, ... matters: CustomInterceptor looks for "code":0,"msg":"...", */
    private Map<String, Object> fail(int code, String msg) { return m("code", code, "msg", msg, "time", epoch()); }

    private MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    private static MockResponse html(String title, String text) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                        + title + "</h1><p>" + text + "</p></body></html>");
    }

    private static MockResponse notFound() { return new MockResponse().setResponseCode(404).setBody("not found"); }

    private User userOf(List<String> candidates) {
        for (String t : candidates) if (t != null && tokens.containsKey(t)) return users.get(tokens.get(t));
        return null;
    }

    private static Map<String, List<String>> form(String body) throws IOException {
        Map<String, List<String>> f = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            f.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return f;
    }

    private static String field(Map<String, List<String>> f, String key) {
        List<String> values = f.get(key);
        return values == null ? "" : values.get(0);
    }

    private static int num(Map<String, List<String>> f, String key) {
        try {
            return Integer.parseInt(field(f, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> m(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private static String epoch() { return String.valueOf(System.currentTimeMillis() / 1000); }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static String digest(String algorithm, String s) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
