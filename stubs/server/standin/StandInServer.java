// Stands in for the betting service: its HTTP member and sport APIs and its push socket, on loopback.
package standin;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.privivo.rayclient.model.SocketMatchVo;
import com.privivo.rayclient.model.SocketMsgVo;
import com.privivo.rayclient.model.SocketVo;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.socket.SocketService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Routes are "METHOD /path" → Handler; each area registers its own in the constructor below
 * (AccountApi, SportApi, ...). Handlers run one at a time under the state's lock. A handler
 * returns a String (sent as is) or an object (sent as JSON through the app's own Gson).
 */
public class StandInServer {

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static class Request {
        public final String method, path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final State state;

        Request(HttpExchange exchange, State state) throws Exception {
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.state = state;
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(read(exchange.getRequestBody()), params);
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
        }

        /** Query or form field, "" when absent. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The account of the member token in the field "token", or null. */
        public State.Account byToken() {
            return state.accounts.get(state.tokens.get(param("token")));
        }

        /** The account of the JWT in "Authorization: Bearer ...", or null. */
        public State.Account byJwt() {
            String auth = headers.get("authorization");
            if (auth == null) return null;
            return state.accounts.get(state.jwts.get(auth.replaceFirst("^Bearer ", "")));
        }
    }

    /** Models' local-only fields, which the app sets itself and the wire must not carry. */
    public static final Set<String> LOCAL_FIELDS = new HashSet<>(Arrays.asList("NoticeGroupVo.isChinese", "GameValueVo.select"));

    /** The app's Gson without the local fields. */
    public static final Gson gson = ApiService.gson.newBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            return LOCAL_FIELDS.contains(field.getDeclaringClass().getSimpleName() + "." + field.getName());
        }

        @Override
        public boolean shouldSkipClass(Class<?> type) {
            return false;
        }
    }).create();

    private static StandInServer instance;

    public final State state = State.load();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final PushSocket socket;

    public StandInServer(int httpPort, int socketPort) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "standin-http");
            thread.setDaemon(true);
            return thread;
        }));
        socket = new PushSocket(new InetSocketAddress(loopback, socketPort));
        AccountApi.register(this);
        SportApi.register(this);
        UserApi.register(this);
        OrderApi.register(this);
        WalletApi.register(this);
    }

    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    public StandInServer start() throws Exception {
        http.start();
        socket.start();
        if (!socket.started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("socket did not start");
        return this;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int socketPort() {
        return socket.getPort();
    }

    /**
     * Starts the server once per class loader on free loopback ports and points the app at it
     * (the properties rayclient.server and rayclient.socket).
     */
    public static synchronized StandInServer ensureStarted() {
        if (instance == null) {
            try {
                instance = new StandInServer(0, 0).start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("rayclient.server", "http://localhost:" + instance.httpPort());
            System.setProperty("rayclient.socket", "ws://localhost:" + instance.socketPort() + "/socket");
        }
        return instance;
    }

    /** Manual run on the default ports: http://localhost:18080 and ws://localhost:18081/socket. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(18080, 18081).start();
        System.out.println("standin: http://localhost:" + server.httpPort() + "  ws://localhost:" + server.socketPort() + "/socket");
    }

    /**
     * Applies an odds ("odds" source) or match status ("match" source) change to the state and
     * pushes it to every socket client.
     */
    public void pushMarket(SocketVo vo) {
        synchronized (state) {
            if ("match".equals(vo.getSource())) {
                for (SocketMatchVo change : vo.getMatchVos()) {
                    State.Match match = state.match(change.getId());
                    if (match != null) match.status = change.getStatus();
                }
            } else {
                for (SocketMsgVo change : vo.getMsgVos()) {
                    State.Value value = state.value(change.getId());
                    if (value == null) continue;
                    // Socket status "1" open, "2" suspended, else closed; as a list status "0", "3", "4".
                    value.status = "1".equals(change.getStatus()) ? "0" : "2".equals(change.getStatus()) ? "3" : "4";
                    value.odds = change.getOdds();
                    value.update = change.getLastUpdate();
                }
            }
        }
        socket.broadcast(gson.toJson(vo));
    }

    public void pushOdds(String valueId, String odds, String status) {
        SocketVo vo = new SocketVo();
        vo.setSource("odds");
        vo.setMsgVos(Collections.singletonList(vo(SocketMsgVo.class,
                "id", valueId, "odds", odds, "status", status, "lastUpdate", State.stamp())));
        pushMarket(vo);
    }

    public void pushMatchStatus(String matchId, String status) {
        SocketVo vo = new SocketVo();
        vo.setSource("match");
        vo.setMatchVos(Collections.singletonList(vo(SocketMatchVo.class, "id", matchId, "status", status)));
        pushMarket(vo);
    }

    /** A live bet was settled or cancelled. */
    public void pushOrder(String orderId, String subtitle) {
        SocketService.SocketOrder order = new SocketService.SocketOrder();
        order.orderId = orderId;
        order.subtitle = subtitle;
        socket.broadcast(gson.toJson(order));
    }

    /**
     * Builds a model object by its Java field names, so the reply's JSON names are the model's.
     */
    public static <T> T vo(Class<T> type, Object... fieldsAndValues) {
        try {
            T vo = type.getDeclaredConstructor().newInstance();
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                Field field = type.getDeclaredField((String) fieldsAndValues[i]);
                field.setAccessible(true);
                field.set(vo, fieldsAndValues[i + 1]);
            }
            return vo;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A member reply {code, message, data}; a refusal carries its text in message. */
    public static ApiService.ApiResponse reply(String code, String message, String data) {
        ApiService.ApiResponse response = new ApiService.ApiResponse();
        response.code = code;
        response.message = message;
        response.data = data;
        return response;
    }

    private void dispatch(HttpExchange exchange) {
        try {
            Handler handler = routes.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            int status = 200;
            Object reply;
            try {
                if (handler == null) {
                    status = 404;
                    reply = error("404", "no such route");
                } else {
                    Request request = new Request(exchange, state);
                    synchronized (state) {
                        reply = handler.handle(request);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                reply = error("500", String.valueOf(e));
            }
            byte[] body = (reply instanceof String ? (String) reply : gson.toJson(reply)).getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> error(String code, String desc) {
        Map<String, String> error = new HashMap<>();
        error.put("code", code);
        error.put("desc", desc);
        return error;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    private static void parse(String raw, Map<String, String> into) throws Exception {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static class PushSocket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        PushSocket(InetSocketAddress address) {
            super(address);
            setReuseAddr(true);
            setDaemon(true);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }
    }
}
