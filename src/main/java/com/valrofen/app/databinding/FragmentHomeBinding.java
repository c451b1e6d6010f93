/*
 * Binds the home fragment layout: two person images, the sign-in and video-call rows, the location
 * text and the scrolling notice view. inflate creates the tree unattached, adds it to the parent
 * only on request, and then hands the root to bind. bind checks the six IDs in a fixed order and
 * throws a NullPointerException naming the first one absent. The root is held privately and
 * reached only through getRoot.
 */
package com.valrofen.app.databinding;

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

import com.valrofen.app.R;
import com.valrofen.app.views.UPMarqueeView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPerson02;

  @NonNull
  public final ImageView ivPerson03;

  @NonNull
  public final RelativeLayout rlSignIn;

  @NonNull
  public final RelativeLayout rlVideoCall;

  @NonNull
  public final TextView tvLocation;

  /**
   * The only field of an app-defined type; its rows are supplied through UPMarqueeView.setViews.
   */
  @NonNull
  public final UPMarqueeView upView;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPerson02,
      @NonNull ImageView ivPerson03, @NonNull RelativeLayout rlSignIn,
      @NonNull RelativeLayout rlVideoCall, @NonNull TextView tvLocation,
      @NonNull UPMarqueeView upView) {
    this.rootView = rootView;
    this.ivPerson02 = ivPerson02;
    this.ivPerson03 = ivPerson03;
    this.rlSignIn = rlSignIn;
    this.rlVideoCall = rlVideoCall;
    this.tvLocation = tvLocation;
    this.upView = upView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so attaching is left to the addView below. That means
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this block with id already set to the ID being searched.
    // The error below therefore reports exactly that view.
    missingId: {
      id = R.id.iv_person_02;
      ImageView ivPerson02 = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson02 == null) {
        break missingId;
      }

      id = R.id.iv_person_03;
      ImageView ivPerson03 = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson03 == null) {
        break missingId;
      }

      id = R.id.rl_sign_in;
      RelativeLayout rlSignIn = ViewBindings.findChildViewById(rootView, id);
      if (rlSignIn == null) {
        break missingId;
      }

      id = R.id.rl_video_call;
      RelativeLayout rlVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoCall == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // Checked last, so when several views are missing the error names an earlier one in this
      // sequence, not this one.
      id = R.id.up_view;
      UPMarqueeView upView = ViewBindings.findChildViewById(rootView, id);
      if (upView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a different root type gives a ClassCastException
      // rather than the missing-view message.
      return new FragmentHomeBinding((LinearLayout) rootView, ivPerson02, ivPerson03, rlSignIn,
          rlVideoCall, tvLocation, upView);
    }
    // The resource name, not the raw integer, goes into the message so the absent view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
