/*
 * A lazily created singleton wraps one SoundPool in which sounds are loaded under string keys and
 * played by key. init() must run first; the other methods return silently while the pool is null.
 * Loading is asynchronous: doLoad records the key's sample ID and a play-on-load flag, and the
 * load-complete listener stores the status and plays the sample if that flag was set. doPlay plays
 * only samples that loaded successfully, whereas doPlayOne skips that check and takes a playback
 * rate.
 */
package com.solleza.ziyyy.util;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.solleza.ziyyy.UpSleepApplication;

import java.util.HashMap;
import java.util.Map;

public class SoundPoolUtils {
    static SoundPoolUtils instance = null;

    SoundPool mSoundPool;

    /**
     * Loading the same key again replaces its ID here, while the earlier sample stays loaded in
     * the pool.
     */
    Map<String, Integer> mMapKey2Id = new HashMap<>();
    /**
     * Maps sample ID to load status; SoundPool reports 0 for success.
     */
    Map<Integer, Integer> mMapIdStatus = new HashMap<>();
    /**
     * Holds pending play-on-load flags, each removed once its load completes.
     */
    Map<Integer, Boolean> mMapLoadPlay = new HashMap<>();

    public static SoundPoolUtils getInstance() {
        if (instance == null) {
            instance = new SoundPoolUtils();
        }

        return instance;
    }

    public void init() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        mSoundPool = new SoundPool.Builder()
                .setMaxStreams(10)//最多同时播放的音频数
                .setAudioAttributes(audioAttributes)
                .build();

        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                mMapIdStatus.put(sampleId, status);

                if (mMapLoadPlay.containsKey(sampleId)) {
                    boolean doPlay = mMapLoadPlay.get(sampleId);
                    mMapLoadPlay.remove(sampleId);
                    if (doPlay) {
                        // Plays with full left and right volume, priority 1, no loop and normal
                        // speed, whatever status was reported.
                        mSoundPool.play(sampleId, 1, 1, 1, 0, 1);
                    }
                }
            }
        });
    }

    public void doLoad(String key, int resId, boolean isPlay) {
        if (mSoundPool == null) {
            return;
        }

        int id = mSoundPool.load(UpSleepApplication.getInstance(), resId, 1);
        mMapKey2Id.put(key, id);

        // The flag is stored after load returns and is read when the completion callback fires.
        mMapLoadPlay.put(id, isPlay);
    }

    public void doPlay(String key) {
        if (mSoundPool == null) {
            return;
        }

        if (mMapKey2Id.containsKey(key)) {
            int soundId = mMapKey2Id.get(key);

            // A play before the load completes, or after a failed load, is simply dropped and not
            // queued.
            if (mMapIdStatus.containsKey(soundId) && mMapIdStatus.get(soundId) == 0) {
                mSoundPool.play(soundId, 1, 1, 1, 0, 1);
            }
        }
    }

    public void doPlayOne(String key, float rate) {
        if (mSoundPool == null) {
            return;
        }

        if (mMapKey2Id.containsKey(key)) {
            int soundId = mMapKey2Id.get(key);

            // No load-status check is made here. SoundPool accepts rates from 0.5 to 2.0, where 1
            // is normal speed.
            mSoundPool.play(soundId, 1, 1, 1, 0, rate);
        }
    }

    public void doClear() {
        if (mSoundPool != null) {
            // After release, init() must run again; the maps are cleared so that IDs from the old
            // pool are not reused.
            mSoundPool.release();
            mSoundPool = null;

            mMapIdStatus.clear();
            mMapKey2Id.clear();
            mMapLoadPlay.clear();
        }
    }
}
