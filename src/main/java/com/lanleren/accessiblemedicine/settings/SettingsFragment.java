/*
 * Shows two switches, one for terms and conditions and one for the tutorial, and keeps them in
 * step with PrefManager. onCreateView inflates the layout and sets the action bar title. It then
 * runs setupUI, loadUI and the two listener setups in that order, because each later step uses the
 * views and PrefManager that setupUI looks up. Tapping either row flips its switch, and savePrefs
 * then writes both switch states back.
 */
package com.lanleren.accessiblemedicine.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.utils.PrefManager;
import com.lanleren.accessiblemedicine.utils.Utils;

public class SettingsFragment extends Fragment {

    View rootView;
    MaterialSwitch swTC, swTutorial;
    LinearLayout lyTC, lyTutorial;
    PrefManager pref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(rootView.getResources()
                .getString(R.string.menu_settings));

        setupUI();
        // loadUI reads pref and the switches set by setupUI; if setupUI failed, the resulting
        // NullPointerException is caught here and only printed.
        loadUI();

        checkTermAndConditions();
        checkTutorial();

        return rootView;
    }

    private void setupUI(){
        try {
            pref = new PrefManager(getActivity().getApplicationContext());
            swTC = rootView.findViewById(R.id.swTC);
            swTutorial = rootView.findViewById(R.id.swTutorial);
            lyTC = rootView.findViewById(R.id.lyTC);
            lyTutorial = rootView.findViewById(R.id.lyTutorial);

            Utils.configureSwitch(swTutorial);
            Utils.configureSwitch(swTC);


        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void loadUI(){
        try {
            swTC.setChecked(pref.getTC());
            swTutorial.setChecked(pref.getTutorial());
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void checkTermAndConditions() {
        try {
            lyTC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row inverts the switch, on becoming off and off
                    // becoming on, before the new state is saved.
                    if (swTC.isChecked()) {
                        swTC.setChecked(false);
                    } else {
                        swTC.setChecked(true);
                    }
                    savePrefs();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void checkTutorial() {
        try {
            lyTutorial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (swTutorial.isChecked()) {
                        swTutorial.setChecked(false);
                    } else {
                        swTutorial.setChecked(true);
                    }
                    savePrefs();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both switch states are written on every call, so a tap on one row also re-saves the other
     * row's current value; only the row click listeners call this.
     */
    private void savePrefs(){
        pref.saveTC(swTC.isChecked());
        pref.saveTutorial(swTutorial.isChecked());
    }
}
