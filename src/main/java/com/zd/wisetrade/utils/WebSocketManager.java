/*
 * Keeps one app-wide OkHttp WebSocket to the server's ws.aspx endpoint and passes its events to a
 * single IReceiveMessage receiver. init builds the client and request and must run before connect
 * or reconnect, which otherwise dereference null fields. Connection state lives in mWebSocket and
 * isConnected; OkHttp's listener callbacks set it and the send methods read it. A non-101 open or
 * a failure whose message is not "Socket closed" calls reconnect, which retries after a delay
 * until the counter passes MAX_NUM. Server heartbeats with code 201 are answered with code 202 and
 * are not passed to the receiver.
 */
package com.zd.wisetrade.utils;

import android.os.Handler;

import com.google.gson.Gson;
import com.torvelio.base.utils.StringUtil;
import com.torvelio.base.utils.log.LogUtil;
import com.zd.wisetrade.bean.data.WsBean;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * WebSocket连接管理器，单例
 */

public final class WebSocketManager {
    //重连间隔
    private static final int MILLIS = 5000;
    //最大重连次数
    private static final int MAX_NUM = 5;
    //心跳间隔时间
    private static final long HEART_BEAT_RATE = 30 * 1000;
    /**
     * volatile lets getInstance's unlocked null check see a fully built instance published by
     * another thread.
     */
    private static volatile WebSocketManager mInstance;

    private WebSocket mWebSocket;
    private OkHttpClient client;
    private Request request;
    private IReceiveMessage receiveMessage;
    private boolean isConnected = false;

    //重连次数
    private int connectNum = 0;

    //上次发送心跳的时间
    private long sendTime = 0L;
    private Handler mHandler = new Handler();

    private WebSocketManager() {
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static WebSocketManager getInstance() {
        if (mInstance == null) {
            synchronized (WebSocketManager.class) {
                if (mInstance == null) {
                    mInstance = new WebSocketManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only drops the static reference; the old instance's socket, client and handler are not
     * closed here, so call close first if the connection should end.
     */
    public static void release() {
        try {
            if (null != mInstance) {
                mInstance = null;
            }
        } catch (Exception e) {
            LogUtil.e("WebSocketManagerrelease : " + e.toString());
        }
    }

    /**
     * WebSocket baseUrl
     */
    private String WSURL = com.zd.wisetrade.api.Api.server().replaceFirst("^http", "ws") + "ws.aspx";

    /**
     * Replaces any earlier client, request and receiver, then starts a handshake at once; the
     * result arrives later through the listener, not as a return value.
     */
    public void init(IReceiveMessage recei) {
        client = new OkHttpClient.Builder()
                .writeTimeout(60, TimeUnit.SECONDS)//设置写的超时时间
                .readTimeout(60, TimeUnit.SECONDS) //设置读取超时时间
                .connectTimeout(60, TimeUnit.SECONDS)//设置连接超时时间
                .build();

        request = new Request.Builder()
                .url(WSURL)
                .build();
        receiveMessage = recei;

        connect();
    }

    /**
     * Only queues an asynchronous handshake, so isConnect stays false until onOpen runs; calling
     * this again before that opens a second socket.
     */
    public void connect() {
        if (isConnect()) {
            LogUtil.e("WebSocket Already connected！");
            return;
        }
        client.newWebSocket(request, createListener());
    }

    public void reconnect() {
        // The check uses <=, so with MAX_NUM 5 the counter runs 0..5 and allows six attempts; a
        // successful open resets it. Each attempt waits MILLIS (5000 ms) on the calling thread first.
        if (connectNum <= MAX_NUM) {
            try {
                Thread.sleep(MILLIS);
                connect();
                connectNum++;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.e("reconnect over 5,please check url or network");
        }
    }

    /**
     * webSocket是否连接
     *
     * @return
     */
    public boolean isConnect() {
        // Both conditions are needed: onFailure clears isConnected but leaves mWebSocket set, and
        // onClosed clears both.
        return mWebSocket != null && isConnected;
    }

    /**
     * 发送消息
     */
    public boolean sendMessage(String msg) {
        LogUtil.e("WebSocket send message：" + msg);
        // When not connected, the text overload also tells the receiver through onConnectFailed,
        // which the ByteString overload below does not.
        if (!isConnect()) {
            if (receiveMessage != null) {
                receiveMessage.onConnectFailed();
            }
            return false;
        }
        return mWebSocket.send(msg);
    }

    /**
     * 发送消息
     */
    public boolean sendMessage(ByteString byteString) {
        if (!isConnect()) {
            return false;
        }
        return mWebSocket.send(byteString);
    }

    /**
     * 关闭连接
     */
    public void close() {
        // Skipped when isConnect is false, so a socket still handshaking is not closed here.
        if (isConnect()) {
            mWebSocket.cancel();
            mWebSocket.close(1001, "The client actively closes the connection");//传送关闭的消息
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Nulling the handler makes the later null checks in onClosed and onFailure skip it.
            mHandler = null;
        }
    }

    /**
     * WebSocket监听
     */
    private WebSocketListener createListener() {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                LogUtil.e("WebSocket Open:" + response.toString());
                // A second open while already connected keeps the first socket in mWebSocket and
                // leaves the new one untracked.
                if (isConnected) {
                    LogUtil.e("WebSocket Already connected！");
                } else {
                    mWebSocket = webSocket;
                    //101是成功
                    isConnected = (response.code() == 101);
                    //此时连接失败重连
                    if (!isConnected) {
                        reconnect();
                    } else {
                        LogUtil.e("WebSocket Connection successful");
                        // Resetting the counter gives a later drop the full set of retries again.
                        connectNum = 0;
                        if (receiveMessage != null) {
                            receiveMessage.onConnectSuccess();
                        }
                    }
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                Gson gson = new Gson();
                // Every text frame is parsed as JSON into WsBean; for example {"code":201} is a
                // heartbeat and is answered with {"code":202}, while any other code goes to the
                // receiver as the raw text.
                WsBean wsBean = gson.fromJson(text, WsBean.class);
                // {"code":201}    Heartbeat data
                if (wsBean.getCode() == 201) {
                    boolean isSuccess = sendMessage("{\"code\":202}");
                    LogUtil.e("Whether heartbeat is sent successfully" + isSuccess + "{\"code\":202}");
                } else {
                    if (receiveMessage != null) {
                        receiveMessage.onMessage(text);
                    }
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                if (receiveMessage != null) {
                    // Binary frames reach the receiver as a Base64 string, so it gets a single
                    // String type for both text and binary messages.
                    receiveMessage.onMessage(bytes.base64());
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                mWebSocket = null;
                isConnected = false;
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                if (receiveMessage != null) {
                    receiveMessage.onClose();
                }
            }

            /**
             * 连接失败后返回失败原因
             */
            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                if (response != null) {
                    LogUtil.e("WebSocket connection failed：" + response.message());
                }
                LogUtil.e("WebSocket connection failure exception reason：" + t.getMessage());
                // mWebSocket is left set, so isConnect reports false from the flag alone until the
                // next successful open replaces the socket.
                isConnected = false;
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                if (receiveMessage != null) {
                    receiveMessage.onConnectFailed();
                }
                // Reconnects unless StringUtil.isEmpty reports the message empty or it is exactly
                // "Socket closed", so a failure with no message does not retry.
                if (!StringUtil.isEmpty(t.getMessage()) && !t.getMessage().equals("Socket closed")) {
                    reconnect();
                }
            }
        };
    }


    /**
     * 每隔一段时间就发送一次心跳，避免长时间没有收发消息被防火墙强制关闭连接。
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            //Send the message every other time
            if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                sendTime = System.currentTimeMillis();
                //{"code":200}  The heartbeat data sent.
                boolean isSuccess = sendMessage("{\"code\":200}");
                LogUtil.e("heartbeat is sent successfully = " + isSuccess);

            }
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

}
