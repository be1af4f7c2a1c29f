/*
 * Binds the fragment_home1_tgzz layout, whose only view is a RecyclerView at the root. bind casts
 * that root instead of searching children, so recylerView and getRoot return the same instance.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solleza.ziyyy.R;

public final class FragmentHome1TgzzBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recylerView;

  private FragmentHome1TgzzBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recylerView) {
    this.rootView = rootView;
    this.recylerView = recylerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHome1TgzzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome1TgzzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the RecyclerView; attaching is done afterwards and then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home1_tgzz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome1TgzzBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, even though the parameter is
    // annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed because the list is the root; a root of any other type throws
    // ClassCastException.
    RecyclerView recylerView = (RecyclerView) rootView;

    return new FragmentHome1TgzzBinding((RecyclerView) rootView, recylerView);
  }
}
