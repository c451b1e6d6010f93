/*
 * Binds the settings detail layout, which has one editable field, a title, a back image and a
 * confirm button. inflate creates R.layout.app_activity_settings_detail and passes it to bind.
 * bind finds the four children by id, stops at the first one missing, and builds the binding only
 * if all are present.
 */
package com.valrofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrofen.app.R;

public final class AppActivitySettingsDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  private AppActivitySettingsDetailBinding(@NonNull ScrollView rootView,
      @NonNull Button btnConfirm, @NonNull EditText etContent, @NonNull ImageView ivBack,
      @NonNull TextView tvTitle) {
    // Fields are assigned once here and never change, so a binding always refers to the views
    // found when bind ran.
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivitySettingsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivitySettingsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false in this call so that root is the layout root; when attachToParent is
    // set, addView does the attaching afterwards.
    View root = inflater.inflate(R.layout.app_activity_settings_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up btn_confirm, et_content, iv_back and tv_title in that order, so a layout missing both
   * et_content and tv_title reports only et_content.
   */
  @NonNull
  public static AppActivitySettingsDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ScrollView requires the layout root to be a ScrollView; any other root type
      // throws ClassCastException here.
      return new AppActivitySettingsDetailBinding((ScrollView) rootView, btnConfirm, etContent,
          ivBack, tvTitle);
    }
    // Converts the id left over from the failed lookup into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
