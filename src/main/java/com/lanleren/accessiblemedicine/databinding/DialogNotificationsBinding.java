/*
 * Maps the dialog_notifications layout to typed fields: a RelativeLayout root holding a Button,
 * three TextViews, a LinearLayout, a RecyclerView and a Space. The inflate overloads create the
 * view tree, and bind then resolves every child by id before the private constructor stores them.
 * Because bind either returns a complete binding or throws, callers can use any field without a
 * null check. The views are found, not configured, so the RecyclerView reaches callers as the
 * layout left it.
 */
package com.lanleren.accessiblemedicine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanleren.accessiblemedicine.R;

public final class DialogNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCloseDialog;

  @NonNull
  public final TextView codeMedicine;

  @NonNull
  public final LinearLayout lyDialog;

  @NonNull
  public final TextView nameMedicine;

  @NonNull
  public final RecyclerView recycleViewNotificationsDialog;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView txtPharmacy;

  private DialogNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCloseDialog, @NonNull TextView codeMedicine,
      @NonNull LinearLayout lyDialog, @NonNull TextView nameMedicine,
      @NonNull RecyclerView recycleViewNotificationsDialog, @NonNull Space space,
      @NonNull TextView txtPharmacy) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.codeMedicine = codeMedicine;
    this.lyDialog = lyDialog;
    this.nameMedicine = nameMedicine;
    this.recycleViewNotificationsDialog = recycleViewNotificationsDialog;
    this.space = space;
    this.txtPharmacy = txtPharmacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the RelativeLayout root is free-standing until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is inflated unattached and added
    // below only when asked, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationsBinding bind(@NonNull View rootView) {
    // Assigning id just before each lookup lets the shared code after the labeled block report
    // whichever lookup failed. The seven lookups run in field order and stop at the first null.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView and casts the result to the declared type. A
      // view with this id but of another class fails at that cast instead of returning null.
      id = R.id.btnCloseDialog;
      Button btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.codeMedicine;
      TextView codeMedicine = ViewBindings.findChildViewById(rootView, id);
      if (codeMedicine == null) {
        break missingId;
      }

      id = R.id.lyDialog;
      LinearLayout lyDialog = ViewBindings.findChildViewById(rootView, id);
      if (lyDialog == null) {
        break missingId;
      }

      id = R.id.nameMedicine;
      TextView nameMedicine = ViewBindings.findChildViewById(rootView, id);
      if (nameMedicine == null) {
        break missingId;
      }

      id = R.id.recycleViewNotificationsDialog;
      RecyclerView recycleViewNotificationsDialog = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewNotificationsDialog == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.txtPharmacy;
      TextView txtPharmacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPharmacy == null) {
        break missingId;
      }

      // Reached only when all seven children were found. It expects the inflated root to be a
      // RelativeLayout.
      return new DialogNotificationsBinding((RelativeLayout) rootView, btnCloseDialog, codeMedicine,
          lyDialog, nameMedicine, recycleViewNotificationsDialog, space, txtPharmacy);
    }
    // A missing child surfaces as a NullPointerException whose message carries the resource name
    // of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
