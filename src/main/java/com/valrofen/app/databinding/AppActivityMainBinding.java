/*
 * Gives typed access to six required children of R.layout.app_activity_main: two buttons, an
 * avatar, a logo image and two text labels. inflate builds the tree and passes its root to bind.
 * bind finds every child by id in order and creates the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.valrofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrofen.app.R;

public final class AppActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnGroupCall;

  /**
   * ivAvatar is typed as the constraintlayout ImageFilterView rather than a plain ImageView, so
   * the layout must use that class for iv_avatar.
   */
  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserId;

  private AppActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCall,
      @NonNull Button btnGroupCall, @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivLogo,
      @NonNull TextView tvNickname, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnGroupCall = btnGroupCall;
    this.ivAvatar = ivAvatar;
    this.ivLogo = ivLogo;
    this.tvNickname = tvNickname;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself, which bind needs;
    // attaching to a non-null parent happens next when requested.
    View root = inflater.inflate(R.layout.app_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so on a break the message below reports the view
    // that was missing, and no later lookup runs.
    missingId: {
      id = R.id.btn_call;
      Button btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_group_call;
      Button btnGroupCall = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupCall == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise it throws
      // ClassCastException after all six lookups have passed.
      return new AppActivityMainBinding((ConstraintLayout) rootView, btnCall, btnGroupCall,
          ivAvatar, ivLogo, tvNickname, tvUserId);
    }
    // getResourceName expands the int id to its full name, for example the package name followed
    // by :id/tv_user_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
