/*
 * Gives a screen typed access to the views of R.layout.app_activity_join_group_call. inflate
 * builds the view tree and passes its root to bind. bind looks up each of the nine required
 * children by id and creates the binding only once every one is found; a missing child ends in a
 * NullPointerException that names its id. Callers then place getRoot() in their UI and reach the
 * call button, the two text fields, the radio controls, the spinner and the label through the
 * final fields, with no further lookups.
 */
package com.valrofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrofen.app.R;

public final class AppActivityJoinGroupCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final EditText etGroupId;

  @NonNull
  public final EditText etRoomId;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton rbAudio;

  @NonNull
  public final RadioButton rbVideo;

  @NonNull
  public final RadioGroup rgMediaType;

  @NonNull
  public final AppCompatSpinner spinnerRoomId;

  @NonNull
  public final TextView tvJoinGroupCallLabel;

  private AppActivityJoinGroupCallBinding(@NonNull LinearLayout rootView, @NonNull Button btnCall,
      @NonNull EditText etGroupId, @NonNull EditText etRoomId, @NonNull ImageView ivBack,
      @NonNull RadioButton rbAudio, @NonNull RadioButton rbVideo, @NonNull RadioGroup rgMediaType,
      @NonNull AppCompatSpinner spinnerRoomId, @NonNull TextView tvJoinGroupCallLabel) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.etGroupId = etGroupId;
    this.etRoomId = etRoomId;
    this.ivBack = ivBack;
    this.rbAudio = rbAudio;
    this.rbVideo = rbVideo;
    this.rgMediaType = rgMediaType;
    this.spinnerRoomId = spinnerRoomId;
    this.tvJoinGroupCallLabel = tvJoinGroupCallLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityJoinGroupCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityJoinGroupCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the layout's own root; the parent is
    // passed only so the root's layout params are built for that container, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.app_activity_join_group_call, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since parent is used here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityJoinGroupCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below while id
    // still holds the id that was being searched.
    missingId: {
      id = R.id.btn_call;
      Button btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.et_group_id;
      EditText etGroupId = ViewBindings.findChildViewById(rootView, id);
      if (etGroupId == null) {
        break missingId;
      }

      id = R.id.et_room_id;
      EditText etRoomId = ViewBindings.findChildViewById(rootView, id);
      if (etRoomId == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb_audio;
      RadioButton rbAudio = ViewBindings.findChildViewById(rootView, id);
      if (rbAudio == null) {
        break missingId;
      }

      id = R.id.rb_video;
      RadioButton rbVideo = ViewBindings.findChildViewById(rootView, id);
      if (rbVideo == null) {
        break missingId;
      }

      id = R.id.rg_media_type;
      RadioGroup rgMediaType = ViewBindings.findChildViewById(rootView, id);
      if (rgMediaType == null) {
        break missingId;
      }

      id = R.id.spinner_room_id;
      AppCompatSpinner spinnerRoomId = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRoomId == null) {
        break missingId;
      }

      id = R.id.tv_join_group_call_label;
      TextView tvJoinGroupCallLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinGroupCallLabel == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new AppActivityJoinGroupCallBinding((LinearLayout) rootView, btnCall, etGroupId,
          etRoomId, ivBack, rbAudio, rbVideo, rgMediaType, spinnerRoomId, tvJoinGroupCallLabel);
    }
    // getResourceName turns the int id into its full resource name, so a missing btn_call is
    // reported as the package name followed by :id/btn_call instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
