/*
 * Wraps the tree from item_listwh_tab, a LinearLayout root holding a TextView tv. Here the root
 * field is the outer view itself rather than a looked-up child, so bind has only one lookup that
 * can fail.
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

public final class ItemListwhTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns, set from the cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tv;

  private ItemListwhTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.root = root;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListwhTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListwhTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_listwh_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListwhTabBinding bind(@NonNull View rootView) {
    // A missing child stores its id and leaves the block to throw below.
    int id;
    missingId: {
      // The cast throws ClassCastException if rootView is not a LinearLayout, before any lookup
      // runs.
      LinearLayout root = (LinearLayout) rootView;

      // Set before the lookup so the break carries it. tv is the only id the message can name.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, R.id.tv);
      if (tv == null) {
        break missingId;
      }

      return new ItemListwhTabBinding((LinearLayout) rootView, root, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
