/*
 * Lists user profiles in a RecyclerView, one row per UserItem showing its name. Each ViewHolder
 * that is created is remembered in viewHolderList. Binding hands the holder its UserItem, which
 * fills the row and installs focus and click listeners. Clicking a row stores that user as the
 * selected one in PrefManager and opens UserEditActivity for its id.
 */
package com.lanleren.accessiblemedicine.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.model.userData.UserData;
import com.lanleren.accessiblemedicine.utils.PrefManager;

import java.util.ArrayList;

public class PerfilAdapter extends RecyclerView.Adapter<PerfilAdapter.ViewHolder> {

    ArrayList<UserItem> userItemList = new ArrayList<>();
    ArrayList<ViewHolder> viewHolderList = new ArrayList<>();

    PerfilAdapter(ArrayList<UserItem> userItemList) {
        // The clear empties only the adapter's own initial list; the field then refers to the
        // caller's list itself, so both share one ArrayList.
        this.userItemList.clear();
        this.userItemList = userItemList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_perfil_notcheckbox, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // Every created holder is kept, including ones later recycled, so viewHolderList grows
        // with the number of holders rather than the number of items.
        viewHolderList.add(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            holder.txtUsername.setText(userItemList.get(position).getUsername());
            // Listeners are reinstalled on each bind, so a recycled holder acts on its newly bound
            // user.
            holder.setUserData(userItemList.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return userItemList.size();
    }

    public ArrayList<UserItem> getUserItemList() {
        // Built from the holders rather than from userItemList, so it has one entry per created
        // holder: the item that holder is currently bound to, or null if it was never bound.
        ArrayList<UserItem> userItems = new ArrayList<>();
        for (ViewHolder vh : viewHolderList) {
            userItems.add(vh.getUserItem());
        }
        return userItems;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView txtUsername;
        LinearLayout lyPerfil;
        FragmentActivity activity;

        UserItem userItem;
        UserData user;


        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.getRootView();
            // The inflating context must be a FragmentActivity; otherwise this cast throws and the
            // holder cannot be created.
            activity = (FragmentActivity) itemView.getRootView().getContext();
            txtUsername = itemView.findViewById(R.id.textViewUsername);
            lyPerfil = itemView.findViewById(R.id.lyPerfil);
        }

        private void setUserData(UserItem userItem){
            this.user = userItem.user;
            this.userItem = userItem;
            setClickEventToEditUser();
        }

        public UserItem getUserItem() {
            return userItem;
        }

        private void setClickEventToEditUser(){
            lyPerfil.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        // Focus changes swap the row background between the highlighted and the
                        // normal drawable.
                        lyPerfil.setBackground(activity.getDrawable(R.drawable.focus_red_user));

                    } else {
                        lyPerfil.setBackground(activity.getDrawable(R.drawable.focus_normal));
                    }
                }
            });
            lyPerfil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        PrefManager pref = new PrefManager(activity.getApplicationContext());
                        // The selection is saved before the edit screen opens; if the activity is
                        // not a MainControllerActivity, the cast fails and the error is only
                        // printed.
                        pref.saveSelectedUserData(user);
                        UserEditActivity.newInstance((MainControllerActivity) activity, user.id_user);

                    } catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            });
        }
    }
}
