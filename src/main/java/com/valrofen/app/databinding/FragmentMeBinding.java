/*
 * Binds the profile-screen layout, whose root is a ScrollView rather than a LinearLayout. It holds
 * a circular head image, the name and department texts and seven clickable rows. inflate builds
 * the tree unattached, attaches it by addView only when asked, and passes the root to bind. bind
 * looks up the ten views one after another and either constructs the binding with all of them or
 * throws a NullPointerException naming the first that is absent.
 */
package com.valrofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrofen.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as the circle-image library's view, so the layout's iv_head must be declared with that
   * class for this field to hold it.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final RelativeLayout rlCall1;

  @NonNull
  public final RelativeLayout rlCall2;

  @NonNull
  public final RelativeLayout rlEditPass;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlPolicy;

  @NonNull
  public final RelativeLayout rlRecord;

  @NonNull
  public final RelativeLayout rlWriteOff;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvName;

  /**
   * Private: the ten children arrive here only from bind, in the same order they were found.
   */
  private FragmentMeBinding(@NonNull ScrollView rootView, @NonNull CircleImageView ivHead,
      @NonNull RelativeLayout rlCall1, @NonNull RelativeLayout rlCall2,
      @NonNull RelativeLayout rlEditPass, @NonNull RelativeLayout rlLogout,
      @NonNull RelativeLayout rlPolicy, @NonNull RelativeLayout rlRecord,
      @NonNull RelativeLayout rlWriteOff, @NonNull TextView tvDepartment,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.rlCall1 = rlCall1;
    this.rlCall2 = rlCall2;
    this.rlEditPass = rlEditPass;
    this.rlLogout = rlLogout;
    this.rlPolicy = rlPolicy;
    this.rlRecord = rlRecord;
    this.rlWriteOff = rlWriteOff;
    this.tvDepartment = tvDepartment;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is updated before every lookup, so a break out of this block always leaves it on the view
    // that was not found.
    missingId: {
      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rl_call_1;
      RelativeLayout rlCall1 = ViewBindings.findChildViewById(rootView, id);
      if (rlCall1 == null) {
        break missingId;
      }

      id = R.id.rl_call_2;
      RelativeLayout rlCall2 = ViewBindings.findChildViewById(rootView, id);
      if (rlCall2 == null) {
        break missingId;
      }

      id = R.id.rl_edit_pass;
      RelativeLayout rlEditPass = ViewBindings.findChildViewById(rootView, id);
      if (rlEditPass == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout rlLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.rl_policy;
      RelativeLayout rlPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPolicy == null) {
        break missingId;
      }

      id = R.id.rl_record;
      RelativeLayout rlRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.rl_write_off;
      RelativeLayout rlWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (rlWriteOff == null) {
        break missingId;
      }

      id = R.id.tv_department;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      // Reached only after the nine earlier views were all found; a missing name text is reported
      // only when everything before it exists.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; another root type throws
      // ClassCastException here.
      return new FragmentMeBinding((ScrollView) rootView, ivHead, rlCall1, rlCall2, rlEditPass,
          rlLogout, rlPolicy, rlRecord, rlWriteOff, tvDepartment, tvName);
    }
    // getResourceName gives the package:type/name form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
