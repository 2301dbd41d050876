package com.lanleren.accessiblemedicine.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.common.base.Strings;
import com.lanleren.accessiblemedicine.databinding.DialogDateChooserBinding;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.db.DatabaseAsync;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Month and year chooser for a medicine's expiry date. OK returns the last day of the chosen month
 * as "fecha" (dd/MM/yyyy) and, for a stored medicine, saves it in its record.
 */
public class DateChooserDialogActivity extends AppCompatActivity {

    /**
     * Static so that newInstance can hand it to the activity it starts.
     */
    static MedicineDetail mMedicineDetail;
    DialogDateChooserBinding binding;
    int mes;
    int anyo;

    /**
     * Started for result with request code 1, which the medicine sheet reads.
     */
    public static void newInstance(Activity oldActivity, MedicineDetail medicineDetail) {
        try {
            mMedicineDetail = medicineDetail;
            Intent intent = new Intent(oldActivity, DateChooserDialogActivity.class);
            oldActivity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogDateChooserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Starts at the medicine's date when it has one, otherwise at today.
        Calendar calendar = Calendar.getInstance();
        if (mMedicineDetail != null && !Strings.isNullOrEmpty(mMedicineDetail.getFechaCaducidad())) {
            try {
                calendar.setTime(new SimpleDateFormat("dd/MM/yyyy").parse(mMedicineDetail.getFechaCaducidad()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mes = calendar.get(Calendar.MONTH) + 1;
        anyo = calendar.get(Calendar.YEAR);
        showDate();

        binding.btMm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mes = mes == 1 ? 12 : mes - 1;
                showDate();
            }
        });
        binding.btMp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mes = mes == 12 ? 1 : mes + 1;
                showDate();
            }
        });
        binding.btAm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anyo--;
                showDate();
            }
        });
        binding.btAp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anyo++;
                showDate();
            }
        });
        binding.btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDate();
            }
        });
        binding.btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showDate() {
        binding.tvMes.setText(String.format(Locale.ROOT, "%02d", mes));
        binding.tvAnyo.setText(String.valueOf(anyo));
    }

    private void saveDate() {
        String month = String.format(Locale.ROOT, "%02d", mes);
        // Like the date read from a code, the chosen month expires on its last day.
        String fecha = String.format(Locale.ROOT, "%02d/%s/%d",
                CodeInformation.Companion.numeroDeDiasMes(month, anyo), month, anyo);
        try {
            mMedicineDetail.setFechaCaducidad(fecha);
            // Only a stored medicine has a history id; its record gets the new date.
            if (mMedicineDetail.getIdHistorial() != 0) {
                DatabaseAsync.updateMedicineAsync(AppDatabase.getDatabase(getApplicationContext()), mMedicineDetail, DatabaseAsync.UPDATE_MEDICINE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(RESULT_OK, new Intent().putExtra("fecha", fecha));
        finish();
    }
}
