/*
 * Maps the fragment_medicines layout to typed fields: a RelativeLayout root with a ProgressBar and
 * a RecyclerView. The inflate overloads build the views, and bind finds both children and passes
 * them to the constructor. A binding is only ever returned with both children found, and its
 * fields are final, so it stays tied to one view tree.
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

public final class FragmentMedicinesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleViewMedicines;

  private FragmentMedicinesBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycleViewMedicines) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recycleViewMedicines = recycleViewMedicines;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedicinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedicinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The root is added to it below when attachToParent is
    // true, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_medicines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedicinesBinding bind(@NonNull View rootView) {
    // id is updated before each search. After a break it names the child that was missing,
    // progressBar first and then recycleViewMedicines.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycleViewMedicines;
      RecyclerView recycleViewMedicines = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewMedicines == null) {
        break missingId;
      }

      // Reached only when both children were found. The root must be a RelativeLayout or this cast
      // throws.
      return new FragmentMedicinesBinding((RelativeLayout) rootView, progressBar,
          recycleViewMedicines);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing child by resource name rather than as a numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
