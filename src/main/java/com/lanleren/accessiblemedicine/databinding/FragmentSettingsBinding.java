/*
 * Wraps the settings layout, whose root is a RelativeLayout, and gives callers direct references
 * to its two LinearLayout rows, two MaterialSwitch controls and a CircleImageView. Both inflate
 * overloads end in bind. bind resolves all five views before the private constructor runs, so an
 * instance exists only when every view was found. A missing view fails in bind with a
 * NullPointerException naming its id.
 */
package com.lanleren.accessiblemedicine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.lanleren.accessiblemedicine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lyTC;

  @NonNull
  public final LinearLayout lyTutorial;

  @NonNull
  public final MaterialSwitch swTC;

  @NonNull
  public final MaterialSwitch swTutorial;

  @NonNull
  public final CircleImageView userImage;

  private FragmentSettingsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout lyTC,
      @NonNull LinearLayout lyTutorial, @NonNull MaterialSwitch swTC,
      @NonNull MaterialSwitch swTutorial, @NonNull CircleImageView userImage) {
    this.rootView = rootView;
    this.lyTC = lyTC;
    this.lyTutorial = lyTutorial;
    this.swTC = swTC;
    this.swTutorial = swTutorial;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate; the root is added with addView below instead, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Each break leaves this block with id still holding the lookup that failed; the only way
    // through without a break is the return at the end.
    missingId: {
      id = R.id.lyTC;
      LinearLayout lyTC = ViewBindings.findChildViewById(rootView, id);
      if (lyTC == null) {
        break missingId;
      }

      id = R.id.lyTutorial;
      LinearLayout lyTutorial = ViewBindings.findChildViewById(rootView, id);
      if (lyTutorial == null) {
        break missingId;
      }

      id = R.id.swTC;
      MaterialSwitch swTC = ViewBindings.findChildViewById(rootView, id);
      if (swTC == null) {
        break missingId;
      }

      id = R.id.swTutorial;
      MaterialSwitch swTutorial = ViewBindings.findChildViewById(rootView, id);
      if (swTutorial == null) {
        break missingId;
      }

      id = R.id.userImage;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentSettingsBinding((RelativeLayout) rootView, lyTC, lyTutorial, swTC,
          swTutorial, userImage);
    }
    // getResourceName gives the package:type/entry form, so a missing lyTC yields a message ending
    // in id/lyTC.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
