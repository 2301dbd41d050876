/*
 * Shows one profile's alert preferences as switches and saves them back. onCreateView binds the
 * views and picks the profile to show: the one stored as selected in PrefManager, or the one
 * loaded from the app database when the arguments carry an "id_user". It then sets each switch
 * from that profile's comma-separated alert string. Each switch sits in a row layout whose click
 * flips it, and the expiry-date row sends the user to the system notification settings when
 * notifications are off. saveUserData writes the switch states to PrefManager, the database and
 * the stored user list, and the delete button removes the selected profile when more than one
 * exists. Almost every method reads or writes PrefManager, so setupUI must run before the others.
 */
package com.lanleren.accessiblemedicine.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.db.DatabaseAsync;
import com.lanleren.accessiblemedicine.model.userData.UserData;
import com.lanleren.accessiblemedicine.utils.PrefManager;
import com.lanleren.accessiblemedicine.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class UserEditFragment extends Fragment {

    /**
     * The inflated layout that every findViewById call here goes through. onCreateView assigns it
     * before calling setupUI, which depends on it.
     */
    View rootView;
    TextView nameProfileText, userTypeText;
    /**
     * The ly* rows are click targets that each wrap one switch. The *Main layouts, together with
     * lyKids and lyOldAge, are the sections that hideAlerts and showAlerts switch between GONE and
     * VISIBLE.
     */
    LinearLayout lySpinner, lyExpiryDateNotifications, lyCeliac, lyLactose, lyPregnant, lyLactation, lySoy, lyPeanut, lyLenses, lyAthlete, lyFenilcetonuria, lyLatex, lyDeglution,
            lyKids, lyOldAge, lyIntoleranceMain, lyWomanMain, lyLensesMain, lyDeglutionMain, lyAthleteMain;
    Button btnEdit, btnDelete;
    PrefManager pref;
    MaterialSwitch swExpiryDateNotifications, swCeliac, swLactose, swPregnant, swLactation, swSoy, swLenses, swAthlete, swPeanut, swFenilcetonuria, swLatex, swDeglution, swKids, swOldAge;
    /**
     * Passed to startActivityForResult in goToPushSettingPage and matched in onActivityResult, so
     * the fragment can tell a return from the notification settings screen apart from other
     * results.
     */
    private static final int REQUEST_CODE_NOTIFICATION_SETTINGS = 123;
    /**
     * Dividers between the alert sections, hidden and shown together with those sections so a pet
     * profile shows no stray lines.
     */
    View separator1, separator2, separator3, separator4, separator5, separator6;

    /**
     * The order is fixed: setupUI comes first because it assigns pref and every view field used
     * below. The shown user defaults to pref's selected user and is replaced by a database lookup
     * only when the arguments hold a non-null "id_user" string.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_user_edit, container, false);

        setupUI();

        UserData user = pref.getSelcetedUserData();
        if (getArguments() != null && getArguments().getString("id_user") != null) {
            user = getUserDataDatabase(getArguments().getString("id_user"));
        }

        // loadUI decides between pet and human from pref's selected user, not from the user chosen
        // above. Only this user's alertas string is passed on to set the switches.
        loadUI(user.alertas);

        // The notification switch is set here, outside loadUI, so it is also set for pet profiles,
        // whose alert sections are hidden.
        swExpiryDateNotifications.setChecked(user.notificaciones);
        checkExpiryDateNotifications();

        // Each check* call only attaches a row click listener. None of them reads or changes
        // switch state at this point.
        checkPregnant();
        checkLactation();
        checkCeliac();
        checkLactose();
        checkSoy();
        checkPeanut();
        checkLenses();
        checkAthlete();
        checkFeniltonuria();
        checkLatex();
        checkDeglution();
        checkKids();
        checkOldAge();

        setButtonEditEvent();
        setButtonDeleteEvent();

        nameProfileText = rootView.findViewById(R.id.nameProfileText);
        // name_profile_name is a format string, filled here with the profile's nombrePerfil.
        nameProfileText.setText(getString(R.string.name_profile_name, user.nombrePerfil));

        return rootView;
    }

    /**
     * Creates pref and binds every view field. Any exception is only printed, so if a lookup
     * throws, the fields after it stay null for the rest of onCreateView.
     */
    private void setupUI() {

        try {
            pref = new PrefManager(getActivity().getApplicationContext());

            swExpiryDateNotifications = rootView.findViewById(R.id.swExpiryDateNotifications);
            swCeliac = rootView.findViewById(R.id.swCeliac);
            swLactose = rootView.findViewById(R.id.swLactose);
            swPregnant = rootView.findViewById(R.id.swPregnant);
            swLactation = rootView.findViewById(R.id.swLactation);
            swSoy = rootView.findViewById(R.id.swSoy);
            swLenses = rootView.findViewById(R.id.swLenses);
            swAthlete = rootView.findViewById(R.id.swAthlete);
            swPeanut = rootView.findViewById(R.id.swPeanut);
            swFenilcetonuria = rootView.findViewById(R.id.swFenilcetonuria);
            swLatex = rootView.findViewById(R.id.swLatex);
            swDeglution = rootView.findViewById(R.id.swDeglution);
            swKids = rootView.findViewById(R.id.swKids);
            swOldAge = rootView.findViewById(R.id.swOldAge);

            lyExpiryDateNotifications = rootView.findViewById(R.id.lyExpiryDateNotifications);
            lyCeliac = rootView.findViewById(R.id.lyCeliac);
            lyLactose = rootView.findViewById(R.id.lyLactose);
            lyPregnant = rootView.findViewById(R.id.lyPregnant);
            lyLactation = rootView.findViewById(R.id.lyLactation);
            lySoy = rootView.findViewById(R.id.lySoy);
            lyPeanut = rootView.findViewById(R.id.lyPeanut);
            lyLenses = rootView.findViewById(R.id.lyLenses);
            lyAthlete = rootView.findViewById(R.id.lyAthlete);
            lyFenilcetonuria = rootView.findViewById(R.id.lyFenilcetonuria);
            lyLatex = rootView.findViewById(R.id.lyLatex);
            lyDeglution = rootView.findViewById(R.id.lyDeglution);
            lyKids = rootView.findViewById(R.id.lyKids);
            lyOldAge = rootView.findViewById(R.id.lyOldAge);
            lySpinner = rootView.findViewById(R.id.lySpinner);
            lyIntoleranceMain = rootView.findViewById(R.id.intolerancesMain);
            lyWomanMain = rootView.findViewById(R.id.womanMain);
            lyLensesMain = rootView.findViewById(R.id.lensesMain);
            lyDeglutionMain = rootView.findViewById(R.id.degultionMain);
            lyAthleteMain = rootView.findViewById(R.id.atheleteMain);

            separator1 = rootView.findViewById(R.id.separator1);
            separator2 = rootView.findViewById(R.id.separator2);
            separator3 = rootView.findViewById(R.id.separator3);
            separator4 = rootView.findViewById(R.id.separator4);
            separator5 = rootView.findViewById(R.id.separator5);
            separator6 = rootView.findViewById(R.id.separator6);

            // btnEdit is bound to the view with id btnCreate, and btnDelete to the view with id
            // btnEdit. The listeners below go by these fields, not by the ids.
            btnEdit = rootView.findViewById(R.id.btnCreate);
            btnDelete = rootView.findViewById(R.id.btnEdit);

            userTypeText = rootView.findViewById(R.id.userTypeText);

            // configureSwitch is applied to all 14 switches, the same set whose states
            // saveUserData later stores.
            Utils.configureSwitch(swExpiryDateNotifications);
            Utils.configureSwitch(swCeliac);
            Utils.configureSwitch(swLactose);
            Utils.configureSwitch(swPregnant);
            Utils.configureSwitch(swLactation);
            Utils.configureSwitch(swSoy);
            Utils.configureSwitch(swLenses);
            Utils.configureSwitch(swAthlete);
            Utils.configureSwitch(swPeanut);
            Utils.configureSwitch(swFenilcetonuria);
            Utils.configureSwitch(swLatex);
            Utils.configureSwitch(swDeglution);
            Utils.configureSwitch(swKids);
            Utils.configureSwitch(swOldAge);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces whatever sits in contentUserFragment with a CreateUserFragment, using a fade. The
     * new fragment gets true and pref's currently selected profile as constructor arguments. No
     * back-stack entry is added here.
     */
    private void setButtonEditEvent() {
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CreateUserFragment mFragment = new CreateUserFragment(true, pref.getSelcetedUserData());
                getActivity().getSupportFragmentManager().
                        beginTransaction().replace(R.id.contentUserFragment, mFragment, "CreateUserFragment").
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).
                        commit();
            }
        });
    }

    /**
     * A profile can be deleted only when the database holds more than one. Otherwise an error
     * dialog is shown. The dialogs are inflated fresh on each click, so nothing from an earlier
     * click is reused.
     */
    private void setButtonDeleteEvent() {
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builderDialogError = new AlertDialog.Builder(getContext(), R.style.MyAlertDialogStyle);
                // The confirm dialog uses the layout with both a positive and a negative button.
                // The later success and error dialogs use custom_dialog_layout and wire only its
                // positive button.
                final View positiveView = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_negative_layout, null);

                TextView dialogErrorTitle = positiveView.findViewById(R.id.dialog_title);
                TextView dialogErrorMessage = positiveView.findViewById(R.id.dialog_message);
                Button dialogButton = positiveView.findViewById(R.id.positive_button);
                Button dialogButtonClose = positiveView.findViewById(R.id.negative_button);

                dialogErrorTitle.setText(getString(R.string.formulario_titulo_error));

                dialogButton.setText(R.string.accept);
                builderDialogError.setView(positiveView);

                // Starts as pref's stored list but is replaced by the database list when the query
                // succeeds, so the removal below edits the database copy. hasOnlyKasa stays true
                // if the query throws, if it returns null (the ArrayList copy throws, and the
                // exception is caught), or if it returns at most one row.
                ArrayList<UserData> listaUserData = pref.getUserList();

                boolean hasOnlyKasa = true;
                try {
                    // get() waits for the query's result on the thread handling the click before
                    // the dialog is chosen.
                    List<UserData> listaUsuariosDatabase = AppDatabase.getDatabase(getContext()).userDataModel().getUserDataList().get();

                    // check if user has only one registered user
                    listaUserData = new ArrayList<UserData>(listaUsuariosDatabase);

                    if (listaUsuariosDatabase != null && listaUsuariosDatabase.size() > 1) {
                        hasOnlyKasa = false;
                    }

                } catch (Exception e) {
                    Log.e("MEDACCESIBLE", e.toString());
                }

                // Delete selected user if has more than one userKasa
                if (!hasOnlyKasa) {

                    // Show message confirm deletion
                    dialogErrorMessage.setText(getString(R.string.confirm_delete_user));
                    // The dialog is created before the button listeners are set because each
                    // listener has to capture it in order to dismiss it.
                    AlertDialog dialog = builderDialogError.create();

                    // Handle negative button click event
                    dialogButtonClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // Handle positive button click event
                    ArrayList<UserData> finalListaUserData = listaUserData;
                    // finalListaUserData exists because listaUserData is reassigned above, and
                    // Java lets anonymous classes and lambdas capture only effectively final
                    // locals.
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm dialog is dismissed first, so it is already closed
                            // before the deletion and the success dialog that follow.
                            dialog.dismiss();

                            // Delete user from database
                            AppDatabase db = AppDatabase.getDatabase(getContext());
                            // The database delete is handed to DatabaseAsync. The list and
                            // selection updates below are made in pref right away, without waiting
                            // for it.
                            DatabaseAsync.deleteUserAsync(db, pref.getSelcetedUserData(), DatabaseAsync.DELETE_USER);

                            // Remove user from user list by its id and save
                            String deletedId = pref.getSelcetedUserData().id_user;
                            // Removal matches on id_user. For example, with ids [a, b, c] and b
                            // selected, the list becomes [a, c], is saved, and the get(0) that
                            // follows makes a the new selection. That get(0) relies on at least
                            // one entry being left, which the more-than-one check above provides.
                            finalListaUserData.removeIf(user -> user.id_user.equals(deletedId));
                            pref.saveUserList(finalListaUserData);

                            // Change selected user to main user and save
                            pref.saveSelectedUserData(finalListaUserData.get(0));


                            // Show message deleted success
                            AlertDialog.Builder builderDialogSuccess = new AlertDialog.Builder(getContext(), R.style.MyAlertDialogStyle);
                            // These locals shadow the confirm dialog's views of the same names.
                            // This dialog cannot be cancelled, so its accept button is the only
                            // way out, and that button finishes the host activity.
                            final View positiveView = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_layout, null);

                            TextView dialogErrorTitle = positiveView.findViewById(R.id.dialog_title);
                            TextView dialogErrorMessage = positiveView.findViewById(R.id.dialog_message);
                            Button dialogButton = positiveView.findViewById(R.id.positive_button);
                            dialogErrorTitle.setText(getString(R.string.formulario_titulo_error));
                            dialogErrorMessage.setText(getString(R.string.delete_user_success));
                            dialogButton.setText(R.string.accept);
                            builderDialogSuccess.setView(positiveView);

                            AlertDialog dialogDeletedUser = builderDialogSuccess.create();
                            dialogDeletedUser.setCancelable(false);
                            dialogButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // requireActivity throws if the fragment is no longer
                                        // attached. The catch keeps the dismiss below running in
                                        // that case.
                                        requireActivity().finish();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    dialogDeletedUser.dismiss();
                                }
                            });

                            dialogDeletedUser.show();

                        }
                    });

                    // Show message confirm
                    dialog.show();

                } else {

                    // Show message delete error (there is one user)
                    AlertDialog.Builder deleteErrorDialog = new AlertDialog.Builder(getContext(), R.style.MyAlertDialogStyle);
                    // Reached when only one profile exists or the database query failed. The
                    // dialog cannot be cancelled, and its single button only dismisses it.
                    final View activateView = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_layout, null);

                    TextView title = activateView.findViewById(R.id.dialog_title);
                    TextView message = activateView.findViewById(R.id.dialog_message);
                    Button buttonConfirm = activateView.findViewById(R.id.positive_button);

                    title.setText(getString(R.string.formulario_titulo_error));
                    message.setText(getString(R.string.delete_user_error));

                    buttonConfirm.setText(R.string.accept);
                    deleteErrorDialog.setView(activateView);

                    AlertDialog deleteErrorAlertDialog = deleteErrorDialog.create();
                    deleteErrorAlertDialog.setCancelable(false);

                    buttonConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteErrorAlertDialog.dismiss();
                        }
                    });

                    deleteErrorAlertDialog.show();

                }
            }
        });
    }

    /**
     * Pets get every alert section hidden and their switches left as they are. Other profiles get
     * the sections shown and the switches set from alerts. Any exception, including a null alerts
     * string reaching contains, is printed and skips the remaining switch updates.
     */
    private void loadUI(String alerts) {

        try {
            if (pref.getSelcetedUserData().esMascota) {
                hideAlerts();
            } else {
                showAlerts();
                setSwitchButtons(alerts);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each switch is on only when alerts contains its exact comma-terminated code sequence, in
     * that order. For "770,2517,", swLactose and swCeliac turn on and every other switch is set
     * off. "2001,2002,2003," would not turn swPregnant on, because its sequence runs
     * "2003,2002,2001,".
     */
    private void setSwitchButtons(String alerts) {
        swPregnant.setChecked(alerts.contains("2003,2002,2001,"));
        swLactation.setChecked(alerts.contains("2006,2005,2004,"));
        swCeliac.setChecked(alerts.contains("2517,"));
        swLactose.setChecked(alerts.contains("770,"));
        swSoy.setChecked(alerts.contains("2915,"));
        swPeanut.setChecked(alerts.contains("2916,"));
        swAthlete.setChecked(alerts.contains("178,"));
        swLenses.setChecked(alerts.contains("836,"));
        swDeglution.setChecked(alerts.contains("3800,3801,"));
        swFenilcetonuria.setChecked(alerts.contains("723,741,"));
        swLatex.setChecked(alerts.contains("596,"));
        swKids.setChecked(alerts.contains("3108,3109,3110,"));
        swOldAge.setChecked(alerts.contains("4290,4291,4292,"));
    }

    /**
     * Used for pet profiles: it labels the user type and hides each alert section and separator.
     * lyExpiryDateNotifications is not touched, so the expiry-date row stays visible.
     */
    public void hideAlerts() {
        userTypeText.setText(R.string.user_pet);
        lyIntoleranceMain.setVisibility(View.GONE);
        lyKids.setVisibility(View.GONE);
        lyOldAge.setVisibility(View.GONE);
        lyAthleteMain.setVisibility(View.GONE);
        lyDeglutionMain.setVisibility(View.GONE);
        lyLensesMain.setVisibility(View.GONE);
        lyWomanMain.setVisibility(View.GONE);
        separator1.setVisibility(View.GONE);
        separator2.setVisibility(View.GONE);
        separator3.setVisibility(View.GONE);
        separator4.setVisibility(View.GONE);
        separator5.setVisibility(View.GONE);
        separator6.setVisibility(View.GONE);
    }

    /**
     * Reverses hideAlerts view by view, so a view added to one of the two methods needs a matching
     * line in the other.
     */
    public void showAlerts() {
        userTypeText.setText(R.string.user_human);
        lyIntoleranceMain.setVisibility(View.VISIBLE);
        lyKids.setVisibility(View.VISIBLE);
        lyOldAge.setVisibility(View.VISIBLE);
        lyAthleteMain.setVisibility(View.VISIBLE);
        lyDeglutionMain.setVisibility(View.VISIBLE);
        lyLensesMain.setVisibility(View.VISIBLE);
        lyWomanMain.setVisibility(View.VISIBLE);
        separator1.setVisibility(View.VISIBLE);
        separator2.setVisibility(View.VISIBLE);
        separator3.setVisibility(View.VISIBLE);
        separator4.setVisibility(View.VISIBLE);
        separator5.setVisibility(View.VISIBLE);
        separator6.setVisibility(View.VISIBLE);
    }

    /**
     * Writes each switch into pref, then reads the selected user's new alertas and notificaciones
     * back from pref's getters, after all the switch saves. The updated user is then handed to
     * DatabaseAsync, stored as the selected user, and put into the stored user list. An exception
     * is only printed, and any writes made before it stay in place.
     */
    public void saveUserData() {

        try {
            pref.createLoginSession();
            // The expiry switch feeds two prefs: the expiry-date flag and the notifications flag
            // that is later read back as user.notificaciones.
            pref.saveUserExpiryDateNotifications(swExpiryDateNotifications.isChecked());
            pref.saveUserNotifications(swExpiryDateNotifications.isChecked());
            pref.saveUserPregnant(swPregnant.isChecked());
            pref.saveUserLactation(swLactation.isChecked());
            pref.saveUserCeliac(swCeliac.isChecked());
            pref.saveUserLactose(swLactose.isChecked());
            pref.saveUserSoy(swSoy.isChecked());
            pref.saveUserPeanut(swPeanut.isChecked());
            pref.saveUserLenses(swLenses.isChecked());
            pref.saveUserAthlete(swAthlete.isChecked());
            pref.saveUserFeniltonuria(swFenilcetonuria.isChecked());
            pref.saveUserLatex(swLatex.isChecked());
            pref.saveUserDeglution(swDeglution.isChecked());
            pref.saveUserKids(swKids.isChecked());
            pref.saveUserOldAge(swOldAge.isChecked());

            // The object edited here is pref's selected user. Its alertas and notificaciones are
            // replaced with the values just saved.
            UserData user = pref.getSelcetedUserData();
            user.alertas = pref.getSelectedAlerts();
            user.notificaciones = pref.getUserNotifications();

            // Update db
            DatabaseAsync.updateUserAsync(AppDatabase.getDatabase(getContext()), user);

            // Update pref
            pref.saveSelectedUserData(user);

            // Update list user
            ArrayList<UserData> lista = pref.getUserList();
            // The entry is found by id_user, since ids no longer match list positions once a
            // profile has been deleted.
            for (int i = 0; i < lista.size(); i++) {
                // Each entry with a matching id is replaced. If none matches, the list is saved
                // unchanged, and the edit reaches only the selected-user pref and the database.
                if (lista.get(i).id_user.equals(user.id_user)) lista.set(i, user);
            }
            pref.saveUserList(lista);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Turning the switch off needs no check. Turning it on flips it directly when the system
     * allows the app's notifications. Otherwise a dialog offers the notification settings (accept)
     * or leaves the switch off (cancel). Choosing accept leaves the switch off for now, and
     * onActivityResult sets its state when the user returns.
     */
    private void checkExpiryDateNotifications() {

        try {
            lyExpiryDateNotifications.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (swExpiryDateNotifications.isChecked())
                        swExpiryDateNotifications.setChecked(false);
                    else {

                        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getContext());
                        // In this branch the switch is known to be off, so the toggle in the else
                        // below always turns it on.
                        if (!notificationManagerCompat.areNotificationsEnabled()) {

                            AlertDialog.Builder builderDialogPositive = new AlertDialog.Builder(getContext(), R.style.MyAlertDialogStyle);
                            final View positiveView = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_negative_layout, null);

                            TextView dialogErrorTitle = positiveView.findViewById(R.id.dialog_title);
                            TextView dialogErrorMessage = positiveView.findViewById(R.id.dialog_message);
                            Button dialogButton = positiveView.findViewById(R.id.positive_button);
                            Button dialogButtonClose = positiveView.findViewById(R.id.negative_button);

                            dialogErrorTitle.setText(R.string.app_name);
                            dialogErrorMessage.setText(R.string.permissionsNotifications);

                            dialogButton.setText(R.string.accept);
                            dialogButtonClose.setText(R.string.cancel);
                            builderDialogPositive.setView(positiveView);

                            AlertDialog dialog = builderDialogPositive.create();

                            dialogButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    dialog.dismiss();
                                    // Starts the settings screen with the request code that
                                    // onActivityResult checks on return.
                                    goToPushSettingPage(getContext());
                                }
                            });


                            dialogButtonClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    dialog.dismiss();
                                    // The switch was already off on this path, so cancelling just
                                    // keeps it off.
                                    swExpiryDateNotifications.setChecked(false);

                                }
                            });
                            dialog.show();
                        } else
                            swExpiryDateNotifications.setChecked(!swExpiryDateNotifications.isChecked());
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the live switch rather than pref, so the result includes changes that have not been
     * saved yet.
     */
    public boolean getExpiryDateNotifications() {
        return swExpiryDateNotifications.isChecked();
    }

    /**
     * Makes the whole row a tap target that flips its switch. The other check* methods repeat this
     * for their own row and switch. If the row was not found, the exception from
     * setOnClickListener is caught and only printed.
     */
    private void checkPregnant() {

        try {
            lyPregnant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (swPregnant.isChecked())
                        swPregnant.setChecked(false);
                    else
                        swPregnant.setChecked(true);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void checkLactation() {

        try {
            lyLactation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (swLactation.isChecked())
                        swLactation.setChecked(false);
                    else
                        swLactation.setChecked(true);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void checkCeliac() {

        try {
            lyCeliac.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (swCeliac.isChecked())
                        swCeliac.setChecked(false);
                    else
                        swCeliac.setChecked(true);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void checkLactose() {

        try {
            lyLactose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (swLactose.isChecked())
                        swLactose.setChecked(false);
                    else
                        swLactose.setChecked(true);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void checkSoy() {

        try {
            lySoy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (swSoy.isChecked())
                        swSoy.setChecked(false);
                    else
                        swSoy.setChecked(true);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void checkPeanut() {

        try {
            lyPeanut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (swPeanut.isChecked())
                        swPeanut.setChecked(false);
                    else
                        swPeanut.setChecked(true);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void checkLenses() {

        try {
            lyLenses.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (swLenses.isChecked())
                        swLenses.setChecked(false);
                    else
                        swLenses.setChecked(true);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void checkAthlete() {

        try {
            lyAthlete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (swAthlete.isChecked())
                        swAthlete.setChecked(false);
                    else
                        swAthlete.setChecked(true);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void checkFeniltonuria() {

        try {
            lyFenilcetonuria.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (swFenilcetonuria.isChecked())
                        swFenilcetonuria.setChecked(false);
                    else
                        swFenilcetonuria.setChecked(true);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void checkLatex() {

        try {
            lyLatex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (swLatex.isChecked())
                        swLatex.setChecked(false);
                    else
                        swLatex.setChecked(true);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void checkDeglution() {

        try {
            lyDeglution.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (swDeglution.isChecked())
                        swDeglution.setChecked(false);
                    else
                        swDeglution.setChecked(true);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * lyKids is both this tap target and a view that hideAlerts hides directly, so the row is not
     * visible for pets.
     */
    private void checkKids() {

        try {
            lyKids.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (swKids.isChecked())
                        swKids.setChecked(false);
                    else
                        swKids.setChecked(true);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * lyOldAge, like lyKids, is hidden directly by hideAlerts, so this row is not visible for pet
     * profiles.
     */
    private void checkOldAge() {

        try {
            lyOldAge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (swOldAge.isChecked())
                        swOldAge.setChecked(false);
                    else
                        swOldAge.setChecked(true);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the system page for this app's notification settings, with the app identified by
     * package name through EXTRA_APP_PACKAGE. The launch goes through the host activity with
     * REQUEST_CODE_NOTIFICATION_SETTINGS. Nothing is launched when the fragment has no activity,
     * and any exception, such as one from a null context, is only logged.
     */
    public void goToPushSettingPage(Context context) {

        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            if (getActivity() != null)
                getActivity().startActivityForResult(intent, REQUEST_CODE_NOTIFICATION_SETTINGS);

        } catch (Exception ex) {
            Log.e("MEDDACCISIBLE", ex.toString());
        }
    }

    /**
     * Waits for the database result for the given id. A missing row gives a placeholder UserData
     * built from fixed values. If the wait fails or is interrupted, the error is logged and null
     * is returned.
     */
    private UserData getUserDataDatabase(String id_user) {

        UserData user = null;

        try {
            user = AppDatabase.getDatabase(getContext()).userDataModel().getUserData(id_user).get();

            if (user == null) user = new UserData("vacio", false, "-1", false);

        } catch (ExecutionException e) {
            Log.e("ExcutionException", e.toString());
        } catch (InterruptedException e) {
            Log.e("InterruptedException", e.toString());
        }

        return user;
    }

    /**
     * Only the notification-settings request is handled here. Results with any other request code
     * get only the superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handle the result code for the correct request code
        if (requestCode == REQUEST_CODE_NOTIFICATION_SETTINGS) {

            // Check if notifications are enabled when the user returns to the app
            checkNotificationStatus();
        }
    }

    /**
     * Runs on return from the settings screen, and requireContext throws if the fragment is no
     * longer attached. If notifications are now enabled, the switch is flipped; if they are still
     * disabled, it is forced off. Example: the switch is off, the user taps the row, accepts,
     * enables notifications and comes back, and the switch becomes on.
     */
    private void checkNotificationStatus() {

        // Use NotificationManagerCompat to check if notifications are enabled
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(requireContext());
        if (notificationManagerCompat.areNotificationsEnabled()) {
            // Notifications are enabled: toggle the switch
            Log.d("MEDACCISIBLE", "Notifications are enabled!");
            boolean enabled = swExpiryDateNotifications.isChecked();

            if (!enabled)
                swExpiryDateNotifications.setChecked(true);
            else
                swExpiryDateNotifications.setChecked(false);
        } else {
            // Notifications are disabled: turn the switch off
            Log.d("MEDACCISIBLE", "Notifications are disabled!");
            swExpiryDateNotifications.setChecked(false);
        }
    }
}
