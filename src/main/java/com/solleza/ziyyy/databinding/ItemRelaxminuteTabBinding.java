/*
 * Wraps the tree from item_relaxminute_tab: a LinearLayout root containing a LinearLayout llBg and
 * a TextView tv. bind finds llBg, takes the root itself for the root field, then finds tv. The
 * first failed lookup decides which id the thrown exception names.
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

public final class ItemRelaxminuteTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBg;

  /**
   * Refers to the same view as rootView and getRoot, not to a separate child.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tv;

  private ItemRelaxminuteTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBg,
      @NonNull LinearLayout root, @NonNull TextView tv) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.root = root;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelaxminuteTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelaxminuteTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_relaxminute_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelaxminuteTabBinding bind(@NonNull View rootView) {
    // A missing child stores its id and leaves the block to throw below.
    int id;
    missingId: {
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, R.id.llBg);
      if (llBg == null) {
        id = R.id.llBg;
        break missingId;
      }

      // Needs no lookup, so it cannot cause a missing-id message; it can only throw
      // ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      // If llBg is missing, the method has already broken out with llBg's id, so this assignment
      // never replaces it.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, R.id.tv);
      if (tv == null) {
        break missingId;
      }

      return new ItemRelaxminuteTabBinding((LinearLayout) rootView, llBg, root, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
