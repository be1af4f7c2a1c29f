/*
 * Hosts the player fragment and gives it the play list and index held in Consant.INSTANCE. Before
 * that it decides whether the fragment should start playback afresh. It does so by comparing the
 * song the shared music control is already playing with the song at that index.
 */
package com.solleza.ziyyy.activity;

import androidx.fragment.app.FragmentTransaction;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.fragment.MusicPlayFragment;
import com.solleza.ziyyy.model.Consant;
import com.solleza.ziyyy.model.SongDetailData;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;

public class MusicPlayActivity extends BaseActivity {
    MusicPlayFragment mFragment;

    @Override
    protected void setView() {
        setBack(R.mipmap.icon_page_back);
    }
    @Override
    protected void setData() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // mFragment is null on first setup, so the fragment is added; later calls show the
        // existing instance instead of adding a second one.
        if(mFragment == null){
            mFragment = new MusicPlayFragment();
            fragmentTransaction.add(R.id.fl_content,mFragment);
        }else{
            fragmentTransaction.show(mFragment);
        }
        fragmentTransaction.commit();

        // These setters act on the fragment object directly, so they do not wait for the committed
        // transaction to run.
        boolean needReplay = isAutoPlay();
        mFragment.setAutoPlay(needReplay);
        mFragment.setPlayIdx(Consant.INSTANCE.getPlayIdx());
        mFragment.setList(Consant.INSTANCE.getPlaySongList());
    }


    /**
     * Returns false only when the playing song has the same id as the list entry at the play
     * index. A missing player, no current song, or an index past the end all give true. Playing id
     * 42 with entry id 42 gives false; with entry id 7 it gives true.
     */
    private static boolean isAutoPlay(){
        if(MainActivity.mMusicUtils != null && MainActivity.mMusicUtils.musicControl != null){
            SongDetailData songResponse = MainActivity.mMusicUtils.musicControl.getCurrentPLay();
            // The size check stops get from throwing when the index is at or past the end of the
            // list.
            if(songResponse != null && Consant.INSTANCE.getPlaySongList().size() > Consant.INSTANCE.getPlayIdx()){
                if(songResponse.getId() == Consant.INSTANCE.getPlaySongList().get(Consant.INSTANCE.getPlayIdx()).getId()){
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void setClick() {
    }

    @Override
    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }

    @Override
    protected String getPlacementId() {
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId() {
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_music_play;
    }
}
