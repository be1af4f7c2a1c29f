/*
 * Wraps the fragment_relaxminute1 layout, whose root is a RelativeLayout, in an object with typed
 * references to seven views, including a WheelView. inflate creates the tree and passes it to
 * bind, which checks each child id in a fixed order. If one is missing, bind throws
 * NullPointerException naming the first absent id; otherwise it builds an instance through the
 * private constructor, so all fields are non-null.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.wheel.WheelView;

public final class FragmentRelaxminute1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llClock;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTimeTarget;

  @NonNull
  public final TextView tvAwake;

  @NonNull
  public final TextView tvAwake2;

  @NonNull
  public final TextView tvTime2;

  /**
   * Its type comes from com.solleza.ziyyy.wheel, so the layout must declare that class or a
   * subclass at this id for bind to succeed.
   */
  @NonNull
  public final WheelView wheelView1;

  private FragmentRelaxminute1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llClock, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llTimeTarget, @NonNull TextView tvAwake, @NonNull TextView tvAwake2,
      @NonNull TextView tvTime2, @NonNull WheelView wheelView1) {
    this.rootView = rootView;
    this.llClock = llClock;
    this.llTime = llTime;
    this.llTimeTarget = llTimeTarget;
    this.tvAwake = tvAwake;
    this.tvAwake2 = tvAwake2;
    this.tvTime2 = tvTime2;
    this.wheelView1 = wheelView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelaxminute1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelaxminute1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; adding to parent happens only through addView below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_relaxminute1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelaxminute1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block early with id naming the view that was not found, so the
    // return below runs only when all seven lookups succeed.
    missingId: {
      id = R.id.llClock;
      // llClock must be a RelativeLayout while llTime and llTimeTarget must be LinearLayout; the
      // generic result is cast on assignment, so a mismatch throws ClassCastException.
      RelativeLayout llClock = ViewBindings.findChildViewById(rootView, id);
      if (llClock == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llTimeTarget;
      LinearLayout llTimeTarget = ViewBindings.findChildViewById(rootView, id);
      if (llTimeTarget == null) {
        break missingId;
      }

      id = R.id.tvAwake;
      TextView tvAwake = ViewBindings.findChildViewById(rootView, id);
      if (tvAwake == null) {
        break missingId;
      }

      id = R.id.tvAwake2;
      TextView tvAwake2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAwake2 == null) {
        break missingId;
      }

      id = R.id.tvTime2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      // The layout id is wheel_view1 while the field is wheelView1. A WheelView from
      // com.solleza.ziyyy.wheel must carry this id.
      id = R.id.wheel_view1;
      WheelView wheelView1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelView1 == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout here fails with ClassCastException if the layout root
      // has another class, even when every child was found.
      return new FragmentRelaxminute1Binding((RelativeLayout) rootView, llClock, llTime,
          llTimeTarget, tvAwake, tvAwake2, tvTime2, wheelView1);
    }
    // Reached only through a break; getResourceName resolves id to its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
