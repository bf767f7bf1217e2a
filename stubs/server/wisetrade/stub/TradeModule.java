// Backend stand-in: the trading part. Varieties with their trading hours, one price series per variety
// (a seeded random walk, one point per second, advancing with the clock), the chart history, open
// positions, order history, the recent-orders banner, and orders placed and settled over the WebSocket
// (see TradeSocket). Balances live in State/Account: real = Account.realBalance, demo =
// Account.demoBalance when logged in, else State.demoWallets per device.
package wisetrade.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class TradeModule implements Module {

    /** Length of every order; tests may shorten it. */
    public static volatile long orderMillis = 60_000L;
    /** Seconds between the {"code":201} heartbeats sent on each socket. */
    public static volatile int heartbeatSeconds = 30;
    /** Variety types held closed whatever their hours (for tests). */
    public static final Set<String> CLOSED = ConcurrentHashMap.newKeySet();
    /** {"code":202} heartbeat answers received on any socket (for tests). */
    public static final AtomicInteger heartbeatAnswers = new AtomicInteger();

    /** orderStatus of an open order (HistoryItemFragment shows a countdown for it) and of a settled one. */
    static final int OPEN = 2;
    static final int SETTLED = 1;

    static final int E_LOGIN = 40108;
    static final int E_FUNDS = 40052;
    static final int E_PARAM = 40001;
    static final int E_CLOSED = 40031;

    /** Seconds of price history kept per variety. */
    private static final int KEEP = 7200;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final List<Variety> varieties = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Set<TradeSocket> sockets = new CopyOnWriteArraySet<>();
    StubServer server;
    private ScheduledExecutorService ticker;
    private long lastTick;

    public TradeModule() {
        long now = System.currentTimeMillis() / 1000;
        // id, type, name, tab type (3 = crypto), start price, step per second, decimals, ratio,
        // "min,max,default", hot, usable logged out, UTC hours (minutes of day), weekdays only
        varieties.add(new Variety(1, "BTCUSDT", "BTC/USDT", 3, 43250.0, 0.0006, 2, 0.85, "100,20000,500", 1, 1, 0, 1440, false, now));
        varieties.add(new Variety(2, "ETHUSDT", "ETH/USDT", 3, 2285.0, 0.0007, 2, 0.83, "100,20000,300", 1, 1, 0, 1440, false, now));
        varieties.add(new Variety(3, "LTCUSDT", "LTC/USDT", 3, 72.40, 0.0008, 3, 0.80, "100,10000,100", 0, 0, 0, 1440, false, now));
        varieties.add(new Variety(4, "EURUSD", "EUR/USD", 1, 1.08520, 0.00012, 5, 0.87, "100,50000,1000", 1, 1, 0, 1440, true, now));
        varieties.add(new Variety(5, "GBPUSD", "GBP/USD", 1, 1.26540, 0.00014, 5, 0.86, "100,50000,1000", 0, 1, 0, 1440, true, now));
        varieties.add(new Variety(6, "USDJPY", "USD/JPY", 1, 147.210, 0.00012, 3, 0.85, "100,50000,500", 0, 0, 0, 1440, true, now));
        varieties.add(new Variety(7, "AUDUSD", "AUD/USD", 1, 0.66030, 0.00015, 5, 0.82, "100,30000,500", 0, 1, 60, 1260, true, now));
        varieties.add(new Variety(8, "XAUUSD", "Gold", 2, 2031.50, 0.00010, 2, 0.84, "200,30000,1000", 1, 0, 60, 1320, true, now));
    }

    @Override
    public void register(StubServer s) {
        server = s;
        s.on("bk/order/get_hall_variety.aspx", c -> Reply.ok(hall()));
        s.on("cl/candlestick_data/get_candlestic_k_data.aspx", this::history);
        s.on("bk/options/get_position_orders.aspx", this::positions);
        s.on("bk/options/get_option_order_list.aspx", c -> Reply.ok(recent()));
        s.on("bk/options/get_order_list.aspx", this::orderList);
        s.onWebSocket(c -> new TradeSocket(this, c.state()));
        for (Variety v : varieties) {
            s.on(iconPath(v), c -> new MockResponse().addHeader("Content-Type", "image/png")
                    .setBody(new Buffer().write(png(v.color))));
        }
    }

    // ---------------------------------------------------------------- varieties

    static final class Variety {
        final int id, tab, marketPoint, hot, tradeFlag, openMin, closeMin;
        final String type, name, money;
        final double ratio, step, base;
        final boolean weekdays;
        final int min, max, color;
        /** Prices of the last KEEP seconds, ring-indexed by second; last = the newest second filled. */
        private final double[] ring = new double[KEEP];
        private final Random rnd;
        private long last;
        private double p;

        Variety(int id, String type, String name, int tab, double base, double step, int marketPoint, double ratio,
                String money, int hot, int tradeFlag, int openMin, int closeMin, boolean weekdays, long nowSec) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.tab = tab;
            this.base = base;
            this.step = step;
            this.marketPoint = marketPoint;
            this.ratio = ratio;
            this.money = money;
            this.hot = hot;
            this.tradeFlag = tradeFlag;
            this.openMin = openMin;
            this.closeMin = closeMin;
            this.weekdays = weekdays;
            String[] m = money.split(",");
            min = Integer.parseInt(m[0]);
            max = Integer.parseInt(m[1]);
            color = 0x3050A0 + id * 0x1F2B17 & 0xFFFFFF;
            rnd = new Random(id * 7919L);
            p = base;
            last = nowSec - KEEP;
            ring[(int) Math.floorMod(last, (long) KEEP)] = round(p);
            advance(nowSec);
        }

        private double round(double v) {
            return BigDecimal.valueOf(v).setScale(marketPoint, RoundingMode.HALF_UP).doubleValue();
        }

        private void advance(long sec) {
            while (last < sec) {
                // A small random step with a weak pull back to the start price.
                p = p * (1 + step * rnd.nextGaussian()) + (base - p) * 0.0005;
                last++;
                ring[(int) Math.floorMod(last, (long) KEEP)] = round(p);
            }
        }

        /** The price at the given epoch second (seconds older than the kept history read the oldest). */
        synchronized double at(long sec) {
            advance(System.currentTimeMillis() / 1000);
            if (sec > last) {
                sec = last;
            }
            if (sec <= last - KEEP) {
                sec = last - KEEP + 1;
            }
            return ring[(int) Math.floorMod(sec, (long) KEEP)];
        }

        String fmt(double price) {
            return BigDecimal.valueOf(price).setScale(marketPoint, RoundingMode.HALF_UP).toPlainString();
        }

        boolean open(long ms) {
            if (CLOSED.contains(type)) {
                return false;
            }
            ZonedDateTime t = Instant.ofEpochMilli(ms).atZone(ZoneOffset.UTC);
            if (weekdays && weekend(t.toLocalDate())) {
                return false;
            }
            int minute = t.getHour() * 60 + t.getMinute();
            return minute >= openMin && minute < closeMin;
        }

        /** The first opening after ms (the start of the next session on a trading day). */
        long nextOpen(long ms) {
            LocalDate day = Instant.ofEpochMilli(ms).atZone(ZoneOffset.UTC).toLocalDate();
            for (int i = 0; i < 9; i++, day = day.plusDays(1)) {
                if (weekdays && weekend(day)) {
                    continue;
                }
                long start = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() + openMin * 60_000L;
                if (start > ms) {
                    return start;
                }
            }
            return ms;
        }

        private static boolean weekend(LocalDate d) {
            return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
        }
    }

    Variety variety(int id) {
        for (Variety v : varieties) {
            if (v.id == id) {
                return v;
            }
        }
        return null;
    }

    Variety variety(String type) {
        for (Variety v : varieties) {
            if (v.type.equals(type)) {
                return v;
            }
        }
        return null;
    }

    private static String iconPath(Variety v) {
        return "stub/variety_icon/" + v.type + ".png";
    }

    private List<Map<String, Object>> hall() {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Variety v : varieties) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("varietyId", v.id);
            m.put("varietyType", v.type);
            m.put("varietyName", v.name);
            m.put("varietyIcon", server.url() + iconPath(v));
            m.put("curRatio", v.ratio);
            m.put("money", v.money);
            m.put("marketPoint", v.marketPoint);
            m.put("exchangeStatus", v.open(now) ? 1 : 0);
            m.put("nextTime", String.valueOf(v.nextOpen(now)));
            m.put("tradeFlag", v.tradeFlag);
            m.put("type", v.tab);
            m.put("isHot", v.hot);
            list.add(m);
        }
        return list;
    }

    /** Seconds between chart points for the app's four buttons (5/15/30/60 minutes over 150 points). */
    private static int spacing(String type) {
        if ("0.25".equals(type)) {
            return 6;
        } else if ("0.5".equals(type)) {
            return 12;
        } else if ("1".equals(type)) {
            return 24;
        }
        return 2;
    }

    private Object history(Call c) {
        Variety v = variety(c.param("instrumentId"));
        if (v == null) {
            return Reply.err(E_PARAM, "Unknown instrument");
        }
        // limit counts the steps back from the newest point, so limit + 1 points are returned, newest first.
        int limit = Math.max(0, Math.min(c.intParam("limit", 149), 1000));
        int step = spacing(c.param("type"));
        long now = System.currentTimeMillis() / 1000;
        List<String> points = new ArrayList<>();
        for (int i = 0; i <= limit; i++) {
            long sec = now - (long) i * step;
            points.add(v.fmt(v.at(sec)) + "," + sec * 1000);
        }
        return Reply.ok(points);
    }

    // ---------------------------------------------------------------- orders

    static final class Order {
        long id;
        String batchNo, showOrderNo, owner, deviceId, userName;
        Long userId;
        int payType, direction, couponId, status;
        Variety v;
        double money, ratio, openPrice, closePrice, winOrLoss;
        long buyTime, dendline, sellTime;
    }

    /** Places an order for owner; returns the order or the inner error code as an Integer. */
    Object place(Account user, String deviceId, int payType, int varietyId, int direction, double money, int couponId) {
        if (payType == 1 && user == null) {
            return E_LOGIN;
        }
        if (user == null && (deviceId == null || deviceId.isEmpty())) {
            return E_LOGIN;
        }
        Variety v = variety(varietyId);
        if (v == null || (payType != 1 && payType != 2) || (direction != 0 && direction != 1)) {
            return E_PARAM;
        }
        long now = System.currentTimeMillis();
        if (!v.open(now)) {
            return E_CLOSED;
        }
        if (!(money >= v.min && money <= v.max)) {
            return E_PARAM;
        }
        if (!debit(user, deviceId, payType, money)) {
            return E_FUNDS;
        }
        State st = server.state();
        Order o = new Order();
        o.id = st.nextId();
        o.showOrderNo = String.valueOf(o.id);
        o.batchNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%06d", o.id);
        o.owner = user != null ? "u:" + user.id : "d:" + deviceId;
        o.userId = user != null ? user.id : null;
        o.deviceId = deviceId;
        o.userName = mask(user != null && user.nickName != null ? user.nickName : "Guest" + deviceId);
        o.payType = payType;
        o.v = v;
        o.direction = direction;
        o.money = money;
        o.couponId = couponId;
        o.ratio = v.ratio;
        o.buyTime = now;
        o.dendline = now + orderMillis;
        o.openPrice = v.at(now / 1000);
        o.status = OPEN;
        synchronized (orders) {
            orders.add(o);
        }
        startTicker();
        return o;
    }

    /** Takes the stake from the wallet the order uses; false when the balance is short. */
    private boolean debit(Account user, String deviceId, int payType, double money) {
        if (user != null) {
            synchronized (user) {
                if (payType == 1) {
                    if (user.realBalance < money) {
                        return false;
                    }
                    user.realBalance = cents(user.realBalance - money);
                } else {
                    if (user.demoBalance < money) {
                        return false;
                    }
                    user.demoBalance = cents(user.demoBalance - money);
                }
                return true;
            }
        }
        State st = server.state();
        synchronized (st.demoWallets) {
            double has = st.demoWallet(deviceId);
            if (has < money) {
                return false;
            }
            st.demoWallets.put(deviceId, cents(has - money));
            return true;
        }
    }

    private void credit(Order o, double amount) {
        if (o.userId != null) {
            Account a = server.state().accounts.get(o.userId);
            if (a == null) {
                return;
            }
            synchronized (a) {
                if (o.payType == 1) {
                    a.realBalance = cents(a.realBalance + amount);
                } else {
                    a.demoBalance = cents(a.demoBalance + amount);
                }
            }
        } else {
            State st = server.state();
            synchronized (st.demoWallets) {
                st.demoWallets.put(o.deviceId, cents(st.demoWallet(o.deviceId) + amount));
            }
        }
    }

    static double cents(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String mask(String name) {
        return name.length() <= 3 ? name + "***" : name.substring(0, 3) + "***";
    }

    /**
     * Settles every open order whose deadline has passed, at the series' price of the deadline's second:
     * a win pays money x ratio on top of the stake, a tie returns the stake, a loss keeps it.
     */
    void settleDue() {
        long now = System.currentTimeMillis();
        List<Order> done = new ArrayList<>();
        synchronized (orders) {
            for (Order o : orders) {
                if (o.status != OPEN || o.dendline > now) {
                    continue;
                }
                o.closePrice = o.v.at(o.dendline / 1000);
                boolean up = o.closePrice > o.openPrice, down = o.closePrice < o.openPrice;
                if (!up && !down) {
                    o.winOrLoss = 0;
                } else if (up == (o.direction == 1)) {
                    o.winOrLoss = cents(o.money * o.ratio);
                } else {
                    o.winOrLoss = -o.money;
                }
                o.sellTime = now;
                o.status = SETTLED;
                credit(o, o.money + o.winOrLoss);
                done.add(o);
            }
        }
        for (Order o : done) {
            push(o);
        }
    }

    /** Sends the 80007 result to every socket bound to the order's owner. */
    private void push(Order o) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("batchNo", o.batchNo);
        content.put("varietyName", o.v.name);
        content.put("direction", o.direction);
        content.put("marketPoint", o.v.marketPoint);
        content.put("openPrice", o.openPrice);
        content.put("closePrice", o.closePrice);
        content.put("money", o.money);
        content.put("winOrLoss", o.winOrLoss);
        content.put("couponId", o.couponId);
        content.put("buyTime", o.buyTime);
        content.put("dendline", o.dendline);
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("code", 200);
        inner.put("data", GSON.toJson(content));
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("code", 80007);
        frame.put("payType", o.payType);
        frame.put("data", inner);
        String text = GSON.toJson(frame);
        for (TradeSocket s : sockets) {
            if (o.owner.equals(s.owner)) {
                s.send(text);
            }
        }
    }

    private List<Order> ownOrders(Call c, int payType) {
        String owner = c.user() != null ? c.owner() : deviceOwner(c);
        List<Order> list = new ArrayList<>();
        if (owner == null) {
            return list;
        }
        synchronized (orders) {
            for (Order o : orders) {
                if (o.owner.equals(owner) && o.payType == payType) {
                    list.add(o);
                }
            }
        }
        return list;
    }

    private static String deviceOwner(Call c) {
        String d = c.param("deviceId");
        return d == null || d.isEmpty() ? null : "d:" + d;
    }

    private Object positions(Call c) {
        settleDue();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : ownOrders(c, c.intParam("payType", 2))) {
            if (o.status == OPEN) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("batchNo", o.batchNo);
                m.put("varietyType", o.v.type);
                m.put("direction", o.direction);
                m.put("couponId", o.couponId);
                m.put("money", o.money);
                m.put("openPrice", o.openPrice);
                m.put("buyTime", o.buyTime);
                m.put("dendline", o.dendline);
                list.add(m);
            }
        }
        return Reply.ok(list);
    }

    /** The last orders of everyone, newest first, for the banner. */
    private List<Map<String, Object>> recent() {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (orders) {
            for (int i = orders.size() - 1; i >= 0 && list.size() < 20; i--) {
                Order o = orders.get(i);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userName", o.userName);
                m.put("direction", o.direction);
                m.put("varietyName", o.v.name);
                list.add(m);
            }
        }
        return list;
    }

    /** Trade history, newest first, pageSize rows older than the showOrderNo given as buyTimeEnd. */
    private Object orderList(Call c) {
        settleDue();
        int size = Math.max(1, c.intParam("pageSize", 10));
        String cursor = c.param("buyTimeEnd");
        long before = Long.MAX_VALUE;
        if (cursor != null && !cursor.isEmpty()) {
            try {
                before = Long.parseLong(cursor);
            } catch (NumberFormatException e) {
                return Reply.err(E_PARAM, "Invalid parameter");
            }
        }
        List<Order> mine = ownOrders(c, c.intParam("payType", 2));
        List<Map<String, Object>> rows = new ArrayList<>();
        boolean more = false;
        for (int i = mine.size() - 1; i >= 0; i--) {
            Order o = mine.get(i);
            if (o.id >= before) {
                continue;
            }
            if (rows.size() == size) {
                more = true;
                break;
            }
            rows.add(row(o));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("flag", more ? 1 : 0);
        data.put("data", rows);
        return Reply.ok(data);
    }

    private Map<String, Object> row(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("batchNo", o.batchNo);
        m.put("showOrderNo", o.showOrderNo);
        m.put("showId", o.userId != null ? String.valueOf(o.userId) : "");
        m.put("orderStatus", o.status);
        m.put("varietyId", o.v.id);
        m.put("varietyType", o.v.type);
        m.put("varietyName", o.v.name);
        m.put("varietyIcon", server.url() + iconPath(o.v));
        m.put("marketPoint", o.v.marketPoint);
        m.put("direction", o.direction);
        m.put("money", o.money);
        m.put("couponId", o.couponId);
        m.put("ratio", o.ratio);
        m.put("openPrice", o.openPrice);
        m.put("closePrice", o.status == OPEN ? 0.0 : o.closePrice);
        m.put("winOrLoss", o.status == OPEN ? 0.0 : o.winOrLoss);
        m.put("buyTime", o.buyTime);
        m.put("dendline", o.dendline);
        m.put("sellTime", o.sellTime);
        m.put("durationTime", (int) Math.max(1, (orderMillis + 59_999) / 60_000));
        m.put("buyType", 0);
        m.put("coinType", "INR");
        m.put("isRobot", 0);
        m.put("deviceId", o.deviceId);
        return m;
    }

    // ---------------------------------------------------------------- the clock

    /** Runs the once-a-second beat while a socket is open or an order waits for its deadline. */
    synchronized void startTicker() {
        if (ticker == null) {
            ticker = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "stub-trade-ticker");
                t.setDaemon(true);
                return t;
            });
            long delay = 1000 - System.currentTimeMillis() % 1000;
            ticker.scheduleAtFixedRate(this::tick, delay, 1000, TimeUnit.MILLISECONDS);
        }
    }

    private synchronized boolean stopIfIdle() {
        if (!sockets.isEmpty()) {
            return false;
        }
        synchronized (orders) {
            for (Order o : orders) {
                if (o.status == OPEN) {
                    return false;
                }
            }
        }
        ticker.shutdown();
        ticker = null;
        return true;
    }

    private void tick() {
        try {
            settleDue();
            if (stopIfIdle()) {
                return;
            }
            long sec = System.currentTimeMillis() / 1000;
            if (sec == lastTick) {
                return;
            }
            lastTick = sec;
            for (TradeSocket s : sockets) {
                String type = s.variety;
                Variety v = type == null ? null : variety(type);
                if (v != null) {
                    s.send("{\"code\":101,\"data\":{\"code\":200,\"data\":\"" + v.type + "," + v.fmt(v.at(sec)) + ","
                            + sec * 1000 + "," + (sec - s.openedSec) + "\"}}");
                }
                int beat = Math.max(1, heartbeatSeconds);
                if (sec > s.openedSec && (sec - s.openedSec) % beat == 0) {
                    s.send("{\"code\":201}");
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- icons

    /** A 32x32 PNG of one solid colour. */
    private static byte[] png(int rgb) {
        try {
            int n = 32;
            byte[] raw = new byte[n * (1 + n * 3)];
            for (int y = 0, i = 0; y < n; y++) {
                raw[i++] = 0;
                for (int x = 0; x < n; x++) {
                    raw[i++] = (byte) (rgb >> 16);
                    raw[i++] = (byte) (rgb >> 8);
                    raw[i++] = (byte) rgb;
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw);
            d.finish();
            byte[] buf = new byte[raw.length + 64];
            byte[] z = java.util.Arrays.copyOf(buf, d.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(out);
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(n);
            h.writeInt(n);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(o, "IHDR", ihdr.toByteArray());
            chunk(o, "IDAT", z);
            chunk(o, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        o.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
