/*
 * Binds one NotificationsDialogItems entry per row: its icon, its description and a divider unless
 * the entry is flagged last. The list is used as given, with no copy, and rows take no clicks.
 */
package com.lanleren.accessiblemedicine.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleren.accessiblemedicine.databinding.ItemsDialogNotificationsBinding;

import java.util.ArrayList;

/**
 * Alert rows of one profile in the alerts dialog; the last row of a section draws no divider.
 */
public class NotificationsDialogAdapter extends RecyclerView.Adapter<NotificationsDialogAdapter.ViewHolder> {

    /**
     * Not copied, so the caller's list is shown as it is when bound.
     */
    private ArrayList<NotificationsDialogItems> items;

    NotificationsDialogAdapter(ArrayList<NotificationsDialogItems> _items) {
        items = _items;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemsDialogNotificationsBinding binding;

        ViewHolder(ItemsDialogNotificationsBinding _binding) {
            super(_binding.getRoot());
            binding = _binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemsDialogNotificationsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.imageNotifications.setImageDrawable(items.get(position).getImageNotifications());
        holder.binding.descriptionNotifications.setText(items.get(position).getDescriptionNotifications());
        // Example: in three rows with only the third flagged last, rows 0 and 1 show the divider
        // and row 2 hides it, as GONE so it takes no space.
        holder.binding.dividerItem.setVisibility(items.get(position).getIsLast() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // One row per entry, flagged last or not.
        return items.size();
    }
}
