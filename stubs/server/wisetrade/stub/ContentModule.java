// Backend stand-in (content part): notices, support tickets with their uploaded images, invites and
// the per-device analytics event queue the app polls. State lives here (notices, tickets, images)
// or in State/Account (accounts, invitedBy, promoter codes, device events).
package wisetrade.stub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.Gson;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public class ContentModule implements Module {
    /** Ticket status as the app labels it: "Reply awaiting", "Processed", "Closed". */
    static final int AWAITING = 0, PROCESSED = 1, CLOSED = 2;
    /** Bonus a promoter earns for each invited account once that account has deposited. */
    static final double INVITE_BONUS = 50;
    static final long DAY = 24L * 3600 * 1000;

    static final class Notice {
        int id;
        String topic;
        String content;
        long createTime;
        final Set<Long> readBy = new HashSet<>();
    }

    static final class Ticket {
        int id;
        long owner;
        String content;
        String pics;
        long time;
        int status = AWAITING;
        /** 1 while a service reply has not been seen by the user. */
        int readStatus;
        final List<Map<String, Object>> records = new ArrayList<>();
    }

    private final List<Notice> notices = new ArrayList<>();
    private final Map<Integer, Ticket> tickets = new LinkedHashMap<>();
    private final Map<Integer, byte[]> images = new LinkedHashMap<>();
    private int lastId;
    /** Support chat switch and opening hours, sent as "flag,hours". */
    volatile boolean chatOn = true;
    volatile String chatHours = "09:30 - 20:30 Mon to Sat";
    private final Gson gson = new Gson();
    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        long now = System.currentTimeMillis();
        addNotice("Welcome", "<p>Welcome! Practise with the demo account before trading for real.</p>", now - DAY);
        addNotice("Trading hours", "<p>Markets are open Monday to Saturday. Orders settle when their period ends.</p>", now - 3 * DAY);
        addNotice("Deposit channels", "<p>New deposit channels are available on the deposit page.</p>", now - 7 * DAY);

        // Notices
        s.on("me/notice/query_pc_notice.aspx", this::noticeList);
        s.on("me/notice/update_one.aspx", this::readNotice);
        s.on("stub/add_notice.aspx", this::publishNotice);

        // Tickets
        s.on("me/user/upload_user_feed.aspx", this::upload);
        s.on("stub/feed_image.aspx", this::image);
        s.on("me/user_feedback/get_support_config.aspx", c -> Reply.ok(Map.of("chat", (chatOn ? "1" : "0") + "," + chatHours)));
        s.on("stub/support_config.aspx", this::setSupportConfig);
        s.on("me/user_feedback/add_feedback.aspx", this::addTicket);
        s.on("me/user_feedback/query_feedback_list.aspx", this::ticketList);
        s.on("me/user_feedback/query_feedback_by_id.aspx", this::ticketById);
        s.on("me/user_feedback/query_feedback_detail_list.aspx", this::ticketRecords);
        s.on("me/user_feedback/add_feedback_detail.aspx", this::userReply);
        s.on("me/user_feedback/done_feedback.aspx", this::closeTicket);
        s.on("me/user_feedback/update_read_status.aspx", this::readTicket);
        s.on("me/user_feedback/query_unread_feedback.aspx", this::unreadTickets);
        s.on("stub/reply_ticket.aspx", this::serviceReply);

        // Invites
        s.on("me/partner/get_invite_bonus.aspx", this::inviteBonus);
        s.on("me/user/to_be_promoter.aspx", this::toBePromoter);
        s.on("me/user/find_promoter_code.aspx", this::promoterCode);
        s.on("me/partner/get_invite_list.aspx", this::inviteList);

        // Analytics events
        s.on("user/webhook/events.aspx", this::events);
    }

    private synchronized void addNotice(String topic, String content, long time) {
        Notice n = new Notice();
        n.id = ++lastId;
        n.topic = topic;
        n.content = content;
        n.createTime = time;
        notices.add(n);
    }

    private static Map<String, Object> notLoggedIn() {
        return Reply.err(401, "Please log in first");
    }

    /** Page 0 and page 1 are both the first page. */
    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page - 1) * Math.max(1, size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(1, size))));
    }

    private static Map<String, Object> list(List<?> rows) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", rows);
        return m;
    }

    // ---- Notices ----

    private synchronized Object noticeList(Call c) {
        Account u = c.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Notice> sorted = new ArrayList<>(notices);
        sorted.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        for (Notice n : page(sorted, c.intParam("page", 1), c.intParam("pageSize", 10))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", n.id);
            m.put("noticeTopic", n.topic);
            m.put("noticeContent", n.content);
            m.put("createTime", n.createTime);
            m.put("isRead", u != null && n.readBy.contains(u.id) ? 1 : 0);
            rows.add(m);
        }
        return Reply.ok(list(rows));
    }

    /** Stand-in only: the back office publishes a notice (topic, HTML content) dated now. */
    private Object publishNotice(Call c) {
        String topic = text(c.param("topic"));
        if (topic.isEmpty()) {
            return Reply.err(400, "topic is required");
        }
        addNotice(topic, text(c.param("content")), System.currentTimeMillis());
        return Reply.ok(null);
    }

    private synchronized Object readNotice(Call c) {
        Account u = c.user();
        if (u == null) {
            return notLoggedIn();
        }
        int id = c.intParam("id", -1);
        for (Notice n : notices) {
            if (n.id == id) {
                n.readBy.add(u.id);
                return Reply.ok(null);
            }
        }
        return Reply.err(404, "Notice not found");
    }

    // ---- Tickets ----

    private synchronized Object upload(Call c) {
        if (c.user() == null) {
            return notLoggedIn();
        }
        String b64 = c.param("feedbackPic");
        byte[] bytes;
        try {
            if (b64 == null) {
                throw new IllegalArgumentException();
            }
            if (b64.startsWith("data:")) {
                b64 = b64.substring(b64.indexOf(',') + 1);
            }
            // A '+' decoded as a space and the URL-safe alphabet are taken back to plain Base64.
            b64 = b64.replace(' ', '+').replace('-', '+').replace('_', '/');
            bytes = Base64.getMimeDecoder().decode(b64);
        } catch (IllegalArgumentException e) {
            return Reply.err(400, "Invalid image");
        }
        if (imageType(bytes) == null) {
            return Reply.err(400, "Invalid image");
        }
        int id = ++lastId;
        images.put(id, bytes);
        return Reply.ok(server.url() + "stub/feed_image.aspx?id=" + id);
    }

    /** Stand-in only: the back office sets the chat switch and hours, sent as chat=flag,hours. */
    private synchronized Object setSupportConfig(Call c) {
        String[] chat = text(c.param("chat")).split(",", 2);
        if (chat.length < 2 || chat[1].trim().isEmpty()) {
            return Reply.err(400, "chat must be flag,hours");
        }
        chatOn = chat[0].trim().equals("1");
        chatHours = chat[1].trim();
        return Reply.ok(null);
    }

    private static String imageType(byte[] b) {
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        if (b.length > 12 && new String(b, 8, 4, StandardCharsets.ISO_8859_1).equals("WEBP")) {
            return "image/webp";
        }
        return null;
    }

    private synchronized Object image(Call c) {
        byte[] b = images.get(c.intParam("id", -1));
        if (b == null) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", imageType(b)).setBody(new Buffer().write(b));
    }

    /** The caller's ticket, or null. */
    private Ticket own(Account u, int id) {
        Ticket t = tickets.get(id);
        return t != null && t.owner == u.id ? t : null;
    }

    private static String text(String s) {
        return s == null ? "" : s.trim();
    }

    private synchronized Object addTicket(Call c) {
        Account u = c.user();
        if (u == null) {
            return notLoggedIn();
        }
        for (Ticket t : tickets.values()) {
            if (t.owner == u.id && t.status != CLOSED) {
                return Reply.err(3001, "You still have a ongoing ticket, please reply there.");
            }
        }
        String content = text(c.param("content"));
        String pics = text(c.param("feedbackPic"));
        if (content.isEmpty() && pics.isEmpty()) {
            return Reply.err(400, "Please describe your problem");
        }
        Ticket t = new Ticket();
        t.id = ++lastId;
        t.owner = u.id;
        t.content = content;
        t.pics = pics;
        t.time = System.currentTimeMillis();
        tickets.put(t.id, t);
        // Once a Telegram contact is given, find_user_info reports telegram 1 and the field hides.
        if (!text(c.param("telegram")).isEmpty()) {
            u.telegram = 1;
        }
        return Reply.ok(null);
    }

    private synchronized Object ticketList(Call c) {
        Account u = c.user();
        if (u == null) {
            return notLoggedIn();
        }
        List<Ticket> mine = new ArrayList<>();
        for (Ticket t : tickets.values()) {
            if (t.owner == u.id) {
                mine.add(0, t);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Ticket t : page(mine, c.intParam("page", 1), c.intParam("pageSize", 10))) {
            rows.add(row(t));
        }
        return Reply.ok(list(rows));
    }

    private static Map<String, Object> row(Ticket t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("content", t.content);
        m.put("feedbackPic", t.pics);
        m.put("feedbackTime", t.time);
        m.put("status", t.status);
        m.put("readStatus", t.readStatus);
        return m;
    }

    private synchronized Object ticketById(Call c) {
        Account u = c.user();
        if (u == null) {
            return notLoggedIn();
        }
        Ticket t = own(u, c.intParam("id", -1));
        return t == null ? Reply.err(404, "Ticket not found") : Reply.ok(row(t));
    }

    private synchronized Object ticketRecords(Call c) {
        Account u = c.user();
        if (u == null) {
            return notLoggedIn();
        }
        Ticket t = own(u, c.intParam("feedbackId", -1));
        return t == null ? Reply.err(404, "Ticket not found") : Reply.ok(new ArrayList<>(t.records));
    }

    private static void addRecord(Ticket t, int userType, String content, String pics) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("feedbackId", t.id);
        r.put("userType", userType);
        r.put("updateTime", System.currentTimeMillis());
        r.put("content", content);
        r.put("pic", pics);
        t.records.add(r);
    }

    private synchronized Object userReply(Call c) {
        Account u = c.user();
        if (u == null) {
            return notLoggedIn();
        }
        Ticket t = own(u, c.intParam("feedbackId", -1));
        if (t == null) {
            return Reply.err(404, "Ticket not found");
        }
        if (t.status == CLOSED) {
            return Reply.err(3002, "The ticket is closed");
        }
        String content = text(c.param("content"));
        String pics = text(c.param("pic"));
        if (content.isEmpty() && pics.isEmpty()) {
            return Reply.err(400, "Please enter your reply");
        }
        addRecord(t, 0, content, pics);
        t.status = AWAITING;
        return Reply.ok(null);
    }

    private synchronized Object closeTicket(Call c) {
        Account u = c.user();
        if (u == null) {
            return notLoggedIn();
        }
        Ticket t = own(u, c.intParam("id", -1));
        if (t == null) {
            return Reply.err(404, "Ticket not found");
        }
        t.status = CLOSED;
        t.readStatus = 0;
        return Reply.ok(null);
    }

    private synchronized Object readTicket(Call c) {
        Account u = c.user();
        if (u == null) {
            return notLoggedIn();
        }
        Ticket t = own(u, c.intParam("feedbackId", -1));
        if (t == null) {
            return Reply.err(404, "Ticket not found");
        }
        t.readStatus = 0;
        return Reply.ok(null);
    }

    private synchronized Object unreadTickets(Call c) {
        Account u = c.user();
        if (u == null) {
            return notLoggedIn();
        }
        int n = 0;
        for (Ticket t : tickets.values()) {
            if (t.owner == u.id && t.readStatus != 0) {
                n++;
            }
        }
        return Reply.ok(n);
    }

    /** Stand-in only: the support side answers ticket id with content (and optional pic). */
    private synchronized Object serviceReply(Call c) {
        Ticket t = tickets.get(c.intParam("id", -1));
        if (t == null) {
            return Reply.err(404, "Ticket not found");
        }
        if (t.status == CLOSED) {
            return Reply.err(3002, "The ticket is closed");
        }
        String content = text(c.param("content"));
        if (content.isEmpty()) {
            return Reply.err(400, "content is required");
        }
        addRecord(t, 1, content, text(c.param("pic")));
        t.status = PROCESSED;
        t.readStatus = 1;
        return Reply.ok(null);
    }

    // ---- Invites ----

    private List<Account> invitees(State st, Account u) {
        List<Account> out = new ArrayList<>();
        for (Account a : st.accounts.values()) {
            if (a.invitedBy != null && a.invitedBy == u.id) {
                out.add(a);
            }
        }
        out.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        return out;
    }

    private static double bonusOf(Account invitee) {
        return invitee.isRecharge == 1 ? INVITE_BONUS : 0;
    }

    /** Whole amounts go out without ".0" (the app shows them as text after the currency sign). */
    private static Object amount(double v) {
        return v == Math.rint(v) ? (Object) (long) v : (Object) v;
    }

    private synchronized Object inviteBonus(Call c) {
        Account u = c.user();
        if (u == null) {
            return notLoggedIn();
        }
        List<Account> friends = invitees(c.state(), u);
        double received = 0;
        for (Account a : friends) {
            received += bonusOf(a);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("inviteNum", friends.size());
        m.put("received", amount(received));
        m.put("bonus", amount(INVITE_BONUS));
        return Reply.ok(m);
    }

    private synchronized Object toBePromoter(Call c) {
        Account u = c.user();
        if (u == null) {
            return notLoggedIn();
        }
        if (u.promoterCode == null) {
            u.promoterCode = "P" + Long.toString(u.id, 36).toUpperCase();
        }
        u.isPromoter = 1;
        return Reply.ok(null);
    }

    private synchronized Object promoterCode(Call c) {
        Account u = c.user();
        if (u == null) {
            return notLoggedIn();
        }
        if (u.isPromoter != 1 || u.promoterCode == null) {
            return Reply.err(3101, "You are not a promoter yet");
        }
        return Reply.ok(u.promoterCode);
    }

    /** pageNo counts from 0 here (the app asks for page 0 as its first). */
    private synchronized Object inviteList(Call c) {
        Account u = c.user();
        if (u == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Account a : page(invitees(c.state(), u), c.intParam("pageNo", 0) + 1, c.intParam("pageSize", 10))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userEmail", a.email == null ? "" : a.email);
            m.put("userPhone", a.phone == null ? "" : a.phone);
            m.put("createTime", a.createdAt);
            m.put("bonus", amount(bonusOf(a)));
            rows.add(m);
        }
        return Reply.ok(list(rows));
    }

    // ---- Analytics events ----

    /**
     * Hands out and clears the queued events of the calling device: the deviceId or gpsadid
     * parameter when sent, and the logged-in account's device. Each event goes out once.
     */
    private Object events(Call c) {
        Set<String> keys = new LinkedHashSet<>();
        for (String k : new String[]{c.param("deviceId"), c.param("gpsadid")}) {
            if (k != null && !k.isEmpty()) {
                keys.add(k);
            }
        }
        Account u = c.user();
        if (u != null && u.deviceId != null && !u.deviceId.isEmpty()) {
            keys.add(u.deviceId);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (String k : keys) {
            List<Map<String, Object>> queued = c.state().deviceEvents.get(k);
            if (queued == null) {
                continue;
            }
            // Taken one by one, so an event queued meanwhile is either taken now or stays queued.
            List<Map<String, Object>> taken = new ArrayList<>();
            synchronized (queued) {
                while (!queued.isEmpty()) {
                    taken.add(queued.remove(0));
                }
            }
            for (Map<String, Object> e : taken) {
                Map<String, Object> m = new LinkedHashMap<>(e);
                Object data = m.get("event_data");
                if (data != null && !(data instanceof String)) {
                    m.put("event_data", gson.toJson(data));
                }
                boolean hasData = m.get("event_data") != null && !((String) m.get("event_data")).isEmpty();
                // MainActivity reads event_name whenever event_data is empty.
                if (!hasData && m.get("event_name") == null) {
                    continue;
                }
                m.putIfAbsent("id", c.state().nextId());
                m.putIfAbsent("os", "android");
                m.putIfAbsent("create_date", System.currentTimeMillis());
                if (u != null) {
                    m.putIfAbsent("user_id", u.id);
                }
                out.add(m);
            }
        }
        return Reply.ok(out);
    }
}
