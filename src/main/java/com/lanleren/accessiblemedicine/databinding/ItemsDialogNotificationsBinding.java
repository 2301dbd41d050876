/*
 * Binds the items_dialog_notifications layout: a LinearLayout root holding a description TextView
 * and two ImageViews. inflate builds the tree and passes its root to bind, which finds the three
 * children by ID in a fixed order and builds the instance through the private constructor; the
 * public fields are final, so one binding stays tied to one inflated tree.
 */
package com.lanleren.accessiblemedicine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanleren.accessiblemedicine.R;

public final class ItemsDialogNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionNotifications;

  @NonNull
  public final ImageView dividerItem;

  @NonNull
  public final ImageView imageNotifications;

  private ItemsDialogNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionNotifications, @NonNull ImageView dividerItem,
      @NonNull ImageView imageNotifications) {
    this.rootView = rootView;
    this.descriptionNotifications = descriptionNotifications;
    this.dividerItem = dividerItem;
    this.imageNotifications = imageNotifications;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsDialogNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsDialogNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent's layout params; the addView below
    // performs the attach, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.items_dialog_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsDialogNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID last searched for, so breaking out leaves it on the missing view and
    // the code after the block turns it into a resource name for the NullPointerException message.
    missingId: {
      id = R.id.descriptionNotifications;
      TextView descriptionNotifications = ViewBindings.findChildViewById(rootView, id);
      if (descriptionNotifications == null) {
        break missingId;
      }

      id = R.id.dividerItem;
      ImageView dividerItem = ViewBindings.findChildViewById(rootView, id);
      if (dividerItem == null) {
        break missingId;
      }

      id = R.id.imageNotifications;
      ImageView imageNotifications = ViewBindings.findChildViewById(rootView, id);
      if (imageNotifications == null) {
        break missingId;
      }

      // The root cast comes only after all three children are found.
      return new ItemsDialogNotificationsBinding((LinearLayout) rootView, descriptionNotifications,
          dividerItem, imageNotifications);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
