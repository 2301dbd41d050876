/*
 * Maps the fragment_local_medicines layout to typed fields: a RelativeLayout root with a
 * ProgressBar, a RecyclerView, an inner RelativeLayout and a TextView. inflate builds the view
 * tree, and bind finds each child by id before the constructor stores them. rLLocalMedicine is the
 * root itself rather than a child, so it matches getRoot(). A returned binding always has every
 * field non-null.
 */
package com.lanleren.accessiblemedicine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanleren.accessiblemedicine.R;

public final class FragmentLocalMedicinesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rLLocalMedicine;

  @NonNull
  public final RecyclerView recycleViewLocalMedicine;

  @NonNull
  public final RelativeLayout rltInfo;

  @NonNull
  public final TextView txtInfo;

  private FragmentLocalMedicinesBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rLLocalMedicine,
      @NonNull RecyclerView recycleViewLocalMedicine, @NonNull RelativeLayout rltInfo,
      @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rLLocalMedicine = rLLocalMedicine;
    this.recycleViewLocalMedicine = recycleViewLocalMedicine;
    this.rltInfo = rltInfo;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalMedicinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the caller an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalMedicinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It gets the root through the addView below, and
    // only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_local_medicines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalMedicinesBinding bind(@NonNull View rootView) {
    // id follows each lookup in turn, so the throw below names whichever child came up null first.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This is the root cast, not a search, because findChildViewById never matches rootView
      // itself. It leaves id untouched, and a root of the wrong type throws ClassCastException
      // here instead of producing a missing-view error.
      RelativeLayout rLLocalMedicine = (RelativeLayout) rootView;

      id = R.id.recycleViewLocalMedicine;
      RecyclerView recycleViewLocalMedicine = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewLocalMedicine == null) {
        break missingId;
      }

      // rltInfo is a RelativeLayout found below the root and is a different view from
      // rLLocalMedicine.
      id = R.id.rltInfo;
      RelativeLayout rltInfo = ViewBindings.findChildViewById(rootView, id);
      if (rltInfo == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as rLLocalMedicine.
      return new FragmentLocalMedicinesBinding((RelativeLayout) rootView, progressBar,
          rLLocalMedicine, recycleViewLocalMedicine, rltInfo, txtInfo);
    }
    // Reached only through a break, with id set to the first child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
