package com.talrato.pcf.im;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.talrato.pcf.app.App;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.utils.IMUtils;
import com.talrato.pcf.view.adapter.mine.chat.ChatEntity;
import com.talrato.pcf.view.entity.event.IMConnEvent;
import com.talrato.pcf.view.entity.event.SendMessageReturn;
import com.zz.zz.base.app.AppConfig;

import org.java_websocket.exceptions.WebsocketNotConnectedException;

import java.net.URI;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the chat socket open while the chat screen runs. It connects on create to
 * HttpUtils.WS + token; the part before the token can be replaced with the system property
 * "pcf.ws.url" (for example "ws://127.0.0.1:8080/socket?token=").
 * <p>
 * Socket protocol, one JSON object per text frame.
 * Client to server (built by IMUtils):
 * <pre>
 * {"type":"ping","my_id":7,"supplier_uid":3,"user_id":7,"msg_type":2}   on open, then every 10 s
 * {"type":"close","my_id":7,"supplier_uid":3,"user_id":7,"msg_type":2}  when the chat closes
 * {"msg_id":"uuid","type":0,"supplier_uid":3,"user_id":7,"msg_type":2,"my_id":7,
 *  "content":"text or URL","attachment":"" or "cover URL","product_id":12}  a chat message;
 *  "type" is numeric here: 0 text, 1 image, 4 video
 * </pre>
 * Server to client ("type" is always a string):
 * <pre>
 * {"type":"init","client_id":"c1"}            on connect: stored in App.client_id, posts IMConnEvent
 * {"type":"message","data":{"msg_id":"uuid","type":0,"content":"hi","attachment":"",
 *  "my_id":3,"msg_type":1,"product_id":12,"userName":"Ann"}}   a peer message: posts data as ChatEntity
 * {"type":"send_ok","msg_id":"uuid"}          acknowledges a sent chat message: posts SendMessageReturn
 * {"type":"pong"}                             reply to ping: ignored, as is any other type
 * </pre>
 */
public class JWebSocketClientService extends Service {

    private static final String TAG = "JWebSocketClientService";
    private static final long HEARTBEAT_INTERVAL = 10 * 1000;

    public JWebSocketClient client;

    private final JWebSocketClientBinder binder = new JWebSocketClientBinder();
    // Socket callbacks are posted here, so events and App.client_id change on the main thread.
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    /**
     * Sends a heartbeat and schedules the next one for as long as the socket stays open.
     */
    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            if (client != null && client.isOpen()) {
                // IMUtils.heartbeat reads the logged-in user, which may be gone after a logout.
                if (App.getUserInfoEntity() != null) {
                    sendMsg(IMUtils.heartbeat());
                }
                handler.postDelayed(this, HEARTBEAT_INTERVAL);
            }
        }
    };

    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String token = AppConfig.getAuthorization();
        String url = System.getProperty("pcf.ws.url", HttpUtils.WS) + (token == null ? "" : token);
        try {
            client = new JWebSocketClient(URI.create(url), this);
        } catch (IllegalArgumentException e) {
            // Left null: ChatActivity and sendMsg then send nothing.
            Log.e(TAG, "bad socket url " + url, e);
            return;
        }
        client.connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Sends when the socket is open; otherwise the message is dropped.
     */
    public void sendMsg(String msg) {
        if (client != null && client.isOpen()) {
            try {
                client.send(msg);
            } catch (WebsocketNotConnectedException e) {
                Log.e(TAG, "send failed", e);
            }
        }
    }

    /**
     * Runs twice when the chat screen closes (stopService, then its direct call); only the first
     * call closes the socket.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (destroyed) {
            return;
        }
        destroyed = true;
        handler.removeCallbacks(heartbeat);
        if (client != null) {
            client.close();
        }
    }

    void onSocketOpen() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    handler.removeCallbacks(heartbeat);
                    heartbeat.run();
                }
            }
        });
    }

    void onSocketClose() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(heartbeat);
                // The id belonged to the closed connection; a new one comes with the next init.
                App.client_id = "";
            }
        });
    }

    void onSocketMessage(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    handleMessage(text);
                }
            }
        });
    }

    private void handleMessage(String text) {
        JSONObject object;
        try {
            object = JSONObject.parseObject(text);
        } catch (RuntimeException e) {
            Log.e(TAG, "not a JSON object: " + text);
            return;
        }
        if (object == null) {
            return;
        }
        String type = IMUtils.getMessageType(object);
        if ("init".equals(type)) {
            String clientId = object.getString("client_id");
            if (!TextUtils.isEmpty(clientId)) {
                App.client_id = clientId;
                EventBus.getDefault().post(new IMConnEvent());
            }
        } else if ("message".equals(type)) {
            JSONObject data = object.getJSONObject("data");
            if (data != null) {
                EventBus.getDefault().post(data.toJavaObject(ChatEntity.class));
            }
        } else if ("send_ok".equals(type)) {
            EventBus.getDefault().post(new SendMessageReturn());
        }
    }
}
