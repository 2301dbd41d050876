/*
 * Maps the custom_dialog_qr_layout layout to typed fields: a LinearLayout root with two TextViews
 * and two Buttons. Either inflate overload leads into bind, and bind can also take a view that is
 * already inflated. bind calls the private constructor only after it has found all four children,
 * so every field holds a real view and never changes afterwards.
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

public final class CustomDialogQrLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  private CustomDialogQrLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle,
      @NonNull Button negativeButton, @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogQrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogQrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root that parent's layout params, while false keeps the inflater
    // from attaching it. Attaching is done by hand below, and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_dialog_qr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogQrLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was not found. The
    // first missing view stops the search.
    int id;
    missingId: {
      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CustomDialogQrLayoutBinding((LinearLayout) rootView, dialogMessage, dialogTitle,
          negativeButton, positiveButton);
    }
    // Turns the numeric id into its resource name, so the exception names the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
