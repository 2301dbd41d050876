/*
 * Holds one menu row: its name, secondary text, icon and an optional composed description. The
 * fragments build these for MedicineAdapter, and MedicineInfoControllerActivity reads the name of
 * one of them as a title.
 */
package com.lanleren.accessiblemedicine.medicines.online.detail;

import android.graphics.drawable.Drawable;

public class MedicineItems {

    private String txtItemName;
    private String txtItemDescription;
    private Drawable imageItem;
    /**
     * Set only by the four-argument constructor; the three-argument one leaves it null.
     */
    private String descriptionContainer;

    MedicineItems(String _txtItemName, String _txtItemDescription, Drawable _imageItem){

        txtItemName = _txtItemName;
        txtItemDescription = _txtItemDescription;
        imageItem = _imageItem;
    }

    MedicineItems(String _txtItemName, String _txtItemDescription, Drawable _imageItem, String _descriptionContainer){

        txtItemName = _txtItemName;
        txtItemDescription = _txtItemDescription;
        imageItem = _imageItem;
        descriptionContainer = _descriptionContainer;
    }

    /**
     * Getters are package-private while setters are public, so only code in this package can read
     * the fields.
     */
    String getTxtItemName() {
        return txtItemName;
    }

    public void setTxtItemName(String _txtItemName) {
        txtItemName = _txtItemName;
    }

    String getTxtItemDescription() {
        return txtItemDescription;
    }

    public void setTxtItemDescription(String _txtItemDescription) {
        txtItemDescription = _txtItemDescription;
    }

    Drawable getImageItem() {
        return imageItem;
    }

    public void setImageItem(Drawable _imageItem) {
        imageItem = _imageItem;
    }

    public String getDescriptionContainer() {
        return descriptionContainer;
    }

    public void setDescriptionContainer(String descriptionContainer) {
        this.descriptionContainer = descriptionContainer;
    }
}
