/*
 * Binds the items_medicine_notifications layout, a LinearLayout root with one ImageView and one
 * TextView. inflate builds the tree and calls bind, which finds both children by ID before
 * building the instance through the private constructor; getRoot returns the stored root.
 */
package com.lanleren.accessiblemedicine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanleren.accessiblemedicine.R;

public final class ItemsMedicineNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageNotification;

  @NonNull
  public final TextView textNotification;

  private ItemsMedicineNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageNotification, @NonNull TextView textNotification) {
    this.rootView = rootView;
    this.imageNotification = imageNotification;
    this.textNotification = textNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsMedicineNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsMedicineNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while attaching stays off; addView below attaches only
    // when requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.items_medicine_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsMedicineNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // imageNotification is searched first, so if both children are missing the message names it;
    // id is written before each search so it always matches the view that failed.
    missingId: {
      id = R.id.imageNotification;
      ImageView imageNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageNotification == null) {
        break missingId;
      }

      id = R.id.textNotification;
      TextView textNotification = ViewBindings.findChildViewById(rootView, id);
      if (textNotification == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-LinearLayout root with both
      // children present throws ClassCastException here.
      return new ItemsMedicineNotificationsBinding((LinearLayout) rootView, imageNotification,
          textNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
