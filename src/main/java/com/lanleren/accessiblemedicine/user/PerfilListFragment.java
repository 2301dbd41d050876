/*
 * Shows the stored user profiles and a button that opens CreateUserActivity. loadUI rebuilds
 * everything on each call from onCreateView, onResume and onPause. It reads the user list from the
 * database with a blocking get(), copies it into PrefManager, wraps each user in a UserItem and
 * installs a fresh PerfilAdapter with a divider. Because onResume rebuilds from the database, a
 * profile created or edited in another activity appears on return.
 */
package com.lanleren.accessiblemedicine.user;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.model.userData.UserData;
import com.lanleren.accessiblemedicine.utils.PrefManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class PerfilListFragment extends Fragment {

    View rootView;
    RecyclerView recyclerUserList;
    PrefManager pref;
    /**
     * Reused across loadUI calls and cleared at the start of each one; the adapter receives this
     * same list object.
     */
    ArrayList<UserItem> userItemList = new ArrayList<>();
    PerfilAdapter adapter;
    Button botonCrear;
    @Override
    public void onResume() {
        super.onResume();
        loadUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        loadUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_perfil, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(rootView.getResources()
                .getString(R.string.menu_user_list));
        loadUI();

        return rootView;
    }

    private void setCreateButtonEvent(){
        botonCrear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The hosting activity must be a MainControllerActivity; otherwise the cast
                    // throws and the error is only printed.
                    CreateUserActivity.newInstance((MainControllerActivity)getActivity());
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    private void loadUI(){
        userItemList.clear();
        recyclerUserList = rootView.findViewById(R.id.recyclerViewList);
        // Each pass adds exactly one divider after removing the old ones, so at most one
        // decoration is present here and repeated calls do not stack dividers.
        for (int i = 0; i < recyclerUserList.getItemDecorationCount(); i++) {
            recyclerUserList.removeItemDecoration(recyclerUserList.getItemDecorationAt(i));
        }
        botonCrear = rootView.findViewById(R.id.create_button_);
        pref = new PrefManager(getActivity().getApplicationContext());
        try {
            // Obtengo la lista de usuarios creada
            List<UserData> listUserData = AppDatabase.getDatabase(getContext()).userDataModel().getUserDataList().get();

            // The database list is copied to prefs on every load, which keeps the stored list in
            // step with what is shown.
            pref.saveUserList(listUserData);
            // Relleno con ellos los datos en el UserItem
            for(UserData userData: listUserData){
                userItemList.add(new UserItem(userData));
            }

            // The button listener is set only when the database read succeeds, because this call
            // sits inside the try.
            setCreateButtonEvent();

            rootView.setAccessibilityPaneTitle(getString(R.string.menu_user_list));

            // A new adapter is created on each pass and set at the end, replacing the old one
            // instead of notifying it of changes.
            adapter = new PerfilAdapter(userItemList);
            recyclerUserList.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            recyclerUserList.setLayoutManager(llm);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                    DividerItemDecoration.VERTICAL);

            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(),
                    R.drawable.divider_item_alerts));
            recyclerUserList.addItemDecoration(dividerItemDecoration);

            recyclerUserList.setItemAnimator(new DefaultItemAnimator());
            recyclerUserList.setAdapter(adapter);
        } catch (ExecutionException e){
            // On failure the error is logged; userItemList has already been cleared, so the
            // previously set adapter, which holds that list, is told it changed.
            Log.e("ExcutionException",e.toString());
            if (adapter != null) adapter.notifyDataSetChanged();
        } catch (InterruptedException e) {
            Log.e("InterruptedException",e.toString());
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }
}
