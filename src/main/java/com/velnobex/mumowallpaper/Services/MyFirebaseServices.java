/*
 * Receives Firebase Cloud Messaging messages while the service runs and turns qualifying ones into
 * a system notification. onMessageReceived filters each message, and ShowNotification builds the
 * notification. On Android 8.0 and later it first makes sure the notification channel exists. It
 * then posts the notification through NotificationManager under a random id.
 */
package com.velnobex.mumowallpaper.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velnobex.mumowallpaper.R;

import java.util.Random;

public class MyFirebaseServices extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Only messages with a data payload raise a notification. The title and body are still
        // read from the notification part of the message, so a message without one shows nothing.
        if(!remoteMessage.getData().isEmpty() && remoteMessage.getNotification() != null)
        {
            ShowNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());

        }
    }

    private void ShowNotification(String title,String body) {

        NotificationManager notificationManager=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The same id names the channel and the builder's channel; if they differed, Android 8.0+
        // would not show the notification.
        String channelId="com.velnobex.mumowallpaper";

        // Channels exist only from API 26. Re-creating an existing channel on every message keeps
        // the importance it was first given.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O)
        {
            NotificationChannel channel=new NotificationChannel(channelId,"Notification",NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(getResources().getString(R.string.app_name));
            channel.enableLights(true);
            channel.setLightColor(ContextCompat.getColor(this, R.color.bottom_navigation_circle_color));
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder=new NotificationCompat.Builder(this,channelId);

        builder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(title)
                .setContentText(body)
                .setContentInfo("Info");

        // A random id keeps each message as its own notification instead of replacing the previous
        // one; only a repeated id would overwrite.
        Random random=new Random();
        int notifyId=random.nextInt();
        notificationManager.notify(notifyId,builder.build());
    }

}
