/*
 * Wraps one pharmacy list row so callers can reach its image and four text views without searching
 * for them each time. inflate builds the row from its layout resource and hands the root to bind.
 * bind looks up each required child by id and keeps them, with the root cast to RelativeLayout, in
 * final public fields. getRoot returns that root. If any child is absent, bind throws a
 * NullPointerException that names the resource instead of returning a partial binding.
 */
package com.lanleren.accessiblemedicine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanleren.accessiblemedicine.R;

public final class ItemsPharmacyListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtPharmacyAddress;

  @NonNull
  public final TextView txtPharmacyName;

  @NonNull
  public final TextView txtTime;

  private ItemsPharmacyListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageItem,
      @NonNull TextView txtDistance, @NonNull TextView txtPharmacyAddress,
      @NonNull TextView txtPharmacyName, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imageItem = imageItem;
    this.txtDistance = txtDistance;
    this.txtPharmacyAddress = txtPharmacyAddress;
    this.txtPharmacyName = txtPharmacyName;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsPharmacyListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout parameters from a container and is not attached
    // anywhere, so the caller must add getRoot() to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsPharmacyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps root pointing at the row itself and not at
    // the parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.items_pharmacy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsPharmacyListBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed.
      // That id is what the error message reports.
      id = R.id.imageItem;
      ImageView imageItem = ViewBindings.findChildViewById(rootView, id);
      if (imageItem == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtPharmacyAddress;
      TextView txtPharmacyAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtPharmacyAddress == null) {
        break missingId;
      }

      id = R.id.txtPharmacyName;
      TextView txtPharmacyName = ViewBindings.findChildViewById(rootView, id);
      if (txtPharmacyName == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type throws
      // ClassCastException here.
      return new ItemsPharmacyListBinding((RelativeLayout) rootView, imageItem, txtDistance,
          txtPharmacyAddress, txtPharmacyName, txtTime);
    }
    // getResourceName gives the id's "package:type/name" form, so the message shows a readable
    // name and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
