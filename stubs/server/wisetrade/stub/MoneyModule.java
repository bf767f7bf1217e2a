// Backend stand-in (money part): payment methods, deposits (Paytm order, UPI, the h5 payment page),
// deposit levels, withdrawals with their audit states, the finance list and the bonus ledger.
// Balances live in Account (realBalance, frozen, isRecharge); the orders, payees, UPI bindings and bonus
// ledger live here. Stand-in-only calls: stub/complete_deposit.aspx (the gateway's "paid" callback) and
// stub/review_withdraw.aspx (the back office's audit).
package wisetrade.stub;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;

public class MoneyModule implements Module {
    /** Record types and statuses as WithdrawDetailsActivity reads them. */
    static final int DEPOSIT = 1, WITHDRAW = -1;
    static final int PROCESSING = 0, SUCCESS = 3, REJECT = 4, FAILED = 5, CANCELED = 7;
    static final String SIGN = "₹", CURRENCY = "INR";
    /** Merchant id the stand-in gateway gives Paytm orders. */
    static final String MID = "STUBPAY00000001";
    /** The h5 payment page (a path relative to the app's server host, as jumpUrl must be). */
    static final String H5_PAGE = "pay/h5_deposit.aspx";
    static final String H5_SUBMIT = "pay/h5_submit.aspx";
    /** Withdrawal fee as a fraction of the amount. */
    static final double WITHDRAW_FEE = 0.02;

    /** Deposit methods: platform, name, jumpType, jumpUrl, moneyLimit, moneySet, icon colour. The UPI
     *  flow is the non-h5 "razorpay_out" entry (DepositActivity turns it into platForm "upi"). */
    static final String[][] DEPOSITS = {
            {"razorpay_h5", "Net banking", "h5", H5_PAGE, "100,50000", "100,200,500,1000,2000,5000", "2f6fd6"},
            {"razorpay_out", "UPI", "native", "", "100,50000", "100,300,500,1000,3000,5000", "1e9e5a"},
            {"paytmpay", "Paytm", "native", "", "100,20000", "100,200,500,1000,2000,5000", "00b9f1"},
    };
    /** Withdraw methods: platform, name, moneyLimit, moneySet, icon colour, then field:hint pairs. */
    static final String[][] WITHDRAWS = {
            {"bank", "Bank transfer", "200,50000", "500,1000,2000", "7a4cc2",
                    "name:Account holder name", "ifsc:IFSC code", "accountNumber:Bank account number",
                    "phone:Mobile number", "email:Email"},
            {"upi", "UPI", "100,20000", "100,500,1000", "e07b1a",
                    "name:Account holder name", "accountNumber:UPI ID (VPA)", "phone:Mobile number"},
    };
    /** Deposit bonus tiers, ascending: depositeMoney, couponAmount, tradeTimes. */
    static final int[][] BONUS_TIERS = {{100, 5, 3}, {500, 30, 5}, {1000, 80, 8}, {5000, 500, 10}};
    /** Levels, ascending: depositLevel, isSwitch, orderAmountMax, orderNumMax, drawMax, drawCount. */
    static final int[][] LEVELS = {
            {0, 1, 1000, 5, 2000, 1},
            {1000, 1, 5000, 10, 10000, 2},
            {5000, 1, 20000, 20, 50000, 3},
            {20000, 1, 50000, 50, 200000, 5},
    };

    /** One deposit or withdrawal (the finance list's rows). */
    static final class Io {
        int id;
        long owner;
        int type;
        int status = PROCESSING;
        int isManualFinished;
        String showComtent = "";
        double money;
        double commission;
        String selfOrderId;
        String name;
        String platform;
        String txnToken;
        String payDevice;
        long createTime;
        long updateTime;
        final List<Map<String, Object>> transferMsg = new ArrayList<>();
    }

    private final Map<Integer, Io> ios = new LinkedHashMap<>();
    private final Map<String, Io> byOrderId = new LinkedHashMap<>();
    /** account id -> platform -> {name, phone, email} of the last deposit form. */
    private final Map<Long, Map<String, String[]>> lastInfo = new LinkedHashMap<>();
    /** account id -> platform -> {accountNumber, email, ifsc, name, contact} of the last withdrawal. */
    private final Map<Long, Map<String, String[]>> payees = new LinkedHashMap<>();
    /** account id -> {thirdId, upi} */
    private final Map<Long, String[]> upis = new LinkedHashMap<>();
    /** account id -> bonus ledger rows, oldest first. */
    private final Map<Long, List<Map<String, Object>>> bonuses = new LinkedHashMap<>();
    private final Map<String, byte[]> icons = new LinkedHashMap<>();
    private final long configTime = System.currentTimeMillis();
    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        s.on("me/finance/get_payment.aspx", this::getPayment);
        s.on("me/finance/get_last_info.aspx", this::getLastInfo);
        s.on("me/finance/deposit_new.aspx", this::depositNew);
        s.on("me/upi_pay/get_upi.aspx", this::getUpi);
        s.on("me/upi_pay/create_upi.aspx", this::createUpi);
        s.on("me/upi_pay/mind_recharge.aspx", this::mindRecharge);
        s.on("me/upi_pay/create_upi_order.aspx", this::mindRecharge);
        s.on("me/finance/transfer_level_config.aspx", this::levelConfig);
        s.on("me/finance/get_transfer_account_info.aspx", this::transferAccountInfo);
        s.on("me/finance/withdraw.aspx", this::withdraw);
        s.on("me/finance/finance_i_o_list.aspx", this::financeList);
        s.on("me/finance/find_io_info_by_id.aspx", this::findIoById);
        s.on("me/finance/cancel_transfer.aspx", this::cancelTransfer);
        s.on("me/finance/prefer_follows.aspx", this::preferFollows);
        s.on(H5_PAGE, this::h5Page);
        s.on(H5_SUBMIT, this::h5Submit);
        s.on("stub/complete_deposit.aspx", this::completeDeposit);
        s.on("stub/review_withdraw.aspx", this::reviewWithdraw);
        for (String[] m : DEPOSITS) {
            s.on(iconPath(m[0]), c -> icon(m[0], m[6]));
        }
        for (String[] m : WITHDRAWS) {
            s.on(iconPath(m[0]), c -> icon(m[0], m[4]));
        }
    }

    // ---- Payment methods ----

    /** type 0: deposit methods, 1: withdraw methods; extraData carries the deposit bonus tiers. */
    private Object getPayment(Call c) {
        int type = c.intParam("type", -1);
        List<Map<String, Object>> list = new ArrayList<>();
        if (type == 0) {
            for (String[] m : DEPOSITS) {
                Map<String, Object> e = method(m[0], m[1], m[4], m[5]);
                e.put("jumpType", m[2]);
                e.put("jumpUrl", m[3]);
                e.put("extendInput", new ArrayList<>());
                list.add(e);
            }
        } else if (type == 1) {
            for (String[] m : WITHDRAWS) {
                Map<String, Object> e = method(m[0], m[1], m[2], m[3]);
                e.put("jumpType", "native");
                e.put("jumpUrl", "");
                List<Map<String, Object>> inputs = new ArrayList<>();
                for (int i = 5; i < m.length; i++) {
                    String[] f = m[i].split(":", 2);
                    Map<String, Object> in = new LinkedHashMap<>();
                    in.put("field", f[0]);
                    in.put("type", "text");
                    in.put("inputType", f[0].equals("phone") ? "number" : f[0].equals("email") ? "email" : "text");
                    in.put("text", f[1]);
                    in.put("require", true);
                    inputs.add(in);
                }
                e.put("extendInput", inputs);
                list.add(e);
            }
        } else {
            return Reply.err(400, "Unknown payment type");
        }
        List<Map<String, Object>> tiers = new ArrayList<>();
        for (int i = 0; i < BONUS_TIERS.length; i++) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", i + 1);
            t.put("activeId", 1);
            t.put("depositeMoney", BONUS_TIERS[i][0]);
            t.put("couponAmount", BONUS_TIERS[i][1]);
            t.put("tradeTimes", BONUS_TIERS[i][2]);
            t.put("createTime", configTime);
            t.put("updateTime", configTime);
            tiers.add(t);
        }
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("couponGoldStatus", 1);
        extra.put("couponGoldInfo", tiers);
        return Reply.ok(list, "extraData", extra);
    }

    private Map<String, Object> method(String platform, String name, String limit, String set) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("platform", platform);
        e.put("name", name);
        e.put("icon", server.url() + iconPath(platform));
        e.put("appIcon", server.url() + iconPath(platform));
        e.put("sign", SIGN);
        e.put("currency", CURRENCY);
        e.put("country", "IN");
        e.put("rate", 1.0);
        e.put("moneyLimit", limit);
        e.put("moneySet", set);
        e.put("isEdit", 1);
        return e;
    }

    private static String iconPath(String platform) {
        return "img/pay/" + platform + ".png";
    }

    /** A solid-colour PNG standing for the method's logo. */
    private synchronized MockResponse icon(String platform, String rgb) throws Exception {
        byte[] png = icons.get(platform);
        if (png == null) {
            BufferedImage img = new BufferedImage(120, 60, BufferedImage.TYPE_INT_RGB);
            int colour = new Color(Integer.parseInt(rgb, 16)).getRGB();
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    img.setRGB(x, y, colour);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            icons.put(platform, png);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(png));
    }

    private static String[] deposit(String platform) {
        for (String[] m : DEPOSITS) {
            if (m[0].equals(platform)) {
                return m;
            }
        }
        return null;
    }

    private static String[] withdrawMethod(String platform) {
        for (String[] m : WITHDRAWS) {
            if (m[0].equals(platform)) {
                return m;
            }
        }
        return null;
    }

    /** The method's "min,max" limit; null when the amount lies inside it, else the message. */
    private static String outOfRange(String limit, double money, String what) {
        String[] mm = limit.split(",");
        double min = Double.parseDouble(mm[0]), max = Double.parseDouble(mm[1]);
        if (money < min) {
            return "Minimum " + what + " amount: " + SIGN + mm[0];
        }
        if (money > max) {
            return "Maximum " + what + " amount: " + SIGN + mm[1];
        }
        return null;
    }

    // ---- Deposits ----

    /** The name, phone and email last used on this platform's deposit form ("" when none). */
    private synchronized Object getLastInfo(Call c) {
        Account a = c.user();
        if (a == null) {
            return notLoggedIn();
        }
        String[] v = lastInfo.getOrDefault(a.id, Collections.emptyMap()).get(String.valueOf(c.param("platform")));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("name", v == null ? "" : v[0]);
        d.put("phone", v == null ? "" : v[1]);
        d.put("email", v == null ? "" : v[2]);
        return Reply.ok(d);
    }

    private void rememberInfo(long owner, String platform, String name, String phone, String email) {
        if (empty(name) && empty(phone) && empty(email)) {
            return;
        }
        lastInfo.computeIfAbsent(owner, k -> new LinkedHashMap<>())
                .put(platform, new String[]{nz(name), nz(phone), nz(email)});
    }

    /** Paytm: a pending deposit order; the app pays it with orderId/txnToken/mid at the gateway. */
    private synchronized Object depositNew(Call c) {
        Account a = c.user();
        if (a == null) {
            return notLoggedIn();
        }
        String platform = c.param("platform");
        String[] m = deposit(platform);
        if (m == null) {
            return Reply.err(400, "Unknown payment method");
        }
        double money = r2(c.doubleParam("money", 0));
        String bad = outOfRange(m[4], money, "deposit");
        if (bad != null) {
            return Reply.err(400, bad);
        }
        rememberInfo(a.id, platform, c.param("name"), c.param("phone"), c.param("email"));
        Io io = newDeposit(c.state(), a, m, money);
        // The token is a random UUID made here, and no call goes to Paytm. With Paytm itself, the
        // merchant's server gets txnToken from Paytm's Initiate Transaction API. The app's Paytm
        // SDK then pays with mid, orderId and txnToken, so this token and the fixed MID open no
        // real Paytm payment. The order stays PROCESSING until stub/complete_deposit.aspx marks it
        // paid.
        io.txnToken = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", io.selfOrderId);
        order.put("txnToken", io.txnToken);
        order.put("mid", MID);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("data", order);
        return Reply.ok(d);
    }

    private Io newDeposit(State st, Account a, String[] method, double money) {
        Io io = new Io();
        io.id = (int) st.nextId();
        io.owner = a.id;
        io.type = DEPOSIT;
        io.money = money;
        io.platform = method[0];
        io.name = method[1];
        io.createTime = io.updateTime = System.currentTimeMillis();
        io.selfOrderId = "DP" + io.createTime + io.id;
        io.transferMsg.add(pair("Payment method", method[1]));
        io.transferMsg.add(pair("Order no.", io.selfOrderId));
        ios.put(io.id, io);
        byOrderId.put(io.selfOrderId, io);
        return io;
    }

    /** The caller's UPI binding (thirdId and the receiving VPA), or no data. */
    private synchronized Object getUpi(Call c) {
        Account a = c.user();
        if (a == null) {
            return notLoggedIn();
        }
        String[] u = upis.get(a.id);
        return Reply.ok(u == null ? null : upi(u));
    }

    /** Binds the caller to a virtual receiving account: a customer id (thirdId) and its VPA. */
    private synchronized Object createUpi(Call c) {
        Account a = c.user();
        if (a == null) {
            return notLoggedIn();
        }
        String name = c.param("customerName"), mobile = c.param("customerMobile"), email = c.param("customerEmail");
        if (empty(name) || empty(mobile) || empty(email)) {
            return Reply.err(400, "Please enter your name, mobile and email");
        }
        rememberInfo(a.id, "razorpay_out", name, mobile, email);
        String[] u = upis.get(a.id);
        if (u == null) {
            // The customer id and the "@stubbank" VPA are only made up here, and no Razorpay
            // customer or virtual account is created. Money sent to that VPA reaches nothing. A
            // UPI deposit is credited only when stub/complete_deposit.aspx is called with the
            // order id that mindRecharge returns.
            String thirdId = "cust_" + c.state().nextId();
            u = new String[]{thirdId, "wt." + thirdId.replace("_", "") + "@stubbank"};
            upis.put(a.id, u);
        }
        return Reply.ok(upi(u));
    }

    private static Map<String, Object> upi(String[] u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("thirdId", u[0]);
        d.put("upi", u[1]);
        return d;
    }

    /** A pending UPI deposit into the caller's VPA (mind_recharge sends money, upi, thirdId;
     *  create_upi_order only money). data = the order id to pay. */
    private synchronized Object mindRecharge(Call c) {
        Account a = c.user();
        if (a == null) {
            return notLoggedIn();
        }
        String[] u = upis.get(a.id);
        if (u == null || (c.param("thirdId") != null && !u[0].equals(c.param("thirdId")))
                || (c.param("upi") != null && !u[1].equals(c.param("upi")))) {
            return Reply.err(400, "UPI account not found, please create it first");
        }
        String[] m = deposit("razorpay_out");
        double money = r2(c.doubleParam("money", 0));
        String bad = outOfRange(m[4], money, "deposit");
        if (bad != null) {
            return Reply.err(400, bad);
        }
        Io io = newDeposit(c.state(), a, m, money);
        io.transferMsg.add(pair("UPI", u[1]));
        return Reply.ok(io.selfOrderId);
    }

    /** Stand-in only: the gateway reports a pending deposit paid. Credits the real balance. */
    private synchronized Object completeDeposit(Call c) {
        Io io = byOrderId.get(String.valueOf(c.param("orderId")));
        if (io == null || io.type != DEPOSIT) {
            return Reply.err(404, "Order not found");
        }
        if (io.status != PROCESSING) {
            return Reply.err(400, "Order is not pending");
        }
        complete(c.state(), io);
        return Reply.ok(row(io));
    }

    private void complete(State st, Io io) {
        Account a = st.accounts.get(io.owner);
        io.status = SUCCESS;
        io.updateTime = System.currentTimeMillis();
        if (a == null) {
            return;
        }
        synchronized (a) {
            a.realBalance = r2(a.realBalance + io.money);
            a.isRecharge = 1;
        }
        // The bonus of the highest tier the amount reaches goes to the bonus ledger.
        int[] tier = null;
        for (int[] t : BONUS_TIERS) {
            if (io.money >= t[0]) {
                tier = t;
            }
        }
        if (tier != null) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("remark", "Deposit bonus for order " + io.selfOrderId);
            b.put("createTime", io.updateTime);
            b.put("type", 1);
            b.put("money", (double) tier[1]);
            bonuses.computeIfAbsent(a.id, k -> new ArrayList<>()).add(b);
        }
        String device = !empty(a.deviceId) ? a.deviceId : io.payDevice;
        if (!empty(device)) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("currency", CURRENCY);
            data.put("revenue", io.money);
            data.put("transaction_id", io.selfOrderId);
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("event_name", "PURCHASE");
            e.put("event_data", data);
            e.put("user_id", a.id);
            List<Map<String, Object>> q = st.deviceEvents.computeIfAbsent(device,
                    k -> Collections.synchronizedList(new ArrayList<>()));
            synchronized (q) {
                q.add(e);
            }
        }
    }

    /** Sum of the caller's completed deposits. */
    private int deposited(long owner) {
        double sum = 0;
        for (Io io : ios.values()) {
            if (io.owner == owner && io.type == DEPOSIT && io.status == SUCCESS) {
                sum += io.money;
            }
        }
        return (int) sum;
    }

    private static int[] level(int deposited) {
        int[] l = LEVELS[0];
        for (int[] x : LEVELS) {
            if (deposited >= x[0]) {
                l = x;
            }
        }
        return l;
    }

    private synchronized Object levelConfig(Call c) {
        Account a = c.user();
        if (a == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> configs = new ArrayList<>();
        for (int[] l : LEVELS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("depositLevel", l[0]);
            m.put("isSwitch", l[1]);
            m.put("orderAmountMax", l[2]);
            m.put("orderNumMax", l[3]);
            m.put("drawMax", l[4]);
            m.put("drawCount", l[5]);
            configs.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("depistMoney", deposited(a.id));
        d.put("cancelDeposit", 0);
        d.put("withDrawFee", WITHDRAW_FEE);
        d.put("configs", configs);
        return Reply.ok(d);
    }

    // ---- The h5 payment page ----

    /** The page a WebView opens at jumpUrl?amount=...: a form that pays the amount in full. */
    private Object h5Page(Call c) {
        Account a = c.user();
        if (a == null) {
            return html("Deposit", "<p>Please log in first.</p>" + button("Close", "finishWeb()"));
        }
        String[] m = deposit(empty(c.param("platform")) || deposit(c.param("platform")) == null ? "razorpay_h5" : c.param("platform"));
        String[] lim = m[4].split(",");
        String amount = nz(c.param("amount"));
        return html("Deposit",
                "<p>" + esc(m[1]) + " &middot; " + SIGN + lim[0] + " - " + SIGN + lim[1] + "</p>"
                        + "<form method=\"post\" action=\"" + H5_SUBMIT.substring(H5_SUBMIT.lastIndexOf('/') + 1) + "\">"
                        + "<label>Amount (" + SIGN + ")</label>"
                        + "<input name=\"amount\" type=\"number\" step=\"0.01\" value=\"" + esc(amount) + "\">"
                        + "<input type=\"hidden\" name=\"platform\" value=\"" + esc(m[0]) + "\">"
                        + "<input type=\"hidden\" name=\"deviceId\" id=\"deviceId\" value=\"\">"
                        + "<button type=\"submit\" id=\"pay\">Pay</button></form>"
                        + button("Cancel", "finishWeb()")
                        + "<script>if(window.AppJs){document.getElementById('deviceId').value=window.AppJs.getDeviceId_2();}</script>");
    }

    /** The page's form: creates the deposit and pays it at once (this page is the stand-in gateway). */
    private synchronized Object h5Submit(Call c) {
        Account a = c.user();
        if (a == null) {
            return html("Deposit", "<p>Please log in first.</p>" + button("Close", "finishWeb()"));
        }
        String[] m = deposit(c.param("platform"));
        if (m == null || !"h5".equals(m[2])) {
            m = deposit("razorpay_h5");
        }
        double money = r2(c.doubleParam("amount", 0));
        String bad = outOfRange(m[4], money, "deposit");
        if (bad != null) {
            return html("Deposit", "<p>" + esc(bad) + "</p>"
                    + "<p><a href=\"" + H5_PAGE.substring(H5_PAGE.lastIndexOf('/') + 1) + "?amount=" + esc(nz(c.param("amount"))) + "\">Try again</a></p>"
                    + button("Close", "finishWeb()"));
        }
        Io io = newDeposit(c.state(), a, m, money);
        io.payDevice = c.param("deviceId");
        complete(c.state(), io);
        return html("Payment successful",
                "<p id=\"result\">Paid " + SIGN + io.money + "</p><p>Order no. " + esc(io.selfOrderId) + "</p>"
                        + button("Back to the app", "finishWeb()")
                        + button("My account", "jumpPage('me')"));
    }

    private static String button(String text, String appJsCall) {
        return "<button type=\"button\" onclick=\"if(window.AppJs){window.AppJs." + appJsCall + ";}\">" + text + "</button>";
    }

    private static MockResponse html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title + "</title>"
                + "<style>body{font-family:sans-serif;margin:24px}input,button{display:block;width:100%;"
                + "font-size:18px;padding:8px;margin-top:12px;box-sizing:border-box}</style></head><body><h2>"
                + title + "</h2>" + body + "</body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(page);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    // ---- Withdrawals ----

    /** The payee last used on this platform, or no data. */
    private synchronized Object transferAccountInfo(Call c) {
        Account a = c.user();
        if (a == null) {
            return notLoggedIn();
        }
        String[] p = payees.getOrDefault(a.id, Collections.emptyMap()).get(String.valueOf(c.param("platform")));
        if (p == null) {
            return Reply.ok(null);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("accountNumber", p[0]);
        d.put("email", p[1]);
        d.put("ifsc", p[2]);
        d.put("name", p[3]);
        d.put("contact", p[4]);
        return Reply.ok(d);
    }

    /**
     * A withdrawal request: refused with 20140 before the first deposit, 21033 outside the method's
     * limits or the level's per-withdrawal / per-day limits, 21034 over the real balance. Accepted,
     * the amount moves from the real balance to frozen until the audit.
     */
    private synchronized Object withdraw(Call c) {
        Account a = c.user();
        if (a == null) {
            return notLoggedIn();
        }
        String[] m = withdrawMethod(c.param("platform"));
        if (m == null) {
            return Reply.err(400, "Unknown withdrawal method");
        }
        if (a.isRecharge != 1) {
            return Reply.err(20140, "Please make a deposit before your first withdrawal.");
        }
        double money = r2(c.doubleParam("money", 0));
        String bad = outOfRange(m[2], money, "withdrawal");
        if (bad != null) {
            return Reply.err(21033, bad);
        }
        int[] level = level(deposited(a.id));
        if (money > level[4]) {
            return Reply.err(21033, "Your level allows at most " + SIGN + level[4] + " per withdrawal. Deposit more to raise it.");
        }
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int count = 0;
        for (Io io : ios.values()) {
            if (io.owner == a.id && io.type == WITHDRAW && io.createTime >= today && io.status != CANCELED) {
                count++;
            }
        }
        if (count >= level[5]) {
            return Reply.err(21033, "Your level allows " + level[5] + " withdrawal(s) per day. Deposit more to raise it.");
        }
        String name = nz(c.param("name")), ifsc = nz(c.param("ifsc")), account = nz(c.param("accountNumber")),
                phone = nz(c.param("phone")), email = nz(c.param("email"));
        if (account.isEmpty() || (m[0].equals("bank") && ifsc.isEmpty())) {
            return Reply.err(400, "Please complete the account information");
        }
        synchronized (a) {
            if (money > a.realBalance) {
                return Reply.err(21034, "The balance is not enough");
            }
            a.realBalance = r2(a.realBalance - money);
            a.frozen = r2(a.frozen + money);
        }
        payees.computeIfAbsent(a.id, k -> new LinkedHashMap<>()).put(m[0], new String[]{account, email, ifsc, name, phone});
        Io io = new Io();
        io.id = (int) c.state().nextId();
        io.owner = a.id;
        io.type = WITHDRAW;
        io.money = money;
        io.commission = r2(money * WITHDRAW_FEE);
        io.platform = m[0];
        io.name = name.isEmpty() ? account : name;
        io.createTime = io.updateTime = System.currentTimeMillis();
        io.selfOrderId = "WD" + io.createTime + io.id;
        io.transferMsg.add(pair("Method", m[1]));
        String[][] shown = {{"Name", name}, {"IFSC", ifsc}, {m[0].equals("upi") ? "UPI ID" : "Account number", account},
                {"Mobile", phone}, {"Email", email}};
        for (String[] p : shown) {
            if (!p[1].isEmpty()) {
                io.transferMsg.add(pair(p[0], p[1]));
            }
        }
        ios.put(io.id, io);
        byOrderId.put(io.selfOrderId, io);
        return Reply.ok(null);
    }

    /**
     * Stand-in only: the back office's audit of a processing withdrawal, ?id=&status=3|4|5[&remark=].
     * 3 pays it out (frozen released), 4 rejects it with a refund, 5 fails it (the money stays frozen
     * until the user asks for the refund through cancel_transfer).
     */
    private synchronized Object reviewWithdraw(Call c) {
        Io io = ios.get(c.intParam("id", 0));
        int status = c.intParam("status", -1);
        if (io == null || io.type != WITHDRAW) {
            return Reply.err(404, "Record not found");
        }
        if (io.status != PROCESSING) {
            return Reply.err(400, "Record is not processing");
        }
        if (status != SUCCESS && status != REJECT && status != FAILED) {
            return Reply.err(400, "status must be 3, 4 or 5");
        }
        Account a = c.state().accounts.get(io.owner);
        synchronized (a) {
            if (status != FAILED) {
                a.frozen = r2(a.frozen - io.money);
            }
            if (status == REJECT) {
                a.realBalance = r2(a.realBalance + io.money);
            }
        }
        io.status = status;
        io.updateTime = System.currentTimeMillis();
        if (status != SUCCESS) {
            io.showComtent = !empty(c.param("remark")) ? c.param("remark")
                    : status == REJECT ? "Rejected by audit, the amount was returned to your balance."
                    : "The payout failed, please check your account information.";
        }
        return Reply.ok(row(io));
    }

    /** Cancel (processing withdrawal or deposit) or refund (failed withdrawal) one of the caller's records. */
    private synchronized Object cancelTransfer(Call c) {
        Account a = c.user();
        if (a == null) {
            return notLoggedIn();
        }
        Io io = ios.get(c.intParam("id", 0));
        if (io == null || io.owner != a.id) {
            return Reply.err(404, "Record not found");
        }
        if (io.isManualFinished != 0 || (io.status != PROCESSING && !(io.type == WITHDRAW && io.status == FAILED))) {
            return Reply.err(400, "This record can no longer be canceled");
        }
        if (io.type == WITHDRAW) {
            synchronized (a) {
                a.frozen = r2(a.frozen - io.money);
                a.realBalance = r2(a.realBalance + io.money);
            }
        }
        if (io.status == FAILED) {
            io.isManualFinished = 1;
        } else {
            io.status = CANCELED;
        }
        io.updateTime = System.currentTimeMillis();
        return Reply.ok(null);
    }

    // ---- Lists ----

    /**
     * The caller's deposits and withdrawals, newest first. size: rows per page; type: 1 deposits,
     * -1 withdrawals, absent or 0 all; flag: "0" (or empty) for the first page, then data.flag of
     * the previous page (the id of its last row); endTime: optional, only rows created at or
     * before that epoch-ms time.
     */
    private synchronized Object financeList(Call c) {
        Account a = c.user();
        if (a == null) {
            return notLoggedIn();
        }
        int size = Math.max(1, Math.min(100, c.intParam("size", 10)));
        int type = c.intParam("type", 0);
        int flag = c.intParam("flag", 0);
        long endTime = empty(c.param("endTime")) ? Long.MAX_VALUE : (long) c.doubleParam("endTime", Long.MAX_VALUE);
        List<Io> mine = new ArrayList<>();
        for (Io io : ios.values()) {
            if (io.owner == a.id && (type == 0 || io.type == type) && (flag == 0 || io.id < flag)
                    && io.createTime <= endTime) {
                mine.add(io);
            }
        }
        Collections.reverse(mine);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Io io : mine.subList(0, Math.min(size, mine.size()))) {
            rows.add(row(io));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("flag", rows.isEmpty() ? flag : mine.get(rows.size() - 1).id);
        d.put("data", rows);
        return Reply.ok(d);
    }

    private synchronized Object findIoById(Call c) {
        Account a = c.user();
        if (a == null) {
            return notLoggedIn();
        }
        Io io = ios.get(c.intParam("ioId", 0));
        if (io == null || io.owner != a.id) {
            return Reply.err(404, "Record not found");
        }
        return Reply.ok(row(io));
    }

    /** The caller's bonus ledger, newest first; page 1 is the first page. */
    private synchronized Object preferFollows(Call c) {
        Account a = c.user();
        if (a == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> all = new ArrayList<>(bonuses.getOrDefault(a.id, Collections.emptyList()));
        Collections.reverse(all);
        int size = Math.max(1, c.intParam("pageSize", 10));
        int from = Math.max(0, c.intParam("page", 1) - 1) * size;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("data", from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        return Reply.ok(d);
    }

    /** A record as find_io_info_by_id and finance_i_o_list send it. */
    private static Map<String, Object> row(Io io) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", io.id);
        m.put("type", io.type);
        m.put("status", io.status);
        m.put("isManualFinished", io.isManualFinished);
        m.put("showComtent", io.showComtent);
        m.put("money", io.money);
        m.put("commission", io.commission);
        m.put("selfOrderId", io.selfOrderId);
        m.put("name", io.name);
        m.put("platform", io.platform);
        m.put("createTime", io.createTime);
        m.put("updateTime", io.updateTime);
        m.put("transferMsg", new ArrayList<>(io.transferMsg));
        return m;
    }

    private static Map<String, Object> pair(String text, String value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("text", text);
        m.put("value", value);
        return m;
    }

    private static Map<String, Object> notLoggedIn() {
        return Reply.err(401, "Please log in first");
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
