/*
 * Wraps the item_perfil_notcheckbox layout, whose LinearLayout root doubles as lyPerfil, with one
 * child TextView found by ID. inflate creates the tree and calls bind, which builds the instance;
 * getRoot and lyPerfil return the same object.
 */
package com.lanleren.accessiblemedicine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanleren.accessiblemedicine.R;

public final class ItemPerfilNotcheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyPerfil;

  @NonNull
  public final TextView textViewUsername;

  private ItemPerfilNotcheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyPerfil, @NonNull TextView textViewUsername) {
    this.rootView = rootView;
    this.lyPerfil = lyPerfil;
    this.textViewUsername = textViewUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerfilNotcheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerfilNotcheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; it is added to separately when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_perfil_notcheckbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerfilNotcheckboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout lyPerfil = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.textViewUsername;
      TextView textViewUsername = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsername == null) {
        break missingId;
      }

      return new ItemPerfilNotcheckboxBinding((LinearLayout) rootView, lyPerfil, textViewUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
