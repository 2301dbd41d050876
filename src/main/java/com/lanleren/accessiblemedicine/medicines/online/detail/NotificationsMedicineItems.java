/*
 * Holds the icon and text of a notification entry, both set in the constructor and replaceable
 * through setters.
 */
package com.lanleren.accessiblemedicine.medicines.online.detail;

import android.graphics.drawable.Drawable;

public class NotificationsMedicineItems {

    private Drawable imageNotification;
    private String textNotification;

    public NotificationsMedicineItems(Drawable _imageNotification, String _textNotification){

        imageNotification = _imageNotification;
        textNotification = _textNotification;
    }

    Drawable getImageNotification() {
        return imageNotification;
    }

    public void setImageNotification(Drawable _imageNotification) {
        imageNotification = _imageNotification;
    }

    String getTextNotification() {
        return textNotification;
    }

    public void setTextNotification(String _textNotification) {
        textNotification = _textNotification;
    }
}
