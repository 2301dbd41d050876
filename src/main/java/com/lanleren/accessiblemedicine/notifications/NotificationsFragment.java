/*
 * Shows a fixed list of two notice descriptions. onCreateView builds the name and description
 * pairs, wraps them in a vertically laid-out RecyclerView made in code, and hands the list to a
 * nested adapter. The adapter inflates one ItemsNotificationsBinding per row holder. On binding,
 * it copies the item's name and description into the row's two text views, and the row count is
 * the list's size.
 */
package com.lanleren.accessiblemedicine.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleren.accessiblemedicine.databinding.ItemsNotificationsBinding;

import java.util.ArrayList;

/**
 * Lista de los avisos que envia la aplicacion.
 */
public class NotificationsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ArrayList<NotificationsItems> itemsData = new ArrayList<>();
        itemsData.add(new NotificationsItems("Medicamentos caducados",
                "Aviso diario cuando un medicamento guardado ha caducado."));
        itemsData.add(new NotificationsItems("Medicamentos que caducan en un mes",
                "Aviso diario cuando a un medicamento guardado le queda un mes para caducar."));

        // The RecyclerView is the fragment's whole view, created with the inflater's context, so
        // no layout file or container is involved and the container argument goes unused.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(new NotificationsAdapter(itemsData));
        return recyclerView;
    }

    /**
     * Static nested, so it keeps no reference to the fragment. It holds the very list passed in,
     * so the fragment's entries are the rows shown.
     */
    static class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {
        private ArrayList<NotificationsItems> items;

        NotificationsAdapter(ArrayList<NotificationsItems> _items) {
            items = _items;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            ItemsNotificationsBinding binding;

            ViewHolder(ItemsNotificationsBinding _binding) {
                super(_binding.getRoot());
                binding = _binding;
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches row views itself. Passing parent
            // still lets the row's layout parameters be resolved against it.
            return new ViewHolder(ItemsNotificationsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // RecyclerView binds only positions below getItemCount, so items.get stays within the
            // list.
            holder.binding.txtNotificationName.setText(items.get(position).getTxtNotificationName());
            holder.binding.txtNotificationDescription.setText(items.get(position).getTxtNotificationDescription());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
