// Backend stand-in: one WebSocket connection on ws.aspx (the trading part). Takes the app's 101 quote
// subscription, 80007 settlement subscription (binds the connection to its owner), 80001 orders and the
// 202 heartbeat answers; TradeModule's beat sends the ticks, heartbeats and settlements. Text JSON only;
// idle connections stay open.
package wisetrade.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each connection adds itself to module.sockets on open and removes itself on closing, close or
 * failure, so the module's beat reaches only live connections; send drops text until onOpen has
 * stored the socket. Incoming text that does not parse as a JSON object is ignored. An order goes
 * to module.place, which returns either an Order, answered as code 200 with its batch fields, or
 * an Integer error code mapped to a message; both answers are wrapped in an 80001 frame.
 */
class TradeSocket extends WebSocketListener {

    private final TradeModule module;
    private final State state;
    private volatile WebSocket ws;
    /** The variety whose ticks this connection gets (the last 101), null before any. */
    volatile String variety;
    /** "u:"+user id or "d:"+deviceId, from the last 80007 (or the first order); null before. */
    volatile String owner;
    volatile long openedSec;

    TradeSocket(TradeModule module, State state) {
        this.module = module;
        this.state = state;
    }

    void send(String text) {
        WebSocket w = ws;
        if (w != null) {
            w.send(text);
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        ws = webSocket;
        openedSec = System.currentTimeMillis() / 1000;
        module.sockets.add(this);
        module.startTicker();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        JsonObject m;
        try {
            m = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        switch (str(m, "code")) {
            case "101":
                variety = str(m, "data");
                break;
            case "80007":
                owner = ownerOf(m);
                break;
            case "80001":
                order(m);
                break;
            case "202":
                TradeModule.heartbeatAnswers.incrementAndGet();
                break;
            default:
                // anything else is not ours to answer
                break;
        }
    }

    private void order(JsonObject m) {
        Account user = state.bySession(str(m, "token1"), str(m, "token2"));
        String deviceId = str(m, "deviceId");
        JsonObject d = m.has("data") && m.get("data").isJsonObject() ? m.getAsJsonObject("data") : new JsonObject();
        int couponId = (int) num(d, "couponId", 0);
        Object r = module.place(user, deviceId, (int) num(m, "payType", 0), (int) num(d, "varietyId", -1),
                (int) num(d, "direction", -1), num(d, "money", -1), couponId);
        Map<String, Object> inner = new LinkedHashMap<>();
        if (r instanceof TradeModule.Order) {
            TradeModule.Order o = (TradeModule.Order) r;
            if (owner == null) {
                owner = o.owner;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("batchNo", o.batchNo);
            data.put("money", o.money);
            data.put("direction", o.direction);
            data.put("couponId", o.couponId);
            inner.put("code", 200);
            inner.put("data", data);
        } else {
            int code = (Integer) r;
            inner.put("code", code);
            inner.put("msg", code == TradeModule.E_LOGIN ? "Please log in"
                    : code == TradeModule.E_FUNDS ? "Insufficient fund"
                    : code == TradeModule.E_CLOSED ? "Market closed" : "Invalid order");
        }
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("code", 80001);
        frame.put("data", inner);
        send(TradeModule.GSON.toJson(frame));
    }

    private String ownerOf(JsonObject m) {
        Account user = state.bySession(str(m, "token1"), str(m, "token2"));
        if (user != null) {
            return "u:" + user.id;
        }
        String d = str(m, "deviceId");
        return d.isEmpty() ? null : "d:" + d;
    }

    private static String str(JsonObject m, String key) {
        JsonElement e = m.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    private static double num(JsonObject m, String key, double def) {
        JsonElement e = m.get(key);
        try {
            return e != null && e.isJsonPrimitive() ? e.getAsDouble() : def;
        } catch (NumberFormatException x) {
            return def;
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        module.sockets.remove(this);
        webSocket.close(code == 1005 ? 1000 : code, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        module.sockets.remove(this);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        module.sockets.remove(this);
    }
}
