/*
 * Binds the policy prompt dialog layout: a title row, scrolling content text, a line container,
 * and a button row with cancel and confirm texts. inflate creates R.layout.dialog_policy_prompt
 * and hands its root to bind. bind resolves nine children by id in a fixed order. A binding is
 * constructed only when all nine are found, and otherwise an exception names the first missing id.
 */
package com.valrofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrofen.app.R;

public final class DialogPolicyPromptBinding implements ViewBinding {
  /**
   * The dialog's root RelativeLayout, returned by getRoot; every other field is a descendant found
   * under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout clLine;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  /**
   * Declared as plain View, so the lookup succeeds for any widget class that has this id.
   */
  @NonNull
  public final View dialogPolicyPromptCenter;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * A nested ScrollView found by id, distinct from the root; its id is spelled scrollView in camel
   * case, unlike the other ids.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind can create instances. cancel, confirm, content and tvTitle are all
   * TextView, so the parameter order matters and a swap would not fail to compile.
   */
  private DialogPolicyPromptBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull ConstraintLayout clLine, @NonNull TextView confirm, @NonNull TextView content,
      @NonNull View dialogPolicyPromptCenter, @NonNull LinearLayout llButton,
      @NonNull LinearLayout llTitle, @NonNull ScrollView scrollView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clLine = clLine;
    this.confirm = confirm;
    this.content = content;
    this.dialogPolicyPromptCenter = dialogPolicyPromptCenter;
    this.llButton = llButton;
    this.llTitle = llTitle;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPolicyPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching off, inflate returns the layout root. Attaching to parent, if requested,
    // follows with addView.
    View root = inflater.inflate(R.layout.dialog_policy_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks cancel, cl_line, confirm, content, dialog_policy_prompt_center, ll_button, ll_title,
   * scrollView and tv_title in that order. Only the first missing one is ever reported.
   */
  @NonNull
  public static DialogPolicyPromptBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cl_line;
      ConstraintLayout clLine = ViewBindings.findChildViewById(rootView, id);
      if (clLine == null) {
        break missingId;
      }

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

      // The center view has no type requirement beyond View, so only its absence can stop the
      // binding here.
      id = R.id.dialog_policy_prompt_center;
      View dialogPolicyPromptCenter = ViewBindings.findChildViewById(rootView, id);
      if (dialogPolicyPromptCenter == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // If the content scroll container is missing, id becomes R.id.scrollView and tv_title is
      // never looked up.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached after all nine lookups succeed. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new DialogPolicyPromptBinding((RelativeLayout) rootView, cancel, clLine, confirm,
          content, dialogPolicyPromptCenter, llButton, llTitle, scrollView, tvTitle);
    }
    // For example, a layout missing cl_line gets here with id equal to R.id.cl_line, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The same NullPointerException type is used for every missing child, and only the appended
    // resource name tells the cases apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
