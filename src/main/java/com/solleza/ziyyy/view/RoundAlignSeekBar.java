/*
 * Adjusts an AppCompat SeekBar once, at construction: it turns off the split track and sets the
 * thumb offset from the current thumb's intrinsic width.
 */
package com.solleza.ziyyy.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * SeekBar whose round thumb stays aligned inside the track ends: the thumb offset is half the
 * thumb, so at 0 and at max the thumb's edge meets the track's edge.
 */
public class RoundAlignSeekBar extends AppCompatSeekBar {
    public RoundAlignSeekBar(Context context) {
        this(context, null);
    }

    public RoundAlignSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public RoundAlignSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With split track off, the track is drawn continuously under the thumb instead of being
        // broken around it.
        setSplitTrack(false);
        if (getThumb() != null) {
            // Integer half width: a 21 px thumb gets an offset of 10.
            setThumbOffset(getThumb().getIntrinsicWidth() / 2);
        }
    }
}
