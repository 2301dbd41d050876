/*
 * Binds the items_header layout, a LinearLayout root with a divider ImageView and a header
 * TextView. bind finds the two children by ID and reuses the root as lyItemHeader, so getRoot and
 * lyItemHeader refer to the same view; inflate only creates the tree and then calls bind.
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

public final class ItemsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dividerHeader;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout lyItemHeader;

  private ItemsHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView dividerHeader,
      @NonNull TextView headerText, @NonNull LinearLayout lyItemHeader) {
    this.rootView = rootView;
    this.dividerHeader = dividerHeader;
    this.headerText = headerText;
    this.lyItemHeader = lyItemHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done separately by addView when requested,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.items_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go divider then header, each setting id first, so with both absent the error names
    // dividerHeader.
    missingId: {
      id = R.id.dividerHeader;
      ImageView dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root carries the lyItemHeader ID, so it is taken by cast rather than searched among
      // children; a root of another type throws ClassCastException here.
      LinearLayout lyItemHeader = (LinearLayout) rootView;

      return new ItemsHeaderBinding((LinearLayout) rootView, dividerHeader, headerText,
          lyItemHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
