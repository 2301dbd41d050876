/*
 * Holds one row of the medicine search list: a display name, a description and an icon drawable.
 * The constructor and getters are package-private, so only classes in this package, such as the
 * search fragment that builds the list, can create items or read them back.
 */
package com.lanleren.accessiblemedicine.medicines.online.search;

import android.graphics.drawable.Drawable;

public class MedicineItems

{

    private String txtItemName;

    private String txtItemDescription;

    private Drawable imageItem;


    MedicineItems(String _txtItemName , String _txtItemDescription, Drawable _imageItem) {

        txtItemName = _txtItemName;

        txtItemDescription = _txtItemDescription;

        imageItem = _imageItem;

    }

     String getTxtItemName() {

        return txtItemName;

    }

    public void setTxtItemName(String _txtItemName) {

        this.txtItemName = _txtItemName;

    }

     String getTxtItemDescription() {

        return txtItemDescription;

    }

    public void setTxtItemDescription(String _txtItemDescription) {

        this.txtItemDescription = _txtItemDescription;

    }

     Drawable getImageItem() {

        return imageItem;

    }

    public void setImageItem(Drawable _imageItem) {

        this.imageItem = _imageItem;

    }

}
