/*
 * Inflates dialog_songlist and holds the play-mode row (llMode, imgMode, tvMode) and the
 * RecyclerView that lists songs. Construction always goes through bind. bind checks the four
 * children in the order imgMode, llMode, recyclerView, tvMode and throws on the first one missing,
 * so a returned binding has every field set.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

/**
 * Binding for dialog_songlist: the play-mode row and the play list.
 */
public final class DialogSonglistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMode;

  @NonNull
  public final LinearLayout llMode;

  /**
   * Only the view is bound here; its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMode;

  private DialogSonglistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgMode, @NonNull LinearLayout llMode, @NonNull RecyclerView recyclerView, @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.imgMode = imgMode;
    this.llMode = llMode;
    this.recyclerView = recyclerView;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSonglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSonglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and then calling addView keeps one path for both flag values;
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_songlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSonglistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgMode;
      ImageView imgMode = ViewBindings.findChildViewById(rootView, id);
      if (imgMode == null) {
        break missingId;
      }

      id = R.id.llMode;
      // Each view is found by its own id anywhere below the root, whatever its nesting, so moving
      // views around in the layout leaves this code unchanged as long as the ids and types stay.
      LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      return new DialogSonglistBinding((RelativeLayout) rootView, imgMode, llMode, recyclerView, tvMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
