/*
 * Gives a screen typed access to the five required children of
 * R.layout.app_activity_login_profile. inflate builds the tree and passes its root to bind, which
 * finds each child by id and creates the binding only when all are found; otherwise it throws a
 * NullPointerException with the missing id's name. Callers then read the name field, avatar,
 * register button and labels through the final fields.
 */
package com.valrofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrofen.app.R;

public final class AppActivityLoginProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * Despite its tv prefix this field is a Button, and bind looks up tv_register as a Button, so
   * the layout must declare a Button or a subclass of it for that id.
   */
  @NonNull
  public final Button tvRegister;

  @NonNull
  public final TextView tvTipsUserName;

  @NonNull
  public final TextView tvTitle;

  private AppActivityLoginProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etUserName, @NonNull ImageView ivUserAvatar, @NonNull Button tvRegister,
      @NonNull TextView tvTipsUserName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etUserName = etUserName;
    this.ivUserAvatar = ivUserAvatar;
    this.tvRegister = tvRegister;
    this.tvTipsUserName = tvTipsUserName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityLoginProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityLoginProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies layout params, and attaching is done separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.app_activity_login_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityLoginProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it holding the absent view's id for the
    // message below.
    missingId: {
      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_register;
      Button tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_tips_user_name;
      TextView tvTipsUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsUserName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException even though all five lookups have passed.
      return new AppActivityLoginProfileBinding((ConstraintLayout) rootView, etUserName,
          ivUserAvatar, tvRegister, tvTipsUserName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
