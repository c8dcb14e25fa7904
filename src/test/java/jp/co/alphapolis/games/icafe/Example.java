/*
 * Runs both libraries the way the game calls them and prints the resulting Android state instead
 * of asserting it. Two notification broadcasts are queued and the main looper is drained so the
 * receiver posts them. Each active notification is then printed with its fields and tap target.
 * Next the sound manager loads and plays two paths and pauses, resumes and stops the looping
 * stream. Its private pool is read by reflection to print every recorded playback per path, before
 * the clip is unloaded and the manager released.
 */
package jp.co.alphapolis.games.icafe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.SoundPool;
import android.service.notification.StatusBarNotification;
import com.belmerel.lib.local_push.NotificationReceiver;
import java.lang.reflect.Field;
import jp.co.belmerel.androidsoundmanager.AndroidSoundManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: does the Unity game's part under Robolectric and prints what Android ended with. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        schedule(app, 1, "Your bonus is ready", "Default");
        schedule(app, 2, "A guest came", "content://media/internal/audio/media/12");
        // Both broadcasts are delivered only here, so the notification list read below would be
        // empty without this step.
        shadowOf(app.getMainLooper()).idle();
        for (StatusBarNotification posted : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            Notification n = posted.getNotification();
            System.out.println("notification " + posted.getId() + ": " + n.extras.get(Notification.EXTRA_TITLE) + " / "
                    + n.extras.get(Notification.EXTRA_TEXT) + ", ticker " + n.tickerText + ", icon " + n.getSmallIcon().getResId()
                    + ", color " + n.color + ", sound " + n.sound + ", tap opens "
                    + shadowOf(n.contentIntent).getSavedIntent().getComponent().flattenToString());
        }

        AndroidSoundManager.Init(4);
        String[] paths = {"/sdcard/bgm.ogg", "/sdcard/click.ogg"};
        int bgm = AndroidSoundManager.Load(paths[0]);
        int click = AndroidSoundManager.Load(paths[1]);
        // Volume is set before both plays, so each recorded playback should show 0.8 on left and
        // right, as AndroidSoundManagerTest shows that Play uses the volume current at call time.
        AndroidSoundManager.SetVolume(0.8f);
        // false records a loop value of 0 and true records -1, matching the values
        // AndroidSoundManagerTest asserts.
        int once = AndroidSoundManager.Play(click, false);
        int stream = AndroidSoundManager.Play(bgm, true);
        System.out.println("Load: " + bgm + ", " + click + "; Play: " + once + ", " + stream);
        AndroidSoundManager.Pause(stream);
        AndroidSoundManager.Resume(stream);
        AndroidSoundManager.Stop(stream);
        // The field is static, so get(null) below reads it. It is read before Release is called.
        Field pool = AndroidSoundManager.class.getDeclaredField("_soundPool");
        pool.setAccessible(true);
        for (String path : paths) {
            System.out.println(path + " played (sound, left, right, priority, loop, rate): " + shadowOf((SoundPool) pool.get(null)).getPathPlaybacks(path));
        }
        AndroidSoundManager.UnLoad(click);
        AndroidSoundManager.Release();
    }

    /**
     * Every scheduled notification shares the ticker "iCafe", has the subject "News " plus its id,
     * and opens UnityPlayerActivity on tap. Delivery waits until the main looper is idled.
     */
    private static void schedule(Application app, int id, String message, String soundPath) {
        app.sendBroadcast(new Intent(app, NotificationReceiver.class).putExtra("Id", id).putExtra("Title", "iCafe")
                .putExtra("Subject", "News " + id).putExtra("Message", message).putExtra("SoundPath", soundPath)
                .putExtra("ActivityName", "com.unity3d.player.UnityPlayerActivity"));
    }
}
