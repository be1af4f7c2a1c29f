/*
 * Writes a file's bytes unchanged into a streaming AudioTrack as 16 kHz mono 16-bit PCM, fed from
 * a background thread. Progress, completion, stop and errors go to one listener. A shared instance
 * comes from ins(). playSegment acts as a toggle: it starts playback when idle and stops it while
 * playing. The volatile audioTrack field is the shared state: the worker compares it with its own
 * track to learn whether it is still current, and stopPlayback nulls it to end the loop. Durations
 * assume 32000 bytes per second.
 */
package com.solleza.ziyyy.util;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.Log;

import com.solleza.ziyyy.database.SoundSegment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class AudioTrackUtil {
    private String TAG="AudioTrackUtil";

    /**
     * percent is capped at 100, and both times are milliseconds derived from byte counts. Calls
     * come from the worker thread, or from the caller's thread for file checks and stopPlayback.
     */
    public interface OnProgressListener {
        void onProgress(int percent, long totalDuration, long currentTime);
        void onComplete();
        void onStop();
        void onError(String error);
    }

    private volatile AudioTrack audioTrack;
    private boolean isPlaying = false;

    private OnProgressListener progressListener;

    private static AudioTrackUtil instance;
    /**
     * Created on the first call and reused afterward; creation has no locking.
     */
    public static AudioTrackUtil ins(){
        if (instance == null){
            instance = new AudioTrackUtil();
        }
        return instance;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
    }
    /**
     * Set once the file exists and before the size check, so an empty file still replaces it.
     */
    SoundSegment segmentPlay;

    public void playSegment(SoundSegment segment) {
        // A call while playing only stops and ignores the given segment, so switching segments
        // needs a second call.
        if (isPlaying) {
            stopPlayback();
            return;
        }
        File file = new File(segment.getFilePath());
        if (!file.exists()) {
            Log.w(TAG, "音频文件不存在: " + segment.getFilePath());
            if (progressListener != null) {
                progressListener.onError("文件不存在");
            }
            return;
        }
        segmentPlay = segment;
        final long fileTotalSize = file.length();
        if (fileTotalSize <= 0) {
            if (progressListener != null) {
                progressListener.onError("文件大小为0");
            }
            return;
        }

        int sampleRate = 16000;
        int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        // This one size sets both the track buffer and the worker's read chunk.
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);

        // The track is made and started here, before the worker, so a second call or
        // stopPlayback() always finds it. The worker keeps its own reference and plays only while
        // its track is still the current one.
        AudioTrack track = audioTrack = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(audioFormat)
                        .setSampleRate(sampleRate)
                        .setChannelMask(channelConfig)
                        .build())
                .setBufferSizeInBytes(bufferSize)
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build();
        isPlaying = true;
        track.play();

        new Thread(() -> {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                byte[] data = new byte[bufferSize];
                int len;
                long totalBytesPlayed = 0;
                long lastProgressTime = System.currentTimeMillis();

                // The loop ends at end of file, or as soon as stopPlayback or a newer playback
                // replaces audioTrack.
                while ((len = fis.read(data)) != -1 && audioTrack == track) {
                    // In MODE_STREAM, write blocks until the data is queued, which paces this loop
                    // to real playback speed.
                    int written = track.write(data, 0, len);
                    if (written > 0) {
                        totalBytesPlayed += written;
                        // Example: 32000 of 64000 bytes written gives 50. percent is relative to
                        // file size, so it reaches 100 only on the last chunk.
                        int percent = (int) (totalBytesPlayed * 100 / fileTotalSize);

                        // 每100ms或接近结尾时回调
                        long now = System.currentTimeMillis();
                        // Throttles callbacks to roughly one per 100 ms, but always reports the
                        // chunk that reaches 100 percent.
                        if (now - lastProgressTime >= 100 || percent >= 100) {
                            // 16000 samples per second times 2 bytes per sample is 32000 bytes per
                            // second, so a 64000-byte file lasts 2000 ms.
                            long totalDuration = fileTotalSize * 1000L / (16000 * 2); // ms
                            long currentTime = totalBytesPlayed * 1000L / (16000 * 2);

                            if (progressListener != null) {
                                progressListener.onProgress(Math.min(percent, 100), totalDuration, currentTime);
                            }
                            lastProgressTime = now;
                        }
                    }
                }

                // 播放结束
                if (audioTrack == track && progressListener != null) {
                    // Reached only on a natural end. A stopped or replaced track skips this final
                    // 100 percent report and onComplete.
                    long total = fileTotalSize * 1000L / (16000 * 2);
                    progressListener.onProgress(100, total, total);
                    progressListener.onComplete();
                }

            } catch (IOException e) {
                // A read failure reports onError here. The finally block still releases the track
                // and then fires onStop.
                Log.e(TAG, "播放音频失败", e);
                if (progressListener != null) {
                    progressListener.onError(e.getMessage());
                }
            } finally {
                // Runs on every exit path. stopPlaybackInternal also calls onStop, so onStop
                // follows onComplete or onError too. All of these callbacks arrive on the worker
                // thread. A track that stopPlayback() already released, or a newer playback's
                // track, is left alone.
                if (audioTrack == track) {
                    stopPlaybackInternal();
                    isPlaying = false;
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Nulling audioTrack through stopPlaybackInternal makes the worker's loop check fail at its
     * next chunk. Its finally block then sees a different track and skips cleanup. onStop fires
     * here on the calling thread, even when nothing was playing.
     */
    public void stopPlayback() {
        isPlaying = false;
        stopPlaybackInternal();
    }

    private void stopPlaybackInternal() {
        if (audioTrack != null) {
            try {
                // stop applies only to a playing track; release runs in every case.
                if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.stop();
                }
                audioTrack.release();
            } catch (Exception e) {
                Log.e(TAG, "释放 AudioTrack 异常", e);
            }
            // Cleared even if stop or release threw, so the next playSegment builds a fresh track.
            audioTrack = null;
        }
        if (progressListener != null) {
            progressListener.onStop();
        }
    }
}
