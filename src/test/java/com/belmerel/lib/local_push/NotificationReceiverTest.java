/*
 * Robolectric tests that broadcast intents to NotificationReceiver and read back what it posted
 * through the shadowed NotificationManager. The send helper builds an intent with fixed ticker,
 * message and activity extras, adds an Id only when one is given, then drains the main looper so
 * the receiver runs before the result is read. It returns the notification stored under that id,
 * or under 0 when no id was sent, so every test goes through the same broadcast, deliver and read
 * path.
 */
package com.belmerel.lib.local_push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow records each notification the receiver posts, keyed by id, so tests can fetch it
     * after delivery.
     */
    private final ShadowNotificationManager posted = shadowOf(app.getSystemService(NotificationManager.class));

    private Notification send(Integer id, String subject, String soundPath) {
        Intent intent = new Intent(app, NotificationReceiver.class).putExtra("Title", "Ticker").putExtra("Subject", subject)
                .putExtra("Message", "Body").putExtra("SoundPath", soundPath).putExtra("ActivityName", "a.Game");
        // The null case leaves Id out entirely, so the receiver's own default is what gets tested.
        app.sendBroadcast(id == null ? intent : intent.putExtra("Id", id));
        // sendBroadcast only queues delivery, and idling the looper runs onReceive. Without it the
        // lookup below would find nothing.
        shadowOf(app.getMainLooper()).idle();
        // A missing id is read back as 0, the default that sameIdReplacesAndMissingIdIsZero relies
        // on.
        return posted.getNotification(id == null ? 0 : id);
    }

    @Test
    public void broadcastPostsNotificationUnderItsId() {
        Notification n = send(7, "Subject", "Default");
        assertEquals("Subject", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Ticker", n.tickerText);
        // With no icon meta-data, the small icon falls back to the application's own icon.
        assertEquals(app.getApplicationInfo().icon, n.getSmallIcon().getResId());
        assertNotEquals(0, n.flags & Notification.FLAG_AUTO_CANCEL);
        // A SoundPath of "Default" leaves the notification with no custom sound.
        assertNull(n.sound);
        // The tap target is the app's package joined with the ActivityName extra "a.Game".
        assertEquals("jp.co.alphapolis.games.icafe/a.Game",
                shadowOf(n.contentIntent).getSavedIntent().getComponent().flattenToString());
    }

    @Test
    public void metaDataAndSoundPathOverrideDefaults() {
        Bundle metaData = new Bundle();
        metaData.putInt(NotificationReceiver.NOTIFICATION_ICON_META_KEY, android.R.drawable.star_on);
        metaData.putInt(NotificationReceiver.NOTIFICATION_BG_COLOR_META_KEY, 0xFF112233);
        // The meta-data is put into the package manager's application info before sending, because
        // the receiver reads it from there.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        Notification n = send(1, "Subject", "content://sounds/bell");
        assertEquals(android.R.drawable.star_on, n.getSmallIcon().getResId());
        assertEquals(0xFF112233, n.color);
        assertEquals(Uri.parse("content://sounds/bell"), n.sound);
    }

    @Test
    public void sameIdReplacesAndMissingIdIsZero() {
        send(3, "First", "Default");
        assertEquals("Second", send(3, "Second", "Default").extras.getString(Notification.EXTRA_TITLE));
        assertEquals("NoId", send(null, "NoId", "Default").extras.getString(Notification.EXTRA_TITLE));
        // Two entries remain: id 3, replaced in place by "Second", and id 0 from the broadcast
        // without an id.
        assertEquals(2, posted.size());
        assertFalse(shadowOf(posted.getNotification(3).contentIntent).isCanceled());
    }

    @Test
    public void nothingPostedWithoutApplicationInfo() {
        // With the package gone the receiver cannot get application info, so it posts nothing and
        // the lookup returns null.
        shadowOf(app.getPackageManager()).removePackage(app.getPackageName());
        assertNull(send(1, "Subject", "Default"));
    }
}
