/*
 * Keeps one process-wide MediaPlayer for background music from a raw resource, an asset file, or a
 * path or URL. Every play method first returns the player to Idle through stopAndReset and reset,
 * then sets a new data source. prepareAndStart then prepares asynchronously and starts on the
 * prepared callback. Looping and volume live in fields and are reapplied before each prepare, so
 * they survive source changes. Listeners hear the path when playPath runs and an empty string when
 * stop runs. destroyInstance releases the player and drops the singleton, so getInstance builds a
 * new one.
 */
package com.solleza.ziyyy.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BackgroundMusicPlayer {
    private static final String TAG = "BgMusicPlayer";
    /**
     * volatile lets the unsynchronized first check in getInstance see a fully built instance.
     */
    private static volatile BackgroundMusicPlayer instance;
    private MediaPlayer mediaPlayer;
    /**
     * Holding only the application context keeps the long-lived singleton from keeping an Activity
     * alive.
     */
    private Context applicationContext;
    private boolean isLooping = true;
    /**
     * A single value applied to both channels at each prepare; see setVolume.
     */
    private float volume = 1.0f;

    private BackgroundMusicPlayer(Context context) {
        // 使用Application Context
        this.applicationContext = context.getApplicationContext();
        initMediaPlayer();
    }

    public void addPlayChangeListener(BackPlayUrlChangeListener playChangeListener) {
        // Listeners are appended without a duplicate check, so one added twice is called twice.
        this.backPlayUrlChangeListeners.add(playChangeListener);
    }

    public interface BackPlayUrlChangeListener {
        void onChange(String url);
    }

    List<BackPlayUrlChangeListener> backPlayUrlChangeListeners = new ArrayList<>();

    // 双重检查锁定实现单例
    public static BackgroundMusicPlayer getInstance(Context context) {
        // Only the context passed on the first call is used; later arguments are ignored.
        if (instance == null) {
            synchronized (BackgroundMusicPlayer.class) {
                if (instance == null) {
                    instance = new BackgroundMusicPlayer(context);
                }
            }
        }
        return instance;
    }

    private void initMediaPlayer() {
        // The constructor is the only caller and runs this while mediaPlayer is still null, so
        // this branch does not run there.
        if (mediaPlayer != null) {
            release(); // 释放已有的播放器
        }

        mediaPlayer = new MediaPlayer();

        // 设置音频配置
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        mediaPlayer.setAudioAttributes(attributes);

        // 设置循环播放
        mediaPlayer.setLooping(isLooping);

        // 设置错误监听器
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener; the player is left reset in Idle.
            Log.e(TAG, "MediaPlayer Error: what=" + what + ", extra=" + extra);
            stopAndReset();
            return true;
        });

        // 设置完成监听器（用于非循环播放）
        mediaPlayer.setOnCompletionListener(mp -> {
            // With looping on this does not fire; it only logs when a non-looping track ends.
            Log.d(TAG, "Playback completed");
        });
    }

    /**
     * 播放res目录下的音频文件
     *
     * @param resourceId R.raw.sound_name
     */
    public void playRawResource(int resourceId) {
        try {
            // stop plus reset brings the player to Idle from any state, so setDataSource is legal.
            // This extra reset still runs if stop threw inside stopAndReset.
            stopAndReset();
            mediaPlayer.reset();
            // An android.resource URI built from the package name and the numeric resource id.
            Uri uri = Uri.parse("android.resource://" + applicationContext.getPackageName() + "/" + resourceId);
            mediaPlayer.setDataSource(applicationContext, uri);
            prepareAndStart();
        } catch (IOException e) {
            Log.e(TAG, "Failed to play raw resource: " + e.getMessage());
        }
    }

    /**
     * 播放assets目录下的音频文件
     *
     * @param assetFileName 文件名（包含路径），如 "music/background.mp3"
     */
    public void playAssetFile(String assetFileName) {
        try {
            stopAndReset();
            mediaPlayer.reset();

            // openFd throws FileNotFoundException, an IOException caught below, when the asset is
            // stored compressed.
            AssetFileDescriptor afd = applicationContext.getAssets().openFd(assetFileName);
            mediaPlayer.setDataSource(
                    afd.getFileDescriptor(),
                    afd.getStartOffset(),
                    afd.getLength()
            );
            // MediaPlayer lets the caller close the descriptor once setDataSource returns.
            afd.close();

            prepareAndStart();
        } catch (IOException e) {
            Log.e(TAG, "Failed to play asset file: " + e.getMessage());
        }
    }
    public void playPath(String path) {
        if (path == null || path.isEmpty()) {
            Log.w(TAG, "Path is empty");
            return;
        }
        try {
            stopAndReset();
            mediaPlayer.reset();
            // setDataSource(String) accepts a file path or a network URL.
            mediaPlayer.setDataSource(path);
            prepareAndStart();
            // Listeners are told once preparation is queued, before playback starts. They are not
            // told when an IOException is thrown.
            for (BackPlayUrlChangeListener backPlayUrlChangeListener : this.backPlayUrlChangeListeners) {
                backPlayUrlChangeListener.onChange(path);
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to play path: " + e.getMessage());
        }
    }

    private void prepareAndStart() {
        try {
            // Set before each prepare so every new source uses the stored looping and volume.
            mediaPlayer.setLooping(isLooping);
            mediaPlayer.setVolume(volume, volume);
            // prepareAsync returns at once. Playback starts in the prepared callback, and a failed
            // prepare goes to the error listener.
            mediaPlayer.prepareAsync(); // 异步准备
            mediaPlayer.setOnPreparedListener(player -> {
                player.start();
                Log.d(TAG, "Music started");
            });
        } catch (IllegalStateException e) {
            Log.e(TAG, "MediaPlayer state error: " + e.getMessage());
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // Acts only while playing, so a call when paused or idle does nothing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            Log.d(TAG, "Music paused");
        }
    }

    /**
     * 恢复播放
     */
    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            // Skipped while already playing; from Paused, start continues at the saved position.
            mediaPlayer.start();
            Log.d(TAG, "Music resumed");
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // Listeners receive an empty string to mark that no track is playing.
            for (BackPlayUrlChangeListener backPlayUrlChangeListener : this.backPlayUrlChangeListeners) {
                backPlayUrlChangeListener.onChange("");
            }
            Log.d(TAG, "Music stopped");
        }
    }

    private void stopAndReset() {
        if (mediaPlayer != null) {
            // Exceptions are logged and swallowed, so a play method still goes on to its own
            // reset.
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
            } catch (Exception e) {
                Log.e(TAG, "Reset error: " + e.getMessage());
            }
        }
    }

    /**
     * 设置是否循环播放
     *
     * @param looping 是否循环
     */
    public void setLooping(boolean looping) {
        // Stored so the setting also applies to sources loaded later.
        this.isLooping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /**
     * 设置音量
     *
     * @param leftVolume  左声道音量 (0.0-1.0)
     * @param rightVolume 右声道音量 (0.0-1.0)
     */
    public void setVolume(float leftVolume, float rightVolume) {
        // Only leftVolume is kept, and the next prepareAndStart applies it to both channels: after
        // setVolume(0.2f, 0.8f), a new source plays at 0.2 on both.
        this.volume = leftVolume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * 是否正在播放
     *
     * @return 播放状态
     */
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 释放MediaPlayer资源
     */
    public void release() {
        if (mediaPlayer != null) {
            try {
                // stop runs only while playing; reset then release frees the native player.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception e) {
                Log.e(TAG, "Release error: " + e.getMessage());
            }
            // Nulled even after an exception, so later calls see no player.
            mediaPlayer = null;
            Log.d(TAG, "MediaPlayer released");
        }
    }

    /**
     * 销毁单例实例
     */
    public static void destroyInstance() {
        if (instance != null) {
            // The next getInstance call then creates a new instance with a new MediaPlayer.
            instance.release();
            instance = null;
        }
    }
}
