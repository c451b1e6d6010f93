/*
 * Binds the OK dialog layout: a title row, a content row with its text, and a confirm text.
 * inflate creates R.layout.dialog_ok and passes its root to bind. bind finds five children by id
 * and reuses the root itself as the dialog field. A binding is returned only if every lookup
 * succeeds; otherwise the first missing id is reported.
 */
package com.valrofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrofen.app.R;

public final class DialogOkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  /**
   * Holds the same object as rootView, so dialog and getRoot() refer to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout dialog;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * A RelativeLayout child looked up by id, distinct from the root even though both share the
   * type.
   */
  @NonNull
  public final RelativeLayout view1;

  private DialogOkBinding(@NonNull RelativeLayout rootView, @NonNull TextView confirm,
      @NonNull TextView content, @NonNull RelativeLayout dialog, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llTitle, @NonNull TextView tvTitle, @NonNull RelativeLayout view1) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.content = content;
    this.dialog = dialog;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the dialog's layout root and not parent.
    View root = inflater.inflate(R.layout.dialog_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs five lookups: confirm, content, ll_content, ll_title and view1. The dialog field
   * needs no lookup, because it is the root.
   */
  @NonNull
  public static DialogOkBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused by a cast, so this step cannot trigger the
      // missing-view path and leaves id at R.id.content. A root that is not a RelativeLayout
      // throws ClassCastException here, before ll_content is looked up.
      RelativeLayout dialog = (RelativeLayout) rootView;

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // view1 is the last required child; if only it is missing, the message names the view1 id.
      id = R.id.view1;
      RelativeLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as dialog, which is what makes the two fields
      // identical.
      return new DialogOkBinding((RelativeLayout) rootView, confirm, content, dialog, llContent,
          llTitle, tvTitle, view1);
    }
    // id still holds the value of the lookup that returned null, and getResourceName turns it into
    // the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
