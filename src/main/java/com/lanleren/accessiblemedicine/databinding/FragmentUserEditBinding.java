/*
 * Binds the user-edit layout: a RelativeLayout root holding 46 named views. These are LinearLayout
 * containers ending in Main, LinearLayout rows prefixed ly, MaterialSwitch controls prefixed sw,
 * two buttons, two text views, six separators and a CircleImageView. Callers reach the views
 * through public final fields instead of id lookups. Both inflate overloads end in bind, which
 * resolves every view in a fixed order. bind then either passes all of them to the private
 * constructor or throws a NullPointerException naming the first id it could not find, so a
 * returned instance never holds a null field.
 */
package com.lanleren.accessiblemedicine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.lanleren.accessiblemedicine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentUserEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names mirror the R.id names used in bind, including spellings such as atheleteMain and
   * degultionMain, so renaming an id in the layout means renaming the matching field and lookup
   * too.
   */
  @NonNull
  public final LinearLayout atheleteMain;

  /**
   * btnCreate and btnEdit share a type and are passed to the constructor by position, so swapping
   * them in bind's argument list would still compile.
   */
  @NonNull
  public final Button btnCreate;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final LinearLayout degultionMain;

  @NonNull
  public final LinearLayout intolerancesMain;

  @NonNull
  public final LinearLayout lensesMain;

  /**
   * Sixteen ly rows are bound; fourteen share their suffix with a sw switch field, while
   * lyNotifications and lySpinner have no switch counterpart here.
   */
  @NonNull
  public final LinearLayout lyAthlete;

  @NonNull
  public final LinearLayout lyCeliac;

  @NonNull
  public final LinearLayout lyDeglution;

  @NonNull
  public final LinearLayout lyExpiryDateNotifications;

  @NonNull
  public final LinearLayout lyFenilcetonuria;

  @NonNull
  public final LinearLayout lyKids;

  @NonNull
  public final LinearLayout lyLactation;

  @NonNull
  public final LinearLayout lyLactose;

  @NonNull
  public final LinearLayout lyLatex;

  @NonNull
  public final LinearLayout lyLenses;

  @NonNull
  public final LinearLayout lyNotifications;

  @NonNull
  public final LinearLayout lyOldAge;

  @NonNull
  public final LinearLayout lyPeanut;

  @NonNull
  public final LinearLayout lyPregnant;

  @NonNull
  public final LinearLayout lySoy;

  @NonNull
  public final LinearLayout lySpinner;

  @NonNull
  public final TextView nameProfileText;

  /**
   * The six separators are typed as plain View, so any view class placed under those ids is
   * accepted.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final View separator5;

  @NonNull
  public final View separator6;

  /**
   * If the layout puts a different view class under one of these switch ids, bind fails with
   * ClassCastException at that assignment rather than with the missing-view NullPointerException.
   */
  @NonNull
  public final MaterialSwitch swAthlete;

  @NonNull
  public final MaterialSwitch swCeliac;

  @NonNull
  public final MaterialSwitch swDeglution;

  @NonNull
  public final MaterialSwitch swExpiryDateNotifications;

  @NonNull
  public final MaterialSwitch swFenilcetonuria;

  @NonNull
  public final MaterialSwitch swKids;

  @NonNull
  public final MaterialSwitch swLactation;

  @NonNull
  public final MaterialSwitch swLactose;

  @NonNull
  public final MaterialSwitch swLatex;

  @NonNull
  public final MaterialSwitch swLenses;

  @NonNull
  public final MaterialSwitch swOldAge;

  @NonNull
  public final MaterialSwitch swPeanut;

  @NonNull
  public final MaterialSwitch swPregnant;

  @NonNull
  public final MaterialSwitch swSoy;

  /**
   * The layout must use this CircleImageView class, or a subclass of it, under R.id.userImage for
   * bind's assignment to succeed.
   */
  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextView userTypeText;

  @NonNull
  public final LinearLayout womanMain;

  /**
   * Only bind calls this, after checking every argument for null. The 47 parameters are positional
   * and many share a type, so bind's argument list must keep this exact order. Swapping two
   * LinearLayouts or two MaterialSwitches compiles silently and mixes up the fields.
   */
  private FragmentUserEditBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout atheleteMain, @NonNull Button btnCreate, @NonNull Button btnEdit,
      @NonNull LinearLayout degultionMain, @NonNull LinearLayout intolerancesMain,
      @NonNull LinearLayout lensesMain, @NonNull LinearLayout lyAthlete,
      @NonNull LinearLayout lyCeliac, @NonNull LinearLayout lyDeglution,
      @NonNull LinearLayout lyExpiryDateNotifications, @NonNull LinearLayout lyFenilcetonuria,
      @NonNull LinearLayout lyKids, @NonNull LinearLayout lyLactation,
      @NonNull LinearLayout lyLactose, @NonNull LinearLayout lyLatex,
      @NonNull LinearLayout lyLenses, @NonNull LinearLayout lyNotifications,
      @NonNull LinearLayout lyOldAge, @NonNull LinearLayout lyPeanut,
      @NonNull LinearLayout lyPregnant, @NonNull LinearLayout lySoy,
      @NonNull LinearLayout lySpinner, @NonNull TextView nameProfileText,
      @NonNull View separator1, @NonNull View separator2, @NonNull View separator3,
      @NonNull View separator4, @NonNull View separator5, @NonNull View separator6,
      @NonNull MaterialSwitch swAthlete, @NonNull MaterialSwitch swCeliac,
      @NonNull MaterialSwitch swDeglution, @NonNull MaterialSwitch swExpiryDateNotifications,
      @NonNull MaterialSwitch swFenilcetonuria, @NonNull MaterialSwitch swKids,
      @NonNull MaterialSwitch swLactation, @NonNull MaterialSwitch swLactose,
      @NonNull MaterialSwitch swLatex, @NonNull MaterialSwitch swLenses,
      @NonNull MaterialSwitch swOldAge, @NonNull MaterialSwitch swPeanut,
      @NonNull MaterialSwitch swPregnant, @NonNull MaterialSwitch swSoy,
      @NonNull CircleImageView userImage, @NonNull TextView userTypeText,
      @NonNull LinearLayout womanMain) {
    // Plain assignments only; no view is configured or given listeners here.
    this.rootView = rootView;
    this.atheleteMain = atheleteMain;
    this.btnCreate = btnCreate;
    this.btnEdit = btnEdit;
    this.degultionMain = degultionMain;
    this.intolerancesMain = intolerancesMain;
    this.lensesMain = lensesMain;
    this.lyAthlete = lyAthlete;
    this.lyCeliac = lyCeliac;
    this.lyDeglution = lyDeglution;
    this.lyExpiryDateNotifications = lyExpiryDateNotifications;
    this.lyFenilcetonuria = lyFenilcetonuria;
    this.lyKids = lyKids;
    this.lyLactation = lyLactation;
    this.lyLactose = lyLactose;
    this.lyLatex = lyLatex;
    this.lyLenses = lyLenses;
    this.lyNotifications = lyNotifications;
    this.lyOldAge = lyOldAge;
    this.lyPeanut = lyPeanut;
    this.lyPregnant = lyPregnant;
    this.lySoy = lySoy;
    this.lySpinner = lySpinner;
    this.nameProfileText = nameProfileText;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.swAthlete = swAthlete;
    this.swCeliac = swCeliac;
    this.swDeglution = swDeglution;
    this.swExpiryDateNotifications = swExpiryDateNotifications;
    this.swFenilcetonuria = swFenilcetonuria;
    this.swKids = swKids;
    this.swLactation = swLactation;
    this.swLactose = swLactose;
    this.swLatex = swLatex;
    this.swLenses = swLenses;
    this.swOldAge = swOldAge;
    this.swPeanut = swPeanut;
    this.swPregnant = swPregnant;
    this.swSoy = swSoy;
    this.userImage = userImage;
    this.userTypeText = userTypeText;
    this.womanMain = womanMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to inflate; the root is added with addView afterwards, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserEditBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Each failing lookup breaks out with id left set to its own id, and the code after the block
    // turns that into the error. Completing all 46 lookups reaches the return inside the block
    // instead.
    missingId: {
      // Lookups run in alphabetical order of id name, and that order decides the message. If both
      // lyKids and swSoy were absent, lyKids is checked first and reported, and swSoy is never
      // looked up.
      id = R.id.atheleteMain;
      LinearLayout atheleteMain = ViewBindings.findChildViewById(rootView, id);
      if (atheleteMain == null) {
        break missingId;
      }

      id = R.id.btnCreate;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.degultionMain;
      LinearLayout degultionMain = ViewBindings.findChildViewById(rootView, id);
      if (degultionMain == null) {
        break missingId;
      }

      id = R.id.intolerancesMain;
      LinearLayout intolerancesMain = ViewBindings.findChildViewById(rootView, id);
      if (intolerancesMain == null) {
        break missingId;
      }

      id = R.id.lensesMain;
      LinearLayout lensesMain = ViewBindings.findChildViewById(rootView, id);
      if (lensesMain == null) {
        break missingId;
      }

      id = R.id.lyAthlete;
      LinearLayout lyAthlete = ViewBindings.findChildViewById(rootView, id);
      if (lyAthlete == null) {
        break missingId;
      }

      id = R.id.lyCeliac;
      LinearLayout lyCeliac = ViewBindings.findChildViewById(rootView, id);
      if (lyCeliac == null) {
        break missingId;
      }

      id = R.id.lyDeglution;
      LinearLayout lyDeglution = ViewBindings.findChildViewById(rootView, id);
      if (lyDeglution == null) {
        break missingId;
      }

      id = R.id.lyExpiryDateNotifications;
      LinearLayout lyExpiryDateNotifications = ViewBindings.findChildViewById(rootView, id);
      if (lyExpiryDateNotifications == null) {
        break missingId;
      }

      id = R.id.lyFenilcetonuria;
      LinearLayout lyFenilcetonuria = ViewBindings.findChildViewById(rootView, id);
      if (lyFenilcetonuria == null) {
        break missingId;
      }

      id = R.id.lyKids;
      LinearLayout lyKids = ViewBindings.findChildViewById(rootView, id);
      if (lyKids == null) {
        break missingId;
      }

      id = R.id.lyLactation;
      LinearLayout lyLactation = ViewBindings.findChildViewById(rootView, id);
      if (lyLactation == null) {
        break missingId;
      }

      id = R.id.lyLactose;
      LinearLayout lyLactose = ViewBindings.findChildViewById(rootView, id);
      if (lyLactose == null) {
        break missingId;
      }

      id = R.id.lyLatex;
      LinearLayout lyLatex = ViewBindings.findChildViewById(rootView, id);
      if (lyLatex == null) {
        break missingId;
      }

      id = R.id.lyLenses;
      LinearLayout lyLenses = ViewBindings.findChildViewById(rootView, id);
      if (lyLenses == null) {
        break missingId;
      }

      // lyNotifications is required like every other row, even though no switch is bound alongside
      // it.
      id = R.id.lyNotifications;
      LinearLayout lyNotifications = ViewBindings.findChildViewById(rootView, id);
      if (lyNotifications == null) {
        break missingId;
      }

      id = R.id.lyOldAge;
      LinearLayout lyOldAge = ViewBindings.findChildViewById(rootView, id);
      if (lyOldAge == null) {
        break missingId;
      }

      id = R.id.lyPeanut;
      LinearLayout lyPeanut = ViewBindings.findChildViewById(rootView, id);
      if (lyPeanut == null) {
        break missingId;
      }

      id = R.id.lyPregnant;
      LinearLayout lyPregnant = ViewBindings.findChildViewById(rootView, id);
      if (lyPregnant == null) {
        break missingId;
      }

      id = R.id.lySoy;
      LinearLayout lySoy = ViewBindings.findChildViewById(rootView, id);
      if (lySoy == null) {
        break missingId;
      }

      // The field type and the layout element's class must agree, or the assignment from the
      // generic lookup throws ClassCastException.
      id = R.id.lySpinner;
      LinearLayout lySpinner = ViewBindings.findChildViewById(rootView, id);
      if (lySpinner == null) {
        break missingId;
      }

      // Any TextView subclass placed under this id still satisfies the assignment, since only
      // TextView is required.
      id = R.id.nameProfileText;
      TextView nameProfileText = ViewBindings.findChildViewById(rootView, id);
      if (nameProfileText == null) {
        break missingId;
      }

      // Separators need no type beyond View, so for these six only presence is checked.
      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator4;
      View separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }

      id = R.id.separator5;
      View separator5 = ViewBindings.findChildViewById(rootView, id);
      if (separator5 == null) {
        break missingId;
      }

      id = R.id.separator6;
      View separator6 = ViewBindings.findChildViewById(rootView, id);
      if (separator6 == null) {
        break missingId;
      }

      // Switch lookups start here, after all rows; each MaterialSwitch shares its suffix with an
      // ly row found earlier.
      id = R.id.swAthlete;
      MaterialSwitch swAthlete = ViewBindings.findChildViewById(rootView, id);
      if (swAthlete == null) {
        break missingId;
      }

      id = R.id.swCeliac;
      MaterialSwitch swCeliac = ViewBindings.findChildViewById(rootView, id);
      if (swCeliac == null) {
        break missingId;
      }

      id = R.id.swDeglution;
      MaterialSwitch swDeglution = ViewBindings.findChildViewById(rootView, id);
      if (swDeglution == null) {
        break missingId;
      }

      id = R.id.swExpiryDateNotifications;
      MaterialSwitch swExpiryDateNotifications = ViewBindings.findChildViewById(rootView, id);
      if (swExpiryDateNotifications == null) {
        break missingId;
      }

      id = R.id.swFenilcetonuria;
      MaterialSwitch swFenilcetonuria = ViewBindings.findChildViewById(rootView, id);
      if (swFenilcetonuria == null) {
        break missingId;
      }

      id = R.id.swKids;
      MaterialSwitch swKids = ViewBindings.findChildViewById(rootView, id);
      if (swKids == null) {
        break missingId;
      }

      id = R.id.swLactation;
      MaterialSwitch swLactation = ViewBindings.findChildViewById(rootView, id);
      if (swLactation == null) {
        break missingId;
      }

      id = R.id.swLactose;
      MaterialSwitch swLactose = ViewBindings.findChildViewById(rootView, id);
      if (swLactose == null) {
        break missingId;
      }

      id = R.id.swLatex;
      MaterialSwitch swLatex = ViewBindings.findChildViewById(rootView, id);
      if (swLatex == null) {
        break missingId;
      }

      id = R.id.swLenses;
      MaterialSwitch swLenses = ViewBindings.findChildViewById(rootView, id);
      if (swLenses == null) {
        break missingId;
      }

      id = R.id.swOldAge;
      MaterialSwitch swOldAge = ViewBindings.findChildViewById(rootView, id);
      if (swOldAge == null) {
        break missingId;
      }

      id = R.id.swPeanut;
      MaterialSwitch swPeanut = ViewBindings.findChildViewById(rootView, id);
      if (swPeanut == null) {
        break missingId;
      }

      id = R.id.swPregnant;
      MaterialSwitch swPregnant = ViewBindings.findChildViewById(rootView, id);
      if (swPregnant == null) {
        break missingId;
      }

      id = R.id.swSoy;
      MaterialSwitch swSoy = ViewBindings.findChildViewById(rootView, id);
      if (swSoy == null) {
        break missingId;
      }

      // The generic result is cast to CircleImageView at this assignment, so a plain ImageView
      // under this id would throw ClassCastException.
      id = R.id.userImage;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userTypeText;
      TextView userTypeText = ViewBindings.findChildViewById(rootView, id);
      if (userTypeText == null) {
        break missingId;
      }

      // womanMain is the last lookup; getting past its check means all 46 views were found.
      id = R.id.womanMain;
      LinearLayout womanMain = ViewBindings.findChildViewById(rootView, id);
      if (womanMain == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; calling bind on another view type that happens
      // to contain these ids throws ClassCastException here.
      return new FragmentUserEditBinding((RelativeLayout) rootView, atheleteMain, btnCreate, btnEdit,
          degultionMain, intolerancesMain, lensesMain, lyAthlete, lyCeliac, lyDeglution,
          lyExpiryDateNotifications, lyFenilcetonuria, lyKids, lyLactation, lyLactose, lyLatex,
          lyLenses, lyNotifications, lyOldAge, lyPeanut, lyPregnant, lySoy, lySpinner,
          nameProfileText, separator1, separator2, separator3, separator4, separator5, separator6,
          swAthlete, swCeliac, swDeglution, swExpiryDateNotifications, swFenilcetonuria, swKids,
          swLactation, swLactose, swLatex, swLenses, swOldAge, swPeanut, swPregnant, swSoy,
          userImage, userTypeText, womanMain);
    }
    // getResourceName returns the package:type/entry form, so a missing womanMain yields a message
    // ending in id/womanMain.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
