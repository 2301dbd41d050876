/*
 * Hosts the profile form by setting up a toolbar with an up button and placing a
 * CreateUserFragment, in create or edit mode, into the content container. Callers start it through
 * newInstance, which passes the edit flag and user through static fields instead of intent extras.
 * Those fields therefore have to hold their values before startActivity, because setupUI reads
 * them while onCreate runs.
 */
package com.lanleren.accessiblemedicine.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.model.userData.UserData;
import com.lanleren.accessiblemedicine.utils.Utils;

public class CreateUserActivity extends AppCompatActivity {

       static boolean editUser;
       static UserData userData;
       static Activity mOldActivity;
       Toolbar toolbar;
       CreateUserFragment fragment;

       public static void newInstance(Activity old){
           Intent intent = new Intent(old, CreateUserActivity.class);
           editUser = false;
           old.startActivity(intent);
       }

       /**
        * The assignments come before startActivity so that the new instance's setupUI sees them
        * when it picks the fragment mode.
        */
       public static void newInstance(Activity old, boolean _editUser, UserData _userToEdit){
           Intent intent = new Intent(old, CreateUserActivity.class);
           editUser = _editUser;
           userData = _userToEdit;
           old.startActivity(intent);
       }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
       protected void onCreate(Bundle savedInstance){
            super.onCreate(savedInstance);
            setContentView(R.layout.activity_create_user);


            setupUI();
       }
       private void setupUI(){
           toolbar = findViewById(R.id.toolbar);
           toolbar.setTitle(getString(R.string.title_crear_perfil));
           setSupportActionBar(toolbar);
           ActionBar actionBar = getSupportActionBar();
           actionBar.setDisplayHomeAsUpEnabled(true);
           actionBar.setHomeActionContentDescription(R.string.back_crear_perfil);

           Utils.configureFocusToolbar(toolbar);

           try {
               // After recreation the restored form is kept, with what was entered in it.
               if (getSupportFragmentManager().findFragmentById(R.id.contentUserFragment) != null) return;
               fragment = new CreateUserFragment(false);
               if (editUser) {
                   // In edit mode, the create-mode fragment built just above is discarded in
                   // favour of one that holds the user to edit.
                   fragment = new CreateUserFragment(true,userData);
               }
               getSupportFragmentManager().beginTransaction().replace(R.id.contentUserFragment, fragment,
                       "UserCreateFragment").
                       setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).
                       commit();

           }catch (Exception ex){
               ex.printStackTrace();
           }
       }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the up button finishes the activity, yet true is returned for every item, so no
        // item falls through to the superclass handling. Once the new profile's alerts are shown,
        // Up saves them as UserEditActivity's Up does.
        if (id == android.R.id.home) {
            if (getSupportFragmentManager().findFragmentByTag("UserEditFragment") != null) {
                UserEditActivity.saveEditFragment(this);
            }
            finish();
        }
        return true;
    }
}
