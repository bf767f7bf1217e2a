// Backend stand-in (core): the reply envelope {code, msg, dts, data} the app's beans read (HTTP 200 always).
package wisetrade.stub;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    private Reply() {
    }

    public static Map<String, Object> ok(Object data) {
        return envelope(200, "success", data);
    }

    /** ok(data) plus one more top-level key, e.g. get_payment's "extraData". */
    public static Map<String, Object> ok(Object data, String extraKey, Object extraValue) {
        Map<String, Object> m = ok(data);
        m.put(extraKey, extraValue);
        return m;
    }

    public static Map<String, Object> err(int code, String msg) {
        return envelope(code, msg, null);
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("dts", System.currentTimeMillis());
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }
}
