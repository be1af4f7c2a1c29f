/*
 * Gives typed, null-checked access to the views of the dialog_songset layout so callers avoid
 * repeated ID lookups. Both inflate overloads inflate the layout unattached, optionally add it to
 * a parent, and pass it to bind. bind resolves fifteen child views by ID and hands them to the
 * private constructor. Every field is final and set once, so one instance always reflects the
 * single view tree it was built from. A missing child makes bind throw rather than return a
 * partial binding.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

public final class DialogSongsetBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind obtains it by casting the view it
   * receives, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgOpen;

  @NonNull
  public final ImageView ivMode1;

  @NonNull
  public final ImageView ivMode2;

  @NonNull
  public final ImageView ivMode3;

  @NonNull
  public final LinearLayout llMode1;

  @NonNull
  public final LinearLayout llMode2;

  @NonNull
  public final LinearLayout llMode3;

  @NonNull
  public final TextView tvSelectTime;

  /**
   * Fields, constructor parameters and the lookups in bind all run in name order, so tvTime180
   * sits between tvTime15 and tvTime30. A new view must take the same position in each of these.
   */
  @NonNull
  public final TextView tvTime15;

  @NonNull
  public final TextView tvTime180;

  @NonNull
  public final TextView tvTime30;

  @NonNull
  public final TextView tvTime45;

  @NonNull
  public final TextView tvTime60;

  @NonNull
  public final TextView tvTime90;

  @NonNull
  public final TextView tvTimeSet;

  private DialogSongsetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgOpen,
      @NonNull ImageView ivMode1, @NonNull ImageView ivMode2, @NonNull ImageView ivMode3,
      @NonNull LinearLayout llMode1, @NonNull LinearLayout llMode2, @NonNull LinearLayout llMode3,
      @NonNull TextView tvSelectTime, @NonNull TextView tvTime15, @NonNull TextView tvTime180,
      @NonNull TextView tvTime30, @NonNull TextView tvTime45, @NonNull TextView tvTime60,
      @NonNull TextView tvTime90, @NonNull TextView tvTimeSet) {
    this.rootView = rootView;
    this.imgOpen = imgOpen;
    this.ivMode1 = ivMode1;
    this.ivMode2 = ivMode2;
    this.ivMode3 = ivMode3;
    this.llMode1 = llMode1;
    this.llMode2 = llMode2;
    this.llMode3 = llMode3;
    this.tvSelectTime = tvSelectTime;
    this.tvTime15 = tvTime15;
    this.tvTime180 = tvTime180;
    this.tvTime30 = tvTime30;
    this.tvTime45 = tvTime45;
    this.tvTime60 = tvTime60;
    this.tvTime90 = tvTime90;
    this.tvTimeSet = tvTimeSet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSongsetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are generated for the inflated root, and false
    // keeps it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSongsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because a true value would make inflate return
    // the parent instead of the layout root that bind needs. The addView below does the attaching
    // instead.
    View root = inflater.inflate(R.layout.dialog_songset, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSongsetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // A break leaves this block with id still holding the ID that was not found, skipping the
    // return and landing on the error path below.
    missingId: {
      id = R.id.imgOpen;
      ImageView imgOpen = ViewBindings.findChildViewById(rootView, id);
      if (imgOpen == null) {
        break missingId;
      }

      id = R.id.ivMode1;
      ImageView ivMode1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMode1 == null) {
        break missingId;
      }

      id = R.id.ivMode2;
      ImageView ivMode2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMode2 == null) {
        break missingId;
      }

      id = R.id.ivMode3;
      ImageView ivMode3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMode3 == null) {
        break missingId;
      }

      id = R.id.llMode1;
      LinearLayout llMode1 = ViewBindings.findChildViewById(rootView, id);
      if (llMode1 == null) {
        break missingId;
      }

      id = R.id.llMode2;
      LinearLayout llMode2 = ViewBindings.findChildViewById(rootView, id);
      if (llMode2 == null) {
        break missingId;
      }

      id = R.id.llMode3;
      LinearLayout llMode3 = ViewBindings.findChildViewById(rootView, id);
      if (llMode3 == null) {
        break missingId;
      }

      id = R.id.tvSelectTime;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tvTime15;
      TextView tvTime15 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime15 == null) {
        break missingId;
      }

      id = R.id.tvTime180;
      TextView tvTime180 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime180 == null) {
        break missingId;
      }

      id = R.id.tvTime30;
      TextView tvTime30 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime30 == null) {
        break missingId;
      }

      id = R.id.tvTime45;
      TextView tvTime45 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime45 == null) {
        break missingId;
      }

      id = R.id.tvTime60;
      TextView tvTime60 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime60 == null) {
        break missingId;
      }

      id = R.id.tvTime90;
      TextView tvTime90 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime90 == null) {
        break missingId;
      }

      id = R.id.tvTimeSet;
      TextView tvTimeSet = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSet == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the binding's root is the very view passed
      // in.
      return new DialogSongsetBinding((RelativeLayout) rootView, imgOpen, ivMode1, ivMode2, ivMode3,
          llMode1, llMode2, llMode3, tvSelectTime, tvTime15, tvTime180, tvTime30, tvTime45,
          tvTime60, tvTime90, tvTimeSet);
    }
    // getResourceName turns the int ID into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time and with the view named, surfaces a layout mismatch before any
    // caller touches a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
