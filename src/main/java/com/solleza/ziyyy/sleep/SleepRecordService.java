/*
 * Runs as a foreground service that reads 16 kHz mono 16-bit microphone audio on a high-priority
 * thread, groups loud frames into sound events, and hands each finished event to SoundClassifier.
 * Each classified event is saved as a raw PCM file, inserted as a SoundSegment through the view
 * model and announced with a local broadcast. onStartCommand drives the lifecycle: the start
 * action posts the notification and calls startRecording, the stop action calls stopRecording and
 * then writes a SleepReport built from per-type counts in numMap, and a third action stores a
 * phone-usage string for that report. The record thread and stopRecording share the
 * event-detection fields, and stopRecording waits for the thread before finalizing any event still
 * open. A main-looper handler broadcasts the latest frame amplitude every 100 ms while isRecording
 * stays true.
 */
package com.solleza.ziyyy.sleep;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solleza.ziyyy.database.SleepReport;
import com.solleza.ziyyy.database.SleepReportViewModel;
import com.solleza.ziyyy.database.SoundSegment;
import com.solleza.ziyyy.database.SoundSegmentViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 睡眠录音前台服务
 * - 高优先级音频录制（THREAD_PRIORITY_URGENT_AUDIO）
 * - 事件检测 → 提取事件段 → 分类 → 保存 + 广播
 */
public class SleepRecordService extends Service {
    private static final String TAG = "lzz";

    public static final String CHANNEL_ID = "sleep_record_channel";
    public static final int NOTIFICATION_ID = 1001;
    /**
     * Action strings accepted by onStartCommand; any other action falls through and only returns
     * START_STICKY.
     */
    public static final String ACTION_START_RECORD = "action_start_record";
    public static final String ACTION_STOP_RECORD = "action_stop_record";
    public static final String ACTION_DATA_PHONE = "action_data_phone";
    // 广播 Action
    public static final String ACTION_SOUND_DETECTED = "com.moge.app.SOUND_DETECTED";
    public static final String ACTION_RECORDING_STATE = "com.moge.app.RECORDING_STATE";
    public static final String ACTION_AMPLITUDE_UPDATE = "com.moge.app.AMPLITUDE_UPDATE";
    /**
     * Extra keys carried by the three local broadcasts: the inserted segment id, the recording
     * flag, and the latest frame RMS as a double.
     */
    public static final String EXTRA_SEGMENT_ID = "segment_id";
    public static final String EXTRA_IS_RECORDING = "is_recording";
    public static final String EXTRA_AMPLITUDE = "amplitude";

    // 音频参数
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Multiplier on AudioRecord.getMinBufferSize, giving the capture buffer twice the platform
     * minimum.
     */
    private static final int BUFFER_SIZE_FACTOR = 2;

    // 事件检测参数
    private static final double SOUND_THRESHOLD = 800;        // 振幅阈值
    private static final long MIN_SOUND_DURATION = 200;       // 事件最小时长(ms)
    /**
     * The maximum is checked only on loud frames, so a long event is split once a loud frame
     * arrives more than 30 s after its start.
     */
    private static final long MAX_SOUND_DURATION = 30000;     // 事件最大时长(ms)
    /**
     * At about 64 ms per 1024-sample read, roughly 13 consecutive quiet reads after the last loud
     * frame close an event.
     */
    private static final long MIN_SILENCE_DURATION = 800;     // 静寂超过此时长结束事件(ms)

    /**
     * Written by startRecording and stopRecording on the calling thread and read by the record
     * loop and the amplitude runnable; clearing it ends both.
     */
    private boolean isRecording = false;
    private AudioRecord audioRecord;
    private Thread recordThread;
    private SoundClassifier classifier;

    // 录音会话
    private long sessionId;
    private File sessionDir;

    // 事件检测状态
    private boolean isInSoundEvent = false;
    /**
     * Event state is driven by the record thread while recording; stopRecording touches it only
     * after waiting for that thread.
     */
    private long eventStartTime;
    private long lastSoundTime;
    /**
     * eventBuffer is sized in startRecording and eventBufferPos counts the samples written into
     * it; finalizeSoundEvent resets the position.
     */
    private short[] eventBuffer;
    private int eventBufferPos;

    // 实时振幅广播
    private Handler amplitudeHandler;
    private Runnable amplitudeRunnable;
    /**
     * Holds the RMS of the most recent frame, written by the record thread and read by the 100 ms
     * amplitude runnable.
     */
    private double currentAmplitude;
    /**
     * Both view models are created in onCreate and set to null on stop and destroy.
     */
    SoundSegmentViewModel soundSegmentViewModel;
    SleepReportViewModel sleepReportViewModel;

    @Override
    public void onCreate() {
        super.onCreate();
        // The classifier keeps event history across calls, so one instance serves the whole
        // service lifetime and is reset at each recording start.
        classifier = new SoundClassifier(SAMPLE_RATE);
        // Posting to the main looper keeps amplitude broadcasts off the record thread.
        amplitudeHandler = new Handler(Looper.getMainLooper());
        soundSegmentViewModel=new SoundSegmentViewModel();
        sleepReportViewModel=new SleepReportViewModel();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // 记录各种声音的个数
    Map<String, Integer> numMap = new HashMap<>();
    /**
     * lookPhoneData holds the last value received with ACTION_DATA_PHONE, and is null if that
     * intent had no "lookPhone" extra. numMap above is filled in finalizeSoundEvent and never
     * cleared here, so counts grow for the life of this service instance.
     */
    String lookPhoneData="";
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 系统重启服务时 intent 可能为 null
        if (intent == null) {
            // A sticky restart delivers a null intent; the service then stays up without starting
            // a recording.
            return START_STICKY;
        }
        Log.i(TAG, "onStartCommand : " + intent.getAction());
        if (TextUtils.equals(ACTION_START_RECORD, intent.getAction())) {
            // The notification is posted with startForeground before recording begins. The
            // isRecording check keeps a repeated start action from opening a second AudioRecord
            // and thread.
            createNotificationChannel_sleep();
            Notification notification = buildNotification_sleep("正在录音...");
            startForeground(NOTIFICATION_ID, notification);
            if (!isRecording) {
                startRecording();
            }
        } else if (TextUtils.equals(ACTION_STOP_RECORD, intent.getAction())) {
            // stopRecording runs first so an event still open is finalized and counted in numMap
            // before the report reads the counts.
            stopRecording();
            // 存储 sleepReport对象
            if (sessionId> 0) {
                SleepReport sleepReport = new SleepReport();
                sleepReport.setSessionId(sessionId);
                // sessionId is the millisecond timestamp taken in startRecording, so it also
                // serves as the report's start time.
                sleepReport.setStatTime(sessionId);
                sleepReport.setEndTime(System.currentTimeMillis());
                // Counts are read under the SoundSegment type constants; a type never counted
                // leaves that report field at its default.
                if (numMap.containsKey(SoundSegment.TYPE_SLEEP_TALKING)) {
                    sleepReport.setTalkNum(numMap.get(SoundSegment.TYPE_SLEEP_TALKING));
                }
                if (numMap.containsKey(SoundSegment.TYPE_SNORING)) {
                    sleepReport.setSnorNum(numMap.get(SoundSegment.TYPE_SNORING));
                }
                if (numMap.containsKey(SoundSegment.TYPE_OTHER)) {
                    sleepReport.setOtherNum(numMap.get(SoundSegment.TYPE_OTHER));
                }
                sleepReport.setLookPhone(lookPhoneData);
                sleepReportViewModel.insert(sleepReport);
            }
            // Released only after stopRecording above has finalized and inserted the last event.
            soundSegmentViewModel=null;
            stopSelf();
        } else if (TextUtils.equals(ACTION_DATA_PHONE, intent.getAction())) {
            lookPhoneData = intent.getStringExtra("lookPhone");
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        // A second call is tolerated: with the thread and AudioRecord already null it only clears
        // the flag and broadcasts the stopped state again.
        stopRecording();
        super.onDestroy();
        soundSegmentViewModel=null;
        sleepReportViewModel=null;
    }

    // ========== 录音控制 ==========

    private void startRecording() {
        // The start timestamp identifies the session in segments and the report, and it names the
        // session folder.
        sessionId = System.currentTimeMillis();
        // Clearing classifier history keeps periodicity checks from spanning two sessions.
        classifier.reset();
        File baseDir = new File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "sleep_records");
        if (!baseDir.exists()) baseDir.mkdirs();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        // One folder per session under sleep_records, named by the start time in yyyyMMdd_HHmmss
        // form.
        sessionDir = new File(baseDir, sdf.format(new Date(sessionId)));
        if (!sessionDir.exists()) sessionDir.mkdirs();
        int bufferSize = AudioRecord.getMinBufferSize( SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT)* BUFFER_SIZE_FACTOR;
        // 16000 samples/s × 30 s = 480000 samples, doubled to 960000 shorts (about 60 s of audio).
        // A full-length event plus its trailing quiet reads fits before copies are clamped.
        int maxEventSamples = (int) (SAMPLE_RATE * MAX_SOUND_DURATION / 1000) * 2;
        eventBuffer = new short[maxEventSamples];
        // Each failure path returns before isRecording is set, so no thread starts and no
        // recording-state broadcast is sent, while the foreground notification stays up.
        try {
            audioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    SAMPLE_RATE,
                    CHANNEL_CONFIG,
                    AUDIO_FORMAT,
                    bufferSize
            );
        } catch (SecurityException e) {
            Log.e(TAG, "缺少录音权限", e);
            return;
        } catch (Exception e) {
            Log.e(TAG, "创建AudioRecord失败", e);
            return;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.e(TAG, "AudioRecord初始化失败");
            return;
        }
        // The flag is set before the thread starts because recordLoop exits at once when it is
        // false.
        isRecording = true;
        broadcastState(true);
        startAmplitudeUpdates();
        recordThread = new Thread(this::recordLoop);
        recordThread.start();
        Log.d(TAG, "录音开始, sessionId=" + sessionId);
    }

    private void stopRecording() {
        // Clearing the flag first stops the loop at its next check and stops the amplitude
        // runnable from rescheduling itself.
        isRecording = false;
        if (amplitudeHandler != null && amplitudeRunnable != null) {
            amplitudeHandler.removeCallbacks(amplitudeRunnable);
        }
        if (recordThread != null) {
            // The interrupt plus a join bounded at 2 s waits for the loop to leave read before the
            // AudioRecord it uses is stopped and released.
            recordThread.interrupt();
            try { recordThread.join(2000); } catch (InterruptedException ignored) {}
            recordThread = null;
        }
        if (audioRecord != null) {
            try { audioRecord.stop(); } catch (Exception ignored) {}
            try { audioRecord.release(); } catch (Exception ignored) {}
            audioRecord = null;
        }
        // 如果退出前还在事件中，保存未完成的事件
        if (isInSoundEvent && eventBufferPos > 0) {
            finalizeSoundEvent();
        }
        broadcastState(false);
        Log.d(TAG, "录音停止");
    }

    // ========== 录音主循环 ==========

    private void recordLoop() {
        // 设置高优先级线程
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

        short[] buffer = new short[1024]; // ~64ms at 16kHz

        // Capture starts here on the record thread, right before the first read.
        audioRecord.startRecording();

        // Thread.interrupted also clears the flag; either the cleared isRecording or the interrupt
        // from stopRecording ends the loop.
        while (isRecording && !Thread.interrupted()) {
            int read;
            try {
                read = audioRecord.read(buffer, 0, buffer.length);
            } catch (Exception e) {
                Log.e(TAG, "读取音频数据失败", e);
                break;
            }

            // Zero or negative results (error codes) skip the frame without ending the loop.
            if (read <= 0) continue;

            // 计算当前帧振幅
            double amplitude = calculateRMS(buffer, read);
            currentAmplitude = amplitude;

            // Wall-clock milliseconds, not sample counts, time both event length and silence gaps.
            long now = System.currentTimeMillis();

            // A frame counts as sound when its RMS exceeds 800; for example, a steady ±1000 signal
            // has RMS 1000 and qualifies.
            if (amplitude > SOUND_THRESHOLD) {
                // 检测到声音
                lastSoundTime = now;

                if (!isInSoundEvent) {
                    // 开始新事件
                    isInSoundEvent = true;
                    eventStartTime = now;
                    eventBufferPos = 0;
                }

                // 将数据复制到事件缓冲区
                int copyLen = Math.min(read, eventBuffer.length - eventBufferPos);
                // copyLen is clamped to the space left. Once the 960000-sample buffer is full,
                // further frames are dropped while the event keeps running.
                System.arraycopy(buffer, 0, eventBuffer, eventBufferPos, copyLen);
                eventBufferPos += copyLen;

                // 检查是否超过最大时长
                if (now - eventStartTime > MAX_SOUND_DURATION) {
                    // An event over 30 s is closed here, and the next loud frame opens a new one.
                    finalizeSoundEvent();
                }
            } else {
                // 静寂帧
                if (isInSoundEvent) {
                    // 在事件中的静寂 —— 仍然记录（可能是停顿）
                    int copyLen = Math.min(read, eventBuffer.length - eventBufferPos);
                    // Quiet frames inside an event are kept, so pauses stay in the saved audio and
                    // count toward the event's RMS and zero-crossing features.
                    System.arraycopy(buffer, 0, eventBuffer, eventBufferPos, copyLen);
                    eventBufferPos += copyLen;

                    // 检查静寂是否超过阈值 → 事件结束
                    if (now - lastSoundTime > MIN_SILENCE_DURATION) {
                        // Every event that ends this way therefore carries just over 800 ms of
                        // trailing silence.
                        finalizeSoundEvent();
                    }
                }
            }
        }
    }

    /**
     * 完成一个声音事件：分类 → 保存文件 → 写数据库 → 广播
     */
    private void finalizeSoundEvent() {
        // Every exit clears isInSoundEvent, and the later exits also zero eventBufferPos, so the
        // next loud frame starts a fresh event.
        if (!isInSoundEvent || eventBufferPos <= 0) {
            isInSoundEvent = false;
            return;
        }

        long endTime = System.currentTimeMillis();
        // Duration runs from the first loud frame to now, so it includes any trailing silence.
        long duration = endTime - eventStartTime;

        // 时长过滤
        if (duration < MIN_SOUND_DURATION) {
            // An event closed by silence always lasts over 800 ms and one closed by the length
            // check over 30 s. This 200 ms filter therefore only drops short events cut off by
            // stopRecording.
            isInSoundEvent = false;
            eventBufferPos = 0;
            return;
        }

        // 提取事件数据
        short[] eventData = new short[eventBufferPos];
        // A trimmed copy is taken because eventBuffer is reused for the next event.
        System.arraycopy(eventBuffer, 0, eventData, 0, eventBufferPos);

        // 分类
        SoundClassifier.ClassificationResult classResult = classifier.classify(eventData, eventStartTime, duration);

        // classify returns null for empty data or an event RMS below its own 500 noise level; such
        // events leave no file, row, count or broadcast.
        if (classResult == null) {
            isInSoundEvent = false;
            eventBufferPos = 0;
            return;
        }

        // 保存PCM文件
        String fileName = System.currentTimeMillis() + "_" + classResult.type + ".pcm";
        // Files are named by the current millis and the type, as millis_type.pcm, inside the
        // session folder.
        File pcmFile = new File(sessionDir, fileName);
        // A failed write is only logged; the database row below still records the path.
        savePcmFile(eventData, pcmFile);

        // 创建数据库记录
        SoundSegment segment = new SoundSegment();
        segment.setType(classResult.type);
        segment.setStartTime(eventStartTime);
        segment.setEndTime(endTime);
        segment.setFilePath(pcmFile.getAbsolutePath());
        // Max and average amplitude are taken over the stored samples, including the kept silence.
        segment.setMaxAmplitude(calculateMaxAmplitude(eventData));
        segment.setAvgAmplitude(calculateRMS(eventData, eventData.length));
        segment.setSessionId(sessionId);
        segment.setDescription(classResult.description);
        // Counts events per classifier type string for the report built on stop.
        if (numMap.containsKey(classResult.type)) {
            numMap.put(classResult.type, numMap.get(classResult.type) + 1);
        } else {
            numMap.put(classResult.type, 1);
        }
        soundSegmentViewModel.insert(segment);
        // 广播
        broadcastSoundDetected(segment.getId());

        Log.d(TAG, String.format("声音事件: %s, 置信度: %.2f, 时长: %dms, %s",
                classResult.type, classResult.confidence, duration, classResult.description));

        isInSoundEvent = false;
        eventBufferPos = 0;
    }

    private void savePcmFile(short[] data, File file) {
        // Writes 16-bit little-endian samples with no header, low byte then high byte: 0x1234
        // becomes 0x34, 0x12, and -2 becomes 0xFE, 0xFF.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // 保存为原始PCM（也可以加WAV头）
            byte[] bytes = new byte[data.length * 2];
            for (int i = 0; i < data.length; i++) {
                bytes[i * 2] = (byte) (data[i] & 0xFF);
                bytes[i * 2 + 1] = (byte) ((data[i] >> 8) & 0xFF);
            }
            fos.write(bytes);
            fos.flush();
        } catch (IOException e) {
            Log.e(TAG, "保存PCM文件失败", e);
        }
    }

    // ========== 工具方法 ==========

    private double calculateRMS(short[] buffer, int length) {
        // Root mean square of the first length samples; for {3, -4} it is sqrt((9+16)/2) ≈ 3.54.
        // Both callers pass a positive length (read > 0, or a non-empty event).
        double sum = 0;
        for (int i = 0; i < length; i++) {
            sum += (double) buffer[i] * buffer[i];
        }
        return Math.sqrt(sum / length);
    }

    private double calculateMaxAmplitude(short[] buffer) {
        // Math.abs promotes the short to int, so -32768 yields 32768.
        double max = 0;
        for (short s : buffer) {
            double abs = Math.abs(s);
            if (abs > max) max = abs;
        }
        return max;
    }

    // ========== 广播 ==========

    private void startAmplitudeUpdates() {
        // Reschedules itself every 100 ms on the main looper and stops once isRecording is false;
        // stopRecording also removes any pending post.
        amplitudeRunnable = new Runnable() {
            @Override
            public void run() {
                if (isRecording) {
                    broadcastAmplitude(currentAmplitude);
                    amplitudeHandler.postDelayed(this, 100);
                }
            }
        };
        amplitudeHandler.post(amplitudeRunnable);
    }

    private void broadcastSoundDetected(long segmentId) {
        Intent intent = new Intent(ACTION_SOUND_DETECTED);
        intent.putExtra(EXTRA_SEGMENT_ID, segmentId);
        // LocalBroadcastManager delivers only to receivers registered in this app process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void broadcastState(boolean recording) {
        Intent intent = new Intent(ACTION_RECORDING_STATE);
        intent.putExtra(EXTRA_IS_RECORDING, recording);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void broadcastAmplitude(double amplitude) {
        Intent intent = new Intent(ACTION_AMPLITUDE_UPDATE);
        intent.putExtra(EXTRA_AMPLITUDE, amplitude);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    // ========== 通知 ==========

    private void createNotificationChannel_sleep() {
        // IMPORTANCE_LOW keeps the ongoing notification quiet; re-creating a channel with the same
        // id does not duplicate it, so each start action may call this.
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                "睡眠录音",
                NotificationManager.IMPORTANCE_LOW
        );
        channel.setDescription("睡眠录音服务正在运行");
        channel.setShowBadge(false);
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) manager.createNotificationChannel(channel);
    }

    private Notification buildNotification_sleep(String content) {
        // Uses the CHANNEL_ID channel created by createNotificationChannel_sleep, which
        // onStartCommand calls before this.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("睡眠录音")
                .setContentText(content)
                .setSmallIcon(android.R.drawable.ic_btn_speak_now)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }
}
