// Backend stand-in (core): the local server the app talks to instead of its real backend.
// An okhttp3 MockWebServer on 127.0.0.1 with its own Dispatcher: each module registers its paths with on(),
// every reply is computed from State and the request. Start: StubServer.start(0), or main (port arg, default 8099).
package wisetrade.stub;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.google.gson.Gson;

import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StubServer {
    /** Every module, new per server. */
    private final Module[] MODULES = {
            new AccountModule(),
            new ContentModule(),
            new TradeModule(),
            new MoneyModule(),
    };

    private static final Logger MWS_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static final Gson GSON = new Gson();

    private final MockWebServer server = new MockWebServer();
    private final State state = new State();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private volatile Function<Call, WebSocketListener> webSocket;

    public StubServer() {
        MWS_LOG.setLevel(Level.WARNING);
        for (Module m : MODULES) {
            m.register(this);
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // MockWebServer keeps every request for takeRequest(); nothing here reads them, so drop one
                server.takeRequest(0, TimeUnit.MILLISECONDS);
                return StubServer.this.dispatch(request);
            }
        });
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.server.start(InetAddress.getByName("127.0.0.1"), port);
        return s;
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public int port() {
        return server.getPort();
    }

    public State state() {
        return state;
    }

    public void close() throws IOException {
        server.shutdown();
    }

    /** Registers a path (no leading "/", no query), e.g. "me/user/login.aspx". A later on() replaces it. */
    public void on(String path, Route route) {
        routes.put(path, route);
    }

    /**
     * The WebSocket on path "ws.aspx": for each upgrade request, factory gets the upgrade request as a Call
     * (no cookies, no useful params: the app sends its tokens inside each message) and returns the
     * okhttp3.WebSocketListener that owns that socket (onOpen gives the WebSocket to send on).
     * Registered by the TradeModule; without it ws.aspx answers 404.
     */
    public void onWebSocket(Function<Call, WebSocketListener> factory) {
        this.webSocket = factory;
    }

    /** Same, one listener shared by all sockets (it tells them apart by the WebSocket argument). */
    public void onWebSocket(WebSocketListener listener) {
        this.webSocket = c -> listener;
    }

    private MockResponse dispatch(RecordedRequest request) {
        String full = request.getPath() == null ? "" : request.getPath();
        int q = full.indexOf('?');
        String path = q < 0 ? full : full.substring(0, q);
        String query = q < 0 ? "" : full.substring(q + 1);
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        try {
            Call c = new Call(path, query, request, state);
            if (path.equals("ws.aspx") && webSocket != null) {
                return new MockResponse().withWebSocketUpgrade(webSocket.apply(c));
            }
            Route r = routes.get(path);
            if (r == null) {
                return new MockResponse().setResponseCode(404).setBody("not found: " + path);
            }
            Object out = r.handle(c);
            if (out instanceof MockResponse) {
                return (MockResponse) out;
            }
            MockResponse resp = new MockResponse()
                    .setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(GSON.toJson(out));
            for (String sc : c.setCookies) {
                resp.addHeader("Set-Cookie", sc);
            }
            return resp;
        } catch (Exception e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println(s.url());
        new CountDownLatch(1).await();
    }
}
