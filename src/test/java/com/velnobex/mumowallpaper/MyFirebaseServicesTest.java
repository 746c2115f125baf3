/*
 * Feeds three messages to a created MyFirebaseServices and checks through the shadow
 * NotificationManager that only the one with a data payload and a title and body posts a
 * notification. That notification must carry the message's title and body and use the package name
 * as its channel id.
 */
package com.velnobex.mumowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.velnobex.mumowallpaper.Services.MyFirebaseServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseServicesTest {

    @Test
    public void onlyAMessageWithDataPostsANotification() {
        MyFirebaseServices service = Robolectric.buildService(MyFirebaseServices.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Neither notification text without data nor data without a title and body may post
        // anything.
        service.onMessageReceived(new RemoteMessage(Collections.emptyMap(), "Title", "Body"));
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("k", "v"), null, null));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("k", "v"), "New walls", "Go see"));
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals("New walls", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Go see", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(service.getPackageName(), n.getChannelId());
    }
}
