/*
 * Inflates its binding straight into itself when built from XML and lets the owning screen decide
 * what the light button does. It has no other state.
 */
package com.lanleren.accessiblemedicine.scan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanleren.accessiblemedicine.databinding.LayoutQrCodeViewBinding;

/**
 * Frame drawn over the camera preview (layout_qr_code_view), with the light switch.
 */
public class QRCodeView extends FrameLayout {

    private final LayoutQrCodeViewBinding binding;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the parent makes the inflated layout this view's children, so no
        // separate root needs adding.
        binding = LayoutQrCodeViewBinding.inflate(LayoutInflater.from(context), this);
    }

    void setLightOnClickListener(View.OnClickListener listener) {
        binding.btnLight.setOnClickListener(listener);
    }
}
