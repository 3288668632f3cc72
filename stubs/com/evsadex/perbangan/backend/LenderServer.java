// Backend stand-in for the lender's API hosts (api.lender.example, api.loan-service.example,
// hub.lender.example, center.product-service.example) and the vendor's ID-card OCR, for local runs
// and tests; the real services can't be had. One HTTP server (the JDK's com.sun.net.httpserver) on
// 127.0.0.1, routing by path (the app's request layer keeps the path and swaps only scheme, host and
// port), with all state in memory (Lender) and the wire protocol of the app: requests as JSON bodies,
// GET ?data=<json>, multipart (files) or iv + data forms; answers as CryptoUtils-encrypted
// ApiResponse (api hosts), ApiResponse2 with its data encrypted under a fresh iv (hub and centre),
// or the vendor's plain JSON (OCR). Uploaded files are served back at /files/..., pages at /pages/....
// Run alone: java ... com.evsadex.perbangan.backend.LenderServer [port]  (default 8080; 0 = a free port)
package com.evsadex.perbangan.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsadex.perbangan.manager.ContactOptions;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wdjk.jrweidlib.utils.CryptoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LenderServer {
    static final String OCR_PATH = "/faceid/v3/indonesia_ocr_sdk/ocr";

    interface Handler {
        Object handle(Req r);
    }

    /** A request as the handlers read it: its parameters (decrypted, merged from query and body) and files. */
    static final class Req {
        final String method;
        final String path;
        /** The Authorization header, "" when absent. */
        final String token;
        /** http://host:port of this server, as the client reached it. */
        final String base;
        final JSONObject p = new JSONObject(true);
        final Map<String, byte[]> files = new HashMap<>();

        Req(String method, String path, String token, String base) {
            this.method = method;
            this.path = path;
            this.token = token;
            this.base = base;
        }

        /** The parameter as trimmed text, "" when absent. */
        String s(String key) {
            String v = p.getString(key);
            return v == null ? "" : v.trim();
        }

        byte[] file(String key) {
            return files.get(key);
        }
    }

    private final Lender lender = new Lender();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;

    private LenderServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        Lender l = lender;
        route(l::sendCode, "/auth/send_code");
        route(l::verifyCode, "/auth/verify_code");
        route(l::register, "/auth/register");
        route(l::login, "/auth/login");
        route(l::loginSms, "/auth/login_sms");
        route(l::resetPassword, "/auth/reset_pwd");
        route(l::loginAccountKit, "/auth/login_ak");
        route(l::changePassword, "/user/change_password");
        route(l::checkPassword, "/user/check_password");
        route(l::feedback, "/user/feedback");
        route(l::repaymentAccount, "/user/repayment_account");
        route(l::certificate, "/user/up_repayment_certificate");
        route(l::createVirtualAccount, "/user/create_va");
        route(l::virtualAccount, "/user/virtual_account");
        route(l::pushToken, "/up/updatePushToken");
        route(l::activation, "/up/new_activation");
        route(l::socialAccount, "/up/upSocialAccount");
        route(l::upload, "/upload/image");
        route(l::index, "/index/index");
        route(l::me, "/index/me");
        route(l::configData, "/index/config");
        route(l::checkVersion, "/index/check_version");
        route(l::confirm, "/index/confirm");
        route(l::apply, "/index/apply");
        route(l::progress, "/index/progress");
        route(l::cancel, "/index/cancel");
        route(l::bizToken, "/index/biz_token");
        route(l::faceVerify, "/index/face_verify");
        route(l::stFaceVerify, "/index/st_face_verify");
        route(l::extensionNeedData, "/order/extension_need_data");
        route(l::extension, "/order/extension");
        route(l::extensionProcess, "/order/view_extension_process");
        for (String s : new String[]{"idcard", "person_info", "work", "contact", "bank"}) {
            route(r -> l.profile(r, s), "/profile/" + s, "/profile/part_" + s);
        }
        route(r -> l.profile(r, "idcard"), "/profile/commit_idcard");
        route(r -> l.profile(r, "loans_attach"), "/profile/loans_attach");
        route(l::profileFaceid, "/profile/faceid");
        route(l::socialProfile, "/profile/social");
        route(r -> l.raise(r, "social", "facebook", "instgram"), "/raise/social");
        route(r -> l.raise(r, "tax_card", "account", "password"), "/raise/tax_card");
        route(r -> l.raise(r, "work_proof", "certificate_url", "staff_card_url"), "/raise/work_proof");
        route(l::ocr, OCR_PATH);
        String centre = "/center/transmit/1.3.0/";
        route(l::unionLogin, centre + "User.union_login");
        route(l::productList, centre + "Product.get_loan_list");
        route(l::productDetail, centre + "Product.detail");
        route(l::fixedProduct, centre + "Product.get_loan_info");
        route(l::productApply, centre + "Product.apply");
        route(l::productReport, centre + "App.product_data_report");
    }

    private void route(Handler handler, String... paths) {
        for (String path : paths) {
            routes.put(path, handler);
        }
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static LenderServer start(int port) {
        try {
            LenderServer s = new LenderServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        LenderServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Lender backend stand-in on http://127.0.0.1:" + s.port());
    }

    // ---- read access to the state, for tests ----

    /** The user of this mobile, null when there is none. */
    public Lender.User user(String mobile) {
        synchronized (lender) {
            return lender.users.get(mobile);
        }
    }

    /** The SMS code last sent to this mobile and not yet used. */
    public String smsCode(String mobile) {
        synchronized (lender) {
            return lender.smsCodes.get(mobile);
        }
    }

    /** Stands in for the sign-in service having verified this phone: the code it hands the app for login_ak. */
    public String accountKitCode(String mobile) {
        synchronized (lender) {
            return lender.issueAccountKitCode(mobile);
        }
    }

    /** Stands in for the back office paying out an order under review. */
    public void disburse(String mobile, String orderId) {
        synchronized (lender) {
            lender.disburse(lender.users.get(mobile), orderId);
        }
    }

    /** The stored bytes of an uploaded file, by the URL the upload answered with. */
    public byte[] file(String url) {
        synchronized (lender) {
            return lender.files.get(url.substring(url.indexOf("/files/")));
        }
    }

    public Set<String> activations() {
        synchronized (lender) {
            return new LinkedHashSet<>(lender.activations);
        }
    }

    public List<JSONObject> productApplications() {
        synchronized (lender) {
            return new ArrayList<>(lender.productApplications);
        }
    }

    public List<JSONObject> productReports() {
        synchronized (lender) {
            return new ArrayList<>(lender.productReports);
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (method.equals("GET") && (path.startsWith("/files/") || path.startsWith("/pages/"))) {
                byte[] body;
                synchronized (lender) {
                    body = path.startsWith("/files/") ? lender.files.get(path) : bytes(lender.page(path));
                }
                send(ex, body == null ? 404 : 200, path.startsWith("/files/") ? "image/jpeg" : "text/html; charset=utf-8", body);
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                send(ex, 404, "text/plain", bytes("No route " + path));
                return;
            }
            String token = ex.getRequestHeaders().getFirst("Authorization");
            Req r = new Req(method, path, token == null ? "" : token.trim(), "http://" + ex.getRequestHeaders().getFirst("Host"));
            read(ex, r);
            Object data = null;
            String code = "0", message = "success";
            synchronized (lender) {
                try {
                    data = handler.handle(r);
                } catch (Lender.Refusal refusal) {
                    code = refusal.code;
                    message = refusal.getMessage();
                }
            }
            if (path.equals(OCR_PATH)) {
                send(ex, 200, "application/json", bytes(JSON.toJSONString(data)));
            } else if (path.startsWith("/center/")) {
                String iv = ContactOptions.getIV();
                JSONObject envelope = new JSONObject(true).fluentPut("code", Integer.parseInt(code)).fluentPut("msg", message)
                        .fluentPut("iv", iv).fluentPut("data", CryptoUtils.encrypt(JSON.toJSONString(data), iv));
                send(ex, 200, "application/json", bytes(envelope.toJSONString()));
            } else {
                JSONObject envelope = new JSONObject(true).fluentPut("code", code).fluentPut("message", message).fluentPut("data", data);
                send(ex, 200, "text/plain", bytes(CryptoUtils.encrypt(envelope.toJSONString())));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", bytes(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static byte[] bytes(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        byte[] out = body == null ? new byte[0] : body;
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    /**
     * Query parameters (GET data=<json> is parsed), then the body: JSON, a url-encoded form or a
     * multipart form (files apart). A form's data encrypted with its iv is decrypted and merged.
     */
    private static void read(HttpExchange ex, Req r) throws IOException {
        Map<String, String> fields = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), fields);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("application/json")) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                r.p.putAll(JSON.parseObject(text));
            }
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, fields, r.files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
        String data = fields.remove("data");
        String iv = fields.remove("iv");
        r.p.putAll(fields);
        if (data != null && !data.isEmpty()) {
            r.p.putAll(JSON.parseObject(iv != null ? CryptoUtils.decrypt(data, iv) : data));
        }
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String type, Map<String, String> fields, Map<String, byte[]> files) {
        byte[] delimiter = bytes("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, bytes("\r\n\r\n"), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = new byte[next - 2 - (headerEnd + 4)];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            Matcher name = NAME.matcher(headers);
            if (name.find()) {
                if (headers.contains("filename=")) {
                    files.put(name.group(1), content);
                } else {
                    fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
