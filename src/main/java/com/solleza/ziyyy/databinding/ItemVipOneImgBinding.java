/*
 * Binds item_vip_one_img: a LinearLayout root holding the image img and a plain View, vBefore.
 * Both inflate overloads end in bind, which looks up img and then vBefore and throws, naming the
 * missing id, unless both exist.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

/**
 * Binding for item_vip_one_img. vBefore sits directly in the LinearLayout root, because callers
 * cast its layout params to LinearLayout.LayoutParams.
 */
public final class ItemVipOneImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Typed as a plain View, so only View methods and its layout params are available without a
   * cast.
   */
  @NonNull
  public final View vBefore;

  private ItemVipOneImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView img, @NonNull View vBefore) {
    this.rootView = rootView;
    this.img = img;
    this.vBefore = vBefore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipOneImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipOneImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached with the parent still given keeps the root's layout params; addView then
    // attaches only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_one_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipOneImgBinding bind(@NonNull View rootView) {
    int id;
    // With img found and vBefore absent, id is R.id.vBefore when the break happens, and that name
    // goes into the message.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.vBefore;
      View vBefore = ViewBindings.findChildViewById(rootView, id);
      if (vBefore == null) {
        break missingId;
      }

      return new ItemVipOneImgBinding((LinearLayout) rootView, img, vBefore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
