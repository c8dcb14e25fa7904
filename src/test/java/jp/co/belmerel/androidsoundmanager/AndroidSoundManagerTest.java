/*
 * Checks that Play passes SoundPool the sound id from Load, the volume current at call time and
 * the loop choice, by reading the private static _soundPool through reflection and its Robolectric
 * shadow.
 */
package jp.co.belmerel.androidsoundmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool.Playback;

@RunWith(RobolectricTestRunner.class)
public class AndroidSoundManagerTest {

    @Test
    public void playUsesLoadedPathVolumeAndLoop() throws Exception {
        AndroidSoundManager.Init(4);
        int once = AndroidSoundManager.Load("once.ogg");
        int looped = AndroidSoundManager.Load("looped.ogg");
        AndroidSoundManager.SetVolume(0.25f);
        AndroidSoundManager.Play(once, false);
        // The volume is changed between plays, so each playback must carry its own value, 0.25 and
        // then 0.5.
        AndroidSoundManager.SetVolume(0.5f);
        AndroidSoundManager.Play(looped, true);
        Field pool = AndroidSoundManager.class.getDeclaredField("_soundPool");
        pool.setAccessible(true);
        SoundPool played = (SoundPool) pool.get(null);
        assertEquals(new Playback(once, 0.25f, 0.25f, 0, 0, 1), shadowOf(played).getPathPlaybacks("once.ogg").get(0));
        // Looping is recorded as -1 and a single play as 0, with priority 0 and rate 1 in both
        // cases.
        assertEquals(new Playback(looped, 0.5f, 0.5f, 0, -1, 1), shadowOf(played).getPathPlaybacks("looped.ogg").get(0));
    }
}
