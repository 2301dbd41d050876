/*
 * Maps the fragment_create_user layout to typed fields: a ConstraintLayout root with two
 * LinearLayouts, a Button, a CheckBox, an EditText and a TextView. Both inflate overloads end in
 * bind, which finds the children by id and then builds the instance. frameLayout is not a child:
 * it is the root itself, so it and getRoot() return the same view. All fields are final and
 * non-null once bind returns.
 */
package com.lanleren.accessiblemedicine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanleren.accessiblemedicine.R;

public final class FragmentCreateUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnCrear;

  @NonNull
  public final CheckBox checkMascota;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView txtAyuda;

  private FragmentCreateUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button btnCrear, @NonNull CheckBox checkMascota,
      @NonNull EditText editName, @NonNull ConstraintLayout frameLayout,
      @NonNull LinearLayout linearLayout, @NonNull TextView txtAyuda) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCrear = btnCrear;
    this.checkMascota = checkMascota;
    this.editName = editName;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.txtAyuda = txtAyuda;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a free-standing root with no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps that parent's layout params. The addView
    // below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateUserBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a break leaves the failing id here. For example, if
    // editName is missing, the three views before it are found, id stays R.id.editName, and the
    // later lookups never run.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnCrear;
      Button btnCrear = ViewBindings.findChildViewById(rootView, id);
      if (btnCrear == null) {
        break missingId;
      }

      id = R.id.checkMascota;
      CheckBox checkMascota = ViewBindings.findChildViewById(rootView, id);
      if (checkMascota == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      // findChildViewById looks below rootView, not at rootView itself, so the root is taken by a
      // cast rather than a lookup. id is not updated for this step, because it cannot fail as a
      // missing view.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.txtAyuda;
      TextView txtAyuda = ViewBindings.findChildViewById(rootView, id);
      if (txtAyuda == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as frameLayout, so both fields refer to one
      // object.
      return new FragmentCreateUserBinding((ConstraintLayout) rootView, bottomLayout, btnCrear,
          checkMascota, editName, frameLayout, linearLayout, txtAyuda);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only a failed lookup reaches this point. The message gives the resource name of the first
    // child that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
