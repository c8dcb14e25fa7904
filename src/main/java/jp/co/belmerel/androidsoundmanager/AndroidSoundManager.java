/*
 * Holds one shared SoundPool behind static calls, and Init must run before the pool methods. Load
 * returns a sound ID for Play and UnLoad, while Play returns a stream ID for Pause, Resume and
 * Stop.
 */
package jp.co.belmerel.androidsoundmanager;

import android.annotation.TargetApi;
import android.media.AudioManager;
import android.media.SoundPool;

public class AndroidSoundManager {

	private static SoundPool 	_soundPool;
	private static float 		volume = 1.0f;

	@TargetApi(21)
	@SuppressWarnings("deprecation")
	private static SoundPool buildSoundPool(int pool_max) {
		return new SoundPool(pool_max,AudioManager.STREAM_MUSIC,0);
	}

	public static void Init(int pool_max){
		_soundPool = buildSoundPool(pool_max);
	}

	public static void Release(){
		_soundPool.release();
	}

	public static int Load(String file_path){
		return _soundPool.load(file_path,1);
	}

	public static int Play(int handle,boolean loop){
		// A loop count of -1 repeats until stopped and 0 plays once; rate 1.0 is normal speed.
		return _soundPool.play(handle,volume,volume,0,loop ? -1 : 0,1.0f);
	}

	public static void SetVolume(float vol){
		// Only Play reads this value, so streams that are already playing keep their volume.
		volume = vol;
	}

	public static float GetVolume(){
		return volume;
	}

	public  static void Pause(int handle){
		_soundPool.pause(handle);
	}

	public static void Resume(int handle){
		_soundPool.resume(handle);
	}

	public static void Stop(int handle){
		_soundPool.stop(handle);
	}


	public static void UnLoad(int handle){
		_soundPool.unload(handle);
	}



}
