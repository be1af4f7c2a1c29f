/*
 * Plays an alarm from a started service: the start action plays the given song on loop, optionally
 * starts looping vibration, and moves the service to the foreground with a notification. The stop
 * action cancels vibration, releases the player and stops the service. Tapping or dismissing the
 * notification sends that same stop action back here, so one MediaPlayer field is shared between
 * start and stop commands. The channel is created in onCreate, before any notification needs it.
 */
package com.solleza.ziyyy.clock

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.solleza.ziyyy.R
import com.solleza.ziyyy.util.VibrationUtils
import java.io.IOException

/**
 *
 * 闹钟后台服务
 * 用于铃声播放、震动、展开通知
 *
 *
 */
class AlarmService : Service() {
    private val CHANNEL_ID = "alarm_channel"
    private val NOTIFICATION_ID = 9999
    /**
     * Created on the first play and reused by later start commands; it is set to null on stop, so
     * the next start builds a fresh player.
     */
    private var mediaPlayer: MediaPlayer? = null


    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i("lzz", "onStartCommand: ")
        when (intent?.action) {
            AlarmContrl.ACTION_CLOCK_START -> {
                // A missing extra gives an empty string, which playMusic treats as no song.
                val songUrl = intent?.extras?.getString("songurl", "")
                val virbrate = intent?.extras?.getBoolean("virbrate", false)
                playMusic(songUrl, virbrate)
//              为了防止后台运行被杀，显示前台通知
                showNotification()
            }
            AlarmContrl.ACTION_CLOCK_STOP -> {
                stopAlarm()
            }
        }
        // After the system kills the service, it may recreate it and pass a null intent, which
        // matches neither branch.
        return START_STICKY
    }


    private fun playMusic(url: String?, virbrate: Boolean?) {
        Log.i("lzz", "playMusic: ${url}")
        // This early return also skips the vibration step below, so an alarm with no song never
        // vibrates.
        if (url.isNullOrEmpty()) return
        val uri = Uri.parse(url)
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
            // Reset puts a reused player back in its idle state, so setDataSource can be called
            // again.
            it.reset()
        }
        mediaPlayer?.let {
            // A song file that is gone or unreadable leaves the alarm without its song; it still
            // vibrates and shows its notification.
            try {
                it.setDataSource(applicationContext, uri)
                it.setOnPreparedListener { mp ->
                    it.isLooping = true
                    mp.start()
                }
                it.prepare()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
//      循环震动
        if (virbrate == true) {
            VibrationUtils.startAlertLoop(this)
        }
    }

    /*
        显示前台通知，点击或移除时停止闹钟
     */
    private fun showNotification() {
        val intent = Intent(this, AlarmService::class.java).apply {
            action = AlarmContrl.ACTION_CLOCK_STOP
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares this one stop
        // intent.
        val pendingIntent = PendingIntent.getService(
            this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("闹钟响了！")
            .setContentText("点击停止")
            .setSmallIcon(R.mipmap.icon_logo_bg)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setContentIntent(pendingIntent)
            .setDeleteIntent(pendingIntent)
            .build()

        // The fixed ID makes a repeated start replace the shown notification rather than add
        // another one.
        startForeground(NOTIFICATION_ID, notification)
    }

    /*
        停止闹钟
     */
    private fun stopAlarm() {
        VibrationUtils.cancel(this)
        mediaPlayer?.stop()
        mediaPlayer?.release()
        // Clearing the field lets the next playMusic call create a new player and keeps onDestroy
        // from releasing it twice.
        mediaPlayer = null
        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // This covers a service that is destroyed without ever getting the stop action.
        mediaPlayer?.release()
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            "休息一会提醒",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "用于闹钟响铃的通知渠道"
            enableLights(true)
            enableVibration(true)
        }
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }
}
