/*
 * Shows one detail text under a toolbar titled with a row name. The item and text are passed
 * through static fields that newInstance sets just before starting the activity, and onCreate
 * reads them afterwards.
 */
package com.lanleren.accessiblemedicine.medicines.online.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanleren.accessiblemedicine.R;

public class MedicineInfoControllerActivity extends AppCompatActivity {

    /**
     * These static fields are shared by every instance, so each newInstance call replaces what the
     * previous one stored.
     */
    static String mDescription;
    static MedicineItems medicinesItem;

    Toolbar toolbar;

    /**
     * Stores the values first, then starts the activity, because onCreate reads only these fields
     * and nothing from the intent.
     */
    public static void newInstance(Activity oldActivity, String description, MedicineItems medicinesItems){

        try {
            mDescription = description;
            medicinesItem = medicinesItems;

            Intent intent = new Intent(oldActivity, MedicineInfoControllerActivity.class);
            oldActivity.startActivity(intent);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored after the process was killed: the static fields are gone, nothing to show.
        if (medicinesItem == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_medicine_info_controller);

        setupUI();
    }

    private void setupUI(){
        try {

            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(medicinesItem.getTxtItemName());
            setSupportActionBar(toolbar);

            TextView txtDetail = findViewById(R.id.txtDetail);
            // Lets the TextView scroll its own content.
            txtDetail.setMovementMethod(new ScrollingMovementMethod());

            // An empty text is replaced with the no-detail message, and the replacement is written
            // back into the shared static field.
            if(mDescription.isEmpty()){
                mDescription = getString(R.string.no_detail);
            }

            txtDetail.setText(mDescription);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
