package com.lanleren.accessiblemedicine.user;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.model.userData.UserData;
import com.lanleren.accessiblemedicine.utils.PrefManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/* Fragment usado en el menú con las medicinas para seleccionar el usuario*/
public class PerfilMedicinasListFragment  extends Fragment {


    View rootView;
    PrefManager pref;
    RecyclerView recyclerUserList;
    /**
     * Reused across loadUI calls and passed to the adapter by reference, so it is cleared at the
     * start of each rebuild.
     */
    ArrayList<UserItem> userItemList = new ArrayList<>();
    PerfilMedicinaAdapter adapter;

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_perfil_medicinas, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setTitle(rootView.getResources().getString(R.string.menu_user_list_medicines));

        // Builds the list now so the view is filled when it is returned. onResume builds it again.
        loadUI();

        return rootView;
    }

    private void loadUI() {
        userItemList.clear();
        recyclerUserList = rootView.findViewById(R.id.recyclerViewList);
        pref = new PrefManager(getActivity().getApplicationContext());

        // Removes dividers left by an earlier loadUI before a new one is added, so that repeated
        // calls do not stack them.
        for (int i = 0; i < recyclerUserList.getItemDecorationCount(); i++) {
            recyclerUserList.removeItemDecoration(recyclerUserList.getItemDecorationAt(i));
        }

        List<UserData> userDataList;
        try {
            //Cargar la lista inicial desde BBDD
            userDataList = AppDatabase.getDatabase(getContext()).userDataModel().getUserDataList().get();
            // Keeps the preferences copy of the user list in step with the database on every
            // rebuild.
            pref.saveUserList(userDataList);
            for (UserData ud : userDataList) {
                userItemList.add(new UserItem(ud));
            }
            // Appended after the stored users, so it is always the last row. It is built with
            // "-1", the id the adapter treats as showing all medicines.
            UserData u = new UserData("Todos", "-1");
            UserItem all = new UserItem(u);
            userItemList.add(all);
            // Gives the pane a title that accessibility services can announce.
            rootView.setAccessibilityPaneTitle(getString(R.string.menu_user_list_medicines));
            // A new adapter is made each time, so the list reflects users added or removed while
            // the screen was away.
            adapter = new PerfilMedicinaAdapter(userItemList);


            recyclerUserList.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerUserList.setLayoutManager(mLayoutManager);

            DividerItemDecoration itemDecor = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            itemDecor.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_item_alerts));
            recyclerUserList.addItemDecoration(itemDecor);

            recyclerUserList.setItemAnimator(new DefaultItemAnimator());

            recyclerUserList.setAdapter(adapter);


        } catch (ExecutionException e) {
            // On failure nothing new is installed: the list has already been cleared, and the
            // recycler keeps its earlier adapter.
            Log.e("ExcutionException", e.toString());
        } catch (InterruptedException e) {
            Log.e("InterruptedException", e.toString());
        }


    }
}
