/*
 * Wraps the fragment_vip_topbanner layout, whose RelativeLayout root holds one
 * AutoPollRecyclerView kept in autoRecyclerView. inflate builds the tree, and bind finds that
 * single child by id, building the holder or throwing if it is absent.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.view.AutoPollRecyclerView;

public final class FragmentVipTopbannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoPollRecyclerView autoRecyclerView;

  private FragmentVipTopbannerBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoPollRecyclerView autoRecyclerView) {
    this.rootView = rootView;
    this.autoRecyclerView = autoRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipTopbannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipTopbannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root comes back; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_vip_topbanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipTopbannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break can only mean autoRecyclerView is missing, so the exception
    // message always names that id.
    missingId: {
      id = R.id.autoRecyclerView;
      AutoPollRecyclerView autoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (autoRecyclerView == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout, else a
      // ClassCastException is thrown.
      return new FragmentVipTopbannerBinding((RelativeLayout) rootView, autoRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
