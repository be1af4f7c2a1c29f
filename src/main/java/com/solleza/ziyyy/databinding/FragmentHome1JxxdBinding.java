/*
 * Binds the fragment_home1_jxxd layout, whose root is itself the RecyclerView, so bind does no
 * child lookup: it only null-checks and casts the root. rootView and recylerView end up as the
 * same object.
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

public final class FragmentHome1JxxdBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recylerView;

  private FragmentHome1JxxdBinding(@NonNull RecyclerView rootView,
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
  public static FragmentHome1JxxdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome1JxxdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the RecyclerView itself; passing true for
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home1_jxxd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome1JxxdBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, so this check makes a null root fail here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RecyclerView.
    RecyclerView recylerView = (RecyclerView) rootView;

    return new FragmentHome1JxxdBinding((RecyclerView) rootView, recylerView);
  }
}
