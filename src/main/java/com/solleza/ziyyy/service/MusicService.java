/*
 * Runs music playback as a bound and started Android service around one MediaPlayer, a playlist
 * and a current index. Callers bind to get a MusicControl and set the list, mode and sleep
 * countdown, while notification buttons and the media session route play, pause, next, previous
 * and stop into the same doPlay, doPause, doPlayNext, doPlayPreview and doStop methods. doPlay
 * loads a song asynchronously, starts it when prepared and moves the service to the foreground;
 * completion then calls doAutoNextPlay, which picks the next index by play mode. A 500 ms timer
 * reports progress, refreshes the notification and runs the sleep countdown, and every state
 * change passes through setmPlayState to the listener and the notification.
 */
package com.solleza.ziyyy.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import androidx.media.app.NotificationCompat;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.UpSleepApplication;
import com.solleza.ziyyy.model.SongDetailData;
import com.solleza.ziyyy.util.LogUtil;
import com.solleza.ziyyy.util.MainHandler;
import com.calbevik.common.util.ToastUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MusicService extends Service {

    /**
     * Actions carried by the notification's PendingIntents and dispatched in onStartCommand; the
     * strings only need to match between createPendingIntent and the switch there.
     */
    public static final String ACTION_NEXT = "com.example.ACTION_NEXT";
    public static final String ACTION_PAUSE = "com.example.ACTION_PAUSE";
    public static final String ACTION_PLAY = "com.example.ACTION_PLAY";
    public static final String ACTION_PREVIOUS = "com.example.ACTION_PREVIOUS";
    public static final String ACTION_STOP = "com.example.ACTION_STOP";

    /**
     * Shared by createNotificationChannel and buildNotification; both must use the same id or the
     * notification has no channel to post on.
     */
    private static final String CHANNEL_ID = "music_channel";


    /**
     * One player is reused for every song: doPlay resets it instead of creating a new one.
     * onDestroy releases it and sets it to null, which the timer task checks.
     */
    public MediaPlayer player;
    private List<SongDetailData> musicList;
    /**
     * Duration and position in whole seconds (milliseconds divided by 1000), refreshed by the
     * timer task and, for the duration, in onPrepared.
     */
    private int musicLong;
    private int musicCurrent;

    String TAG = "MusicService";
    int mFromPgaeType = 0;
    private MediaSessionCompat mediaSession;

    /**
     * Every state change goes through here so the state listener and the notification's play/pause
     * button stay in step with mPlayState.
     */
    public void setmPlayState(PLAY_STATE mPlayState) {
        this.mPlayState = mPlayState;
        if (onMusiPlayStateListener != null) {
            onMusiPlayStateListener.onStateChanged(mPlayState);
        }
        MainHandler.postIfNotMain(() -> updateNotification());
    }

    /**
     * Only stored for clients to read back through getFromPgaeType; the service does not act on
     * it.
     */
    public void setmFromPgaeType(int mFromPgaeType) {
        this.mFromPgaeType = mFromPgaeType;
    }

    public void setOpenTickTickStop(boolean openTickTickStop) {
        isOpenTickTickStop = openTickTickStop;
    }

    public void setTimeTickToStop(int timeTickToStop) {
        this.timeTickToStop = timeTickToStop;
    }

    /**
     * Sleep countdown in milliseconds: the timer task subtracts 500 per tick while playing and
     * pauses playback at zero. Nothing happens unless the flag is on and the value is positive.
     */
    boolean isOpenTickTickStop = false;
    int timeTickToStop = 0;

    public enum PLAY_STATE{
        UNKNOWN,
        PLAYING,
        PAUSE,
        STOP
    }

    /**
     * Stays UNKNOWN until the first song is prepared; doPlayNext and doPlayPreview use it to
     * decide whether to start the new song or only select it.
     */
    public  PLAY_STATE mPlayState = PLAY_STATE.UNKNOWN;
    private Timer timer;
    private OnMusicChangeListener musicChangeListener;
    private OnMusicTimeProgressListener onMusicTimeProgressListener;
    private OnMusiPlayStateListener onMusiPlayStateListener;


    public void setOnMusiPlayStateListener(OnMusiPlayStateListener onMusiPlayStateListener) {
        this.onMusiPlayStateListener = onMusiPlayStateListener;
    }

    public void setOnMusicTimeProgressListener(OnMusicTimeProgressListener onMusicTimeProgressListener) {
        this.onMusicTimeProgressListener = onMusicTimeProgressListener;
    }

    /**
     * Binder handed to clients in onBind; its methods forward to the service or act on the shared
     * player and fields directly, so they run on the caller's thread.
     */
    public class MusicControl extends Binder {

        public void setPlayList(List<SongDetailData> playList,int idx){
            getService().setPlayList(playList,idx);
        }
        public MusicService getService(){
            return MusicService.this;
        }
        /**
         * Single mode loops the source inside MediaPlayer, so the completion listener, and with it
         * doAutoNextPlay, does not fire while it is on; other modes turn looping off.
         */
        public void setPlayMode(int mode){
            playMode = mode;
            player.setLooping(mode == MODE_SINGLE);

        }

        public PLAY_STATE getPlayState(){
            return mPlayState;
        }

        public int getPlayMode(){
            return playMode;
        }
        public int getMusicTime(){
            return musicLong;
        }
        public void setOpenTickTickStop(boolean openTickTickStop) {
            getService().setOpenTickTickStop(openTickTickStop);
        }

        public void setTimeTickToStop(int timeTickToStop) {
            getService().setTimeTickToStop(timeTickToStop);
        }
        public boolean getOpenTimeTick(){
            return isOpenTickTickStop;
        }
        public int getTimeTick(){
            return timeTickToStop;
        }
        public int getContentIdx(){
            return currentIndex;
        }
        public void playPreview(){
            getService().doPlayPreview();
        }
        public void playNext(){
            getService().doPlayNext();
        }
        public void play(int idx, SongDetailData mData){
            getService().doPlay(idx, mData);
        }
        /**
         * Starts the source already loaded without reloading it; continuePlay does the same.
         */
        public void resumePlay(){
            player.start();
            setmPlayState(PLAY_STATE.PLAYING);
        }
        public boolean isPlay(){
            return player.isPlaying();
        }
        public void resetPlay(){
            player.reset();
        }
        public void pausePlay(){
            getService().doPause();

        }
        public void stop(){
            getService().doStop();
        }
        public void continuePlay(){
            player.start();
            setmPlayState(PLAY_STATE.PLAYING);

        }
        public void seekTo(int mesc){
            player.seekTo(mesc);
        }
        public List<SongDetailData> getPlayList(){
            return musicList;
        }
        /**
         * Returns null when no list is set or the index is past its end.
         */
        public SongDetailData getCurrentPLay(){
            if (musicList!=null&&currentIndex<musicList.size()){
                return musicList.get(currentIndex);
            } else {
                return null;
            }

        }
        public void setFromPgaeType(int formType){
            getService().setmFromPgaeType(formType);
        }
        public int getFromPgaeType(){
            return mFromPgaeType;
        }

        /**
         * Seconds, truncated: a position of 83900 ms gives 83.
         */
        public int getCurrentPosition(){
            return player.getCurrentPosition()/1000;
        }
        public int getMusicLong(){
            return musicLong;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder per bind; each one reaches the same service through MusicService.this.
        return new MusicControl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field lets the timer task's player == null guard see the release.
        if (player != null){
            player.release();
            player = null;
        }
        if (timer != null){
            timer.cancel();
        }
        mediaSession.release();
    }

    public static final int MODE_ORDER = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_RANDOM = 2;

    /**
     * currentIndex must be a valid index into musicList for the get calls in doAutoNextPlay and
     * the do methods.
     */
    private int playMode = MODE_ORDER;
    private int currentIndex = 0;

    /**
     * Guards doAutoNextPlay against completion callbacks that arrive while doPlay is switching
     * sources.
     */
    private boolean isChangingSong = false;

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        // A partial wake lock keeps the CPU running during playback with the screen off.
        player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false makes MediaPlayer call the completion listener, so an error
                // leads to doAutoNextPlay. The switch flag is cleared first, or that call would
                // return at once.
                isChangingSong = false;
                return false;
            }
        });

        createNotificationChannel();


        // The session backs the MediaStyle notification and lock-screen controls; its callbacks
        // reuse the same do methods as the notification intents.
        mediaSession = new MediaSessionCompat(this, "MusicService");
        mediaSession.setActive(true);


        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                LogUtil.i(TAG,"onPlay >>");
                // The bounds check avoids an IndexOutOfBoundsException when no list has been set
                // or the index points past a shorter list.
                if (musicList!=null&&currentIndex<musicList.size()) {
                    doPlay(currentIndex, musicList.get(currentIndex));
                }
            }

            @Override
            public void onPause() {
                LogUtil.i(TAG,"onPause >>");

                doPause();
            }

            @Override
            public void onSkipToNext() {
                doPlayNext();
            }

            @Override
            public void onSkipToPrevious() {
                doPlayPreview();
            }
        });

    }



    private void createNotificationChannel() {
        // Low importance posts without sound, which matters for a notification refreshed every
        // half second while playing.
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID, "Music Playback", NotificationManager.IMPORTANCE_LOW
        );
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }

    private static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after it is killed and call this with
        // a null intent, hence the null check.
        if (intent != null && intent.getAction() != null) {
            Log.i(TAG, "onStartCommand: "+intent.getAction());
            switch (intent.getAction()) {
                case ACTION_PLAY:
                    Log.i(TAG, "onStartCommand ACTION_PLAY: ");
                    // As the session's onPlay: the current song from its start.
                    if (musicList!=null&&currentIndex<musicList.size()) {
                        doPlay(currentIndex, musicList.get(currentIndex));
                    }
                    break;
                case ACTION_PREVIOUS:
                    doPlayPreview();
                    break;
                case ACTION_PAUSE:
                    Log.i(TAG, "onStartCommand ACTION_PAUSE: ");
                    doPause();
                    break;
                case ACTION_NEXT:
                    Log.i(TAG, "onStartCommand ACTION_NEXT: ");
                    doPlayNext();
                    break;
                case ACTION_STOP:
                    Log.i(TAG, "onStartCommand ACTION_STOP: ");
                    doStop();

                    break;
            }
        }
        return START_STICKY;
    }

    /**
     * All PendingIntents share request code 0; they stay distinct because their actions differ,
     * and FLAG_UPDATE_CURRENT reuses the existing one for an action.
     */
    private PendingIntent createPendingIntent(String action) {
        Intent intent = new Intent(this, MusicService.class);
        intent.setAction(action);
        return PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Also pushes metadata and playback state to the session, so each call refreshes the
     * lock-screen controls too. The middle button follows mPlayState: PLAYING shows Pause sending
     * ACTION_PAUSE, any other state shows Play sending ACTION_PLAY. Compact-view indices 0, 1, 2
     * are the three addAction calls in order, and dismissing the notification sends ACTION_STOP.
     */
    private Notification buildNotification(String title, String artist) {
        boolean isPlaying = mPlayState == PLAY_STATE.PLAYING;

// 设置元数据（用于锁屏等展示）
        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.getDuration())
                .build();
        mediaSession.setMetadata(metadata);

// 更新播放状态（决定按钮图标）
        int state = isPlaying ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                .setState(state, player.getCurrentPosition(), 1.0f)
                .setActions(
                        PlaybackStateCompat.ACTION_PLAY |
                                PlaybackStateCompat.ACTION_PAUSE |
                                PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                )
                .build();
        mediaSession.setPlaybackState(playbackState);

// 创建 MediaStyle 通知
        return new androidx.core.app.NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon_me_head)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setStyle(new NotificationCompat.MediaStyle()
                        .setMediaSession(mediaSession.getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2)) // 显示 上一首、播放/暂停、下一首
                .setDeleteIntent(createPendingIntent(MusicService.ACTION_STOP))
                .setOngoing(false)
                .addAction(R.mipmap.icon_play_last, "Previous", createPendingIntent(MusicService.ACTION_PREVIOUS))
                .addAction(isPlaying ? R.mipmap.icon_play_stop : R.mipmap.icon_play_start,
                        isPlaying ? "Pause" : "Play",
                        createPendingIntent(isPlaying ? MusicService.ACTION_PAUSE : MusicService.ACTION_PLAY))
                .addAction(R.mipmap.icon_play_next, "Next", createPendingIntent(MusicService.ACTION_NEXT))
                .build();
    }

    /**
     * Starts the timer once per service: later calls see timer set and return, so the single task
     * instance is never scheduled twice. First run after 5 ms, then every 500 ms.
     */
    public void addTimer(){
        if (timer == null){
            timer = new Timer();
            timer.schedule(task,5,500);
        }
    }

    /**
     * Runs on the Timer's background thread; listener calls, notification updates and the sleep
     * pause are handed to MainHandler.postIfNotMain.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {

            // Ticks while paused or stopped are skipped, so the sleep countdown only runs down
            // during playback.
            if (mPlayState != PLAY_STATE.PLAYING){
                return;
            }
            if (player == null){
                return;
            }
            musicLong = player.getDuration()/1000;
            musicCurrent = player.getCurrentPosition()/1000;
            UpSleepApplication.getInstance().setMusicCurrentTime(musicCurrent);
            Log.d("sjymusic", "当前播放进度: "+musicCurrent);
            MainHandler.postIfNotMain(()->{
                if (onMusicTimeProgressListener != null) {
                    onMusicTimeProgressListener.onMusicChanged(musicLong,musicCurrent);
                }
                updateNotification();
            });

            // Each tick is 500 ms, matching the schedule period. Example: 1200 becomes 700, then
            // 200, then -300, and on that third tick the flag and value reset and playback pauses.
            if (isOpenTickTickStop&&timeTickToStop>0){
                timeTickToStop-=500;
                LogUtil.i("lz","time to stop >>"+timeTickToStop);
                if (timeTickToStop<=0){
                    isOpenTickTickStop = false;
                    timeTickToStop = 0;
                    LogUtil.i("lz","time to stop");
                    MainHandler.postIfNotMain(()->{
                        player.pause();
                        setmPlayState(PLAY_STATE.PAUSE);
                    });
                }
            }
        }
    };

    public static interface OnMusicTimeProgressListener {
        public void onMusicChanged(int all, int current);
    }

    public static interface OnMusicChangeListener {
        public void onMusicChanged(SongDetailData data, int idx);
    }

    public interface OnMusiPlayStateListener{
        public void onStateChanged(PLAY_STATE mState);
    }

    /**
     * Only stores the list and index; nothing plays until doPlay is called. The list is kept by
     * reference, not copied.
     */
    public void setPlayList(List<SongDetailData> data, int idx){
        musicList = data;
        currentIndex = idx;
    }

    public void setOnMusicChangeListener(OnMusicChangeListener listener){
        musicChangeListener = listener;
    }

    /**
     * Skips posting when there is no list or the index is out of range, so no notification appears
     * before a playlist is set.
     */
    public void updateNotification(){
        if (musicList!=null&&!musicList.isEmpty()&&currentIndex<musicList.size()){
            SongDetailData songDetailData = musicList.get(currentIndex);
            Notification notification = buildNotification(songDetailData.getName(), songDetailData.getLable());
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * Stops at the first song with a toast instead of wrapping. While playing, the new song starts
     * at once; otherwise only the selection changes and listeners get the song's stored time with
     * progress 0, so a later ACTION_PLAY or session onPlay, which call doPlay with currentIndex,
     * starts it.
     */
    private void doPlayPreview() {
        if (musicList==null||musicList.isEmpty()){return;}
        LogUtil.i("lz","playPreview >>"+currentIndex+"/"+musicList.size());
        if (currentIndex>0){
            if (musicList.size()>currentIndex-1){
                currentIndex--;
                if (mPlayState == PLAY_STATE.PLAYING){
                    doPlay(currentIndex,musicList.get(currentIndex));
                } else {
                    UpSleepApplication.getInstance().setCurrentPlayingMusic(musicList.get(currentIndex));
                    if (musicChangeListener != null) {
                        musicChangeListener.onMusicChanged(musicList.get(currentIndex), currentIndex);
                    }
                    if (onMusicTimeProgressListener != null) {
                        onMusicTimeProgressListener.onMusicChanged((int) musicList.get(currentIndex).getTime(), 0);
                    }
                }
            }
        } else {
            ToastUtil.showShortToast("当前已经是第一首了");
        }
    }
    /**
     * Mirror of doPlayPreview toward the end: with 3 songs, index 1 moves to 2 and index 2 shows
     * the last-song toast. Play mode is not consulted here; only doAutoNextPlay uses it.
     */
    private void doPlayNext() {
        if (musicList==null||musicList.isEmpty()){return;}
        LogUtil.i("lz","playNext >>"+currentIndex+"/"+musicList.size());
        if (currentIndex != musicList.size()-1){
            if (musicList.size()>currentIndex+1){
                currentIndex++;
                if (mPlayState == PLAY_STATE.PLAYING){
                    doPlay(currentIndex,musicList.get(currentIndex));
                } else {
                    UpSleepApplication.getInstance().setCurrentPlayingMusic(musicList.get(currentIndex));
                    if (musicChangeListener != null) {
                        musicChangeListener.onMusicChanged(musicList.get(currentIndex), currentIndex);
                    }
                    if (onMusicTimeProgressListener != null) {
                        onMusicTimeProgressListener.onMusicChanged((int) musicList.get(currentIndex).getTime(), 0);
                    }
                }
            }
        } else {
            ToastUtil.showShortToast("当前已经是最后一首了");
        }

    }

    /**
     * A null song or empty URL ends here and clears the switch flag, so auto-advance is not left
     * blocked. Negative indices are clamped to 0.
     */
    private void doPlay(int idx, SongDetailData mData) {
        if (mData == null || TextUtils.isEmpty(mData.getMp3Url())){
            isChangingSong = false;
            return;
        }
        currentIndex = Math.max(0,idx);
        // Set before reset so that doAutoNextPlay ignores completion callbacks while a song is
        // being switched. It is cleared in onPrepared, in onError or in the catch below.
        isChangingSong = true;
        Uri musicUri = Uri.parse(mData.getMp3Url());
        // The application and the change listener learn of the new song before it is prepared, so
        // the UI can switch at once.
        UpSleepApplication.getInstance().setCurrentPlayingMusic(mData);
        if (musicChangeListener != null) {
            musicChangeListener.onMusicChanged(mData,currentIndex);
        }
        try
        {
            // reset returns the player to idle so a new data source can be set whatever state the
            // last song left it in; prepareAsync then loads without blocking and playback starts
            // in onPrepared.
            player.reset();
            player.setDataSource(getApplicationContext(), musicUri);
            player.prepareAsync();
            player.setOnPreparedListener(mediaPlayer -> {
                mediaPlayer.start();
                musicLong = mediaPlayer.getDuration()/1000;

                isChangingSong = false;

                setmPlayState(PLAY_STATE.PLAYING);

                Notification notification = buildNotification(mData.getName(), mData.getLable());
                // Called on every prepared song, each time with a fresh notification for that
                // song.
                startForeground(NOTIFICATION_ID, notification);
            });

            player.setOnCompletionListener(mediaPlayer -> doAutoNextPlay());

            // Progress reporting begins with the first doPlay and keeps running afterwards.
            addTimer();
        } catch (Exception e){
            e.printStackTrace();
            isChangingSong = false;
        }

    }

    /**
     * Completion callback. Single mode replays the same index; random picks a different index by
     * retrying, except with one song; order mode steps forward and wraps, so with 4 songs index 3
     * goes to 0.
     */
    private void doAutoNextPlay() {
        if (isChangingSong) {
            return;
        }

        if (musicList==null || musicList.isEmpty()){
            return;
        }

        // doPlay sets this again. It is cleared when the new song is prepared or fails, or when
        // doPlay has nothing to play.
        isChangingSong = true;


        if (playMode == MODE_SINGLE){
            SongDetailData mData =  musicList.get(currentIndex);
            doPlay(currentIndex,mData);
        } else if (playMode == MODE_RANDOM){
            int newIndex;
            do {
                // Example: with 3 songs and index 1, draws repeat until 0 or 2 comes up; with 1
                // song the loop ends after one draw of 0.
                newIndex = (int) (Math.random() * musicList.size());
            } while (newIndex == currentIndex && musicList.size()>1); // 确保新歌不同，除非列表只有一首
            currentIndex = newIndex;
            SongDetailData mData = musicList.get(currentIndex);
            doPlay(currentIndex,mData);
        }

        else {

                currentIndex++;

                if (currentIndex >= musicList.size()) {
                    currentIndex = 0;
                }

                SongDetailData mData = musicList.get(currentIndex);

                Log.d("sjynewnew", "nextSong: " + mData.getName());

                doPlay(currentIndex, mData);
        }
    }





    /**
     * Pause keeps the loaded source so resumePlay or continuePlay can start again from the same
     * position; the notification switches to the Play button.
     */
    private void doPause(){
        player.pause();
        setmPlayState(PLAY_STATE.PAUSE);

    }

    /**
     * Sets STOP, so the rebuilt notification shows the Play button, which sends ACTION_PLAY and
     * reloads the current song through doPlay.
     */
    private void doStop() {
        player.stop();
        setmPlayState(PLAY_STATE.STOP);

    }





}
