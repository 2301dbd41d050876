/*
 * Shows the results of a medicine search under a toolbar titled with the searched text and a total
 * count, and hosts the fragment that lists them. The caller hands the results over through static
 * fields set in newInstance, so newInstance must run before the activity is created, and the
 * fragment reads the same fields. Leaving through the back key returns RESULT_OK to a caller that
 * asked for a result.
 */
package com.lanleren.accessiblemedicine.medicines.online.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.model.search.MedicinesSearch;
import com.lanleren.accessiblemedicine.utils.Utils;

public class MedicineSearchControllerActivity extends AppCompatActivity {

    /**
     * Shared with MedicinesFragment, which reads the same records; both expect newInstance to have
     * assigned it first.
     */
    static MedicinesSearch mMedicineSearch;
    static String textSearch;
    Toolbar toolbar;

    /**
     * An empty title starts the activity plainly, while any other title starts it for a result
     * under SEARCH_MEDICINES_REQUEST so the caller's onActivityResult sees it. The title is not
     * shown here. Any exception, a null title included, is printed after the fields are set, and
     * no activity starts.
     */
    public static void newInstance(Activity oldActivity, String title, String textMedicinesSearch,
                                   MedicinesSearch medicineSearch)
    {
        try
        {
          mMedicineSearch = medicineSearch;
          textSearch = textMedicinesSearch;
          Intent intent = new Intent(oldActivity, MedicineSearchControllerActivity.class);
           if (title.isEmpty())
           {
               oldActivity.startActivity(intent);
           }
           else
           {
               oldActivity.startActivityForResult(intent, MainControllerActivity.SEARCH_MEDICINES_REQUEST);
           }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_search_controller);
        setupUI();
        showListMedicines();
    }

    private void setupUI() {
        try {
            toolbar =  findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeActionContentDescription(R.string.menu_back_search);

            CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.ctlLayout);
            collapsingToolbarLayout.setTitle(textSearch);
            // The collapsing layout gets the search text but its own title is disabled, so the
            // toolbar and activity titles set below are what appear.
            collapsingToolbarLayout.setTitleEnabled(false);

            //Establecer el titulo al toolbar
            toolbar.setTitle(getString(R.string.text_search_results));
            //Establecer el titulo a la actividad
            setTitle(String.format(getString(R.string.medicinesSearched), textSearch));
            toolbar.setTooltipText(getTitle());
            TextView txtTotalSearch = findViewById(R.id.txtTotalSearch);
            // The count is the number of records in the search result; an exception anywhere above
            // skips the rest of setup, focus configuration included.
            txtTotalSearch.setText(String.format(getString(R.string.text_total_search), mMedicineSearch.getRegistro().size()));

            Utils.configureFocusToolbar(toolbar);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showListMedicines() {
        try {
            MedicinesFragment medicinesFragment = new MedicinesFragment();
            getSupportFragmentManager().beginTransaction().replace(
                    R.id.contentMedicineFragment,
                    medicinesFragment, "MedicinesFragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Marks the result as OK before finishing; the home button calls finish without it, so
        // that path gives the caller RESULT_CANCELED.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }
}
