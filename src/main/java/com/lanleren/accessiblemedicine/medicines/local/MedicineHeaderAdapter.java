/*
 * Holds values given once to the constructor and binds them to a single inflated header row;
 * nothing can change them afterwards. The text color is a resource id that is resolved at bind
 * time.
 */
package com.lanleren.accessiblemedicine.medicines.local;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleren.accessiblemedicine.databinding.ItemsHeaderBinding;

/**
 * A single header row (a profile name) placed before that profile's section in a ConcatAdapter.
 * The divider separates a section from the one above it, so it is drawn only when asked for and
 * never on the first section (index 0).
 */
public class MedicineHeaderAdapter extends RecyclerView.Adapter<MedicineHeaderAdapter.ViewHolder> {

    private String text;
    private Typeface typeface;
    private int color;
    /**
     * The section's place among the others. It is only compared with 0.
     */
    private int index;
    private boolean showDivider;

    /**
     * Shorthand for the first section: index 0 and no divider, so the divider stays hidden.
     */
    public MedicineHeaderAdapter(String _text, Typeface _typeface, @ColorRes int _color) {
        this(_text, _typeface, _color, 0, false);
    }

    public MedicineHeaderAdapter(String _text, Typeface _typeface, @ColorRes int _color, int _index, boolean _showDivider) {
        text = _text;
        typeface = _typeface;
        color = _color;
        index = _index;
        showDivider = _showDivider;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemsHeaderBinding binding;

        ViewHolder(ItemsHeaderBinding _binding) {
            super(_binding.getRoot());
            binding = _binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemsHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.headerText.setText(text);
        holder.binding.headerText.setTypeface(typeface);
        // color is a resource id, resolved here through the row's context, so it follows that
        // context's theme and night mode.
        holder.binding.headerText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), color));
        // Both conditions must hold. Index 2 with showDivider true shows the divider; index 0 or
        // showDivider false hides it, as GONE so it takes no space.
        holder.binding.dividerHeader.setVisibility(showDivider && index > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // Always one row, so the header appears once ahead of the section adapter that follows it.
        return 1;
    }
}
