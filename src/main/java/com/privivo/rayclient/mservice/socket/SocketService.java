/*
 * Opens one WebSocket per connect call on a shared OkHttp client, with the service itself as the
 * socket's listener. Each incoming text frame is parsed into a JSON object, routed by whether it
 * has an orderId key, and posted to the matching listener on the Android main thread. Listeners
 * are set fluently after connect and dropped by close.
 */
package com.privivo.rayclient.mservice.socket;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivo.rayclient.model.SocketVo;
import com.privivo.rayclient.mservice.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The server's push channel. Each text frame is one JSON object: with an "orderId" it is a
 * SocketOrder (a live bet settled or cancelled), otherwise a SocketVo (odds or match status).
 * Listeners are called on the main thread.
 */
public class SocketService extends WebSocketListener {

    private static final OkHttpClient client = new OkHttpClient();

    private Consumer<SocketOrder> orderListener;
    private Consumer<SocketVo> marketListener;
    private WebSocket webSocket;

    public static class SocketOrder {
        public String orderId;
        public String subtitle;
    }

    public static SocketService connect(String url, Context context) {
        SocketService service = new SocketService();
        // The socket starts connecting at once, so frames that arrive before a listener is set are
        // dropped by deliver.
        service.webSocket = client.newWebSocket(new Request.Builder().url(url).build(), service);
        return service;
    }

    /**
     * Listeners are cleared before closing so frames still arriving are dropped; 1000 is the
     * normal-closure code.
     */
    public void close() {
        orderListener = null;
        marketListener = null;
        if (webSocket != null) webSocket.close(1000, null);
    }

    public SocketService setOrderListener(Consumer<SocketOrder> orderListener) {
        this.orderListener = orderListener;
        return this;
    }

    public SocketService setMarketListener(Consumer<SocketVo> marketListener) {
        this.marketListener = marketListener;
        return this;
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        JsonObject json = ApiService.gson.fromJson(text, JsonObject.class);
        // A frame such as {"orderId":"7","subtitle":"…"} goes to the order listener; any frame
        // without that key goes to the market listener.
        if (json.has("orderId")) deliver(orderListener, ApiService.gson.fromJson(json, SocketOrder.class));
        else deliver(marketListener, ApiService.gson.fromJson(json, SocketVo.class));
    }

    private static <T> void deliver(Consumer<T> listener, T message) {
        if (listener == null) return;
        Observable.just(message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }
}
