// Stand-in for the app's backend server: a JDK HttpServer on this machine with its state in memory.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * Answers every request with {"code","message","data"}; 200 is success. Each request must carry a
 * timestamp and the sign the app computes from it with the shared key; routes that need a login
 * answer 401 without a known token. The app finds this server through the system property
 * "api.host", which start() sets.
 */
public class StubBackend {

    /** The key the app signs with (unnamed.Constants.SIGN_KEY). */
    static final String SIGN_KEY = "local-backend-sign-key";

    private static StubBackend instance;

    /** Text of the version notice; empty means no notice. */
    public volatile String versionNotice = "";
    /** When set, the version notice request fails as on a device that is offline: no answer comes. */
    public volatile boolean versionNoticeDown;
    /** The declaration text. */
    public volatile String declare = "Pinjaman diberikan oleh mitra berizin dan diawasi OJK.";
    /** Parameters of each install record received. */
    public final List<Map<String, String>> installs = Collections.synchronizedList(new ArrayList<>());
    /** Logged-in users by token. */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Numbers check phone refuses. */
    public final Set<String> blockedPhones = ConcurrentHashMap.newKeySet();
    /** Verification codes by phone (in 08... form). */
    public final Map<String, Otp> otps = new ConcurrentHashMap<>();
    /** Requests received, as "METHOD path". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The loan products, in the order the home lists them. */
    public final List<Product> products = Collections.synchronizedList(new ArrayList<>());
    /** When set, the borrow list fails with this message. */
    public volatile String borrowListError;
    private int orderCount;

    /** The banks the bank list serves, each {"id", "name"}. */
    public final List<Map<String, String>> banks = new ArrayList<>();
    /** When set, the bank list fails with this message (the bank service is down). */
    public volatile String bankListError;

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Function<Call, String>> pages = new HashMap<>();
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private HttpServer server;

    /**
     * The one server of this process, started on a free port on first use.
     */
    public static synchronized StubBackend start() throws IOException {
        if (instance == null) {
            instance = new StubBackend();
            instance.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            instance.server.createContext("/", instance::handle);
            instance.server.start();
            System.setProperty("api.host", "http://127.0.0.1:" + instance.server.getAddress().getPort());
        }
        return instance;
    }

    StubBackend() {
        route("/api/version_notice", false, call -> {
            if (versionNoticeDown) {
                throw new IllegalStateException("version notice down");
            }
            return ok(versionNotice);
        });
        route("/api/declare", false, call -> ok(declare));
        route("/api/install_device", false, call -> {
            installs.add(call.params);
            return ok(null);
        });
        route("/api/user_index_no", true, call -> ok(Collections.singletonMap("index_no", call.user.homeStyle)));
        route("/api/check_phone", false, call -> {
            String phone = phoneOf(call);
            if (phone == null) {
                return fail(422, "Nomor ponsel tidak valid");
            }
            if (blockedPhones.contains(phone)) {
                return fail(403, "Nomor ini tidak dapat digunakan, silakan hubungi layanan pelanggan");
            }
            return ok(null);
        });
        route("/api/send_code", false, call -> {
            String phone = phoneOf(call);
            if (phone == null) {
                return fail(422, "Nomor ponsel tidak valid");
            }
            Otp otp = otps.computeIfAbsent(phone, key -> new Otp());
            otp.requests++;
            // Requests 1-3 send an SMS, 4-6 make a voice call; 3 and 6 are the last of their kind.
            Map<String, Object> data = new LinkedHashMap<>();
            if (otp.requests > Otp.LIMIT) {
                data.put("status", "7");
                data.put("message", "Batas permintaan kode hari ini telah tercapai, silakan coba lagi besok");
                data.put("per_status", "0");
                return ok(data);
            }
            boolean voice = otp.requests > 3;
            otp.code = String.format("%04d", random.nextInt(10000));
            // Unlike the answer's message, which says the code went out by SMS or voice call, this
            // route only prints the code to standard output, so it can be read there.
            System.out.println("[stub backend] " + (voice ? "voice call" : "SMS") + " code for " + phone + ": " + otp.code);
            data.put("status", String.valueOf(otp.requests));
            data.put("message", otp.requests == 3
                    ? "Kode SMS terakhir telah dikirim. Minta kode berikutnya lewat panggilan suara."
                    : voice ? "Kode dikirim lewat panggilan suara" : "Kode dikirim lewat SMS");
            data.put("per_status", otp.requests == Otp.LIMIT ? "1" : "0");
            return ok(data);
        });
        route("/api/login", false, call -> {
            String phone = phoneOf(call);
            Otp otp = phone == null ? null : otps.get(phone);
            if (otp == null || otp.code == null || !otp.code.equals(call.params.get("code"))) {
                return fail(422, "Kode verifikasi salah");
            }
            otp.code = null;
            return ok(Collections.singletonMap("token", login(phone).token));
        });
        route("/api/coupon_list", true, call -> {
            long now = System.currentTimeMillis() / 1000;
            for (Coupon coupon : call.user.coupons) {
                if (coupon.status == 10 && coupon.end_time <= now) {
                    coupon.status = 30;
                }
            }
            return ok(call.user.coupons);
        });
        route("/api/message_single_read", true, call -> {
            Message message = call.user.messages.get(call.params.getOrDefault("message_id", ""));
            if (message == null) {
                return fail(404, "Pesan tidak ditemukan");
            }
            message.read = true;
            return ok(null);
        });
        page("/h5/repay", call -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Pembayaran</title></head>"
                + "<body><h3>Pembayaran pinjaman " + escape(call.params.getOrDefault("sn", "")) + "</h3>"
                + "<button onclick=\"App.backApp()\">Kembali ke aplikasi</button></body></html>");
        route("/api/bank_list", false, call -> bankListError == null ? ok(banks) : fail(503, bankListError));
        route("/api/bank_submit", true, call -> {
            List<String> ids = new ArrayList<>();
            for (Map<?, ?> chosen : gson.fromJson(call.params.getOrDefault("bank_list", "[]"), Map[].class)) {
                if (banks.stream().noneMatch(bank -> bank.get("id").equals(chosen.get("id")))) {
                    return fail(400, "Bank tidak dikenal");
                }
                ids.add((String) chosen.get("id"));
            }
            call.user.bankIds = ids;
            return ok(null);
        });
        route("/api/borrow_list", true, call -> {
            if (borrowListError != null) {
                return fail(500, borrowListError);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Order order : call.user.orders) {
                if (String.valueOf(order.status).equals(call.params.get("status"))) {
                    rows.add(0, borrowRow(call.user, order));
                }
            }
            return ok(rows);
        });
        route("/api/repay_h5_url", true, call -> {
            for (Order order : call.user.orders) {
                if (order.sn.equals(call.params.get("sn"))) {
                    return order.status == 60 ? ok(repayPageUrl(order.sn)) : fail(400, "Pinjaman ini tidak perlu dibayar");
                }
            }
            return fail(404, "Pesanan tidak ditemukan");
        });
        route("/api/create_order", true, call -> {
            Product product = product(call.params.get("code"));
            if (product == null) {
                return fail(404, "Produk tidak ditemukan");
            }
            Order order = openOrder(call.user, product);
            if (order != null && order.status == 60) {
                return fail(400, "Pinjaman produk ini belum lunas");
            }
            if (order == null) {
                boolean borrowed = call.user.orders.stream().anyMatch(known -> known.product == product && known.status == 81);
                order = new Order("SN" + (++orderCount), product, product.code + "-" + call.user.phone,
                        borrowed ? product.againSteps : product.steps);
                order.params = call.params;
                call.user.orders.add(order);
            }
            Map<String, Object> made = new LinkedHashMap<>();
            made.put("borrow_type", Integer.parseInt(call.params.getOrDefault("borrow_type", "1")));
            made.put("next_step", order.nextStep());
            made.put("user_verify_id", order.verifyId);
            return ok(made);
        });
        route("/api/ocr_upload", true, call -> call.params.getOrDefault("ocr_picture", "").isEmpty()
                ? fail(400, "Foto wajah tidak diterima") : stepDone(call, "liveness", "Foto wajah tidak diterima"));
        route("/api/sign_confirm_v2", true, call -> stepDone(call, "sign", "Kontrak belum dapat ditandatangani"));
        route("/api/submit_apply", true, call -> {
            Order order = applying(call);
            if (order == null || !order.steps.isEmpty()) {
                return fail(400, "Data pengajuan belum lengkap");
            }
            order.status = 60;
            return ok(null);
        });
        route("/api/logout_index", false, call -> {
            Map<String, Object> home = homeOf(null);
            home.put("notice", declare);
            return ok(home);
        });
        route("/api/home_index", true, call -> {
            // The app's index_no-1 home serves styles 0, 1 and 4; any other style has its own.
            String home = Arrays.asList("0", "1", "4").contains(call.user.homeStyle) ? "1" : call.user.homeStyle;
            if (!home.equals(call.params.get("index_no"))) {
                return answer(102, "Gaya beranda berubah", Collections.singletonMap("index_no", call.user.homeStyle));
            }
            return ok(homeOf(call.user));
        });
        route("/api/write_close_reason", true, call -> {
            Order order = applying(call);
            if (order == null) {
                return fail(404, "Pesanan tidak ditemukan");
            }
            order.status = 80;
            order.closeTxt = "Dibatalkan oleh pengguna";
            return ok(null);
        });
        reset();
    }

    /**
     * Address of the repay page of the loan with that sn.
     */
    public String repayPageUrl(String sn) {
        return host() + "/h5/repay?sn=" + URLEncoder.encode(sn, StandardCharsets.UTF_8);
    }

    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Logs a user in: the user of that phone, with a fresh token.
     */
    public User login(String phone) {
        User user = null;
        for (User known : users.values()) {
            if (known.phone.equals(phone)) {
                user = known;
            }
        }
        if (user == null) {
            user = new User(phone);
        } else {
            users.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        users.put(user.token, user);
        return user;
    }

    public void reset() {
        versionNotice = "";
        versionNoticeDown = false;
        installs.clear();
        users.clear();
        requests.clear();
        banks.clear();
        banks.add(bank("014", "Bank Central Asia"));
        banks.add(bank("008", "Bank Mandiri"));
        banks.add(bank("002", "Bank Rakyat Indonesia"));
        bankListError = null;
        blockedPhones.clear();
        otps.clear();
        products.clear();
        products.add(new Product("P01", "Dana Kilat", 2000000, "91", 0x2F6BFF));
        products.add(new Product("P02", "Kredit Pintar", 5000000, "120", 0x2EA346));
        orderCount = 0;
        borrowListError = null;
    }

    private static Map<String, String> bank(String id, String name) {
        Map<String, String> bank = new LinkedHashMap<>();
        bank.put("id", id);
        bank.put("name", name);
        return bank;
    }

    /**
     * The call's phone in 08... form (the app may drop the 0), or null unless it is 10 to 13 digits.
     */
    private static String phoneOf(Call call) {
        String phone = call.params.getOrDefault("phone", "").replace(" ", "");
        if (phone.startsWith("8")) {
            phone = "0" + phone;
        }
        return phone.matches("08[0-9]{8,11}") ? phone : null;
    }

    void route(String path, boolean needsLogin, Function<Call, Map<String, Object>> answer) {
        routes.put(path, new Route(needsLogin, answer));
    }

    /** A web page (not signed, not JSON), as the app's WebView loads it. */
    void page(String path, Function<Call, String> html) {
        pages.put(path, html);
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public Product product(String code) {
        for (Product product : products) {
            if (product.code.equals(code)) {
                return product;
            }
        }
        return null;
    }

    /**
     * The home: the products, each with the user's state for it when logged in (the state of the
     * last order, and how many loans of it were repaid).
     */
    private Map<String, Object> homeOf(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        int most = 0;
        for (Product product : products) {
            Order last = null;
            int repaid = 0;
            for (Order order : user == null ? Collections.<Order>emptyList() : user.orders) {
                if (order.product == product) {
                    last = order;
                    repaid += order.status == 81 ? 1 : 0;
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("code", product.code);
            item.put("title", product.title);
            item.put("material", product.logo);
            item.put("credit_amount", product.creditAmount);
            item.put("borrow_days", product.borrowDays);
            item.put("re_first", product.reFirst);
            item.put("borrow_count", repaid);
            item.put("status", last == null ? 0 : last.status);
            item.put("next_step", last == null ? "" : last.nextStep());
            item.put("sn", last == null ? "" : last.sn);
            item.put("user_verify_id", last == null ? "" : last.verifyId);
            item.put("close_txt", last == null ? "" : last.closeTxt);
            list.add(item);
            most = Math.max(most, product.creditAmount);
        }
        Map<String, Object> home = new LinkedHashMap<>();
        home.put("borrow_amount", most);
        home.put("product", list);
        return home;
    }

    /** The order in application that the call's user_verify_id names, or null. */
    private static Order applying(Call call) {
        for (Order order : call.user.orders) {
            if (order.status == 10 && order.verifyId.equals(call.params.get("user_verify_id"))) {
                return order;
            }
        }
        return null;
    }

    /** Ends the next step of the call's order when it is that step; else the refusal. */
    private static Map<String, Object> stepDone(Call call, String step, String refusal) {
        Order order = applying(call);
        if (order == null || !order.nextStep().equals(step)) {
            return fail(400, refusal);
        }
        order.steps.remove(0);
        return ok(null);
    }

    /** The user's last order of that product still in application or to repay, or null. */
    private static Order openOrder(User user, Product product) {
        Order open = null;
        for (Order order : user.orders) {
            if (order.product == product && (order.status == 10 || order.status == 60)) {
                open = order;
            }
        }
        return open;
    }

    /** An order as the my-loans list shows it; a finished loan can be applied for again. */
    private static Map<String, Object> borrowRow(User user, Order order) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("status", String.valueOf(order.status));
        row.put("status_txt", order.statusText());
        row.put("sn", order.sn);
        row.put("user_verify_id", order.verifyId);
        row.put("code", order.product.code);
        row.put("appName", order.product.title);
        row.put("appLogo", order.product.logo);
        row.put("borrow_amount", String.valueOf(order.product.creditAmount));
        row.put("borrow_days", order.product.borrowDays);
        row.put("next_step", order.status == 60 ? "repay" : order.status == 10 ? order.nextStep() : "");
        row.put("can_apply", order.status == 81 && openOrder(user, order.product) == null ? 1 : 0);
        row.put("re_first", order.product.reFirst);
        return row;
    }

    static Map<String, Object> ok(Object data) {
        return answer(200, "success", data);
    }

    static Map<String, Object> fail(int code, String message) {
        return answer(code, message, null);
    }

    private static Map<String, Object> answer(int code, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        body.put("data", data);
        return body;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        Call call = new Call();
        call.params = parse(exchange.getRequestURI().getRawQuery());
        call.params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        if (pages.containsKey(path)) {
            reply(exchange, "text/html", pages.get(path).apply(call));
            return;
        }
        Route route = routes.get(path);
        Map<String, Object> body;
        if (route == null) {
            body = fail(404, "Not found: " + path);
        } else if (!md5(call.params.get("timestamp") + SIGN_KEY).equals(call.params.get("sign"))) {
            body = fail(400, "Bad sign");
        } else {
            call.user = users.get(call.params.getOrDefault("token", ""));
            if (call.user != null) {
                call.user.requests.add(exchange.getRequestMethod() + " " + path);
            }
            if (route.needsLogin && call.user == null) {
                body = fail(401, "Sesi login telah berakhir, silakan masuk lagi");
            } else {
                synchronized (this) {
                    body = route.answer.apply(call);
                }
            }
        }
        reply(exchange, "application/json", gson.toJson(body));
    }

    static void reply(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> params = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return params;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One request: its query and form parameters, and the user its token names. */
    static final class Call {
        Map<String, String> params;
        User user;
    }

    private static final class Route {
        final boolean needsLogin;
        final Function<Call, Map<String, Object>> answer;

        Route(boolean needsLogin, Function<Call, Map<String, Object>> answer) {
            this.needsLogin = needsLogin;
            this.answer = answer;
        }
    }

    /** The codes sent to one phone: how many were asked for, and the one that is valid now. */
    public static final class Otp {
        /** Code requests allowed per phone. */
        public static final int LIMIT = 6;
        public int requests;
        public String code;
    }

    /** A user of the app, known by phone. */
    public static final class User {
        public final String phone;
        public String token;
        public String homeStyle = "1";
        /** Requests made with this user's token, as "METHOD path". */
        public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
        /** The user's coupons. */
        public final List<Coupon> coupons = Collections.synchronizedList(new ArrayList<>());
        /** The user's messages by id. */
        public final Map<String, Message> messages = new ConcurrentHashMap<>();
        /** The user's orders, oldest first. */
        public final List<Order> orders = Collections.synchronizedList(new ArrayList<>());
        /** The ids of the banks the user last submitted. */
        public List<String> bankIds = new ArrayList<>();

        User(String phone) {
            this.phone = phone;
        }
    }

    /**
     * A coupon as the app reads it: status 10 usable, 11 or 20 used, 30 expired; end_time in
     * epoch seconds; coupon_type 1 takes off interest (rate), others an amount; type 1 is for
     * borrowing, others for repaying.
     */
    public static final class Coupon {
        public String title;
        public int status;
        public long end_time;
        public int coupon_type = 2;
        public int type = 1;
        public String amount = "";
        public String rate = "";
        public String min_deal_amount = "";

        public Coupon(String title, int status, long endTime) {
            this.title = title;
            this.status = status;
            this.end_time = endTime;
        }
    }

    /** A message to the user; read once the app reports it read. */
    public static final class Message {
        public final String id;
        public final String text;
        public boolean read;

        public Message(String id, String text) {
            this.id = id;
            this.text = text;
        }
    }

    /**
     * A loan product. A first order of it goes through steps, an order after a repaid one through
     * againSteps; re_first 1 lets a repaid loan be applied for again with one key.
     */
    public static final class Product {
        public final String code;
        public final String title;
        public final int creditAmount;
        public final String borrowDays;
        /** The logo, a PNG as a data URL. */
        public final String logo;
        public int reFirst = 1;
        public List<String> steps = Arrays.asList("personalinfo", "jobinfo", "idnumber", "emergency", "liveness", "sign");
        public List<String> againSteps = Arrays.asList("liveness", "sign");

        public Product(String code, String title, int creditAmount, String borrowDays, int rgb) {
            this.code = code;
            this.title = title;
            this.creditAmount = creditAmount;
            this.borrowDays = borrowDays;
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[48 * 48];
            Arrays.fill(pixels, rgb);
            image.setRGB(0, 0, 48, 48, pixels, 0, 48);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            logo = "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
        }
    }

    /**
     * A user's order of a product: 10 in application (steps still to do, first first), 60 lent and
     * to repay, 81 repaid. The verify id names the user's application for the product.
     */
    public static final class Order {
        public final String sn;
        public final Product product;
        public final String verifyId;
        public final List<String> steps;
        public int status = 10;
        /** Why the order was closed (status 80); empty otherwise. */
        public String closeTxt = "";
        /** The parameters the app created the order with. */
        public Map<String, String> params;

        public Order(String sn, Product product, String verifyId, List<String> steps) {
            this.sn = sn;
            this.product = product;
            this.verifyId = verifyId;
            this.steps = new ArrayList<>(steps);
        }

        public String nextStep() {
            return steps.isEmpty() ? "" : steps.get(0);
        }

        String statusText() {
            switch (status) {
                case 10:
                    return "Dalam pengajuan";
                case 60:
                    return "Menunggu pembayaran";
                case 81:
                    return "Selesai";
                default:
                    return "Ditutup";
            }
        }
    }
}
