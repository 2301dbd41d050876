/*
 * Binds the items_medicines layout: a RelativeLayout root, also exposed as itemElementosProspecto,
 * holding an ImageView and two TextViews. inflate creates the tree and calls bind, which finds the
 * three children by ID, reuses the root and constructs the instance; getRoot and
 * itemElementosProspecto return the same object.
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

public final class ItemsMedicinesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final RelativeLayout itemElementosProspecto;

  @NonNull
  public final TextView txtItemDescription;

  @NonNull
  public final TextView txtItemName;

  private ItemsMedicinesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageItem,
      @NonNull RelativeLayout itemElementosProspecto, @NonNull TextView txtItemDescription,
      @NonNull TextView txtItemName) {
    this.rootView = rootView;
    this.imageItem = imageItem;
    this.itemElementosProspecto = itemElementosProspecto;
    this.txtItemDescription = txtItemDescription;
    this.txtItemName = txtItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsMedicinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsMedicinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only lends layout params, and the addView
    // below runs for attachToParent true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.items_medicines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsMedicinesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is imageItem, txtItemDescription, txtItemName, with id set before each, so with
    // the two TextViews missing the message names txtItemDescription.
    missingId: {
      id = R.id.imageItem;
      ImageView imageItem = ViewBindings.findChildViewById(rootView, id);
      if (imageItem == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root of another type throws ClassCastException
      // only after imageItem has been found; a missing imageItem is reported first.
      RelativeLayout itemElementosProspecto = (RelativeLayout) rootView;

      id = R.id.txtItemDescription;
      TextView txtItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtItemDescription == null) {
        break missingId;
      }

      id = R.id.txtItemName;
      TextView txtItemName = ViewBindings.findChildViewById(rootView, id);
      if (txtItemName == null) {
        break missingId;
      }

      return new ItemsMedicinesBinding((RelativeLayout) rootView, imageItem,
          itemElementosProspecto, txtItemDescription, txtItemName);
    }
    // Reached only by a break; the resource name is read from the same Resources that the view
    // tree uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
