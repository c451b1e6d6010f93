/*
 * Gives the login layout's views typed access. inflate builds the tree from
 * R.layout.app_activity_login and hands the root to bind, which looks up all twenty-five required
 * children by id in a fixed order. It creates the binding only when each child is present. The
 * first id that cannot be found stops the lookup and is reported by name in a
 * NullPointerException, so a renamed or deleted id in the layout shows up as soon as the tree is
 * bound. Callers then place getRoot() in their UI and use the final fields for the buttons, text
 * fields, images and containers.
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

public final class AppActivityLoginBinding implements ViewBinding {
  /**
   * Root of the tree, typed RelativeLayout because bind casts the passed view to that class before
   * building the binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUserId;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final ImageView ivRemember;

  @NonNull
  public final LinearLayout llRemember;

  @NonNull
  public final LinearLayout llUrl;

  @NonNull
  public final LinearLayout llXy;

  /**
   * Both rlPassword and rlUserName are typed RCRelativeLayout, a class from an external widget
   * library; the layout must use that class for these ids, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final RCRelativeLayout rlPassword;

  @NonNull
  public final RelativeLayout rlRemember;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RCRelativeLayout rlUserName;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvLogin;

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
   * Private constructor, fed only by bind after every one of the twenty-five lookups has returned
   * a non-null view; it stores the references without further checks.
   */
  private AppActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull ConstraintLayout clEdit, @NonNull ConstraintLayout clTitle,
      @NonNull EditText etPassword, @NonNull EditText etUserId, @NonNull EditText etUserName,
      @NonNull ImageView ivAgree, @NonNull ImageView ivLoginLogo, @NonNull ImageView ivRemember,
      @NonNull LinearLayout llRemember, @NonNull LinearLayout llUrl, @NonNull LinearLayout llXy,
      @NonNull RCRelativeLayout rlPassword, @NonNull RelativeLayout rlRemember,
      @NonNull RelativeLayout rlTop, @NonNull RCRelativeLayout rlUserName,
      @NonNull TextView tvAgreement, @NonNull TextView tvForget, @NonNull TextView tvLogin,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvQuickAccess,
      @NonNull TextView tvQuickAccessApi, @NonNull TextView tvQuickAccessEnter,
      @NonNull TextView tvQuickAccessProblem, @NonNull TextView tvQuickAccessPurchase) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clEdit = clEdit;
    this.clTitle = clTitle;
    this.etPassword = etPassword;
    this.etUserId = etUserId;
    this.etUserName = etUserName;
    this.ivAgree = ivAgree;
    this.ivLoginLogo = ivLoginLogo;
    this.ivRemember = ivRemember;
    this.llRemember = llRemember;
    this.llUrl = llUrl;
    this.llXy = llXy;
    this.rlPassword = rlPassword;
    this.rlRemember = rlRemember;
    this.rlTop = rlTop;
    this.rlUserName = rlUserName;
    this.tvAgreement = tvAgreement;
    this.tvForget = tvForget;
    this.tvLogin = tvLogin;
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
  public static AppActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params on the root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout's own root, not the
    // parent; the parent still supplies layout params, and attaching happens separately.
    View root = inflater.inflate(R.layout.app_activity_login, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, as it is used without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id first, so when a break leaves this block, id names exactly the view
    // that was absent and the later lookups never run.
    missingId: {
      id = R.id.btn_login;
      // A null result means no view with this id was found under rootView, which is the only
      // condition that aborts bind before the cast.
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

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // Resource names here mix styles, such as et_userId, llXy and tvAgreement next to snake_case
      // ids; bind searches by these exact names, so a layout id must match them character for
      // character.
      id = R.id.et_userId;
      EditText etUserId = ViewBindings.findChildViewById(rootView, id);
      if (etUserId == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.iv_remember;
      ImageView ivRemember = ViewBindings.findChildViewById(rootView, id);
      if (ivRemember == null) {
        break missingId;
      }

      id = R.id.ll_remember;
      LinearLayout llRemember = ViewBindings.findChildViewById(rootView, id);
      if (llRemember == null) {
        break missingId;
      }

      id = R.id.ll_url;
      LinearLayout llUrl = ViewBindings.findChildViewById(rootView, id);
      if (llUrl == null) {
        break missingId;
      }

      id = R.id.llXy;
      LinearLayout llXy = ViewBindings.findChildViewById(rootView, id);
      if (llXy == null) {
        break missingId;
      }

      id = R.id.rl_password;
      RCRelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.rl_remember;
      RelativeLayout rlRemember = ViewBindings.findChildViewById(rootView, id);
      if (rlRemember == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_user_name;
      RCRelativeLayout rlUserName = ViewBindings.findChildViewById(rootView, id);
      if (rlUserName == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      // tv_login is looked up as a TextView separately from btn_login above, so the layout needs
      // both views present.
      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // Each of the five quick-access TextViews is required; removing any one of them from the
      // layout makes bind throw.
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

      // Reached only after all twenty-five lookups succeeded; the cast of rootView to
      // RelativeLayout throws ClassCastException if the layout's root is a different class.
      return new AppActivityLoginBinding((RelativeLayout) rootView, btnLogin, clEdit, clTitle,
          etPassword, etUserId, etUserName, ivAgree, ivLoginLogo, ivRemember, llRemember, llUrl,
          llXy, rlPassword, rlRemember, rlTop, rlUserName, tvAgreement, tvForget, tvLogin,
          tvPhoneNumber, tvQuickAccess, tvQuickAccessApi, tvQuickAccessEnter,
          tvQuickAccessProblem, tvQuickAccessPurchase);
    }
    // Converts the int held in id into its full resource name, giving a message such as the
    // package name followed by :id/tv_forget when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
