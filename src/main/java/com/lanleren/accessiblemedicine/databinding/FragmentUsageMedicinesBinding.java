/*
 * Holds references to the progress bar and the RecyclerView in the usage-medicines layout, whose
 * root is a RelativeLayout. Inflation goes through bind, which looks up both views and throws a
 * NullPointerException naming the first missing id. A returned instance therefore has both fields
 * set.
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

public final class FragmentUsageMedicinesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleViewUsageMedicine;

  private FragmentUsageMedicinesBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycleViewUsageMedicine) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recycleViewUsageMedicine = recycleViewUsageMedicine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsageMedicinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsageMedicinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_usage_medicines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsageMedicinesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // progressBar is checked before recycleViewUsageMedicine, so if both are absent only
      // progressBar is named in the message.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycleViewUsageMedicine;
      // findChildViewById is generic, so if the view under this id is not a RecyclerView, this
      // assignment throws ClassCastException instead of yielding null.
      RecyclerView recycleViewUsageMedicine = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewUsageMedicine == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; rootView must itself be a RelativeLayout for
      // this cast.
      return new FragmentUsageMedicinesBinding((RelativeLayout) rootView, progressBar,
          recycleViewUsageMedicine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
