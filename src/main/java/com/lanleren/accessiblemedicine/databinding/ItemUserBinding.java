/*
 * Gives typed access to the item_user layout, a CardView root with a CheckBox, a ConstraintLayout
 * and a TextView inside. inflate creates the tree and delegates to bind, which looks up the three
 * children by ID, reuses the root as userCard and builds the instance; getRoot and userCard
 * therefore return the same CardView.
 */
package com.lanleren.accessiblemedicine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanleren.accessiblemedicine.R;

public final class ItemUserBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkBoxUsername;

  @NonNull
  public final ConstraintLayout constraintLayoutCheckBox;

  @NonNull
  public final TextView textViewUsername;

  @NonNull
  public final CardView userCard;

  private ItemUserBinding(@NonNull CardView rootView, @NonNull CheckBox checkBoxUsername,
      @NonNull ConstraintLayout constraintLayoutCheckBox, @NonNull TextView textViewUsername,
      @NonNull CardView userCard) {
    this.rootView = rootView;
    this.checkBoxUsername = checkBoxUsername;
    this.constraintLayoutCheckBox = constraintLayoutCheckBox;
    this.textViewUsername = textViewUsername;
    this.userCard = userCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only supplies layout params, and the explicit
    // addView below runs for attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups run in a fixed order with id updated first, so when several are absent the
    // exception reports the earliest, for example checkBoxUsername before textViewUsername.
    missingId: {
      id = R.id.checkBoxUsername;
      CheckBox checkBoxUsername = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxUsername == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCheckBox;
      ConstraintLayout constraintLayoutCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCheckBox == null) {
        break missingId;
      }

      id = R.id.textViewUsername;
      TextView textViewUsername = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsername == null) {
        break missingId;
      }

      // userCard is the root, so it is cast rather than searched for; this happens after the
      // lookups, so a missing child is reported before a wrong root type would throw
      // ClassCastException.
      CardView userCard = (CardView) rootView;

      return new ItemUserBinding((CardView) rootView, checkBoxUsername, constraintLayoutCheckBox,
          textViewUsername, userCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
