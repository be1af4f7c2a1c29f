/*
 * Binds to MusicService and fans out its single-slot callbacks to lists of listeners. The call
 * order is init(context), then bindService(). When the connection arrives, musicControl is filled
 * in and one forwarding listener of each kind is set on the service. Each forwarding listener
 * passes every event to all listeners in the matching list at that moment, so listeners can be
 * added before or after the connection. unbind pauses playback and releases the binding.
 */
package com.solleza.ziyyy.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.solleza.ziyyy.model.SongDetailData;
import com.solleza.ziyyy.service.MusicService;

import java.util.ArrayList;
import java.util.List;

public class MusicUtils {
    private MusicService musicService;
    /**
     * Null until onServiceConnected runs and again after a disconnect, so callers must check it
     * before use.
     */
    public MusicService.MusicControl musicControl;
    /**
     * A new connection is made on every bindService call, and unbind releases whichever one was
     * made last.
     */
    private MyServiceConn conn;
    private Intent intent;

    /**
     * Adding does not check for duplicates, so a listener added twice gets each event twice.
     */
    List<MusicService.OnMusicChangeListener> onMusicChangeListener = new ArrayList<>();

    List<MusicService.OnMusicTimeProgressListener> onMusicTimeProgressListener = new ArrayList<>();

    List<MusicService.OnMusiPlayStateListener> onMusiPlayStateListeners = new ArrayList<>();

    Context mContext;

    public void addPlayStateListener(MusicService.OnMusiPlayStateListener musiPlayStateListener) {
        onMusiPlayStateListeners.add(musiPlayStateListener);
    }

    public void addMusicChangeListener(MusicService.OnMusicChangeListener listener) {
        onMusicChangeListener.add(listener);
    }

    public void addMusicTimeProgressListener(MusicService.OnMusicTimeProgressListener listener) {
        onMusicTimeProgressListener.add(listener);
    }

    public void removePlayStateListener(MusicService.OnMusiPlayStateListener listener) {
        // remove(Object) on an ArrayList takes out only the first matching entry, so a listener
        // added twice must be removed twice.
        if (onMusiPlayStateListeners.contains(listener)) {
            onMusiPlayStateListeners.remove(listener);
        }
    }

    public void removeMusicChangeListener(MusicService.OnMusicChangeListener listener) {
        if (onMusicChangeListener.contains(listener)) {
            onMusicChangeListener.remove(listener);
        }
    }

    public void removeMusicTimeProgressListener(MusicService.OnMusicTimeProgressListener listener) {
        if (onMusicTimeProgressListener.contains(listener)) {
            onMusicTimeProgressListener.remove(listener);
        }
    }

    /**
     * Must be called before bindService or unbind; without a context both return and do nothing.
     */
    public void init(Context context) {
        mContext = context;
    }

    public void unbind(boolean isUnbind) {
        if (mContext == null) {
            return;
        }

        // Only false pauses and unbinds; true does nothing. musicControl is dereferenced, so the
        // service must already be connected.
        if (isUnbind != true) {
            musicControl.pausePlay();
            mContext.unbindService(conn);
        }
    }

    class MyServiceConn implements ServiceConnection {
        //onServiceConnected是在连接实例的时候执行的
        //需要传递一个IBindler过来 通过向下转型为自定义的实例
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("lz", "service onServiceConnected: ");
            //用service传递过来的musicControl向下转型来"控制"service
            musicControl = ((MusicService.MusicControl) service);
            musicService = musicControl.getService();
            // The service takes one listener per kind through a setter, so this single forwarder
            // replaces any earlier one and feeds the whole list.
            musicService.setOnMusicChangeListener(new MusicService.OnMusicChangeListener() {
                @Override
                public void onMusicChanged(SongDetailData song, int index) {
                    if (!onMusicChangeListener.isEmpty()) {
                        // The live list is iterated, so adding or removing a listener of this kind
                        // from inside the callback would throw ConcurrentModificationException.
                        for (MusicService.OnMusicChangeListener listener : onMusicChangeListener) {
                            listener.onMusicChanged(song, index);
                        }
                    }
                }
            });

            musicService.setOnMusicTimeProgressListener(new MusicService.OnMusicTimeProgressListener() {
                @Override
                public void onMusicChanged(int totallenth, int currentlenth) {
                    if (!onMusicTimeProgressListener.isEmpty()) {
                        for (MusicService.OnMusicTimeProgressListener listener : onMusicTimeProgressListener) {
                            listener.onMusicChanged(totallenth, currentlenth);
                        }
                    }
                }
            });

            musicService.setOnMusiPlayStateListener(new MusicService.OnMusiPlayStateListener() {
                @Override
                public void onStateChanged(MusicService.PLAY_STATE state) {
                    if (!onMusiPlayStateListeners.isEmpty()) {
                        for (MusicService.OnMusiPlayStateListener listener : onMusiPlayStateListeners) {
                            listener.onStateChanged(state);
                        }
                    }
                }
            });
        }

        //在底层出现Service报错时执行
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the service references are dropped; the listener lists are kept, so a later
            // bind forwards to them again.
            musicControl = null;
            musicService = null;
        }
    }

    public void bindService() {
        if (mContext == null) {
            return;
        }

        conn = new MyServiceConn();
        intent = new Intent(mContext, MusicService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running; the connection
        // callback arrives later, not during this call.
        mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }
}
