/*
 * Maps the fragment_before_medicines layout to typed fields: a RelativeLayout root holding a
 * ProgressBar and a RecyclerView. An inflate overload builds the views and passes the root to
 * bind, which finds both children before the constructor stores them. An instance therefore always
 * carries two non-null children bound to one view tree.
 */
package com.lanleren.accessiblemedicine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanleren.accessiblemedicine.R;

public final class FragmentBeforeMedicinesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleViewBeforeMedicine;

  private FragmentBeforeMedicinesBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycleViewBeforeMedicine) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recycleViewBeforeMedicine = recycleViewBeforeMedicine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeforeMedicinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeforeMedicinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. The root is added to it below and only when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_before_medicines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeforeMedicinesBinding bind(@NonNull View rootView) {
    // progressBar is checked first. If it is missing, recycleViewBeforeMedicine is never searched
    // and the error names progressBar.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycleViewBeforeMedicine;
      RecyclerView recycleViewBeforeMedicine = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewBeforeMedicine == null) {
        break missingId;
      }

      // Both lookups succeeded by this point. The root must be a RelativeLayout or this cast
      // throws.
      return new FragmentBeforeMedicinesBinding((RelativeLayout) rootView, progressBar,
          recycleViewBeforeMedicine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing child by resource name, taken from the id left over from the last
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
