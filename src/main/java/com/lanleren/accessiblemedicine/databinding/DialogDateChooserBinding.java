/*
 * Maps the dialog_date_chooser layout to typed fields: a LinearLayout root with six Buttons and
 * two TextViews. Control always runs from an inflate overload or a direct call into bind, which
 * looks up every child and then builds the instance. No instance exists unless all eight views
 * were found. The fields are final, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.lanleren.accessiblemedicine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanleren.accessiblemedicine.R;

public final class DialogDateChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAm;

  @NonNull
  public final Button btAp;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btMm;

  @NonNull
  public final Button btMp;

  @NonNull
  public final Button btOk;

  @NonNull
  public final TextView tvAnyo;

  @NonNull
  public final TextView tvMes;

  private DialogDateChooserBinding(@NonNull LinearLayout rootView, @NonNull Button btAm,
      @NonNull Button btAp, @NonNull Button btCancel, @NonNull Button btMm, @NonNull Button btMp,
      @NonNull Button btOk, @NonNull TextView tvAnyo, @NonNull TextView tvMes) {
    this.rootView = rootView;
    this.btAm = btAm;
    this.btAp = btAp;
    this.btCancel = btCancel;
    this.btMm = btMm;
    this.btMp = btMp;
    this.btOk = btOk;
    this.tvAnyo = tvAnyo;
    this.tvMes = tvMes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers that attach the root themselves, for example as a dialog's content
    // view: there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Adding to it is a separate step so that
    // both overloads end in the same bind call.
    View root = inflater.inflate(R.layout.dialog_date_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateChooserBinding bind(@NonNull View rootView) {
    // Lookups run in field order: bt_am, bt_ap, bt_cancel, bt_mm, bt_mp, bt_ok, tv_anyo, tv_mes.
    // If bt_mm is absent, the first three are found, id is left at R.id.bt_mm, and bt_mp onward
    // are never searched. The error then reports bt_mm alone, even when later views are missing
    // too.
    int id;
    missingId: {
      id = R.id.bt_am;
      Button btAm = ViewBindings.findChildViewById(rootView, id);
      if (btAm == null) {
        break missingId;
      }

      id = R.id.bt_ap;
      Button btAp = ViewBindings.findChildViewById(rootView, id);
      if (btAp == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_mm;
      Button btMm = ViewBindings.findChildViewById(rootView, id);
      if (btMm == null) {
        break missingId;
      }

      id = R.id.bt_mp;
      Button btMp = ViewBindings.findChildViewById(rootView, id);
      if (btMp == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.tv_anyo;
      TextView tvAnyo = ViewBindings.findChildViewById(rootView, id);
      if (tvAnyo == null) {
        break missingId;
      }

      id = R.id.tv_mes;
      TextView tvMes = ViewBindings.findChildViewById(rootView, id);
      if (tvMes == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new DialogDateChooserBinding((LinearLayout) rootView, btAm, btAp, btCancel, btMm, btMp,
          btOk, tvAnyo, tvMes);
    }
    // Runs only through a break, with id naming the first child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
