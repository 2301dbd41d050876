/*
 * Shows users as focusable rows and, when one is tapped, replaces the activity's main content with
 * the local medicines screen. onCreateViewHolder inflates a row and records its holder, and
 * onBindViewHolder writes the name and passes the item to the holder. The holder attaches its
 * focus and click listeners again on every bind, so they act on the item last bound to it. Tapping
 * a row whose user id is "-1" opens the medicines screen in show-all mode. Any other id is first
 * stored as the selected user in preferences.
 */
package com.lanleren.accessiblemedicine.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.medicines.local.LocalMedicinesFragment;
import com.lanleren.accessiblemedicine.model.userData.UserData;
import com.lanleren.accessiblemedicine.utils.PrefManager;

import java.util.ArrayList;

public class PerfilMedicinaAdapter extends RecyclerView.Adapter<PerfilMedicinaAdapter.ViewHolder> {

    /**
     * The constructor swaps in the caller's own list object, so the adapter and the caller share
     * the same items.
     */
    ArrayList<UserItem> userItemList = new ArrayList<>();
    /**
     * Holds one entry per holder ever created, in creation order. Only getUserItemList reads it.
     */
    ArrayList<PerfilMedicinaAdapter.ViewHolder> viewHolderList = new ArrayList<>();

    PerfilMedicinaAdapter(ArrayList<UserItem> userList){
        userItemList.clear();
        this.userItemList = userList;
    }


    @Override
    public PerfilMedicinaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_perfil_notcheckbox, parent, false);
        ViewHolder returnViewHolder = new PerfilMedicinaAdapter.ViewHolder(itemView);
        viewHolderList.add(returnViewHolder);
        return returnViewHolder;
    }

    @Override
    public void onBindViewHolder(PerfilMedicinaAdapter.ViewHolder holder, final int position) {
        // Any failure while binding, such as an index past the list, is printed. The row then
        // keeps whatever it showed before.
        try {

            holder.txtUsername.setText(userItemList.get(position).getUsername());
            holder.setUserData(userItemList.get(position));
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return userItemList.size();
    }

    /**
     * Builds the result from the holders, not from userItemList. Each holder adds the item it was
     * last bound to, so there is one entry per holder created. Items now shown by no holder are
     * missing, and a holder that was created but never bound adds null.
     */
    public ArrayList<UserItem> getUserItemList() {
        ArrayList<UserItem> returnUserItemList = new ArrayList<UserItem>();

        for (PerfilMedicinaAdapter.ViewHolder userViewHolder : viewHolderList) {
            returnUserItemList.add(userViewHolder.getUserItem());
        }

        return returnUserItemList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView txtUsername;
        FragmentActivity activity;
        UserItem userItem;
        UserData user;
        LinearLayout lyPerfil;


        public ViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.getRootView();
            // The row is not attached yet, so its root view is the row itself and its context
            // comes from the parent. That context must be a FragmentActivity, or this cast throws
            // and no holder is created.
            activity = (FragmentActivity) itemView.getRootView().getContext();

            txtUsername = itemView.findViewById(R.id.textViewUsername);
            lyPerfil = itemView.findViewById(R.id.lyPerfil);

        }


        /**
         * Runs on every bind. Setting the listeners again here keeps a recycled holder's clicks
         * pointed at its current user.
         */
        private void setUserData(UserItem userItem){
            this.user = userItem.user;
            this.userItem = userItem;
            setClickEventToEditUser();
        }



        public UserItem getUserItem() {
            return userItem;
        }

        /**
         * Método que lanza el Fragmento de Medicinas de un Usuario específico.
         */
        private void setClickEventToEditUser() {



            // Swaps the row background so that focus moving through the list stays visible. The
            // else branch removes the highlight once focus leaves.
            lyPerfil.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        lyPerfil.setBackground(activity.getDrawable(R.drawable.focus_red_user));
                    }else{
                        lyPerfil.setBackground(activity.getDrawable(R.drawable.focus_normal));
                    }
                }
            });

           lyPerfil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // "-1" marks the extra entry that stands for all users, so no selected
                        // user is stored for it.
                        if (!user.id_user.equals("-1")){
                            PrefManager pref = new PrefManager(activity.getApplicationContext());
                            // Stores this user as the selected one in preferences before the
                            // content is replaced.
                            pref.saveSelectedUserData(user);
                            LocalMedicinesFragment fragment = new LocalMedicinesFragment();
                            // Replaces whatever fragment sits in contentMainFragment and tags the
                            // new one so it can be found later. No back stack entry is added, so
                            // Back does not return to this list.
                            activity.getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.contentMainFragment, fragment, "LocalMedicinesFragment")
                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                    .commit();

                        }else{
                            //Mostrar todas las medicinas
                            LocalMedicinesFragment fragment = new LocalMedicinesFragment();
                            // Set directly on the new instance before commit, because this path
                            // stores no user in preferences.
                            fragment.showingAllMedicines = true;
                            activity.getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.contentMainFragment, fragment, "LocalMedicinesFragment")
                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                    .commit();

                        }
                    }
                    catch (Exception ex){
                        // Failures such as a user with a null id are printed, and the tap then
                        // does nothing.
                        ex.printStackTrace();
                    }
                }
            });
        }
    }
}
