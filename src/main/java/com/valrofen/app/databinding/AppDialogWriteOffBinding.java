/*
 * Binds the write-off dialog layout: a title, a message text, two buttons in a button panel, and a
 * divider. inflate creates R.layout.app_dialog_write_off and passes its root to bind. bind
 * resolves six children by id and constructs the binding only if every lookup succeeds. It uses
 * the same ids as AppDialogLogoutBinding plus tv_msg, which is checked between cl_button_panel and
 * tv_title.
 */
package com.valrofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrofen.app.R;

public final class AppDialogWriteOffBinding implements ViewBinding {
  /**
   * The root ConstraintLayout that callers place on screen. It is a different object from
   * clButtonPanel, which is looked up as a child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final ConstraintLayout clButtonPanel;

  /**
   * The only view this dialog binds beyond the logout dialog's set; it is required like the
   * others.
   */
  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as View, so the lookup accepts any view class carrying this id.
   */
  @NonNull
  public final View viewDivide;

  private AppDialogWriteOffBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull ConstraintLayout clButtonPanel, @NonNull TextView tvMsg,
      @NonNull TextView tvTitle, @NonNull View viewDivide) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.clButtonPanel = clButtonPanel;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
    this.viewDivide = viewDivide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDialogWriteOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDialogWriteOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the dialog's own root. Attaching to parent, when
    // requested, happens next with addView.
    View root = inflater.inflate(R.layout.app_dialog_write_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up six ids in a fixed order and stops at the first null. Nothing is constructed unless
   * all six are found.
   */
  @NonNull
  public static AppDialogWriteOffBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_negative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.cl_button_panel;
      ConstraintLayout clButtonPanel = ViewBindings.findChildViewById(rootView, id);
      if (clButtonPanel == null) {
        break missingId;
      }

      // If the panel and buttons exist but tv_msg does not, the break happens here with id equal
      // to R.id.tv_msg, so tv_title and view_divide are never checked.
      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divide;
      View viewDivide = ViewBindings.findChildViewById(rootView, id);
      if (viewDivide == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Arguments follow the
      // constructor's order, in which the two Button and two TextView parameters could be swapped
      // without a compile error.
      return new AppDialogWriteOffBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          clButtonPanel, tvMsg, tvTitle, viewDivide);
    }
    // Resolves the last attempted id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
