/*
 * Gives typed access to the five id-bearing children of the activity_feedback layout, whose root
 * is a LinearLayout. The inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each child and either returns a filled instance or throws, naming the first id it could
 * not find.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

/**
 * Every field is final and checked non-null by bind before construction.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtFeedbackConstract;

  @NonNull
  public final EditText edtFeedbackContent;

  @NonNull
  public final EditText edtFeedbackTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSubmitFeedback;

  /**
   * Stores what bind found and does nothing else.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtFeedbackConstract, @NonNull EditText edtFeedbackContent,
      @NonNull EditText edtFeedbackTitle, @NonNull RecyclerView rvList,
      @NonNull TextView tvSubmitFeedback) {
    this.rootView = rootView;
    this.edtFeedbackConstract = edtFeedbackConstract;
    this.edtFeedbackContent = edtFeedbackContent;
    this.edtFeedbackTitle = edtFeedbackTitle;
    this.rvList = rvList;
    this.tvSubmitFeedback = tvSubmitFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so the inflater
    // returns the layout root itself.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, since the return statement casts it to LinearLayout.
   */
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Snake_case ids map to camelCase fields, for example edt_feedback_title becomes
      // edtFeedbackTitle.
      id = R.id.edt_feedback_constract;
      EditText edtFeedbackConstract = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedbackConstract == null) {
        break missingId;
      }

      id = R.id.edt_feedback_content;
      EditText edtFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedbackContent == null) {
        break missingId;
      }

      id = R.id.edt_feedback_title;
      EditText edtFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_submit_feedback;
      TextView tvSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitFeedback == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed.
      return new ActivityFeedbackBinding((LinearLayout) rootView, edtFeedbackConstract,
          edtFeedbackContent, edtFeedbackTitle, rvList, tvSubmitFeedback);
    }
    // If the block was left early, id still names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
