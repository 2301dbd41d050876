/*
 * Binds the items_local_medicines layout: a RelativeLayout root holding two ImageViews, several
 * TextViews and labels, and two LinearLayout groups. inflate creates the tree and hands its root
 * to bind, which finds fourteen children by ID, reuses the root as lyContent and passes these
 * fifteen views plus the root to the private constructor. The fields are public and final, so
 * callers read and fill the views directly, and getRoot and lyContent refer to the same object.
 */
package com.lanleren.accessiblemedicine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanleren.accessiblemedicine.R;

public final class ItemsLocalMedicinesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dividerItem;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final TextView labelFechaCaducidad;

  @NonNull
  public final TextView labelLote;

  @NonNull
  public final TextView labelNumeroSerie;

  @NonNull
  public final RelativeLayout lyContent;

  @NonNull
  public final LinearLayout lyFechaCaducidad;

  @NonNull
  public final LinearLayout lyLoteSerie;

  @NonNull
  public final TextView txtItemDescription;

  @NonNull
  public final TextView txtMedicineDateExpiry;

  @NonNull
  public final TextView txtMedicineDescription;

  @NonNull
  public final TextView txtMedicineExpired;

  @NonNull
  public final TextView txtMedicineLote;

  @NonNull
  public final TextView txtMedicineName;

  @NonNull
  public final TextView txtMedicineNumeroSerie;

  /**
   * Takes the root first and then the views in the same order as the fields; the argument list is
   * positional, so adding a view means changing this signature and the call in bind together.
   */
  private ItemsLocalMedicinesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dividerItem, @NonNull ImageView imageItem,
      @NonNull TextView labelFechaCaducidad, @NonNull TextView labelLote,
      @NonNull TextView labelNumeroSerie, @NonNull RelativeLayout lyContent,
      @NonNull LinearLayout lyFechaCaducidad, @NonNull LinearLayout lyLoteSerie,
      @NonNull TextView txtItemDescription, @NonNull TextView txtMedicineDateExpiry,
      @NonNull TextView txtMedicineDescription, @NonNull TextView txtMedicineExpired,
      @NonNull TextView txtMedicineLote, @NonNull TextView txtMedicineName,
      @NonNull TextView txtMedicineNumeroSerie) {
    this.rootView = rootView;
    this.dividerItem = dividerItem;
    this.imageItem = imageItem;
    this.labelFechaCaducidad = labelFechaCaducidad;
    this.labelLote = labelLote;
    this.labelNumeroSerie = labelNumeroSerie;
    this.lyContent = lyContent;
    this.lyFechaCaducidad = lyFechaCaducidad;
    this.lyLoteSerie = lyLoteSerie;
    this.txtItemDescription = txtItemDescription;
    this.txtMedicineDateExpiry = txtMedicineDateExpiry;
    this.txtMedicineDescription = txtMedicineDescription;
    this.txtMedicineExpired = txtMedicineExpired;
    this.txtMedicineLote = txtMedicineLote;
    this.txtMedicineName = txtMedicineName;
    this.txtMedicineNumeroSerie = txtMedicineNumeroSerie;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsLocalMedicinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsLocalMedicinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params with attaching turned off; the addView below does
    // the attach when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.items_local_medicines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsLocalMedicinesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Fourteen lookups run in the order written, each writing id before searching, so the first
    // absent view in that order is the one named by the exception; with labelLote and
    // txtMedicineName both missing, labelLote is reported.
    missingId: {
      id = R.id.dividerItem;
      ImageView dividerItem = ViewBindings.findChildViewById(rootView, id);
      if (dividerItem == null) {
        break missingId;
      }

      id = R.id.imageItem;
      ImageView imageItem = ViewBindings.findChildViewById(rootView, id);
      if (imageItem == null) {
        break missingId;
      }

      id = R.id.labelFechaCaducidad;
      TextView labelFechaCaducidad = ViewBindings.findChildViewById(rootView, id);
      if (labelFechaCaducidad == null) {
        break missingId;
      }

      id = R.id.labelLote;
      TextView labelLote = ViewBindings.findChildViewById(rootView, id);
      if (labelLote == null) {
        break missingId;
      }

      id = R.id.labelNumeroSerie;
      TextView labelNumeroSerie = ViewBindings.findChildViewById(rootView, id);
      if (labelNumeroSerie == null) {
        break missingId;
      }

      // lyContent is the root, so it is cast rather than looked up; this cast runs after five
      // children have already been found, and a wrong root type throws ClassCastException instead
      // of the missing-view error.
      RelativeLayout lyContent = (RelativeLayout) rootView;

      id = R.id.lyFechaCaducidad;
      LinearLayout lyFechaCaducidad = ViewBindings.findChildViewById(rootView, id);
      if (lyFechaCaducidad == null) {
        break missingId;
      }

      id = R.id.lyLoteSerie;
      LinearLayout lyLoteSerie = ViewBindings.findChildViewById(rootView, id);
      if (lyLoteSerie == null) {
        break missingId;
      }

      // Like the others, this lookup checks only that the ID exists under the root; visibility or
      // content of the view is not checked.
      id = R.id.txtItemDescription;
      TextView txtItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtItemDescription == null) {
        break missingId;
      }

      id = R.id.txtMedicineDateExpiry;
      TextView txtMedicineDateExpiry = ViewBindings.findChildViewById(rootView, id);
      if (txtMedicineDateExpiry == null) {
        break missingId;
      }

      id = R.id.txtMedicineDescription;
      TextView txtMedicineDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtMedicineDescription == null) {
        break missingId;
      }

      id = R.id.txtMedicineExpired;
      TextView txtMedicineExpired = ViewBindings.findChildViewById(rootView, id);
      if (txtMedicineExpired == null) {
        break missingId;
      }

      id = R.id.txtMedicineLote;
      TextView txtMedicineLote = ViewBindings.findChildViewById(rootView, id);
      if (txtMedicineLote == null) {
        break missingId;
      }

      id = R.id.txtMedicineName;
      TextView txtMedicineName = ViewBindings.findChildViewById(rootView, id);
      if (txtMedicineName == null) {
        break missingId;
      }

      id = R.id.txtMedicineNumeroSerie;
      TextView txtMedicineNumeroSerie = ViewBindings.findChildViewById(rootView, id);
      if (txtMedicineNumeroSerie == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView parameter; both casts act on the same
      // object.
      return new ItemsLocalMedicinesBinding((RelativeLayout) rootView, dividerItem, imageItem,
          labelFechaCaducidad, labelLote, labelNumeroSerie, lyContent, lyFechaCaducidad, lyLoteSerie,
          txtItemDescription, txtMedicineDateExpiry, txtMedicineDescription, txtMedicineExpired,
          txtMedicineLote, txtMedicineName, txtMedicineNumeroSerie);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message; this
    // line is reached only through a break, with id set by the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
