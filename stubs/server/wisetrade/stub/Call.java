// Backend stand-in (core): one HTTP request as the routes see it (query and urlencoded form merged, cookies).
package wisetrade.stub;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

public class Call {
    /** Path without the leading "/" and without the query string, e.g. "me/user/login.aspx". */
    public final String path;
    private final RecordedRequest request;
    private final State state;
    private final byte[] body;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> cookies = new LinkedHashMap<>();
    /** "name=value" pairs to send as Set-Cookie headers, in order. */
    final List<String> setCookies = new ArrayList<>();

    Call(String path, String query, RecordedRequest request, State state) {
        this.path = path;
        this.request = request;
        this.state = state;
        this.body = request.getBody().readByteArray();
        parse(query);
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
        String cookie = request.getHeader("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }
    }

    private void parse(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** A query or form parameter; null when absent, "" when sent empty. */
    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public double doubleParam(String name, double def) {
        try {
            return Double.parseDouble(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public String cookie(String name) {
        return cookies.get(name);
    }

    /** Adds a Set-Cookie header "name=value; Path=/" to the reply. */
    public void setCookie(String name, String value) {
        setCookies.add(name + "=" + value + "; Path=/");
    }

    /** The account of the token1/token2 cookie pair, or null. */
    public Account user() {
        return state.bySession(cookie("token1"), cookie("token2"));
    }

    /** "u:"+id when logged in, else "d:"+deviceId parameter. */
    public String owner() {
        Account a = user();
        return a != null ? "u:" + a.id : "d:" + (param("deviceId") == null ? "" : param("deviceId"));
    }

    public State state() {
        return state;
    }

    public byte[] body() {
        return body;
    }

    public String method() {
        return request.getMethod();
    }

    public String header(String name) {
        return request.getHeader(name);
    }

    public RecordedRequest request() {
        return request;
    }
}
