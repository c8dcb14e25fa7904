/*
 * Turns a broadcast intent into a system notification. It reads the id and texts from the intent's
 * extras, then takes the icon and an optional color override from the app's meta-data. Tapping the
 * notification launches the activity named in the extras. Posting under the given id means a later
 * broadcast with the same id replaces the earlier notification.
 */
package com.belmerel.lib.local_push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

/**
 * BroadcastReceiver that shows a scheduled local notification.
 */
public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Meta-data key whose integer value, when present, replaces the app icon as the small icon.
     */
    public static final String NOTIFICATION_ICON_META_KEY = "com.belmerel.lib.local_push.notification.icon";
    /**
     * Meta-data key whose integer color, when present, is passed to setColor.
     */
    public static final String NOTIFICATION_BG_COLOR_META_KEY = "com.belmerel.lib.local_push.notification.background.color";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read the notification parameters
        int notification_id = intent.getIntExtra("Id", 0);
        // Title only feeds the ticker, while Subject becomes the visible content title.
        String title = intent.getStringExtra("Title");
        String subject = intent.getStringExtra("Subject");
        String message = intent.getStringExtra("Message");
        // The value "Default" keeps the system sound, and any other value is parsed as a sound
        // URI.
        String sound_path = intent.getStringExtra("SoundPath");

        // Application info with meta data, for the icon and color
        PackageManager manager = context.getPackageManager();

        ApplicationInfo appInfo;
        try
        {
            // GET_META_DATA is needed for metaData to be filled in, or both overrides would go
            // unseen.
            appInfo = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException exception)
        {
            exception.printStackTrace();
            // Without application info there is no icon to use, so no notification is posted.
            return ;
        }

        int iconId = appInfo.icon;

        if( appInfo.metaData != null && appInfo.metaData.containsKey(NOTIFICATION_ICON_META_KEY) )
        {
            iconId = appInfo.metaData.getInt(NOTIFICATION_ICON_META_KEY);
        }

        Intent activityIntent = new Intent();
        activityIntent.setPackage(appInfo.packageName);
        // The ActivityName extra is resolved as a class inside this app's own package.
        activityIntent.setClassName(appInfo.packageName, intent.getStringExtra("ActivityName"));
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // slot, updated in place.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Build the notification
        NotificationCompat.Builder noti_builder = new NotificationCompat.Builder(context);

        // DEFAULT_ALL turns on default sound, vibration and lights, and a custom sound set below
        // takes over the sound part.
        noti_builder.setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(contentIntent)
                .setTicker(title)
                .setSmallIcon(iconId)
                .setContentTitle(subject)
                .setContentText(message).setWhen(System.currentTimeMillis());

        // Color background
        if( appInfo.metaData != null && appInfo.metaData.containsKey(NOTIFICATION_BG_COLOR_META_KEY) )
            noti_builder.setColor(appInfo.metaData.getInt(NOTIFICATION_BG_COLOR_META_KEY));

        // Custom sound unless "Default"
        if(!sound_path.equals("Default"))
        {
            noti_builder.setSound(Uri.parse(sound_path));
        }

        // Dismiss when tapped
        noti_builder.setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Show the notification
        notificationManager.notify(notification_id, noti_builder.build());
    }
}
