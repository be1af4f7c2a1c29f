/*
 * Binds the fragment_home1_ksrs layout, which consists of a single RecyclerView at the root. bind
 * needs no id lookup; it checks for null and casts, and both fields refer to that one view.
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

public final class FragmentHome1KsrsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recylerView;

  private FragmentHome1KsrsBinding(@NonNull RecyclerView rootView,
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
  public static FragmentHome1KsrsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome1KsrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the RecyclerView; the manual addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home1_ksrs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome1KsrsBinding bind(@NonNull View rootView) {
    // Guards against a null root at runtime despite the annotation, failing with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself; a root of another type throws ClassCastException here.
    RecyclerView recylerView = (RecyclerView) rootView;

    return new FragmentHome1KsrsBinding((RecyclerView) rootView, recylerView);
  }
}
