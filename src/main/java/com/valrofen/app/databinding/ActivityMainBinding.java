/*
 * Binds activity_main to typed fields: inflate loads the layout and bind finds the two tab
 * containers and the home tab label. The constructor is private, so an instance exists only after
 * all three lookups succeed.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTabHome;

  @NonNull
  public final RelativeLayout rlTabMe;

  @NonNull
  public final TextView tvTabHome;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlTabHome,
      @NonNull RelativeLayout rlTabMe, @NonNull TextView tvTabHome) {
    this.rootView = rootView;
    this.rlTabHome = rlTabHome;
    this.rlTabMe = rlTabMe;
    this.tvTabHome = tvTabHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand keeps root pointing at the layout
    // itself, not at the parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this block with id still naming that view, so only full
    // success reaches the return.
    missingId: {
      id = R.id.rl_tab_home;
      RelativeLayout rlTabHome = ViewBindings.findChildViewById(rootView, id);
      if (rlTabHome == null) {
        break missingId;
      }

      id = R.id.rl_tab_me;
      RelativeLayout rlTabMe = ViewBindings.findChildViewById(rootView, id);
      if (rlTabMe == null) {
        break missingId;
      }

      id = R.id.tv_tab_home;
      TextView tvTabHome = ViewBindings.findChildViewById(rootView, id);
      if (tvTabHome == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; anything else throws ClassCastException here.
      return new ActivityMainBinding((LinearLayout) rootView, rlTabHome, rlTabMe, tvTabHome);
    }
    // getResourceName turns the int ID into a name such as package:id/rl_tab_me for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
