/*
 * Shows MedicineItems rows and reports taps as positions. The constructor copies the given list,
 * and each bind fills the name, description, icon and the row's content description. Each bind
 * also sets a click listener that passes the holder's current position to the callback.
 */
package com.lanleren.accessiblemedicine.medicines.online.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleren.accessiblemedicine.databinding.ItemsMedicinesBinding;

import java.util.ArrayList;

/**
 * Rows of a leaflet section list: name, subtitle and icon. A tap reports the row position to the
 * callback.
 */
public class MedicineAdapter extends RecyclerView.Adapter<MedicineAdapter.ViewHolder> {

    /**
     * A private copy of the caller's list, so later changes to that list do not appear here.
     */
    private ArrayList<MedicineItems> items;
    /**
     * Receives the position of each tapped row. onClick calls it directly, so it must not be null.
     */
    private MedicineAdapterCallback medicineAdapterCallback;

    MedicineAdapter(ArrayList<MedicineItems> _items, MedicineAdapterCallback _medicineAdapterCallback) {
        items = new ArrayList<>();
        items.addAll(_items);
        medicineAdapterCallback = _medicineAdapterCallback;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemsMedicinesBinding binding;

        ViewHolder(ItemsMedicinesBinding _binding) {
            super(_binding.getRoot());
            binding = _binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemsMedicinesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        try {
            holder.binding.txtItemName.setText(items.get(position).getTxtItemName());
            holder.binding.txtItemDescription.setText(items.get(position).getTxtItemDescription());
            holder.binding.imageItem.setImageDrawable(items.get(position).getImageItem());
            // Rows that open another list carry a description that says so; the others are read
            // from their texts.
            holder.binding.itemElementosProspecto.setContentDescription(items.get(position).getDescriptionContainer());

            // A new listener is set on each bind and replaces the one from the row's previous use.
            holder.binding.itemElementosProspecto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not taken from the bind argument, so it
                    // stays correct if rows moved after binding. It is -1 (NO_POSITION) while the
                    // row is being removed.
                    medicineAdapterCallback.onClickMedicine(holder.getBindingAdapterPosition());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The size of the copy made in the constructor.
        return items.size();
    }

    /*Interfaces*/
    public interface MedicineAdapterCallback {
        /**
         * position is the adapter position of the tapped row, or -1 when the row has none.
         */
        void onClickMedicine(int position);
    }
}
