/*
 * Binds the dialog_fragment_check_phone_number layout, a ConstraintLayout holding a phone input
 * field and a confirm text, to typed fields for a dialog fragment's view. The inflate methods
 * inflate the layout detached, optionally attach it, and pass the root to bind. bind looks up both
 * required children by id and throws a NullPointerException naming the first missing one. It
 * returns a binding only when both are present and the root is a ConstraintLayout.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

public final class DialogFragmentCheckPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etInputPhone;

  @NonNull
  public final AppCompatTextView tvConfirm;

  private DialogFragmentCheckPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etInputPhone, @NonNull AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.etInputPhone = etInputPhone;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCheckPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // For a dialog fragment, this detached form suits returning getRoot() from onCreateView, where
    // the fragment attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCheckPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the ConstraintLayout root, which bind casts below.
    View root = inflater.inflate(R.layout.dialog_fragment_check_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCheckPhoneNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // etInputPhone is checked before tvConfirm, so with both missing the message names
      // etInputPhone.
      id = R.id.etInputPhone;
      AppCompatEditText etInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Both children exist by this point; the cast then requires the layout root to be a
      // ConstraintLayout.
      return new DialogFragmentCheckPhoneNumberBinding((ConstraintLayout) rootView, etInputPhone,
          tvConfirm);
    }
    // id still holds the failed lookup's value, which the resource name makes readable in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
