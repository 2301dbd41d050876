/*
 * Shows each pharmacy row's name, address, open state and distance in a RecyclerView item, and
 * reports taps by position through PharmacyAdapterCallback. The constructor copies the rows into
 * the adapter's own list, so later adds or removes on the caller's list do not change what it
 * shows.
 */
package com.lanleren.accessiblemedicine.pharmacy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanleren.accessiblemedicine.R;

import java.util.ArrayList;

public class PharmacyListAdapter extends RecyclerView.Adapter<PharmacyListAdapter.ViewHolder>{
    private ArrayList<PharmacyListItems> items;
    private PharmacyAdapterCallback pharmacyAdapterCallback;

    PharmacyListAdapter (ArrayList<PharmacyListItems> _items, PharmacyAdapterCallback _pharmacyAdapterCallback){
        items = new ArrayList<>();
        items.clear();
        items.addAll(_items);
        pharmacyAdapterCallback = _pharmacyAdapterCallback;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtPharmacyName;
        TextView txtPharmacyAddress;
        TextView txtTime;
        TextView txtDistance;

        ViewHolder(View itemView) {
            super(itemView);
            txtPharmacyName = itemView.findViewById(R.id.txtPharmacyName);
            txtPharmacyAddress = itemView.findViewById(R.id.txtPharmacyAddress);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtDistance = itemView.findViewById(R.id.txtDistance);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_pharmacy_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            holder.txtPharmacyName.setText(items.get(position).getTxtPharmacyName());
            holder.txtPharmacyAddress.setText(items.get(position).getTxtPharmacyAddress());
            holder.txtTime.setText(items.get(position).getTxtTime());
            holder.txtDistance.setText(items.get(position).getTxtDistance());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pharmacyAdapterCallback.onClickPharmacy(position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /*Interfaces*/
    public interface PharmacyAdapterCallback {
        void onClickPharmacy(int position);
    }
}
