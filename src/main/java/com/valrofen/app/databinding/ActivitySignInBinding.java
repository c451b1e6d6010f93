/*
 * Binds activity_sign_in to nine typed views: the EditText et_work_info, back ImageView,
 * RecyclerView ivImgs, RelativeLayouts rl_reload_addr and rl_submit, and TextViews for address,
 * scheme, time and type. inflate creates the tree, bind resolves each ID in turn, and only a full
 * set reaches the private constructor, so every field of an instance is non-null.
 */
package com.valrofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrofen.app.R;

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etWorkInfo;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as RecyclerView; the view under iv_imgs must be one or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView ivImgs;

  @NonNull
  public final RelativeLayout rlReloadAddr;

  @NonNull
  public final RelativeLayout rlSubmit;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvScheme;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private; bind passes in views it has already checked for null.
   */
  private ActivitySignInBinding(@NonNull LinearLayout rootView, @NonNull EditText etWorkInfo,
      @NonNull ImageView ivBack, @NonNull RecyclerView ivImgs, @NonNull RelativeLayout rlReloadAddr,
      @NonNull RelativeLayout rlSubmit, @NonNull TextView tvAddress, @NonNull TextView tvScheme,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.etWorkInfo = etWorkInfo;
    this.ivBack = ivBack;
    this.ivImgs = ivImgs;
    this.rlReloadAddr = rlReloadAddr;
    this.rlSubmit = rlSubmit;
    this.tvAddress = tvAddress;
    this.tvScheme = tvScheme;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; the manual addView below keeps root as the layout's root
    // for bind.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Nine lookups, one failure exit: a null result breaks out with id still naming the missing
    // view.
    missingId: {
      id = R.id.et_work_info;
      EditText etWorkInfo = ViewBindings.findChildViewById(rootView, id);
      if (etWorkInfo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_imgs;
      // If both iv_imgs and tv_time are missing, this lookup fails first and the message names
      // only iv_imgs.
      RecyclerView ivImgs = ViewBindings.findChildViewById(rootView, id);
      if (ivImgs == null) {
        break missingId;
      }

      id = R.id.rl_reload_addr;
      RelativeLayout rlReloadAddr = ViewBindings.findChildViewById(rootView, id);
      if (rlReloadAddr == null) {
        break missingId;
      }

      id = R.id.rl_submit;
      RelativeLayout rlSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rlSubmit == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_scheme;
      TextView tvScheme = ViewBindings.findChildViewById(rootView, id);
      if (tvScheme == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Last check; passing it means all nine views exist.
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Cast throws ClassCastException if the root element is not a LinearLayout.
      return new ActivitySignInBinding((LinearLayout) rootView, etWorkInfo, ivBack, ivImgs,
          rlReloadAddr, rlSubmit, tvAddress, tvScheme, tvTime, tvType);
    }
    // For a missing tv_type this yields a name like package:id/tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
