/*
 * Holds direct references to the views of the fragment_sleepreport_detail layout: its
 * NestedScrollView root plus eighteen child views, each in a final field. Both inflate overloads
 * build the view tree and hand it to bind, which resolves every child by id in a fixed order. It
 * either constructs the holder or throws, naming the first id it could not find. The constructor
 * is private, so an instance exists only after every lookup has succeeded.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.view.CustomProgressView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSleepreportDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete NestedScrollView
   * type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final CustomProgressView progressview;

  @NonNull
  public final RecyclerView recylerView1;

  @NonNull
  public final RecyclerView recylerView2;

  /**
   * Found in the layout under the id tab_layout, not tabLayout.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAwakeTime;

  @NonNull
  public final TextView tvPhoneJudge;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvPhonePersent;

  @NonNull
  public final TextView tvPhoneTime;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvSonr;

  @NonNull
  public final TextView tvSonrFb;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTalk;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvTimeRight;

  /**
   * Stores the references as given, with no checks, and bind calls it only after every lookup
   * returned non-null. Most parameters share the type TextView, so the argument order in bind's
   * call must match this list: a swap would still compile.
   */
  private FragmentSleepreportDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imgMore, @NonNull CustomProgressView progressview,
      @NonNull RecyclerView recylerView1, @NonNull RecyclerView recylerView2,
      @NonNull TabLayout tabLayout, @NonNull TextView tvAwakeTime, @NonNull TextView tvPhoneJudge,
      @NonNull TextView tvPhoneNum, @NonNull TextView tvPhonePersent,
      @NonNull TextView tvPhoneTime, @NonNull TextView tvScore, @NonNull TextView tvSleepTime,
      @NonNull TextView tvSonr, @NonNull TextView tvSonrFb, @NonNull TextView tvStartTime,
      @NonNull TextView tvTalk, @NonNull TextView tvTimeLeft, @NonNull TextView tvTimeRight) {
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.progressview = progressview;
    this.recylerView1 = recylerView1;
    this.recylerView2 = recylerView2;
    this.tabLayout = tabLayout;
    this.tvAwakeTime = tvAwakeTime;
    this.tvPhoneJudge = tvPhoneJudge;
    this.tvPhoneNum = tvPhoneNum;
    this.tvPhonePersent = tvPhonePersent;
    this.tvPhoneTime = tvPhoneTime;
    this.tvScore = tvScore;
    this.tvSleepTime = tvSleepTime;
    this.tvSonr = tvSonr;
    this.tvSonrFb = tvSonrFb;
    this.tvStartTime = tvStartTime;
    this.tvTalk = tvTalk;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeRight = tvTimeRight;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so layout_
   * attributes on the layout's root are not applied.
   */
  @NonNull
  public static FragmentSleepreportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params even when attachToParent is false; when
   * attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentSleepreportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed because an attaching inflate returns the parent rather than the layout's own
    // root, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_sleepreport_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true the root is already inside parent when bind runs, so a missing view
    // throws after the tree has been added.
    return bind(root);
  }

  @NonNull
  public static FragmentSleepreportDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found;
    // the block ends normally only through the return, so the code after it runs only on failure.
    missingId: {
      // The lookups run in this order, so when several views are missing, the exception names the
      // one searched first.
      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.progressview;
      CustomProgressView progressview = ViewBindings.findChildViewById(rootView, id);
      if (progressview == null) {
        break missingId;
      }

      id = R.id.recylerView1;
      RecyclerView recylerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recylerView1 == null) {
        break missingId;
      }

      id = R.id.recylerView2;
      RecyclerView recylerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recylerView2 == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvAwakeTime;
      TextView tvAwakeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakeTime == null) {
        break missingId;
      }

      id = R.id.tvPhoneJudge;
      TextView tvPhoneJudge = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneJudge == null) {
        break missingId;
      }

      id = R.id.tvPhoneNum;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tvPhonePersent;
      TextView tvPhonePersent = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonePersent == null) {
        break missingId;
      }

      id = R.id.tvPhoneTime;
      TextView tvPhoneTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTime == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvSleepTime;
      TextView tvSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTime == null) {
        break missingId;
      }

      id = R.id.tvSonr;
      TextView tvSonr = ViewBindings.findChildViewById(rootView, id);
      if (tvSonr == null) {
        break missingId;
      }

      id = R.id.tvSonrFb;
      TextView tvSonrFb = ViewBindings.findChildViewById(rootView, id);
      if (tvSonrFb == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTalk;
      TextView tvTalk = ViewBindings.findChildViewById(rootView, id);
      if (tvTalk == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvTimeRight;
      TextView tvTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRight == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a NestedScrollView; any other root class
      // fails with a ClassCastException even if all eighteen children are found.
      return new FragmentSleepreportDetailBinding((NestedScrollView) rootView, imgMore, progressview,
          recylerView1, recylerView2, tabLayout, tvAwakeTime, tvPhoneJudge, tvPhoneNum,
          tvPhonePersent, tvPhoneTime, tvScore, tvSleepTime, tvSonr, tvSonrFb, tvStartTime, tvTalk,
          tvTimeLeft, tvTimeRight);
    }
    // getResourceName turns the numeric id into its full name; for example, if tvScore is missing,
    // id still equals R.id.tvScore here, and the message ends with the package name followed by
    // :id/tvScore.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
