/*
 * Inflates dialog_sleeprecord_set1 and exposes its two text views, tvKnow and tvSet, next to the
 * RelativeLayout root. inflate leads to bind, which looks up tvKnow and then tvSet below the root.
 * If either is absent it throws, naming the first missing id, rather than build a binding with a
 * null field.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

/**
 * Binding for dialog_sleeprecord_set1, the notification-permission notice.
 */
public final class DialogSleeprecordSet1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvSet;

  private DialogSleeprecordSet1Binding(@NonNull RelativeLayout rootView, @NonNull TextView tvKnow, @NonNull TextView tvSet) {
    this.rootView = rootView;
    this.tvKnow = tvKnow;
    this.tvSet = tvSet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSleeprecordSet1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSleeprecordSet1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below, not by the inflater; passing true with a null
    // parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_sleeprecord_set1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSleeprecordSet1Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the code after the block can turn it into a resource
    // name: with tvKnow present and tvSet absent, the message ends in tvSet's name.
    missingId: {
      id = R.id.tvKnow;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tvSet;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      return new DialogSleeprecordSet1Binding((RelativeLayout) rootView, tvKnow, tvSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
