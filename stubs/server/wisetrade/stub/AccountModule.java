// Backend stand-in (accounts): sign-up and sign-in by e-mail or phone, SMS/e-mail codes, image captcha,
// password reset, account linking, user info and balances, countries, sign-in switches, third-party sign-in.
// No SMS or mail leaves this machine: each code sent is printed to System.out and can be read back with
// the stand-in-only call stub/codes.aspx?to=.
package wisetrade.stub;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Serves the account routes that register() binds on the stub server: each handler reads its
 * parameters through Call, looks up or creates accounts in the shared State (creation and linking
 * are synchronized on that State), and answers through Reply or, for the captcha, a PNG
 * MockResponse. Verification codes, send times, captcha texts and third-party signs live only in
 * this module's in-memory maps, keyed by msgType plus "|" plus the target. A code must be sent
 * before check, +62 sign-up or update_user_pass accept it. From the fourth send to one target
 * within the hour, a non-sign-up send first needs a get_code_img captcha. do_login2 needs a fresh
 * get_channel_info_key sign.
 */
public class AccountModule implements Module {
    static final int NOT_LOGGED_IN = 401;
    static final int WRONG_PASSWORD = 701;
    static final int BAD_INPUT = 702;
    static final int NO_ACCOUNT = 703;
    static final int ACCOUNT_EXISTS = 704;
    static final int BAD_CODE = 705;
    static final int BAD_SIGN = 706;
    /** An image captcha must be typed before another code is sent. */
    static final int CAPTCHA_NEEDED = 60033;
    /** The typed image captcha is wrong. */
    static final int CAPTCHA_WRONG = 60034;

    /** Codes sent to one target within this window count towards the captcha threshold. */
    static final long SEND_WINDOW_MS = 60 * 60 * 1000L;
    /** Sends to one target allowed before a captcha is asked for (the delete_code_img comment says 3). */
    static final int SENDS_WITHOUT_CAPTCHA = 3;
    static final long CODE_LIFE_MS = 10 * 60 * 1000L;
    static final long SIGN_LIFE_MS = 10 * 60 * 1000L;

    /** Dial code -> national number pattern (checkFormula); 91 is the app's default, 62 needs an SMS code. */
    private static final String[][] COUNTRIES = {
            {"91", "^[6-9]\\d{9}$"},
            {"62", "^8\\d{8,11}$"},
            {"92", "^3\\d{9}$"},
            {"880", "^1\\d{9}$"},
            {"234", "^[789]\\d{9}$"},
    };
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";

    private final SecureRandom random = new SecureRandom();
    /** msgType + "|" + target -> code sent. */
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    /** target (e-mail, phone digits, or teleCode+phone) -> last code sent to it, for stub/codes.aspx. */
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    /** msgType + "|" + target -> send times within SEND_WINDOW_MS. */
    private final Map<String, List<Long>> sends = new ConcurrentHashMap<>();
    /** msgType -> captcha text of the last image drawn (the image request carries no cookie). */
    private final Map<Integer, String> captchas = new ConcurrentHashMap<>();
    /** sign (get_channel_info_key) -> issue time. */
    private final Map<String, Long> signs = new ConcurrentHashMap<>();

    private static final class Code {
        final String value;
        final long sentAt;

        Code(String value, long sentAt) {
            this.value = value;
            this.sentAt = sentAt;
        }
    }

    @Override
    public void register(StubServer s) {
        s.on("me/user/login.aspx", this::login);
        s.on("me/user/register.aspx", this::registerPhone);
        s.on("me/user/email_register.aspx", this::registerEmail);
        s.on("me/user/find_user_info.aspx", this::userInfo);
        s.on("me/user/logout.aspx", this::logout);
        s.on("me/country/get_country.aspx", c -> countries());
        s.on("me/article/get_agency_icon.aspx", c -> agency());
        s.on("me/user/send_msg_code.aspx", c -> send(c, c.intParam("msgType", 0), phoneTarget(c.param("teleCode"), c.param("phone"))));
        s.on("me/user/send_email_code.aspx", c -> send(c, c.intParam("msgType", 0), emailTarget(c.param("email"))));
        s.on("me/user/check_msg_code.aspx", c -> check(c.intParam("msgType", 0), phoneTarget(c.param("teleCode"), c.param("userPhone")), c.param("msgCode")));
        s.on("me/user/check_email_msg_code.aspx", c -> check(c.intParam("msgType", 0), emailTarget(c.param("email")), c.param("msgCode")));
        s.on("me/user/get_code_img.aspx", this::captchaImage);
        s.on("me/user/delete_code_img.aspx", c -> {
            captchas.remove(c.intParam("msgType", 0));
            return Reply.ok(null);
        });
        s.on("me/user/update_user_pass.aspx", this::updatePass);
        s.on("me/user/bind_account.aspx", this::bindAccount);
        s.on("me/user_account/get_current_user_main.aspx", this::userMain);
        s.on("me/user/get_channel_info_key.aspx", this::channelSign);
        s.on("me/google/do_login2.aspx", this::thirdLogin);
        // stand-in only: the last code sent to an e-mail address or phone number (digits, or dial code + digits)
        s.on("stub/codes.aspx", c -> {
            String to = c.param("to") == null ? "" : c.param("to").trim().replace("+", "").toLowerCase();
            String code = lastCodes.get(to);
            return code == null ? Reply.err(NO_ACCOUNT, "No code was sent to " + to) : Reply.ok(code);
        });
        // stand-in only: the text of the last captcha image drawn for msgType
        s.on("stub/captcha.aspx", c -> {
            String text = captchas.get(c.intParam("msgType", 0));
            return text == null ? Reply.err(BAD_CODE, "No captcha") : Reply.ok(text);
        });
    }

    // ---- sign-in and sign-up ----

    private Object login(Call c) {
        String account = trim(c.param("userPhone"));
        String teleCode = trim(c.param("teleCode"));
        Account a = teleCode.isEmpty() ? c.state().findByEmail(account) : c.state().findByPhone(teleCode, account);
        if (account.isEmpty() || a == null) {
            return Reply.err(NO_ACCOUNT, "This account does not exist");
        }
        if (a.passwordMd5 == null || !a.passwordMd5.equalsIgnoreCase(trim(c.param("userPass")))) {
            return Reply.err(WRONG_PASSWORD, "Incorrect password");
        }
        remember(a, c);
        startSession(c, a);
        return Reply.ok(null);
    }

    private Object registerPhone(Call c) {
        String phone = trim(c.param("phone"));
        String teleCode = trim(c.param("teleCode"));
        String pass = trim(c.param("userPass"));
        if (phone.isEmpty() || teleCode.isEmpty() || pass.isEmpty()) {
            return Reply.err(BAD_INPUT, "Please enter your phone number and password");
        }
        String formula = formula(teleCode);
        if (formula == null || !phone.matches(formula)) {
            return Reply.err(BAD_INPUT, "Incorrect phone number");
        }
        if (c.state().findByPhone(teleCode, phone) != null) {
            return Reply.err(ACCOUNT_EXISTS, "This phone number is already registered");
        }
        String target = phoneTarget(teleCode, phone);
        // only +62 sends an SMS code with the sign-up; the other countries sign up without one
        if (teleCode.equals("62") && !codeValid(0, target, c.param("msgCode"))) {
            return Reply.err(BAD_CODE, "Verification code error");
        }
        Account a;
        synchronized (c.state()) {
            if (c.state().findByPhone(teleCode, phone) != null) {
                return Reply.err(ACCOUNT_EXISTS, "This phone number is already registered");
            }
            a = c.state().newAccount();
            a.teleCode = teleCode;
            a.phone = phone;
            a.passwordMd5 = pass;
        }
        codes.remove(0 + "|" + target);
        signedUp(c, a);
        return Reply.ok(null);
    }

    private Object registerEmail(Call c) {
        String email = trim(c.param("email"));
        String pass = trim(c.param("userPass"));
        if (!email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$") || pass.isEmpty()) {
            return Reply.err(BAD_INPUT, "Incorrect e-mail address");
        }
        Account a;
        synchronized (c.state()) {
            if (c.state().findByEmail(email) != null) {
                return Reply.err(ACCOUNT_EXISTS, "This e-mail address is already registered");
            }
            a = c.state().newAccount();
            a.email = email;
            a.passwordMd5 = pass;
        }
        signedUp(c, a);
        return Reply.ok(null);
    }

    private void signedUp(Call c, Account a) {
        remember(a, c);
        startSession(c, a);
        // a sign-up from an invite link carries the promoter's code (the link's proCode)
        String proCode = trim(c.param("proCode"));
        for (Account p : c.state().accounts.values()) {
            if (!proCode.isEmpty() && proCode.equalsIgnoreCase(p.promoterCode) && p != a) {
                a.invitedBy = p.id;
            }
        }
        String deviceId = trim(c.param("deviceId"));
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("id", c.state().nextId());
        event.put("gpsadid", trim(c.param("gpsadid")));
        event.put("os", "android");
        event.put("event_name", "COMPLETE_REGISTRATION");
        event.put("event_data", "");
        event.put("user_id", a.id);
        event.put("create_date", a.createdAt);
        c.state().deviceEvents.computeIfAbsent(deviceId, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(event);
    }

    private void remember(Account a, Call c) {
        if (!trim(c.param("deviceId")).isEmpty()) {
            a.deviceId = c.param("deviceId");
        }
        if (!trim(c.param("fbsDeviceId")).isEmpty()) {
            a.firebaseId = c.param("fbsDeviceId");
        }
    }

    /** Exactly two cookies, token1 then token2. */
    private static String[] startSession(Call c, Account a) {
        String[] t = c.state().login(a);
        c.setCookie("token1", t[0]);
        c.setCookie("token2", t[1]);
        return t;
    }

    private Object logout(Call c) {
        if (c.user() != null) {
            c.state().logout(c.cookie("token1"));
        }
        return Reply.ok(null);
    }

    private Object channelSign(Call c) {
        long now = System.currentTimeMillis();
        signs.values().removeIf(t -> now - t > SIGN_LIFE_MS);
        String sign = hex(16);
        signs.put(sign, now);
        return Reply.ok(sign);
    }

    /** type 0 = Facebook, 1 = Google; the sign comes from get_channel_info_key and is good once. */
    private Object thirdLogin(Call c) {
        String sign = trim(c.param("sign"));
        Long issued = signs.remove(sign);
        if (issued == null || System.currentTimeMillis() - issued > SIGN_LIFE_MS) {
            return Reply.err(BAD_SIGN, "Sign-in expired, please try again");
        }
        String id = trim(c.param("id"));
        int type = c.intParam("type", -1);
        if (id.isEmpty() || (type != 0 && type != 1)) {
            return Reply.err(BAD_INPUT, "Sign-in failed");
        }
        String email = trim(c.param("email"));
        Account a;
        synchronized (c.state()) {
            a = null;
            for (Account x : c.state().accounts.values()) {
                if (id.equals(type == 1 ? x.googleId : x.facebookId)) {
                    a = x;
                }
            }
            if (a == null && !email.isEmpty()) {
                a = c.state().findByEmail(email);
            }
            if (a == null) {
                a = c.state().newAccount();
                a.isSetLogin = 0;
                a.email = email.isEmpty() ? null : email;
                if (!trim(c.param("name")).isEmpty()) {
                    a.nickName = c.param("name").trim();
                }
            }
            if (type == 1) {
                a.googleId = id;
            } else {
                a.facebookId = id;
            }
        }
        String[] t = startSession(c, a);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token1", t[0]);
        data.put("token2", t[1]);
        return Reply.ok(data);
    }

    // ---- codes and captcha ----

    private Object send(Call c, int msgType, String target) {
        if (target.isEmpty()) {
            return Reply.err(BAD_INPUT, "Please enter your account");
        }
        boolean email = target.contains("@");
        if (!email) {
            String teleCode = trim(c.param("teleCode"));
            String formula = formula(teleCode);
            if (formula == null || !trim(c.param("phone")).matches(formula)) {
                return Reply.err(BAD_INPUT, "Incorrect phone number");
            }
        }
        Account a = email ? c.state().findByEmail(target) : c.state().findByPhone(trim(c.param("teleCode")), trim(c.param("phone")));
        if (msgType == 0 && a != null) {
            return Reply.err(ACCOUNT_EXISTS, email ? "This e-mail address is already registered" : "This phone number is already registered");
        }
        if (msgType == 4 && a == null) {
            return Reply.err(NO_ACCOUNT, "This account does not exist");
        }
        String key = msgType + "|" + target;
        long now = System.currentTimeMillis();
        List<Long> times = sends.computeIfAbsent(key, k -> new ArrayList<>());
        synchronized (times) {
            times.removeIf(t -> now - t > SEND_WINDOW_MS);
            // only the reset screen can show a captcha, so sign-up (msgType 0) is never asked for one
            if (msgType != 0 && times.size() >= SENDS_WITHOUT_CAPTCHA) {
                String typed = trim(c.param("imgCode"));
                String expected = captchas.get(msgType);
                if (typed.isEmpty() || expected == null) {
                    return Reply.err(CAPTCHA_NEEDED, "Please enter the image verification code");
                }
                if (!typed.equalsIgnoreCase(expected)) {
                    captchas.remove(msgType);
                    return Reply.err(CAPTCHA_WRONG, "Image verification code error");
                }
                captchas.remove(msgType);
            }
            times.add(now);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(key, new Code(code, now));
        lastCodes.put(target, code);
        if (!email) {
            lastCodes.put(trim(c.param("phone")), code);
        }
        System.out.println("[stub] " + (email ? "e-mail" : "SMS") + " code for " + target + " (msgType " + msgType + "): " + code);
        return ok("Verification code sent");
    }

    /** Checking does not use the code up: sign-up (+62) and update_user_pass send it again. */
    private Object check(int msgType, String target, String code) {
        return codeValid(msgType, target, code) ? Reply.ok(null) : Reply.err(BAD_CODE, "Verification code error");
    }

    private boolean codeValid(int msgType, String target, String code) {
        Code sent = codes.get(msgType + "|" + target);
        return sent != null && code != null && sent.value.equals(code.trim())
                && System.currentTimeMillis() - sent.sentAt <= CODE_LIFE_MS;
    }

    /** A fresh captcha for msgType, drawn as a small PNG (the request has no cookie, so it is kept per msgType). */
    private Object captchaImage(Call c) throws Exception {
        int msgType = c.intParam("msgType", 0);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        }
        captchas.put(msgType, text.toString());
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0xB0BEC5));
        for (int i = 0; i < 6; i++) {
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.setColor(new Color(0x1A237E));
        for (int i = 0; i < text.length(); i++) {
            g.drawString(String.valueOf(text.charAt(i)), 10 + i * 21, 28 + random.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(out.toByteArray()));
    }

    // ---- password, linking, user info ----

    private Object updatePass(Call c) {
        String account = trim(c.param("phone"));
        String teleCode = trim(c.param("teleCode"));
        String pass = trim(c.param("userPass"));
        Account a = teleCode.isEmpty() ? c.state().findByEmail(account) : c.state().findByPhone(teleCode, account);
        if (a == null) {
            return Reply.err(NO_ACCOUNT, "This account does not exist");
        }
        String target = teleCode.isEmpty() ? emailTarget(account) : phoneTarget(teleCode, account);
        if (!codeValid(4, target, c.param("msgCode"))) {
            return Reply.err(BAD_CODE, "Verification code error");
        }
        if (pass.isEmpty()) {
            return Reply.err(BAD_INPUT, "Incorrect password format");
        }
        codes.remove(4 + "|" + target);
        a.passwordMd5 = pass;
        return ok("Password changed");
    }

    /** Gives the signed-in (third-party) account an e-mail or phone sign-in with a password. */
    private Object bindAccount(Call c) {
        Account me = c.user();
        if (me == null) {
            return Reply.err(NOT_LOGGED_IN, "Please log in first");
        }
        String account = trim(c.param("account"));
        String teleCode = trim(c.param("teleCode"));
        String pass = trim(c.param("userPass"));
        if (account.isEmpty() || pass.isEmpty()) {
            return Reply.err(BAD_INPUT, "Please enter your account and password");
        }
        synchronized (c.state()) {
            if (teleCode.isEmpty()) {
                if (!account.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) {
                    return Reply.err(BAD_INPUT, "Incorrect e-mail address");
                }
                Account other = c.state().findByEmail(account);
                if (other != null && other != me) {
                    return Reply.err(ACCOUNT_EXISTS, "This e-mail address is already registered");
                }
                me.email = account;
            } else {
                String formula = formula(teleCode);
                if (formula == null || !account.matches(formula)) {
                    return Reply.err(BAD_INPUT, "Incorrect phone number");
                }
                Account other = c.state().findByPhone(teleCode, account);
                if (other != null && other != me) {
                    return Reply.err(ACCOUNT_EXISTS, "This phone number is already registered");
                }
                me.teleCode = teleCode;
                me.phone = account;
            }
            me.passwordMd5 = pass;
            me.isSetLogin = 1;
        }
        return Reply.ok(null);
    }

    private Object userInfo(Call c) {
        Account a = c.user();
        if (a == null) {
            return Reply.err(NOT_LOGGED_IN, "Please log in first");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("showUserId", String.valueOf(a.id));
        d.put("userName", a.nickName);
        d.put("userEmail", a.email);
        d.put("userPhone", a.phone);
        d.put("countryCode", a.teleCode);
        d.put("isSetLogin", a.isSetLogin);
        d.put("isPromoter", a.isPromoter);
        d.put("isRecharge", a.isRecharge);
        d.put("isGoogle", a.googleId == null ? 0 : 1);
        d.put("isFaceBook", a.facebookId == null ? 0 : 1);
        d.put("telegram", a.telegram);
        return Reply.ok(d);
    }

    /** Balances, always with data: an anonymous caller gets its device's demo wallet and no real money. */
    private Object userMain(Call c) {
        Account a = c.user();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("moneyUsable", a == null ? 0.0 : a.realBalance);
        d.put("moneyFrozen", a == null ? 0.0 : a.frozen);
        d.put("scoreUsable", a == null ? c.state().demoWallet(c.param("deviceId")) : a.demoBalance);
        d.put("preferBalance", 0.0);
        d.put("sign", "₹");
        d.put("coinType", "INR");
        d.put("countryCode", a == null || a.teleCode == null ? "91" : a.teleCode);
        return Reply.ok(d);
    }

    private Object countries() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] country : COUNTRIES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("teleCode", country[0]);
            m.put("checkFormula", country[1]);
            list.add(m);
        }
        return Reply.ok(list);
    }

    /** The sign-in switches: Google and Facebook buttons shown. */
    private Object agency() {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("isSpGoogle", 1);
        d.put("isSpFacebook", 1);
        d.put("isRedbag", 0);
        d.put("isActiveHide", 0);
        d.put("isOnlyPhone", 0);
        d.put("loginShow", 1);
        d.put("promoterType", 0);
        return Reply.ok(d);
    }

    // ---- helpers ----

    /** A success reply whose msg the screen toasts. */
    private static Map<String, Object> ok(String msg) {
        Map<String, Object> m = Reply.ok(null);
        m.put("msg", msg);
        return m;
    }

    private static String formula(String teleCode) {
        for (String[] country : COUNTRIES) {
            if (country[0].equals(teleCode)) {
                return country[1];
            }
        }
        return null;
    }

    private static String phoneTarget(String teleCode, String phone) {
        String p = trim(phone);
        return p.isEmpty() ? "" : trim(teleCode) + p;
    }

    private static String emailTarget(String email) {
        return trim(email).toLowerCase();
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
