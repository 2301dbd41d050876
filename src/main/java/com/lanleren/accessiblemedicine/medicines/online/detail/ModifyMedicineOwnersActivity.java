package com.lanleren.accessiblemedicine.medicines.online.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.user.UserAdapter;
import com.lanleren.accessiblemedicine.user.UserListFragment;
import com.lanleren.accessiblemedicine.utils.Utils;

/**
 * Hosts the profile list in which the user ticks the profiles that own a medicine. The list saves
 * the links when it is paused, so leaving by Up or Back stores the choice.
 */
public class ModifyMedicineOwnersActivity extends AppCompatActivity {

    /**
     * Static so that newInstance can hand them to the activity it starts.
     */
    static MedicineDetail medicine;
    static boolean sameMedicineForAll;
    Toolbar toolbar;
    UserListFragment fragment;

    public static void newInstance(Activity oldActivity, MedicineDetail _medicine, boolean _sameMedicineForAll) {
        try {
            medicine = _medicine;
            sameMedicineForAll = _sameMedicineForAll;
            Intent intent = new Intent(oldActivity, ModifyMedicineOwnersActivity.class);
            oldActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        setupUI();
    }

    /**
     * The toolbar is set before the fragment is built, because the fragment sets its title through
     * getSupportActionBar.
     */
    private void setupUI() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeActionContentDescription(R.string.menu_back);
        Utils.configureFocusToolbar(toolbar);
        try {
            fragment = new UserListFragment(UserAdapter.UserListAction.MODIFY_MEDICINE_OWNER, medicine, sameMedicineForAll);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contentUserFragment, fragment, "UserListFragment")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
