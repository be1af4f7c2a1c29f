/*
 * Holds typed references into the dialog_teenager_mode layout. Its ConstraintLayout root contains
 * a nested ConstraintLayout, three AppCompatTextViews and a VerificationCodeView from the
 * com.jyn.vcview library. inflate creates the tree unattached, optionally adds it to a parent, and
 * passes it to bind, which resolves the five children by ID before calling the private
 * constructor. A missing child ends bind with a NullPointerException naming that ID, so no
 * instance is ever built with a null field.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;
import com.jyn.vcview.VerificationCodeView;

public final class DialogTeenagerModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ConstraintLayout, and the lookup in bind assigns to this type, so a different
   * widget under this ID would throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ivBg;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final VerificationCodeView vfInput;

  /**
   * Private: only bind calls it, after all five lookups have passed their null checks.
   */
  private DialogTeenagerModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ivBg, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvTitle,
      @NonNull VerificationCodeView vfInput) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.vfInput = vfInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeenagerModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeenagerModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching, when asked, is done
    // by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_teenager_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeenagerModeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Breaking out keeps the failed ID in id for the message below; the return is only reached
    // when all five lookups succeeded.
    missingId: {
      id = R.id.ivBg;
      ConstraintLayout ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vfInput;
      VerificationCodeView vfInput = ViewBindings.findChildViewById(rootView, id);
      if (vfInput == null) {
        break missingId;
      }

      // The root is cast rather than looked up, as the binding's root is the view passed in.
      return new DialogTeenagerModeBinding((ConstraintLayout) rootView, ivBg, tvCancel, tvConfirm,
          tvTitle, vfInput);
    }
    // The int ID is turned into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
