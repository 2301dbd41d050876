/*
 * Shows users as cards whose behaviour depends on a UserListAction chosen when the adapter is
 * built. Each holder is set up once for that action in its constructor. One mode opens a user's
 * medicines, one opens the profile editor, and one turns each row into a checkbox marking whether
 * the user owns a given medicine. In the checkbox mode, the first time a row is shown its
 * ownership is read from the database and cached on the item under its loaded flag; after that the
 * checkbox and the item's insert flag follow each other. Clicks always use the user last bound to
 * the holder.
 */
package com.lanleren.accessiblemedicine.user;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.medicines.local.LocalMedicinesFragment;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.model.userData.UserData;
import com.lanleren.accessiblemedicine.utils.PrefManager;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {

    /**
     * Fixed for the adapter's life. Each holder is configured from it once, when the holder is
     * created.
     */
    UserListAction action;
    ArrayList<UserItem> userItemList = new ArrayList<>();
    ArrayList<ViewHolder> viewHolderList = new ArrayList<>();
    /**
     * Only the four-argument constructor sets this. Owner mode reads its national code, batch and
     * serial number, so that mode needs this constructor with a non-null detail.
     */
    MedicineDetail medicineDetail = null;
    /**
     * Copied onto each holder at bind time.
     */
    boolean sameMedicineForAll;

    public enum UserListAction {
        /**
         * SHOW_ALERT_MENU opens the profile editor, SHOW_USER_MEDICINE opens the user's medicines,
         * and MODIFY_MEDICINE_OWNER shows one ownership checkbox per user.
         */
        SHOW_ALERT_MENU, SHOW_USER_MEDICINE, MODIFY_MEDICINE_OWNER
    }

    UserAdapter(ArrayList<UserItem> userList, UserListAction action){
        userItemList.clear();
        // Keeps the caller's list object itself, so the caller sees the same items and the flags
        // the holders write on them.
        this.userItemList = userList;
        this.action = action;
    }

    UserAdapter(ArrayList<UserItem> userList, UserListAction action, MedicineDetail medicineDetail, boolean sameMedicineForAll){
        userItemList.clear();
        this.userItemList = userList;
        this.medicineDetail = medicineDetail;
        this.action = action;
        this.sameMedicineForAll = sameMedicineForAll;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
        // The holder chooses its views and listeners once, in its constructor, so it needs the
        // action and the detail here rather than on each bind.
        ViewHolder returnViewHolder = new ViewHolder(itemView, action, medicineDetail);
        viewHolderList.add(returnViewHolder);
        return returnViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // In owner mode the name text is hidden, so the name goes on the checkbox label
            // instead.
            if (action == UserListAction.MODIFY_MEDICINE_OWNER)
                holder.userCheckBox.setText(userItemList.get(position).getUsername());
            else
                holder.txtUsername.setText(userItemList.get(position).getUsername());
            holder.sameMedicineForAll = sameMedicineForAll;
            // Runs last, so the holder's user, default checkbox state and listeners all refer to
            // the item just bound.
            holder.setUserData(userItemList.get(position), action);
        }catch (Exception ex){
            // Any exception above is printed and the rest of this bind is skipped. This includes
            // an owner-mode lookup with a null detail.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return userItemList.size();
    }

    /**
     * Returns every item that has been shown, whichever holder showed it. In owner mode the callers
     * read each item's insert flag from here, so rows never shown, whose ownership the user could
     * not change, are left out.
     */
    public ArrayList<UserItem> getUserItemList() {
        ArrayList<UserItem> returnUserItemList = new ArrayList<UserItem>();

        for (UserItem userItem : userItemList) {
            // For example, with three users where only the first two rows were bound in owner mode
            // and both lookups succeeded, the result holds those two items.
            if (userItem.loaded) returnUserItemList.add(userItem);
        }

        return returnUserItemList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView txtUsername;
        CheckBox userCheckBox;
        FragmentActivity activity;
        UserItem userItem;
        UserData user;
        CardView cardView;
        MedicineDetail medicineDetail;
        ConstraintLayout cConstraintLayoutUser;
        boolean sameMedicineForAll;


        /**
         * Runs once per holder, so the listeners set here stay for every item the holder shows
         * later. They read the user field, which each bind replaces.
         */
        public ViewHolder(View itemView, UserListAction action, MedicineDetail medicineDetail) {
            super(itemView);

            rootView = itemView.getRootView();

            txtUsername = itemView.findViewById(R.id.textViewUsername);
            cardView = itemView.findViewById(R.id.user_card);
            userCheckBox = itemView.findViewById(R.id.checkBoxUsername);
            // The row is not attached yet, so this context comes from the parent and must be a
            // FragmentActivity, or the cast throws.
            activity = (FragmentActivity) itemView.getRootView().getContext();
            cConstraintLayoutUser = itemView.findViewById(R.id.constraintLayoutCheckBox);

            // There is no default branch; a null action makes this switch throw.
            switch (action) {
                case SHOW_USER_MEDICINE:
                    userCheckBox.setVisibility(View.GONE);
                    setClickEventToUserMedicine();
                    // The card is enabled only in this mode. In the other modes the row's inner
                    // layout takes the tap.
                    cardView.setEnabled(true);
                    break;
                case MODIFY_MEDICINE_OWNER:
                    txtUsername.setVisibility(View.GONE);

                    this.medicineDetail = medicineDetail;
                    cardView.setEnabled(false);
                    cConstraintLayoutUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggling the box fires the change listener attached at bind time, so
                            // a tap on the row also updates the item's insert flag.
                            userCheckBox.setChecked(!userCheckBox.isChecked());
                        }
                    });

                    break;
                case SHOW_ALERT_MENU:
                    userCheckBox.setVisibility(View.GONE);
                    cardView.setEnabled(false);
                    cConstraintLayoutUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {

                                //Editar el perfil / Menu Ajustes
                                PrefManager pref = new PrefManager(activity.getApplicationContext());
                                // Stores the bound user as the selected one before opening the
                                // editor for its id.
                                pref.saveSelectedUserData(user);
                                UserEditActivity.newInstance(activity, user.id_user);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    });
                    break;
            }
        }

        private void setUserData(UserItem userItem, UserListAction action){
            this.user = userItem.user;
            this.userItem = userItem;

            if (action == UserListAction.MODIFY_MEDICINE_OWNER) {
                // The default is set before the change listener is attached, so loading the stored
                // state does not pass through the listener. After a holder has been recycled, the
                // listener from its earlier bind is still attached; it writes the value just set
                // to the holder's current item.
                setUserCheckBoxDefaultValue();
                setUserCheckboxOnChangeEvent();
            }
        }

        private void setUserCheckBoxDefaultValue() {
            // Stays null when the lookup finds no row, which reads as "not owned".
            MedicineDetail selectedMedicine = null;
            // A row shown before keeps the user's toggle instead of the stored ownership.
            if (userItem.loaded) {
                userCheckBox.setChecked(userItem.insert);
                return;
            }
            try {
                // Looks up this user's copy of the medicine by national code, batch and serial
                // number, and get() waits for it on the calling thread. A non-null result means
                // the user already owns it, so the box starts checked.
                selectedMedicine = AppDatabase.getDatabase(rootView.getContext()).userDataModel()
                        .specificMedicineFromUser(user.id_user, medicineDetail.getCodNacional(), medicineDetail.getLote(), medicineDetail.getNumeroSerie()).get();
                userItem.insert =  (selectedMedicine != null);
                // loaded is set only after a successful lookup. If the lookup fails, the checkbox
                // keeps its current state, the next bind queries again, and getUserItemList leaves
                // the item out.
                userItem.loaded = true;
                userCheckBox.setChecked(userItem.insert);

            } catch (ExecutionException e) {
                Log.e("ExecutionException", e.toString());
            } catch (InterruptedException e) {
                Log.e("InterruptedException", e.toString());
            }
        }

        private void setUserCheckboxOnChangeEvent() {
            // Replaces any listener from an earlier bind, so from here on the checkbox writes only
            // to the item just bound.
            userCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Also fires for setChecked calls that change the state, not only for taps.
                    userItem.insert = isChecked;
                }
            });
        }


        /**
         * Método que lanza el Activity de edición de Usuario.
         */
        private void setClickEventToEditUser() {
            // Does the same as the SHOW_ALERT_MENU row listener, but on the card.
            cardView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {

                        //Editar el perfil / Menu Ajustes
                        PrefManager pref = new PrefManager(activity.getApplicationContext());
                        pref.saveSelectedUserData(user);
                        UserEditActivity.newInstance(activity, user.id_user);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Método que lanza el Fragmento de Medicinas de un Usuario específico.
         */
        private void setClickEventToUserMedicine() {
            // The card and the inner layout get the same handler, so a tap on either part of the
            // row opens the medicines screen.
            cardView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try
                    {
                        // The "-1" entry opens the screen in show-all mode without storing a
                        // selected user.
                        if (!user.id_user.equals("-1")){
                            PrefManager pref = new PrefManager(activity.getApplicationContext());
                            pref.saveSelectedUserData(user);
                            LocalMedicinesFragment fragment = new LocalMedicinesFragment();
                            // No back stack entry is added, so Back does not return to this list.
                            activity.getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.contentMainFragment, fragment, "LocalMedicinesFragment")
                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                    .commit();

                        }else{
                            //Mostrar todas las medicinas
                            LocalMedicinesFragment fragment = new LocalMedicinesFragment();
                            fragment.showingAllMedicines = true;
                            activity.getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.contentMainFragment, fragment, "LocalMedicinesFragment")
                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                    .commit();

                        }
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            });

            cConstraintLayoutUser.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try
                    {
                        if (!user.id_user.equals("-1")){
                            PrefManager pref = new PrefManager(activity.getApplicationContext());
                            pref.saveSelectedUserData(user);
                            LocalMedicinesFragment fragment = new LocalMedicinesFragment();
                            activity.getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.contentMainFragment, fragment, "LocalMedicinesFragment")
                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                    .commit();

                        }else{
                            //Mostrar todas las medicinas
                            LocalMedicinesFragment fragment = new LocalMedicinesFragment();
                            fragment.showingAllMedicines = true;
                            activity.getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.contentMainFragment, fragment, "LocalMedicinesFragment")
                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                    .commit();

                        }
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            });
        }

        public UserItem getUserItem() {
            return userItem;
        }
    }
}
