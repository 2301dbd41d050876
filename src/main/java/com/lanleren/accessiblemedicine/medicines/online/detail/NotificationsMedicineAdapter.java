/*
 * Fills each card with the icon and text of one NotificationsMedicineItems entry, in list order.
 * Taps are not handled.
 */
package com.lanleren.accessiblemedicine.medicines.online.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleren.accessiblemedicine.databinding.ItemsMedicineNotificationsBinding;

import java.util.ArrayList;

/**
 * Alert cards of one profile on the medicine sheet: an icon and its text.
 */
public class NotificationsMedicineAdapter extends RecyclerView.Adapter<NotificationsMedicineAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy, so changes to it show only after the adapter is
     * notified.
     */
    private ArrayList<NotificationsMedicineItems> items;

    NotificationsMedicineAdapter(ArrayList<NotificationsMedicineItems> _items) {
        items = _items;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemsMedicineNotificationsBinding binding;

        ViewHolder(ItemsMedicineNotificationsBinding _binding) {
            super(_binding.getRoot());
            binding = _binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemsMedicineNotificationsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The icon and text are both set on every bind, so a recycled card never keeps the
        // previous entry's icon or text.
        holder.binding.imageNotification.setImageDrawable(items.get(position).getImageNotification());
        holder.binding.textNotification.setText(items.get(position).getTextNotification());
    }

    @Override
    public int getItemCount() {
        // One card per entry; an empty list shows no cards.
        return items.size();
    }
}
