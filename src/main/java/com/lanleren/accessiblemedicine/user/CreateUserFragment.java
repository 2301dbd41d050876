/*
 * Drives the profile form in one of two modes chosen by the constructor. Edit mode fills the
 * fields from an existing UserData and updates it; create mode proposes a numbered default name
 * and inserts a new user. loadUI picks the mode and attaches the matching button listener. Both
 * listeners check the name for blank, too long or duplicate through blocking get() calls, and show
 * a dismissable alert when a check fails. On success they mirror the result into PrefManager and
 * show a non-cancelable dialog whose button swaps in UserEditFragment.
 */
package com.lanleren.accessiblemedicine.user;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.db.DatabaseAsync;
import com.lanleren.accessiblemedicine.model.userData.UserData;
import com.lanleren.accessiblemedicine.utils.Constants;
import com.lanleren.accessiblemedicine.utils.PrefManager;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class CreateUserFragment extends Fragment {

    private View rootView;
    private PrefManager pref;
    private Button createButton;
    private CheckBox checkPet;
    private EditText userNameText;
    private TextView helpText;
    private boolean editUser;
    /**
     * Null unless the two-argument constructor was used (or it is restored from the saved state);
     * loadUI and the edit listener read it only when editUser is true.
     */
    UserData userToEdit;

    /**
     * Used when the system recreates the fragment; onCreateView then takes the mode and the user
     * from the saved state.
     */
    public CreateUserFragment() {
    }

    public CreateUserFragment(boolean edit) {
        editUser = edit;
    }

    public CreateUserFragment(boolean edit, UserData _userToEdit) {
        editUser = edit;
        userToEdit = _userToEdit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_create_user, container, false);
        if (savedInstanceState != null) {
            editUser = savedInstanceState.getBoolean("editUser");
            userToEdit = UserData.parseJson(savedInstanceState.getString("userToEdit"));
        }
        // setUI must run first because loadUI writes into the views and pref that it looks up.
        setUI();

        loadUI();

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("editUser", editUser);
        outState.putString("userToEdit", UserData.userDataToJson(userToEdit));
    }

    private void loadUI(){
        if(editUser){
            userNameText.setText(userToEdit.nombrePerfil);
            checkPet.setChecked(userToEdit.esMascota);
            helpText.setText(getString(R.string.edit_user_help));
            setEditButtonEvent();
        } else {
            int newId = 0;

            try {
                // get() blocks until the last id is available; a failure is rethrown as a
                // RuntimeException, so view creation fails rather than showing a form with no
                // default name.
                newId = AppDatabase.getDatabase(getContext()).userDataModel().getLastId().get();
            } catch (Exception e){
                Log.e("MEDACCESIBLE", e.toString());
                throw new RuntimeException(e);
            }
            // The default name is numbered one past the last id; for example, a last id of 3 gives
            // the name_profile string formatted with 4.
            userNameText.setText(getString(R.string.name_profile, newId + 1));
            helpText.setText(getString(R.string.create_user_help));
            setCreateButtonEvent();
        }
    }

    //Editar nombre de usuario
    private void setEditButtonEvent(){
        createButton.setText(R.string.edit_user);
        createButton.setOnClickListener(v -> {
            String newName = userNameText.getText().toString().trim();

            try {
                // As in the create path, the name is trimmed up front, so the duplicate check and
                // the stored name never carry surrounding spaces; isBlank already covers the empty
                // case.
                if (newName.isBlank() || newName.isEmpty()) {
                    checkNameEmpty();
                } else if (newName.trim().length() > Constants.MAX_LENGTH_NAME_PROFILE) {
                    checkLengthName();

                } else {
                    int duplicateName = 0;

                    // Verificar si el nombre ya existe para otro usuario (excepto el usuario que se está editando)
                    try {
                        // get() waits for the count; any failure is rethrown unchecked, which ends
                        // the click handler before anything is saved.
                        duplicateName = AppDatabase.getDatabase(getContext()).userDataModel().userDuplicateName(newName.toLowerCase(), userToEdit.id_user).get();
                    } catch (Exception e) {
                        Log.e("MEDACCESIBLE", e.toString());
                        throw new RuntimeException(e);
                    }

                    if (duplicateName > 0) {
                        checkDuplicateName(newName);
                    } else {

                        // Si el nombre no es duplicado, actualizar el nombre en la base de datos con su id_user correspondiente
                        userToEdit.nombrePerfil = newName;
                        // The edited fields are set on the same userToEdit object that is then
                        // written to the database and stored as the selected user in prefs.
                        userToEdit.esMascota = checkPet.isChecked();

                        DatabaseAsync.updateUserAsync(AppDatabase.getDatabase(getContext()), userToEdit);
                        // Cargo después de editar
                        List<UserData> listUserData = AppDatabase.getDatabase(getContext()).userDataModel().getUserDataList().get();
                        pref.saveSelectedUserData(userToEdit);
                        pref.saveUserList(listUserData);
                        setupAlertDialogCreateEdit(getString(R.string.alert_edit_user),v1 -> {
                            UserEditFragment fragment = new UserEditFragment();
                            // Unlike the create path, this UserEditFragment is given no arguments
                            // bundle.
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.contentUserFragment, fragment,
                                            "UserEditFragment").
                                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).
                                    commit();
                        });

                    }
                }
            }catch (ExecutionException e){
                // Only the user-list get() can reach these handlers, since the duplicate check
                // rethrows unchecked; the failure is logged and no success dialog appears.
                Log.e("ExecutionExcepetion",e.toString());
            }catch (InterruptedException e) {
                Log.e("InterruptedExcepetion",e.toString());
            }
        });

    }

    private void setCreateButtonEvent(){

        createButton.setOnClickListener(view -> {
            // Guardamos el nombre del usuario por intro
            String newName = userNameText.getText().toString().trim();
            // Unlike the edit path, the name is trimmed up front, so the stored name never has
            // surrounding spaces and the second trim below changes nothing.
            if (newName.isBlank() || newName.isEmpty()) {
                checkNameEmpty();
                return;
            } else if (newName.trim().length() > Constants.MAX_LENGTH_NAME_PROFILE) {
                checkLengthName();
                return;
            }

            int duplicateName = 0;
            try {
                duplicateName = AppDatabase.getDatabase(getContext()).userDataModel().userDuplicateName(newName.toLowerCase()).get();

            } catch (Exception e){
                Log.e("MEDACCESIBLE", e.toString());
                throw new RuntimeException(e);
            }
            // Each failed check shows an alert and returns, so nothing is written unless the name
            // is non-blank, short enough and unused.
            if (duplicateName > 0){
                checkDuplicateName(newName);
                return;
            }

            List<UserData> userData = null;
            try {
                userData = AppDatabase.getDatabase(getContext()).userDataModel().getUserDataList().get();
            } catch (Exception e){
                Log.e("MEDACCESIBLE", e.toString());
            }

            int newId = 0;
            try {
                newId = AppDatabase.getDatabase(getContext()).userDataModel().getLastId().get();
            } catch (ExecutionException e) {
                throw new RuntimeException(e);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // The new id is the last id plus one, stored as a string; for example, a last id of 7
            // gives id_user "8", the same number loadUI used for the default name.
            UserData newUser = new UserData(newName, checkPet.isChecked(), String.valueOf(newId+1),false);
            // The new user is appended to the list read above, so the list saved to prefs already
            // includes it before the database save.
            userData.add(newUser);

            // Guardamos las prefs
            pref.saveUserNotifications(false);
            pref.saveSelectedUserData(newUser);
            pref.saveUserList(userData);

            // Copied into a local so that the dialog callback can capture it.
            String id_user = newUser.id_user;

            // The user written to the database is read back from prefs, which now holds newUser as
            // the selected user.
            DatabaseAsync.saveUserAsync(AppDatabase.getDatabase(getContext()),pref.getSelcetedUserData(), DatabaseAsync.SAVE_USER);

            setupAlertDialogCreateEdit(getString(R.string.succesful_create_user),v -> {
                try {
                    Fragment fragment = new UserEditFragment();
                    Bundle bundle = new Bundle();
                    // The new user's id is passed to UserEditFragment under the key id_user.
                    bundle.putString("id_user", id_user);
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.contentUserFragment, fragment,
                                    "UserEditFragment").
                            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).
                            commit();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });

        });
    }

    private void setUI() {
        pref = new PrefManager(getActivity().getApplicationContext());
        createButton = rootView.findViewById(R.id.btnCrear);
        checkPet = rootView.findViewById(R.id.checkMascota);
        userNameText = rootView.findViewById(R.id.editName);
        helpText = rootView.findViewById(R.id.txtAyuda);
    }

    private void checkNameEmpty(){
        setupAlertDialog(getString(R.string.alert_create_user));
    }

    private void checkLengthName(){

        // MAX_LENGTH_NAME_PROFILE fills two format arguments of the message.
        setupAlertDialog(getString(R.string.alert_create_user_length,Constants.MAX_LENGTH_NAME_PROFILE,Constants.MAX_LENGTH_NAME_PROFILE));
    }

    private void checkDuplicateName(String username){
        setupAlertDialog(getString(R.string.alert_username_duplicate, username));
    }

    private void setupAlertDialog(String message){

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyAlertDialogStyle);
        // Inflating with a null root uses the layout's own parameters; the builder's themed
        // context gives the views the dialog style.
        View dialogLayout = LayoutInflater.from(builder.getContext()).inflate(R.layout.custom_dialog_layout, null);

        TextView titleTextView = dialogLayout.findViewById(R.id.dialog_title);
        TextView messageTextView = dialogLayout.findViewById(R.id.dialog_message);
        Button positiveButton = dialogLayout.findViewById(R.id.positive_button);

        titleTextView.setText(R.string.app_name);
        messageTextView.setText(message);
        positiveButton.setText(R.string.accept);

        builder.setView(dialogLayout);

        AlertDialog dialog = builder.create();

        // The custom layout supplies its own button, so that button has to dismiss the dialog
        // itself.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void setupAlertDialogCreateEdit(String message, View.OnClickListener buttonClickListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyAlertDialogStyle);
        View dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_layout, null);
        TextView titleTextView = dialogLayout.findViewById(R.id.dialog_title);
        TextView messageTextView = dialogLayout.findViewById(R.id.dialog_message);
        Button positiveButton = dialogLayout.findViewById(R.id.positive_button);

        titleTextView.setText(getString(R.string.formulario_titulo_error));
        messageTextView.setText(message);
        positiveButton.setText(R.string.accept);

        builder.setView(dialogLayout);

        AlertDialog dialog = builder.create();

        // The dialog is dismissed first and the caller's action runs afterwards, so navigation
        // happens once the dialog is gone.
        positiveButton.setOnClickListener(view -> {
            dialog.dismiss();
            buttonClickListener.onClick(view);
        });
        // Because it is not cancelable, back or an outside tap cannot close it; the button is the
        // only way out, so its action always runs.
        dialog.setCancelable(false);

        dialog.show();
    }

}
