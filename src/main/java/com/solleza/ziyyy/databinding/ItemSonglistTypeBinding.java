/*
 * Binds item_songlist_type, a LinearLayout with one required text view, tvType. inflate goes
 * through bind, which finds tvType below the root or throws with its resource name, so a returned
 * object always has getRoot and tvType set.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

/**
 * Binding for item_songlist_type, one label of a song row.
 */
public final class ItemSonglistTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvType;

  private ItemSonglistTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSonglistTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Called with no parent, the label gets no layout params from its XML, so adding it to a
    // container then uses that container's default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSonglistTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_songlist_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSonglistTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The break skips construction, so a binding is never returned with tvType null.
      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast is only checked at run time; a different root type throws ClassCastException
      // here.
      return new ItemSonglistTypeBinding((LinearLayout) rootView, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
