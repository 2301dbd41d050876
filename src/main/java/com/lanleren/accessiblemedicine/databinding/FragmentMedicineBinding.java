/*
 * Maps the fragment_medicine layout to typed fields: a RelativeLayout root with a ProgressBar and
 * a RecyclerView. An inflate overload or a direct call leads to bind, which resolves both children
 * before the private constructor runs. An instance is therefore complete, and it stays bound to
 * the tree it was built from.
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

public final class FragmentMedicineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleViewMedicine;

  private FragmentMedicineBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycleViewMedicine) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recycleViewMedicine = recycleViewMedicine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflating so that layout params come from parent while adding stays
    // optional. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_medicine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedicineBinding bind(@NonNull View rootView) {
    // The lookups go progressBar, then recycleViewMedicine. id holds the one being searched, so a
    // missing progressBar is reported and the second lookup is skipped.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycleViewMedicine;
      RecyclerView recycleViewMedicine = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewMedicine == null) {
        break missingId;
      }

      // Both children are present at this point. The cast requires the root to be a
      // RelativeLayout.
      return new FragmentMedicineBinding((RelativeLayout) rootView, progressBar, recycleViewMedicine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, with the resource name of the missing id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
