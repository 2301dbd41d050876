/*
 * Gives typed access to the activity_medicine_detail_controller layout. The views include medicine
 * name, description and expiry text, alert views, a notifications RecyclerView, navigation images,
 * buttons and a toolbar inside a scroll view. inflate builds the view tree and passes it to bind.
 * bind requires most children and throws on the first one it cannot find. Three layouts are looked
 * up without that check and may be null: lyAddExpiryDate, relativeLayoutExpiry and
 * relativeLayoutNameDescription. Every other field is guaranteed non-null once an instance exists,
 * but callers must null-check those three before use.
 */
package com.lanleren.accessiblemedicine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanleren.accessiblemedicine.R;

public final class ActivityMedicineDetailControllerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Button btAddExpiryDate;

  @NonNull
  public final Button btSaveMedicineForEachOne;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageNext;

  @NonNull
  public final TextView labelFechaCaducidad;

  /**
   * May be null: bind never fails on it, so code touching it must check first.
   */
  @Nullable
  public final LinearLayout lyAddExpiryDate;

  @NonNull
  public final LinearLayout lyAlert;

  @NonNull
  public final RecyclerView recycleViewNotificationsMedicine;

  /**
   * May be null for the same reason as lyAddExpiryDate; bind stores whatever the lookup returned.
   */
  @Nullable
  public final RelativeLayout relativeLayoutExpiry;

  /**
   * Also nullable; being absent never makes bind fail.
   */
  @Nullable
  public final RelativeLayout relativeLayoutNameDescription;

  @NonNull
  public final NestedScrollView scrollDetailMedicine;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAlert;

  @NonNull
  public final TextView txtInformation;

  @NonNull
  public final TextView txtMedicineDateExpiry;

  @NonNull
  public final TextView txtMedicineDescription;

  @NonNull
  public final TextView txtMedicineExpired;

  @NonNull
  public final TextView txtMedicineName;

  @NonNull
  public final TextView txtUsersWithThisMedicine;

  private ActivityMedicineDetailControllerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull Button btAddExpiryDate,
      @NonNull Button btSaveMedicineForEachOne, @NonNull ImageView imageBack,
      @NonNull ImageView imageNext, @NonNull TextView labelFechaCaducidad,
      @Nullable LinearLayout lyAddExpiryDate, @NonNull LinearLayout lyAlert,
      @NonNull RecyclerView recycleViewNotificationsMedicine,
      @Nullable RelativeLayout relativeLayoutExpiry, @Nullable RelativeLayout relativeLayoutNameDescription,
      @NonNull NestedScrollView scrollDetailMedicine, @NonNull Toolbar toolbar,
      @NonNull TextView txtAlert, @NonNull TextView txtInformation,
      @NonNull TextView txtMedicineDateExpiry, @NonNull TextView txtMedicineDescription,
      @NonNull TextView txtMedicineExpired, @NonNull TextView txtMedicineName,
      @NonNull TextView txtUsersWithThisMedicine) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btAddExpiryDate = btAddExpiryDate;
    this.btSaveMedicineForEachOne = btSaveMedicineForEachOne;
    this.imageBack = imageBack;
    this.imageNext = imageNext;
    this.labelFechaCaducidad = labelFechaCaducidad;
    this.lyAddExpiryDate = lyAddExpiryDate;
    this.lyAlert = lyAlert;
    this.recycleViewNotificationsMedicine = recycleViewNotificationsMedicine;
    this.relativeLayoutExpiry = relativeLayoutExpiry;
    this.relativeLayoutNameDescription = relativeLayoutNameDescription;
    this.scrollDetailMedicine = scrollDetailMedicine;
    this.toolbar = toolbar;
    this.txtAlert = txtAlert;
    this.txtInformation = txtInformation;
    this.txtMedicineDateExpiry = txtMedicineDateExpiry;
    this.txtMedicineDescription = txtMedicineDescription;
    this.txtMedicineExpired = txtMedicineExpired;
    this.txtMedicineName = txtMedicineName;
    this.txtUsersWithThisMedicine = txtUsersWithThisMedicine;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicineDetailControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicineDetailControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The explicit addView attaches the root when
    // asked, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_medicine_detail_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicineDetailControllerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    // Optional children (present only in some layout variants) may be null.
    int id;
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // Checked even though the optional lyAddExpiryDate may be absent, so a layout without that
      // container must still define this button somewhere under the root.
      id = R.id.btAddExpiryDate;
      Button btAddExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (btAddExpiryDate == null) {
        break missingId;
      }

      id = R.id.btSaveMedicineForEachOne;
      Button btSaveMedicineForEachOne = ViewBindings.findChildViewById(rootView, id);
      if (btSaveMedicineForEachOne == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imageNext;
      ImageView imageNext = ViewBindings.findChildViewById(rootView, id);
      if (imageNext == null) {
        break missingId;
      }

      id = R.id.labelFechaCaducidad;
      TextView labelFechaCaducidad = ViewBindings.findChildViewById(rootView, id);
      if (labelFechaCaducidad == null) {
        break missingId;
      }

      // Found without assigning id or checking for null, so a miss neither aborts bind nor changes
      // which ID a later failure reports.
      LinearLayout lyAddExpiryDate = ViewBindings.findChildViewById(rootView, R.id.lyAddExpiryDate);

      id = R.id.lyAlert;
      LinearLayout lyAlert = ViewBindings.findChildViewById(rootView, id);
      if (lyAlert == null) {
        break missingId;
      }

      id = R.id.recycleViewNotificationsMedicine;
      // A null result here aborts bind, so the adapter can always be attached to this RecyclerView
      // once an instance exists.
      RecyclerView recycleViewNotificationsMedicine = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewNotificationsMedicine == null) {
        break missingId;
      }

      // Optional lookup in the same way as lyAddExpiryDate: a null result is kept and passed to
      // the constructor.
      RelativeLayout relativeLayoutExpiry = ViewBindings.findChildViewById(rootView, R.id.relativeLayoutExpiry);

      // Also optional. The required checks then resume with scrollDetailMedicine, whose ID is
      // written to id before the search.
      RelativeLayout relativeLayoutNameDescription = ViewBindings.findChildViewById(rootView,
          R.id.relativeLayoutNameDescription);

      id = R.id.scrollDetailMedicine;
      NestedScrollView scrollDetailMedicine = ViewBindings.findChildViewById(rootView, id);
      if (scrollDetailMedicine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtAlert;
      TextView txtAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtAlert == null) {
        break missingId;
      }

      id = R.id.txtInformation;
      TextView txtInformation = ViewBindings.findChildViewById(rootView, id);
      if (txtInformation == null) {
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

      id = R.id.txtMedicineName;
      TextView txtMedicineName = ViewBindings.findChildViewById(rootView, id);
      if (txtMedicineName == null) {
        break missingId;
      }

      id = R.id.txtUsersWithThisMedicine;
      TextView txtUsersWithThisMedicine = ViewBindings.findChildViewById(rootView, id);
      if (txtUsersWithThisMedicine == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the three possibly null layouts
      // in their alphabetical places. The cast needs a CoordinatorLayout root, otherwise
      // ClassCastException.
      return new ActivityMedicineDetailControllerBinding((CoordinatorLayout) rootView, appbarLayout,
          btAddExpiryDate, btSaveMedicineForEachOne, imageBack, imageNext, labelFechaCaducidad,
          lyAddExpiryDate, lyAlert, recycleViewNotificationsMedicine, relativeLayoutExpiry,
          relativeLayoutNameDescription, scrollDetailMedicine, toolbar, txtAlert, txtInformation,
          txtMedicineDateExpiry, txtMedicineDescription, txtMedicineExpired, txtMedicineName,
          txtUsersWithThisMedicine);
    }
    // id can only name a required view, because the optional lookups never write to it. For
    // example, if txtAlert is absent, the message gives the resource name of R.id.txtAlert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
