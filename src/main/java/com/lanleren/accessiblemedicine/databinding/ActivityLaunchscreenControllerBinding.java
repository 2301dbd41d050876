/*
 * Gives typed access to the views of the activity_launchscreen_controller layout: a logo image,
 * three further images and the LinearLayout that groups logos, all under a RelativeLayout root.
 * inflate builds the view tree and calls bind. bind requires all five children and otherwise stops
 * at the first missing one. The private constructor ensures instances exist only after that check
 * passes.
 */
package com.lanleren.accessiblemedicine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanleren.accessiblemedicine.R;

public final class ActivityLaunchscreenControllerBinding implements ViewBinding {
  /**
   * Unlike the CoordinatorLayout-rooted screens, this layout's root is a RelativeLayout, and
   * getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout lyLogos;

  private ActivityLaunchscreenControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageLogo, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull LinearLayout lyLogos) {
    this.rootView = rootView;
    this.imageLogo = imageLogo;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.lyLogos = lyLogos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchscreenControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchscreenControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens below and needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_launchscreen_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchscreenControllerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // lyLogos is looked up directly from the root like the images, so the images are found
      // whether or not they sit inside it.
      id = R.id.lyLogos;
      LinearLayout lyLogos = ViewBindings.findChildViewById(rootView, id);
      if (lyLogos == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityLaunchscreenControllerBinding((RelativeLayout) rootView, imageLogo,
          imageView1, imageView2, imageView3, lyLogos);
    }
    // id holds the ID of the failed lookup, for example imageView2 when that image is missing
    // while imageLogo and imageView1 were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
