/*
 * Drives MyFirebaseMessagingService directly under Robolectric. A new token must end up stored
 * under firebaseid, and an incoming message must be shown as a notification only when it carries a
 * data entry. Notifications are read back from the shadow NotificationManager.
 */
package com.zd.wisetrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.torvelio.base.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void keepsTheNewToken() {
        // setupService creates the service, and onNewToken is then called by hand instead of by
        // Firebase.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", SPUtil.get(service, "firebaseid", ""));
    }

    @Test
    public void aDataMessageIsShownAsANotification() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The message carries only a data entry, which becomes the notification text, while the
        // title is WiseTrade.
        service.onMessageReceived(new RemoteMessage.Builder("1234@fcm.googleapis.com")
                .addData("data", "Deposit received").build());
        List<Notification> shown = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("WiseTrade", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Deposit received", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aMessageWithoutADataEntryShowsNothing() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A title entry alone is not enough: with no data key, nothing is posted.
        service.onMessageReceived(new RemoteMessage.Builder("1234@fcm.googleapis.com").addData("title", "Hello").build());
        assertEquals(0, shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }
}
