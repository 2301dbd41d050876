/*
 * Binds the QR scan overlay, whose views are inflated straight into a ViewGroup the caller
 * supplies. That parent is then kept as the binding's root. inflate adds the layout's children to
 * the parent and passes the parent to bind. bind looks up the light toggle, box frame, scan line,
 * action row and description text by id. If any of them is absent, it throws a
 * NullPointerException naming that id. There is no detached form, so a parent is always required.
 */
package com.lanleren.accessiblemedicine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanleren.accessiblemedicine.R;

public final class LayoutQrCodeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox btnLight;

  @NonNull
  public final FrameLayout flBoxView;

  @NonNull
  public final ImageView imgScanLine;

  @NonNull
  public final LinearLayout llActionView;

  @NonNull
  public final TextView tvDesc;

  private LayoutQrCodeViewBinding(@NonNull View rootView, @NonNull CheckBox btnLight,
      @NonNull FrameLayout flBoxView, @NonNull ImageView imgScanLine,
      @NonNull LinearLayout llActionView, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnLight = btnLight;
    this.flBoxView = flBoxView;
    this.imgScanLine = imgScanLine;
    this.llActionView = llActionView;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQrCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time. This explicit check fails early because,
    // without a parent, the inflated views would have nowhere to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's children to parent. bind therefore searches
    // parent, and the binding's root is the caller's own ViewGroup, not a new view.
    inflater.inflate(R.layout.layout_qr_code_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutQrCodeViewBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order, and the first missing view stops binding. The later views
      // are not looked up at all.
      id = R.id.btn_light;
      CheckBox btnLight = ViewBindings.findChildViewById(rootView, id);
      if (btnLight == null) {
        break missingId;
      }

      id = R.id.fl_box_view;
      FrameLayout flBoxView = ViewBindings.findChildViewById(rootView, id);
      if (flBoxView == null) {
        break missingId;
      }

      id = R.id.img_scan_line;
      ImageView imgScanLine = ViewBindings.findChildViewById(rootView, id);
      if (imgScanLine == null) {
        break missingId;
      }

      id = R.id.ll_action_view;
      LinearLayout llActionView = ViewBindings.findChildViewById(rootView, id);
      if (llActionView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // rootView is stored as given, without a cast, because it is whatever ViewGroup the caller
      // passed in.
      return new LayoutQrCodeViewBinding(rootView, btnLight, flBoxView, imgScanLine, llActionView,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
