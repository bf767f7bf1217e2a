/*
 * Handles Firebase Cloud Messaging callbacks: a refreshed token is saved with SPUtil under the
 * "firebaseid" key, and a message is posted as a notification titled with the app name. Before
 * each post, createNotificationChannel registers the channel whose id the builder then uses, so
 * those two calls must stay in that order.
 */
package com.zd.wisetrade;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torvelio.base.utils.SPUtil;

import java.util.Map;

/**
 * Firebase messaging entry point. It keeps the latest registration token and shows the "data"
 * entry of incoming message payloads as a notification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        SPUtil.put(getApplicationContext(), "firebaseid", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Log.e("aaa", "aaasdasda");
        Map<String, String> map = message.getData();
        // A message without a "data" key yields null here, which the check below ignores just like
        // an empty string.
        String dt = map.get("data");
        Log.e("aaa", String.valueOf(dt));
        if (dt != null && !dt.isEmpty()) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The app name serves as channel id, channel name and title, so renaming that string
            // creates a separate channel.
            String channelId = getString(R.string.app_name);
            createNotificationChannel(channelId, manager);
            // The fixed id 0 makes each new message replace the previous notification instead of
            // adding another one.
            manager.notify(0, new NotificationCompat.Builder(this, channelId).setSmallIcon(R.drawable.main_tab_trade_select)
                    .setContentTitle(channelId).setContentText(dt).build());
        }
    }

    private NotificationChannel createNotificationChannel(String channelId, NotificationManager manager) {
        NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);  //3
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLightColor(Color.RED);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        channel.setShowBadge(true);
        channel.setBypassDnd(true);
        channel.setVibrationPattern(new long[]{100, 200, 300, 400});
        channel.setDescription(channelId);
        manager.createNotificationChannel(channel);
        return channel;
    }
}
