/*
 * Binds the items_notifications layout, a CardView root also exposed as cardViewMenu, with a name
 * TextView and a description TextView. inflate builds the tree and hands the root to bind, which
 * finds both TextViews by ID and constructs the instance, so getRoot and cardViewMenu return the
 * same CardView.
 */
package com.lanleren.accessiblemedicine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanleren.accessiblemedicine.R;

public final class ItemsNotificationsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewMenu;

  @NonNull
  public final TextView txtNotificationDescription;

  @NonNull
  public final TextView txtNotificationName;

  private ItemsNotificationsBinding(@NonNull CardView rootView, @NonNull CardView cardViewMenu,
      @NonNull TextView txtNotificationDescription, @NonNull TextView txtNotificationName) {
    this.rootView = rootView;
    this.cardViewMenu = cardViewMenu;
    this.txtNotificationDescription = txtNotificationDescription;
    this.txtNotificationName = txtNotificationName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attaching is off; addView below attaches on
    // request, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.items_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before id is first written; Java's definite-assignment rule is still met
      // because every break follows an assignment to id, and a non-CardView root throws
      // ClassCastException before any lookup.
      CardView cardViewMenu = (CardView) rootView;

      // Description is searched before name, so with both missing the exception names
      // txtNotificationDescription.
      id = R.id.txtNotificationDescription;
      TextView txtNotificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationDescription == null) {
        break missingId;
      }

      id = R.id.txtNotificationName;
      TextView txtNotificationName = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationName == null) {
        break missingId;
      }

      return new ItemsNotificationsBinding((CardView) rootView, cardViewMenu,
          txtNotificationDescription, txtNotificationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
