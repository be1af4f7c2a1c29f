/*
 * Binds the fragment_home3 layout: a RelativeLayout root holding four ImageViews, which bind finds
 * by id and passes to the private constructor. inflate builds the tree and calls bind, and bind
 * can also wrap a tree inflated elsewhere. Fields are final and set once, so each tree needs its
 * own binding.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

public final class FragmentHome3Binding implements ViewBinding {
  /**
   * The root of the layout; bind casts to RelativeLayout, so a different root type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgKssm;

  @NonNull
  public final ImageView imgNzTx;

  @NonNull
  public final ImageView imgTh;

  @NonNull
  public final ImageView imgXxyh;

  private FragmentHome3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imgKssm,
      @NonNull ImageView imgNzTx, @NonNull ImageView imgTh, @NonNull ImageView imgXxyh) {
    this.rootView = rootView;
    this.imgKssm = imgKssm;
    this.imgNzTx = imgNzTx;
    this.imgTh = imgTh;
    this.imgXxyh = imgXxyh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so root is the RelativeLayout; when attachToParent is true the
    // view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome3Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it identifies the missing view
      // for the message below.
      id = R.id.imgKssm;
      ImageView imgKssm = ViewBindings.findChildViewById(rootView, id);
      if (imgKssm == null) {
        break missingId;
      }

      id = R.id.imgNzTx;
      ImageView imgNzTx = ViewBindings.findChildViewById(rootView, id);
      if (imgNzTx == null) {
        break missingId;
      }

      id = R.id.imgTh;
      ImageView imgTh = ViewBindings.findChildViewById(rootView, id);
      if (imgTh == null) {
        break missingId;
      }

      id = R.id.imgXxyh;
      ImageView imgXxyh = ViewBindings.findChildViewById(rootView, id);
      if (imgXxyh == null) {
        break missingId;
      }

      // Reached only after all four ImageViews were found; the cast assumes the layout root is a
      // RelativeLayout.
      return new FragmentHome3Binding((RelativeLayout) rootView, imgKssm, imgNzTx, imgTh, imgXxyh);
    }
    // Example: if imgKssm and imgNzTx are found but imgTh is not, id holds R.id.imgTh, the message
    // names imgTh, and imgXxyh is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
