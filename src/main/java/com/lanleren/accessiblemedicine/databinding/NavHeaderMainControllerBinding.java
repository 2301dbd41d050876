/*
 * Binds the navigation drawer header, a LinearLayout holding the user's full name text and a round
 * profile image. inflate builds the layout and passes it to bind. bind treats the root itself as
 * the header and finds the two children by id. If either child is absent, bind throws a
 * NullPointerException naming it.
 */
package com.lanleren.accessiblemedicine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanleren.accessiblemedicine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NavHeaderMainControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout navHeader;

  @NonNull
  public final TextView txtUserFullName;

  @NonNull
  public final CircleImageView userImageDrawer;

  private NavHeaderMainControllerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout navHeader, @NonNull TextView txtUserFullName,
      @NonNull CircleImageView userImageDrawer) {
    this.rootView = rootView;
    this.navHeader = navHeader;
    this.txtUserFullName = txtUserFullName;
    this.userImageDrawer = userImageDrawer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the header is neither attached nor given container layout parameters.
    // The caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_main_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainControllerBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found.
    int id;
    missingId: {
      // The header field is the root view itself, cast and not looked up. So it can never be
      // reported missing, and navHeader and getRoot() are the same object. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout navHeader = (LinearLayout) rootView;

      id = R.id.txtUserFullName;
      TextView txtUserFullName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserFullName == null) {
        break missingId;
      }

      id = R.id.userImageDrawer;
      // CircleImageView comes from the hdodenhof library and is found by id like any other view.
      CircleImageView userImageDrawer = ViewBindings.findChildViewById(rootView, id);
      if (userImageDrawer == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so both fields reference one
      // LinearLayout.
      return new NavHeaderMainControllerBinding((LinearLayout) rootView, navHeader, txtUserFullName,
          userImageDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
