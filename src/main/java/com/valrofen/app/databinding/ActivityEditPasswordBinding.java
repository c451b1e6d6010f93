/*
 * Binds the activity_edit_password layout, whose root must be a RelativeLayout, to twenty-one
 * typed child-view fields plus a private root. Callers get an instance either from inflate, which
 * builds the view tree detached and optionally adds it to a parent, or from bind on an existing
 * tree. bind resolves each child by resource ID in a fixed order and throws on the first one it
 * cannot find, so a constructed binding never holds a null view. Every field is final and set once
 * in the private constructor, so an instance never changes after bind returns it.
 */
package com.valrofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrofen.app.R;
import com.gcssloop.widget.RCRelativeLayout;

public final class ActivityEditPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * clEdit and clTitle share the ConstraintLayout type but are distinct children, each resolved by
   * its own ID.
   */
  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etPassword1;

  @NonNull
  public final EditText etPassword2;

  @NonNull
  public final EditText etPassword3;

  /**
   * Looked up after the three password fields, so a missing-view error that names it implies those
   * three were found.
   */
  @NonNull
  public final EditText etUserId;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final LinearLayout llUrl;

  /**
   * The rlPassword and rlSubmit fields use RCRelativeLayout from an external widget library. The
   * layout must declare those views with that class, or the generic lookup result fails the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final RCRelativeLayout rlPassword1;

  @NonNull
  public final RCRelativeLayout rlPassword2;

  @NonNull
  public final RCRelativeLayout rlPassword3;

  @NonNull
  public final RCRelativeLayout rlSubmit;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvQuickAccess;

  @NonNull
  public final TextView tvQuickAccessApi;

  @NonNull
  public final TextView tvQuickAccessEnter;

  @NonNull
  public final TextView tvQuickAccessProblem;

  @NonNull
  public final TextView tvQuickAccessPurchase;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument is null here.
   */
  private ActivityEditPasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull ConstraintLayout clEdit, @NonNull ConstraintLayout clTitle,
      @NonNull EditText etPassword1, @NonNull EditText etPassword2, @NonNull EditText etPassword3,
      @NonNull EditText etUserId, @NonNull ImageView ivBack, @NonNull ImageView ivLoginLogo,
      @NonNull LinearLayout llUrl, @NonNull RCRelativeLayout rlPassword1,
      @NonNull RCRelativeLayout rlPassword2, @NonNull RCRelativeLayout rlPassword3,
      @NonNull RCRelativeLayout rlSubmit, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvQuickAccess,
      @NonNull TextView tvQuickAccessApi, @NonNull TextView tvQuickAccessEnter,
      @NonNull TextView tvQuickAccessProblem, @NonNull TextView tvQuickAccessPurchase) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clEdit = clEdit;
    this.clTitle = clTitle;
    this.etPassword1 = etPassword1;
    this.etPassword2 = etPassword2;
    this.etPassword3 = etPassword3;
    this.etUserId = etUserId;
    this.ivBack = ivBack;
    this.ivLoginLogo = ivLoginLogo;
    this.llUrl = llUrl;
    this.rlPassword1 = rlPassword1;
    this.rlPassword2 = rlPassword2;
    this.rlPassword3 = rlPassword3;
    this.rlSubmit = rlSubmit;
    this.rlTop = rlTop;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvQuickAccess = tvQuickAccess;
    this.tvQuickAccessApi = tvQuickAccessApi;
    this.tvQuickAccessEnter = tvQuickAccessEnter;
    this.tvQuickAccessProblem = tvQuickAccessProblem;
    this.tvQuickAccessPurchase = tvQuickAccessPurchase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, which returns a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create the root's layout params from it, while false keeps
    // the root detached; any attaching happens on the next lines. When attachToParent is true,
    // parent must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup assigns id first and leaves this labelled block on the first null, so after the
    // block id holds the view that was not found. For example, if et_password_2 is absent, the
    // fifth lookup breaks out, id holds R.id.et_password_2, and the sixteen later lookups never
    // run.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cl_edit;
      ConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_password_1;
      EditText etPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword1 == null) {
        break missingId;
      }

      id = R.id.et_password_2;
      EditText etPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword2 == null) {
        break missingId;
      }

      id = R.id.et_password_3;
      EditText etPassword3 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword3 == null) {
        break missingId;
      }

      id = R.id.et_userId;
      EditText etUserId = ViewBindings.findChildViewById(rootView, id);
      if (etUserId == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.ll_url;
      LinearLayout llUrl = ViewBindings.findChildViewById(rootView, id);
      if (llUrl == null) {
        break missingId;
      }

      id = R.id.rl_password_1;
      RCRelativeLayout rlPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword1 == null) {
        break missingId;
      }

      id = R.id.rl_password_2;
      RCRelativeLayout rlPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword2 == null) {
        break missingId;
      }

      id = R.id.rl_password_3;
      RCRelativeLayout rlPassword3 = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword3 == null) {
        break missingId;
      }

      id = R.id.rl_submit;
      RCRelativeLayout rlSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rlSubmit == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_quick_access;
      TextView tvQuickAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAccess == null) {
        break missingId;
      }

      id = R.id.tv_quick_access_api;
      TextView tvQuickAccessApi = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAccessApi == null) {
        break missingId;
      }

      id = R.id.tv_quick_access_enter;
      TextView tvQuickAccessEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAccessEnter == null) {
        break missingId;
      }

      id = R.id.tv_quick_access_problem;
      TextView tvQuickAccessProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAccessProblem == null) {
        break missingId;
      }

      id = R.id.tv_quick_access_purchase;
      TextView tvQuickAccessPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAccessPurchase == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The cast requires the root to be a
      // RelativeLayout, otherwise it throws a ClassCastException.
      return new ActivityEditPasswordBinding((RelativeLayout) rootView, btnLogin, clEdit, clTitle,
          etPassword1, etPassword2, etPassword3, etUserId, ivBack, ivLoginLogo, llUrl, rlPassword1,
          rlPassword2, rlPassword3, rlSubmit, rlTop, tvPhoneNumber, tvQuickAccess,
          tvQuickAccessApi, tvQuickAccessEnter, tvQuickAccessProblem, tvQuickAccessPurchase);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. Callers
    // learn of the failure only through this NullPointerException, never through a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
