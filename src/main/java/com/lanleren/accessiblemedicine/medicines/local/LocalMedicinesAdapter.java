/*
 * Shows a list of saved medicines in a RecyclerView, one row per LocalMedicinesItems entry.
 * onBindViewHolder fills each row from its item and shows or hides the expiry date, expired badge,
 * lot/serial block and divider. A row tap stores user data through PrefManager and passes the
 * tapped item's fields to the MedicineListener. The owning screen calls removeAt or updateAt after
 * it changes the data, so the list and the rows stay in step.
 */
package com.lanleren.accessiblemedicine.medicines.local;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.model.userData.UserData;
import com.lanleren.accessiblemedicine.utils.PrefManager;
import com.lanleren.accessiblemedicine.utils.Utils;

import java.util.ArrayList;

public class LocalMedicinesAdapter extends RecyclerView.Adapter<LocalMedicinesAdapter.ViewHolder> {

    /**
     * The adapter's own list: the constructor copies the caller's entries into it, so later
     * changes to the caller's list are not seen here unless removeAt is called.
     */
    private ArrayList<LocalMedicinesItems> items = new ArrayList<>();
    /**
     * Written on every bind of a normal row; the click handler reads this shared field when the
     * click happens.
     */
    UserData userData;
    private MedicineListener deleteMedicineListener;

    /**
     * The listener is kept for row clicks and is not checked for null, so a null listener fails
     * only when a row is tapped.
     */
    LocalMedicinesAdapter(ArrayList<LocalMedicinesItems> _items, MedicineListener _deleteMedicineListener) {
        this.deleteMedicineListener = _deleteMedicineListener;
        items.clear();
        items.addAll(_items);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMedicineName, txtMedicineDescription, txtFechaCaducidad, txtMedicineExpired, txtLote, txtNumeroSerie, txtItemDescription;
        RelativeLayout lyContent;
        LinearLayout lyLoteSerie, lyFechaCaducidad;
        ImageView dividerMedicine, imageItem;
        UserData userData;

        ViewHolder(View view) {
            super(view);
            txtMedicineName = view.findViewById(R.id.txtMedicineName);
            txtMedicineDescription = view.findViewById(R.id.txtMedicineDescription);
            txtFechaCaducidad = view.findViewById(R.id.txtMedicineDateExpiry);
            txtMedicineExpired = view.findViewById(R.id.txtMedicineExpired);
            txtLote = view.findViewById(R.id.txtMedicineLote);
            txtNumeroSerie = view.findViewById(R.id.txtMedicineNumeroSerie);
            lyContent = view.findViewById(R.id.lyContent);
            lyLoteSerie = view.findViewById(R.id.lyLoteSerie);
            lyFechaCaducidad = view.findViewById(R.id.lyFechaCaducidad);
            txtItemDescription = view.findViewById(R.id.txtItemDescription);
            imageItem = view.findViewById(R.id.imageItem);
            dividerMedicine = view.findViewById(R.id.dividerItem);
        }
    }

    @NonNull
    @Override
    public LocalMedicinesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params of the row XML apply.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_local_medicines, parent, false);
        return new LocalMedicinesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final LocalMedicinesAdapter.ViewHolder holder, int position) {

        try {
            // An item whose history id is -1 is drawn as a plain entry that shows only its
            // description.
            if (items.get(position).getMedicineIdHistory()!=-1) {
                holder.txtMedicineName.setText(items.get(position).getTxtMedicineName());
                holder.txtMedicineDescription.setText(items.get(position).getTxtMedicineDescription());

                // Hidden rather than emptied, so a recycled holder shows the date of its next row.
                if (Strings.isNullOrEmpty(items.get(position).getMedicineDateExpiry())) {
                    holder.lyFechaCaducidad.setVisibility(View.GONE);
                } else {
                    holder.lyFechaCaducidad.setVisibility(View.VISIBLE);
                }


                holder.txtFechaCaducidad.setText(items.get(position).getMedicineDateExpiry());

                // Screen readers get the text from Utils.getDateInString instead of the raw date
                // string shown on screen.
                holder.txtFechaCaducidad.setContentDescription(Utils.getDateInString(items.get(position).getMedicineDateExpiry()));


                // With no date the medicine is not shown as expired.
                if (!Strings.isNullOrEmpty(items.get(position).getMedicineDateExpiry())) {
                    if (Utils.isExpired(items.get(position).getMedicineDateExpiry(), false)) {
                        holder.txtMedicineExpired.setVisibility(View.VISIBLE);
                    } else {
                        holder.txtMedicineExpired.setVisibility(View.GONE);
                    }
                } else {
                    holder.txtMedicineExpired.setVisibility(View.GONE);
                }


                // Only the lot decides whether this block shows, so a serial number with an empty
                // lot is hidden along with it.
                if (Strings.isNullOrEmpty(items.get(position).getMedicineLot())) {
                    holder.lyLoteSerie.setVisibility(View.GONE);
                } else {
                    holder.lyLoteSerie.setVisibility(View.VISIBLE);
                }

                holder.txtLote.setText(items.get(position).getMedicineLot());
                holder.txtNumeroSerie.setText(items.get(position).getMedicineSerialNumber());

                userData = items.get(position).getUserData();

                // Hides the divider under the item flagged as last.
                if (items.get(position).getLast()) {
                    holder.dividerMedicine.setVisibility(View.GONE);
                } else {
                    holder.dividerMedicine.setVisibility(View.VISIBLE);
                }

                holder.lyContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrefManager prefManager = new PrefManager(view.getContext());
                        prefManager.saveSelectedUserData(userData);
                        // The position is read with getAdapterPosition at click time, not the
                        // bound position, so clicks after a removeAt still index the current list.
                        deleteMedicineListener.onClickMedicine(items.get(holder.getAdapterPosition()).getMedicineIdHistory(), items.get(holder.getAdapterPosition()).getMedicineCode(),
                                items.get(holder.getAdapterPosition()).getMedicineDateExpiry(), items.get(holder.getAdapterPosition()).getMedicineLot(),
                                items.get(holder.getAdapterPosition()).getMedicineSerialNumber(), items.get(holder.getAdapterPosition()).getAceptaCaduca(), items.get(holder.getAdapterPosition()).getAceptaCaducaEnUnMes(), holder.getAdapterPosition());
                    }
                });
            } else {
                holder.txtMedicineName.setText("");
                holder.txtMedicineDescription.setText(items.get(position).getTxtMedicineDescription());
                // removeAllViews takes the date and lot/serial children out of this holder's
                // layouts for good, unlike the GONE visibility used in the other branch.
                holder.lyFechaCaducidad.removeAllViews();
                holder.lyLoteSerie.removeAllViews();
                holder.txtMedicineExpired.setVisibility(View.GONE);
                holder.txtItemDescription.setText("");
                holder.imageItem.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            // Any bind error is only printed, so the row stays partly filled with whatever was set
            // before the failure.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    void removeAt(int position) {
        items.remove(position);
        // The removal must happen before the notify calls so the adapter reports the new size; for
        // example, removing position 2 from 5 items leaves 4, and the rows from 2 on are rebound.
        notifyItemRemoved(position);
        // Rebinding the following rows refreshes the position each click handler relies on.
        notifyItemRangeChanged(position,items.size());
    }

    void updateAt(int position) {
        // Only redraws the row, so the caller must already have changed the item at this position.
        notifyItemChanged(position);
    }
}
