/*
 * Holds direct references to the views of the fragment_startsleep layout: a RelativeLayout root
 * and twenty-eight child views of several custom and framework types, each in a final field.
 * inflate builds the tree and passes it to bind. bind looks up each child by id in declaration
 * order, then either constructs the holder through the private constructor or throws, naming the
 * missing id. A holder therefore exists only when every lookup succeeded.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.view.ClockDialView;
import com.solleza.ziyyy.view.TimeOneCountDownView;
import com.solleza.ziyyy.wheel.WheelView;

public final class FragmentStartsleepBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to this type, so the layout's top element
   * must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClockDialView clockDiaView;

  @NonNull
  public final ImageView imgAwakeBot;

  @NonNull
  public final ImageView imgPlayList;

  @NonNull
  public final ImageView imgSongList;

  @NonNull
  public final ImageView imgStart;

  @NonNull
  public final ImageView imgStop;

  @NonNull
  public final LinearLayout llAwakeSleep;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Typed RelativeLayout despite its prefix. findChildViewById is generic, so the assignment in
   * bind carries an implicit cast, and the view with this id must be a RelativeLayout or bind
   * throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout llClock;

  /**
   * Same rule as llClock: the field type, not the name, fixes which element class the layout must
   * use for this id.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final LinearLayout llStop;

  @NonNull
  public final LinearLayout llTimeDown;

  @NonNull
  public final LinearLayout llTimeSet;

  @NonNull
  public final ProgressBar pbStop;

  @NonNull
  public final RelativeLayout rlAwake;

  /**
   * Six separate fields, each bound to its own id from todv1 to todv6; there is no array, so code
   * that handles all of them must list each one.
   */
  @NonNull
  public final TimeOneCountDownView todv1;

  @NonNull
  public final TimeOneCountDownView todv2;

  @NonNull
  public final TimeOneCountDownView todv3;

  @NonNull
  public final TimeOneCountDownView todv4;

  @NonNull
  public final TimeOneCountDownView todv5;

  @NonNull
  public final TimeOneCountDownView todv6;

  @NonNull
  public final TextView tvAwake;

  @NonNull
  public final TextView tvAwakeSet;

  @NonNull
  public final TextView tvAwakeSongName;

  @NonNull
  public final TextView tvAwakeTime;

  @NonNull
  public final TextView tvBotType;

  /**
   * Bound by the id wheel_view1; wheelView2 likewise uses wheel_view2.
   */
  @NonNull
  public final WheelView wheelView1;

  @NonNull
  public final WheelView wheelView2;

  /**
   * Takes twenty-nine positional arguments, many sharing a type: five ImageView, five
   * LinearLayout, six TimeOneCountDownView and five TextView. An argument swapped in bind's call
   * would therefore compile and silently put a view in the wrong field.
   */
  private FragmentStartsleepBinding(@NonNull RelativeLayout rootView,
      @NonNull ClockDialView clockDiaView, @NonNull ImageView imgAwakeBot,
      @NonNull ImageView imgPlayList, @NonNull ImageView imgSongList, @NonNull ImageView imgStart,
      @NonNull ImageView imgStop, @NonNull LinearLayout llAwakeSleep, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout llClock, @NonNull RelativeLayout llContent,
      @NonNull LinearLayout llStop, @NonNull LinearLayout llTimeDown,
      @NonNull LinearLayout llTimeSet, @NonNull ProgressBar pbStop, @NonNull RelativeLayout rlAwake,
      @NonNull TimeOneCountDownView todv1, @NonNull TimeOneCountDownView todv2,
      @NonNull TimeOneCountDownView todv3, @NonNull TimeOneCountDownView todv4,
      @NonNull TimeOneCountDownView todv5, @NonNull TimeOneCountDownView todv6,
      @NonNull TextView tvAwake, @NonNull TextView tvAwakeSet, @NonNull TextView tvAwakeSongName,
      @NonNull TextView tvAwakeTime, @NonNull TextView tvBotType, @NonNull WheelView wheelView1,
      @NonNull WheelView wheelView2) {
    this.rootView = rootView;
    this.clockDiaView = clockDiaView;
    this.imgAwakeBot = imgAwakeBot;
    this.imgPlayList = imgPlayList;
    this.imgSongList = imgSongList;
    this.imgStart = imgStart;
    this.imgStop = imgStop;
    this.llAwakeSleep = llAwakeSleep;
    this.llBottom = llBottom;
    this.llClock = llClock;
    this.llContent = llContent;
    this.llStop = llStop;
    this.llTimeDown = llTimeDown;
    this.llTimeSet = llTimeSet;
    this.pbStop = pbStop;
    this.rlAwake = rlAwake;
    this.todv1 = todv1;
    this.todv2 = todv2;
    this.todv3 = todv3;
    this.todv4 = todv4;
    this.todv5 = todv5;
    this.todv6 = todv6;
    this.tvAwake = tvAwake;
    this.tvAwakeSet = tvAwakeSet;
    this.tvAwakeSongName = tvAwakeSongName;
    this.tvAwakeTime = tvAwakeTime;
    this.tvBotType = tvBotType;
    this.wheelView1 = wheelView1;
    this.wheelView2 = wheelView2;
  }

  /**
   * Covariant override, so callers get the RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the root then gets no layout
   * params from a container.
   */
  @NonNull
  public static FragmentStartsleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; with attachToParent false, a non-null
   * parent still supplies layout params for the root.
   */
  @NonNull
  public static FragmentStartsleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed because an attaching inflate returns the parent rather than the inflated
    // root; the addView below does the attaching instead.
    View root = inflater.inflate(R.layout.fragment_startsleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartsleepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming exactly the
    // view that was absent and skips the constructor call.
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is
      // missing. For example, if both imgStop and tvAwake are absent, only imgStop is named,
      // because it is searched first.
      id = R.id.clockDiaView;
      ClockDialView clockDiaView = ViewBindings.findChildViewById(rootView, id);
      if (clockDiaView == null) {
        break missingId;
      }

      id = R.id.imgAwakeBot;
      ImageView imgAwakeBot = ViewBindings.findChildViewById(rootView, id);
      if (imgAwakeBot == null) {
        break missingId;
      }

      id = R.id.imgPlayList;
      ImageView imgPlayList = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayList == null) {
        break missingId;
      }

      id = R.id.imgSongList;
      ImageView imgSongList = ViewBindings.findChildViewById(rootView, id);
      if (imgSongList == null) {
        break missingId;
      }

      id = R.id.imgStart;
      ImageView imgStart = ViewBindings.findChildViewById(rootView, id);
      if (imgStart == null) {
        break missingId;
      }

      id = R.id.imgStop;
      ImageView imgStop = ViewBindings.findChildViewById(rootView, id);
      if (imgStop == null) {
        break missingId;
      }

      id = R.id.llAwakeSleep;
      LinearLayout llAwakeSleep = ViewBindings.findChildViewById(rootView, id);
      if (llAwakeSleep == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llClock;
      RelativeLayout llClock = ViewBindings.findChildViewById(rootView, id);
      if (llClock == null) {
        break missingId;
      }

      id = R.id.llContent;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llStop;
      LinearLayout llStop = ViewBindings.findChildViewById(rootView, id);
      if (llStop == null) {
        break missingId;
      }

      id = R.id.llTimeDown;
      LinearLayout llTimeDown = ViewBindings.findChildViewById(rootView, id);
      if (llTimeDown == null) {
        break missingId;
      }

      id = R.id.llTimeSet;
      LinearLayout llTimeSet = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSet == null) {
        break missingId;
      }

      id = R.id.pbStop;
      ProgressBar pbStop = ViewBindings.findChildViewById(rootView, id);
      if (pbStop == null) {
        break missingId;
      }

      id = R.id.rlAwake;
      RelativeLayout rlAwake = ViewBindings.findChildViewById(rootView, id);
      if (rlAwake == null) {
        break missingId;
      }

      id = R.id.todv1;
      TimeOneCountDownView todv1 = ViewBindings.findChildViewById(rootView, id);
      if (todv1 == null) {
        break missingId;
      }

      id = R.id.todv2;
      TimeOneCountDownView todv2 = ViewBindings.findChildViewById(rootView, id);
      if (todv2 == null) {
        break missingId;
      }

      id = R.id.todv3;
      TimeOneCountDownView todv3 = ViewBindings.findChildViewById(rootView, id);
      if (todv3 == null) {
        break missingId;
      }

      id = R.id.todv4;
      TimeOneCountDownView todv4 = ViewBindings.findChildViewById(rootView, id);
      if (todv4 == null) {
        break missingId;
      }

      id = R.id.todv5;
      TimeOneCountDownView todv5 = ViewBindings.findChildViewById(rootView, id);
      if (todv5 == null) {
        break missingId;
      }

      id = R.id.todv6;
      TimeOneCountDownView todv6 = ViewBindings.findChildViewById(rootView, id);
      if (todv6 == null) {
        break missingId;
      }

      id = R.id.tvAwake;
      TextView tvAwake = ViewBindings.findChildViewById(rootView, id);
      if (tvAwake == null) {
        break missingId;
      }

      id = R.id.tvAwakeSet;
      TextView tvAwakeSet = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakeSet == null) {
        break missingId;
      }

      id = R.id.tvAwakeSongName;
      TextView tvAwakeSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakeSongName == null) {
        break missingId;
      }

      id = R.id.tvAwakeTime;
      TextView tvAwakeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakeTime == null) {
        break missingId;
      }

      id = R.id.tvBotType;
      TextView tvBotType = ViewBindings.findChildViewById(rootView, id);
      if (tvBotType == null) {
        break missingId;
      }

      // The layout id is wheel_view1 while the field is wheelView1; a search of the layout has to
      // use the underscored form.
      id = R.id.wheel_view1;
      WheelView wheelView1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelView1 == null) {
        break missingId;
      }

      id = R.id.wheel_view2;
      WheelView wheelView2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelView2 == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups returned non-null; the cast throws a
      // ClassCastException if bind was given a view that is not a RelativeLayout.
      return new FragmentStartsleepBinding((RelativeLayout) rootView, clockDiaView, imgAwakeBot,
          imgPlayList, imgSongList, imgStart, imgStop, llAwakeSleep, llBottom, llClock, llContent,
          llStop, llTimeDown, llTimeSet, pbStop, rlAwake, todv1, todv2, todv3, todv4, todv5, todv6,
          tvAwake, tvAwakeSet, tvAwakeSongName, tvAwakeTime, tvBotType, wheelView1, wheelView2);
    }
    // Converts the numeric id left in id into its resource name; for a missing todv3, the thrown
    // message is the fixed prefix followed by the package name and :id/todv3.
    String missingId = rootView.getResources().getResourceName(id);
    // The views found before the missing one are discarded, so no partly filled binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
