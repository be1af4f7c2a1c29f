/*
 * Wraps the fragment_music_play layout, whose root is a RelativeLayout, in an object with typed
 * references to its playback views: eight ImageViews, a SeekBar and four TextViews. inflate builds
 * the tree and hands it to bind. bind looks up each view in declaration order and stops at the
 * first missing id with a NullPointerException that names it. Otherwise bind calls the private
 * constructor, so callers only ever see instances whose fields are all set.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

public final class FragmentMusicPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgMode;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPage;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView imgSongList;

  /**
   * Bound by the id seekBar; the lookup succeeds only if that view is a SeekBar or a subclass of
   * it.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvSongAuthor;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvTimeRight;

  /**
   * Parameters are positional, with eight ImageViews and four TextViews in a row, so a reordering
   * inside bind would still compile while pointing fields at the wrong views.
   */
  private FragmentMusicPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCollect,
      @NonNull ImageView imgCover, @NonNull ImageView imgMode, @NonNull ImageView imgNext,
      @NonNull ImageView imgPage, @NonNull ImageView imgPlay, @NonNull ImageView imgPreview,
      @NonNull ImageView imgSongList, @NonNull SeekBar seekBar, @NonNull TextView tvSongAuthor,
      @NonNull TextView tvSongName, @NonNull TextView tvTimeLeft, @NonNull TextView tvTimeRight) {
    this.rootView = rootView;
    this.imgCollect = imgCollect;
    this.imgCover = imgCover;
    this.imgMode = imgMode;
    this.imgNext = imgNext;
    this.imgPage = imgPage;
    this.imgPlay = imgPlay;
    this.imgPreview = imgPreview;
    this.imgSongList = imgSongList;
    this.seekBar = seekBar;
    this.tvSongAuthor = tvSongAuthor;
    this.tvSongName = tvSongName;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeRight = tvTimeRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root RelativeLayout's layout_ attributes are dropped and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so bind runs on a tree this method controls; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_music_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each check that fails breaks out of this block before the return, leaving id set to the view
    // that was not found so the code after the block can report it.
    missingId: {
      id = R.id.imgCollect;
      // findChildViewById searches below rootView, and its generic result is cast to ImageView on
      // assignment, so a view of another class with this id throws ClassCastException rather than
      // reaching the missing-id report.
      ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgMode;
      ImageView imgMode = ViewBindings.findChildViewById(rootView, id);
      if (imgMode == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgPage;
      ImageView imgPage = ViewBindings.findChildViewById(rootView, id);
      if (imgPage == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgSongList;
      ImageView imgSongList = ViewBindings.findChildViewById(rootView, id);
      if (imgSongList == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // A view found under this id but of another class fails with ClassCastException, not with
      // the missing-view message.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvSongAuthor;
      TextView tvSongAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvSongAuthor == null) {
        break missingId;
      }

      // Uses the snake_case id tv_song_name while its neighbours use camelCase ids, so renaming
      // the id in the layout means changing this line too.
      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvTimeRight;
      TextView tvTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRight == null) {
        break missingId;
      }

      // The cast happens after all 13 children are found, so a wrong root class is reported only
      // once every child id resolves.
      return new FragmentMusicPlayBinding((RelativeLayout) rootView, imgCollect, imgCover, imgMode,
          imgNext, imgPage, imgPlay, imgPreview, imgSongList, seekBar, tvSongAuthor, tvSongName,
          tvTimeLeft, tvTimeRight);
    }
    // getResourceName returns the full package:type/entry name, which makes the thrown message
    // name the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
