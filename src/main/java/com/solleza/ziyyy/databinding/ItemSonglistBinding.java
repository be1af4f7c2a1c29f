/*
 * Binds one song row: a LinearLayout root with the image img, the imgCollect icon, the llTypes
 * container and the tvSongName title. bind checks the four children in the declared order and
 * throws on the first absent one, so every public field of a returned binding is non-null.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

/**
 * Binding for item_songlist. llTypes is filled with item_songlist_type views at bind time.
 */
public final class ItemSonglistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgCollect;

  /**
   * Only the container is held; views added into it later are not fields of this binding, and
   * nothing here removes them, so a reused row keeps its earlier children until the caller clears
   * them.
   */
  @NonNull
  public final LinearLayout llTypes;

  @NonNull
  public final TextView tvSongName;

  private ItemSonglistBinding(@NonNull LinearLayout rootView, @NonNull ImageView img, @NonNull ImageView imgCollect, @NonNull LinearLayout llTypes, @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.img = img;
    this.imgCollect = imgCollect;
    this.llTypes = llTypes;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSonglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSonglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by addView lets a list pass itself as parent and keep the row's
    // layout params, with attachToParent false so the list attaches the row itself.
    View root = inflater.inflate(R.layout.item_songlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSonglistBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break the message names, for example, llTypes when img
    // and imgCollect were found and llTypes was not.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgCollect;
      ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.llTypes;
      LinearLayout llTypes = ViewBindings.findChildViewById(rootView, id);
      if (llTypes == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      return new ItemSonglistBinding((LinearLayout) rootView, img, imgCollect, llTypes, tvSongName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
