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
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.db.DatabaseAsync;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.model.userData.MedicineUserData;
import com.lanleren.accessiblemedicine.model.userData.UserData;
import com.lanleren.accessiblemedicine.utils.PrefManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class UserListFragment extends Fragment {

    View rootView;
    PrefManager pref;
    RecyclerView recyclerUserList;
    Button botonCrear;
    ArrayList<UserItem> userItemList = new ArrayList<>();
    UserAdapter.UserListAction action;
    MedicineDetail medicine;
    boolean sameMedicineForAll;
    UserAdapter adapter;



    /**
     * Used when the system recreates the fragment; onCreateView takes the action back from the
     * saved state, and the hosting activities then put a list built for their action in its place.
     */
    public UserListFragment() {
    }

    /**
     * Constructor con la acción a realizar sobre la lista de usuarios.
     */
    public UserListFragment(UserAdapter.UserListAction action) {
        this.action = action;
    }

    /**
     * Constructor para asociar un medicamento nuevo o existente a los usuarios.
     *
     * @param medicine detalle del medicamento que se quiere asignar al usuario
     * @param sameMedicineForAll indica si el medicamento se guarda para todos los usuarios
     */
    public UserListFragment(UserAdapter.UserListAction action, MedicineDetail medicine, boolean sameMedicineForAll) {
        this.action = action;
        this.medicine = medicine;
        // Stores the flag in the medicine too, because this same object is what gets inserted if
        // it is not in the database yet.
        this.medicine.setGuardadoParaTodos(sameMedicineForAll);
        this.sameMedicineForAll = sameMedicineForAll;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUI();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cuando entro en modo eliminar usuarios de las alertas de un medicamento tengo que eliminar las marcas asociadas a los usuarios
        if(action == UserAdapter.UserListAction.MODIFY_MEDICINE_OWNER) {

            final ArrayList<UserItem> userItemsToModifyMedicines = adapter.getUserItemList();
            //se comprueba si se ha asignado al menos un usuario para que el medicamento este en la BD
            boolean needSaveMedicine = false;
            for (UserItem user : userItemsToModifyMedicines) {
                if(user.insert){
                    needSaveMedicine = true;
                    break;
                }
            }
            try {
                final AppDatabase db = AppDatabase.getDatabase(rootView.getContext());
                //Se consulta a la BD para ver si el medicamento existe
                Future<MedicineDetail> convertedItem2 = db.medicineDetailModel().getMedicineByCodNacionalLotSerial(medicine.getCodNacional(), medicine.getLote(),medicine.getNumeroSerie());
                final MedicineDetail existingMedicine = convertedItem2.get();

                if (existingMedicine == null) { //si no existe el medicamento en la BD
                    if(needSaveMedicine) { //si necesito marcas de usuarios sobre el medicamento, lo inserto en la BD
                        DatabaseAsync.saveMedicineAsync(db, medicine, new DatabaseAsync.OnOperationCompleteListener<Integer>() {
                            @Override
                            public void onSuccess(Integer idHistorial) {
                                Log.d("DATABASE", "Medicine inserted with ID: " + idHistorial);
                                //Crear las marcas de vinculacion con los usuarios marcados
                                for (UserItem user : userItemsToModifyMedicines) {
                                    // An id of -1 is treated as a failed insert, so no links are
                                    // created.
                                    if (idHistorial != -1) {
                                        try {
                                            Future<MedicineDetail> convertedItem = db.userDataModel().specificMedicineFromUser(user.user.id_user, idHistorial);
                                            MedicineDetail existingMedicine = convertedItem.get();
                                            if (user.insert) { //si el usuario debe tener marca
                                                // The link is added only when it is missing, which
                                                // prevents duplicate rows when onPause runs more
                                                // than once.
                                                if (existingMedicine == null) {//sino exist la marca
                                                    //inserto la realcion de usuario y medicamento
                                                    DatabaseAsync.addMedicineUser(db, new MedicineUserData(idHistorial, user.user.id_user));
                                                }
                                            } else if (existingMedicine != null) //si no deberia tener marca y realmente la tiene
                                                DatabaseAsync.deleteMedicineUser(db, new MedicineUserData(existingMedicine.getIdHistorial(), user.user.id_user), existingMedicine);
                                        } catch (Exception e) {
                                            Log.e("DATABASE", e.toString());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                Log.e("DATABASE", e.toString());
                            }
                        });

                    }
                } else { //si el medicamento existe en la BD

                    // Links are added or removed for every listed user, both marked and unmarked,
                    // so the stored state matches the screen.
                    int idHistorial = existingMedicine.getIdHistorial();
                    for (UserItem user : userItemsToModifyMedicines) {
                        if (idHistorial != -1) {
                            try {
                                Future<MedicineDetail> convertedItem = db.userDataModel().specificMedicineFromUser(user.user.id_user, idHistorial);
                                MedicineDetail exists = convertedItem.get();
                                if (user.insert) { //si el usuario debe tener marca
                                    if (exists == null) {//sino esta la marca
                                        //inserto la relacion de usuario y medicamento
                                        DatabaseAsync.addMedicineUser(db, new MedicineUserData(idHistorial, user.user.id_user));
                                    }
                                } else if (exists != null) //si no deberia tener marca y realmente la tiene
                                    DatabaseAsync.deleteMedicineUser(db, new MedicineUserData(exists.getIdHistorial(), user.user.id_user), exists);
                            } catch (Exception e) {
                                Log.e("DATABASE", e.toString());
                            }
                        }
                    }
                    //Una vez administrados los usuarios de este medicamento, compruebo si debe seguir existiendo o no. Al eliminar la marca de algún usuario si no tiene más debe desaparecer el medicamento
                    DatabaseAsync.getTotalUserByMedicine(db, new Integer(idHistorial), new DatabaseAsync.OnOperationCompleteListener<Integer>() {
                        @Override
                        public void onSuccess(Integer result) {
                            Log.d("DATABASE", "total usuarios medicamento:"+result);
                            if (result != null && result == 0)
                                DatabaseAsync.deleteMedicineAsync(db, existingMedicine, DatabaseAsync.DELETE_MEDICINE);
                        }
                        @Override
                        public void onError(Exception e) {
                            Log.e("DATABASE", "getTotalUserByMedicine:"+e.toString());
                        }
                    });
                }
            }catch(ExecutionException e){
                Log.e("ExecutionException", e.toString());
            } catch (InterruptedException e) {
                Log.e("InterruptedException", e.toString());
            }
        }
        else {
            loadUI();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_list, container, false);
        if (savedInstanceState != null) {
            action = UserAdapter.UserListAction.valueOf(savedInstanceState.getString("action"));
        }
        // Only these three actions set a title. Any other value keeps the current action bar
        // title.
        switch (action){
            case MODIFY_MEDICINE_OWNER:
                ((AppCompatActivity) getActivity())
                        .getSupportActionBar()
                        .setTitle(rootView.getResources().getString(R.string.menu_user_list_modify));
                break;
            case SHOW_USER_MEDICINE:
                ((AppCompatActivity) getActivity())
                        .getSupportActionBar()
                        .setTitle(rootView.getResources().getString(R.string.menu_user_list_medicines));
                break;
            case SHOW_ALERT_MENU:
                 ((AppCompatActivity) getActivity())
                        .getSupportActionBar()
                        .setTitle(rootView.getResources().getString(R.string.menu_user_list));
                break;
        }

        // Builds the list here as well as in onResume, so the list is rebuilt twice on first
        // display.
        loadUI();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("action", action.name());
    }

    private void setCreateButtonEvent() {
        botonCrear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // se abre la pantalla de creación de usuario
                try {
                    CreateUserActivity.newInstance(getActivity());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void loadUI() {
        // Cleared first because loadUI runs on create, resume and pause, and the list would
        // otherwise grow with repeats.
        userItemList.clear();
        recyclerUserList = rootView.findViewById(R.id.recyclerViewList);
        // Removes earlier dividers before a new one is added, so repeated loads do not stack
        // decorations.
        for (int i = 0; i < recyclerUserList.getItemDecorationCount(); i++) {
            RecyclerView.ItemDecoration decoration = recyclerUserList.getItemDecorationAt(i);
            recyclerUserList.removeItemDecoration(decoration);
        }
        botonCrear = rootView.findViewById(R.id.create_button_);
        pref = new PrefManager(getActivity().getApplicationContext());

        try {


            //Load the users from DB
            AppDatabase db = AppDatabase.getDatabase(getContext());
            // Blocks on the Future for the user list, so this runs the query synchronously on the
            // calling thread.
            Future<List<UserData>> convertedList = db.userDataModel().getUserDataList();

            List<UserData> dbUsers = convertedList.get();

            // Keeps the preferences copy of the users in step with the database on every load.
            pref.saveUserList(dbUsers);
            for (UserData user : dbUsers) {
                userItemList.add(new UserItem(user));
            }

            switch(action){
                case SHOW_ALERT_MENU:
                    setCreateButtonEvent();
                    rootView.setAccessibilityPaneTitle(getString(R.string.menu_user_list));
                    adapter = new UserAdapter(userItemList, action);
                    break;
                case SHOW_USER_MEDICINE: // se oculta el botón y se añade la opción todos en la lista
                    botonCrear.setVisibility(View.GONE);
                    rootView.setAccessibilityPaneTitle(getString(R.string.menu_user_list_medicines));
                    userItemList.add(new UserItem(new UserData("Todos","-1")));
                    adapter = new UserAdapter(userItemList, action);
                    break;
                case MODIFY_MEDICINE_OWNER:
                    botonCrear.setVisibility(View.GONE);
                    rootView.setAccessibilityPaneTitle(getString(R.string.menu_user_list_modify));
                    // Only this mode receives the medicine and the flag, which the adapter needs
                    // to set up each user's insert state.
                    adapter = new UserAdapter(userItemList, action, medicine, sameMedicineForAll);
                    break;
                default:
                    break;

            }


            recyclerUserList.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            recyclerUserList.setLayoutManager(llm);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                    DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(
                    ContextCompat.getDrawable(getActivity(),
                            R.drawable.divider_item_alerts));
            recyclerUserList.addItemDecoration(dividerItemDecoration);

            recyclerUserList.setItemAnimator(new DefaultItemAnimator());

            recyclerUserList.setAdapter(adapter);


        } catch (ExecutionException e) {
            Log.e("ExcutionException", e.toString());
        } catch (InterruptedException e) {
            Log.e("InterruptedException", e.toString());
        }



    }


}
