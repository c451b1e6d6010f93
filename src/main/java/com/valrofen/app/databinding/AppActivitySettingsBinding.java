/*
 * Binds the settings screen layout to typed view references. inflate inflates
 * R.layout.app_activity_settings and passes the resulting tree to bind. bind looks up twenty-one
 * child views by id and gives them, together with the root, to the private constructor. Every
 * field is final and set once, so a binding holds the views that existed at bind time. bind is the
 * only place that checks the views exist, and one missing view stops the whole binding with an
 * exception that names its id.
 */
package com.valrofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrofen.app.R;

public final class AppActivitySettingsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object that was passed to bind,
   * after a cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This field and the view fields below are public, final and assigned only in the constructor.
   * They are never null in a binding returned by bind, because bind throws before construction if
   * any lookup fails.
   */
  @NonNull
  public final EditText etBeauty;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EditText etRoomIdNum;

  @NonNull
  public final EditText etRoomIdStr;

  @NonNull
  public final EditText etTimeout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlOfflineMessage;

  @NonNull
  public final RelativeLayout rlRingPath;

  @NonNull
  public final RelativeLayout rlUserData;

  @NonNull
  public final AppCompatSpinner spinnerFitMode;

  @NonNull
  public final AppCompatSpinner spinnerResolution;

  @NonNull
  public final AppCompatSpinner spinnerResolutionMode;

  @NonNull
  public final AppCompatSpinner spinnerRotation;

  @NonNull
  public final SwitchCompat switchFloating;

  @NonNull
  public final SwitchCompat switchMute;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvOfflineMessage;

  @NonNull
  public final TextView tvRingPath;

  @NonNull
  public final TextView tvTimeout;

  @NonNull
  public final TextView tvUserData;

  /**
   * Private, so instances come only from bind, either directly or through inflate, and bind has
   * already checked every argument. The constructor only stores references and validates nothing
   * itself.
   */
  private AppActivitySettingsBinding(@NonNull ScrollView rootView, @NonNull EditText etBeauty,
      @NonNull EditText etNickname, @NonNull EditText etRoomIdNum, @NonNull EditText etRoomIdStr,
      @NonNull EditText etTimeout, @NonNull ImageView ivBack, @NonNull RelativeLayout rlAvatar,
      @NonNull RelativeLayout rlOfflineMessage, @NonNull RelativeLayout rlRingPath,
      @NonNull RelativeLayout rlUserData, @NonNull AppCompatSpinner spinnerFitMode,
      @NonNull AppCompatSpinner spinnerResolution, @NonNull AppCompatSpinner spinnerResolutionMode,
      @NonNull AppCompatSpinner spinnerRotation, @NonNull SwitchCompat switchFloating,
      @NonNull SwitchCompat switchMute, @NonNull TextView tvAvatar,
      @NonNull TextView tvOfflineMessage, @NonNull TextView tvRingPath, @NonNull TextView tvTimeout,
      @NonNull TextView tvUserData) {
    this.rootView = rootView;
    this.etBeauty = etBeauty;
    this.etNickname = etNickname;
    this.etRoomIdNum = etRoomIdNum;
    this.etRoomIdStr = etRoomIdStr;
    this.etTimeout = etTimeout;
    this.ivBack = ivBack;
    this.rlAvatar = rlAvatar;
    this.rlOfflineMessage = rlOfflineMessage;
    this.rlRingPath = rlRingPath;
    this.rlUserData = rlUserData;
    this.spinnerFitMode = spinnerFitMode;
    this.spinnerResolution = spinnerResolution;
    this.spinnerResolutionMode = spinnerResolutionMode;
    this.spinnerRotation = spinnerRotation;
    this.switchFloating = switchFloating;
    this.switchMute = switchMute;
    this.tvAvatar = tvAvatar;
    this.tvOfflineMessage = tvOfflineMessage;
    this.tvRingPath = tvRingPath;
    this.tvTimeout = tvTimeout;
    this.tvUserData = tvUserData;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. The root is inflated
   * without a parent, so no parent-generated layout parameters are applied to it.
   */
  @NonNull
  public static AppActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Attaching is
    // always false here, because inflate with attachToRoot true would return the parent instead of
    // the layout root, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.app_activity_settings, parent, false);
    if (attachToParent) {
      // Attaching afterwards with addView keeps root as the inflated layout root while still
      // placing it in parent when asked.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children in a fixed order and stops at the first one that is absent. If
   * all are found, the root is cast to ScrollView, so a root of another type fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static AppActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break leaves this block early, skips construction and falls through to the error path
    // below. The return is the only normal exit from the block.
    missingId: {
      id = R.id.et_beauty;
      EditText etBeauty = ViewBindings.findChildViewById(rootView, id);
      if (etBeauty == null) {
        break missingId;
      }

      // For example, if et_beauty exists but et_nickname does not, the break leaves id equal to
      // R.id.et_nickname. Later lookups such as et_timeout are then never attempted, and only this
      // first gap is reported.
      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.et_room_id_num;
      EditText etRoomIdNum = ViewBindings.findChildViewById(rootView, id);
      if (etRoomIdNum == null) {
        break missingId;
      }

      id = R.id.et_room_id_str;
      EditText etRoomIdStr = ViewBindings.findChildViewById(rootView, id);
      if (etRoomIdStr == null) {
        break missingId;
      }

      id = R.id.et_timeout;
      EditText etTimeout = ViewBindings.findChildViewById(rootView, id);
      if (etTimeout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rl_offline_message;
      RelativeLayout rlOfflineMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlOfflineMessage == null) {
        break missingId;
      }

      id = R.id.rl_ring_path;
      RelativeLayout rlRingPath = ViewBindings.findChildViewById(rootView, id);
      if (rlRingPath == null) {
        break missingId;
      }

      id = R.id.rl_user_data;
      RelativeLayout rlUserData = ViewBindings.findChildViewById(rootView, id);
      if (rlUserData == null) {
        break missingId;
      }

      id = R.id.spinner_fit_mode;
      AppCompatSpinner spinnerFitMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFitMode == null) {
        break missingId;
      }

      id = R.id.spinner_resolution;
      AppCompatSpinner spinnerResolution = ViewBindings.findChildViewById(rootView, id);
      if (spinnerResolution == null) {
        break missingId;
      }

      id = R.id.spinner_resolution_mode;
      AppCompatSpinner spinnerResolutionMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerResolutionMode == null) {
        break missingId;
      }

      id = R.id.spinner_rotation;
      AppCompatSpinner spinnerRotation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRotation == null) {
        break missingId;
      }

      id = R.id.switch_floating;
      SwitchCompat switchFloating = ViewBindings.findChildViewById(rootView, id);
      if (switchFloating == null) {
        break missingId;
      }

      id = R.id.switch_mute;
      SwitchCompat switchMute = ViewBindings.findChildViewById(rootView, id);
      if (switchMute == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_offline_message;
      TextView tvOfflineMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineMessage == null) {
        break missingId;
      }

      id = R.id.tv_ring_path;
      TextView tvRingPath = ViewBindings.findChildViewById(rootView, id);
      if (tvRingPath == null) {
        break missingId;
      }

      id = R.id.tv_timeout;
      TextView tvTimeout = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeout == null) {
        break missingId;
      }

      id = R.id.tv_user_data;
      TextView tvUserData = ViewBindings.findChildViewById(rootView, id);
      if (tvUserData == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The argument order must match the
      // constructor exactly: several arguments share a type (five EditText, four AppCompatSpinner,
      // five TextView), so a swapped pair would still compile but bind the wrong widgets.
      return new AppActivitySettingsBinding((ScrollView) rootView, etBeauty, etNickname, etRoomIdNum,
          etRoomIdStr, etTimeout, ivBack, rlAvatar, rlOfflineMessage, rlRingPath, rlUserData,
          spinnerFitMode, spinnerResolution, spinnerResolutionMode, spinnerRotation, switchFloating,
          switchMute, tvAvatar, tvOfflineMessage, tvRingPath, tvTimeout, tvUserData);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example
    // com.valrofen.app:id/et_nickname, so the report names the layout id rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name. Every absent view throws this same
    // exception type, and the id it names tells the cases apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
