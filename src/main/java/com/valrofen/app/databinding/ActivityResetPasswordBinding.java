/*
 * Exposes the reset-password layout's three EditTexts, back image and submit RelativeLayout as
 * final fields; bind checks all five IDs in order and builds an instance only when every one is
 * found.
 */
package com.valrofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrofen.app.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPassword2;

  @NonNull
  public final EditText etPassword3;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlSubmit;

  /**
   * Only bind calls this, after all five lookups return non-null views.
   */
  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPassword2, @NonNull EditText etPassword3, @NonNull EditText etUsername,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlSubmit) {
    this.rootView = rootView;
    this.etPassword2 = etPassword2;
    this.etPassword3 = etPassword3;
    this.etUsername = etUsername;
    this.ivBack = ivBack;
    this.rlSubmit = rlSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root manually keeps the returned view the layout root; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A break from this labeled block is the only way to reach the exception below.
    missingId: {
      id = R.id.et_password_2;
      // The generic lookup casts to EditText on assignment, so a different widget type under this
      // ID throws ClassCastException.
      EditText etPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword2 == null) {
        break missingId;
      }

      id = R.id.et_password_3;
      EditText etPassword3 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword3 == null) {
        break missingId;
      }

      // When both et_username and rl_submit are missing, this lookup fails first and only
      // et_username is reported.
      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_submit;
      RelativeLayout rlSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rlSubmit == null) {
        break missingId;
      }

      // Expects a LinearLayout root; the cast throws otherwise.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, etPassword2, etPassword3,
          etUsername, ivBack, rlSubmit);
    }
    // The exception is a NullPointerException carrying the view's resource name, so the crash log
    // points to the layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
