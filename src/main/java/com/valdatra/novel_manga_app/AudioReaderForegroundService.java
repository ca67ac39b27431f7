/*
 * Keeps one ongoing notification for reading aloud. An intent with ACTION_START_OR_UPDATE builds a
 * notification from the extra_title and extra_subtitle extras and hands it to startForeground
 * under the fixed NOTIFICATION_ID, so each later start replaces that same notification. Any other
 * intent, or a null one, changes nothing.
 */
package com.valdatra.novel_manga_app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/** Keeps reading aloud going in the background: a foreground service with one notification. */
public final class AudioReaderForegroundService extends Service {
    public static final String ACTION_START_OR_UPDATE = "com.valdatra.ACTION_AUDIO_START_OR_UPDATE";
    private static final String CHANNEL_ID = "audio_reader";
    private static final int NOTIFICATION_ID = 4823;

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_START_OR_UPDATE.equals(intent.getAction())) {
            Notification.Builder builder;
            // From Android O a notification needs a channel; creating one whose ID already exists
            // adds no second channel, so doing this on every update still leaves just one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Audio reader", NotificationManager.IMPORTANCE_LOW);
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
                builder = new Notification.Builder(this, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(this);
            }
            Notification notification = builder
                    .setSmallIcon(android.R.drawable.ic_media_play)
                    .setContentTitle(intent.getStringExtra("extra_title"))
                    .setContentText(intent.getStringExtra("extra_subtitle"))
                    .setOngoing(true)
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        }
        // Not sticky: if the system kills the process, the service is not recreated with a null
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
