/*
 * Gives typed access to the nine child views of the dialog_zz_ttime layout: one ImageView and
 * eight TextViews under a RelativeLayout root. It holds the same image and time views, with the
 * same IDs, as DialogSongsetBinding, without the ivMode and llMode views. inflate creates the tree
 * unattached, optionally adds it to a parent and calls bind, which resolves each child by ID in
 * field order. If a child is missing, bind throws a NullPointerException naming it, so a returned
 * binding always has every field set.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

public final class DialogZzTtimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgOpen;

  @NonNull
  public final TextView tvSelectTime;

  /**
   * The tvTime fields run in name order, not numeric order, so tvTime180 comes second. Constructor
   * arguments and lookups follow the same sequence.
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

  /**
   * Private: only bind calls it, after every argument has passed its null check.
   */
  private DialogZzTtimeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgOpen,
      @NonNull TextView tvSelectTime, @NonNull TextView tvTime15, @NonNull TextView tvTime180,
      @NonNull TextView tvTime30, @NonNull TextView tvTime45, @NonNull TextView tvTime60,
      @NonNull TextView tvTime90, @NonNull TextView tvTimeSet) {
    this.rootView = rootView;
    this.imgOpen = imgOpen;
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
  public static DialogZzTtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZzTtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the layout root rather than the parent; addView
    // below attaches when asked.
    View root = inflater.inflate(R.layout.dialog_zz_ttime, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZzTtimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // A break from here carries the last ID tried in id to the error path; only full success
    // reaches the return.
    missingId: {
      id = R.id.imgOpen;
      ImageView imgOpen = ViewBindings.findChildViewById(rootView, id);
      if (imgOpen == null) {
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

      return new DialogZzTtimeBinding((RelativeLayout) rootView, imgOpen, tvSelectTime, tvTime15,
          tvTime180, tvTime30, tvTime45, tvTime60, tvTime90, tvTimeSet);
    }
    // Converts the int ID into its resource name so the message names the view, for example the
    // tvTimeSet entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
