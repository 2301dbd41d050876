/*
 * Holds one row of the notifications list: an icon, its text, and an isLast flag that
 * loadNotifications sets on the final row of a section. The icon and text getters are
 * package-private, so only classes in this package read them, while the setters are public.
 */
package com.lanleren.accessiblemedicine.notifications;

import android.graphics.drawable.Drawable;

public class NotificationsDialogItems {

    private Drawable imageNotifications;
    private String descriptionNotifications;
    private Boolean isLast;

    /**
     * isLast starts false; only the last row of a section is switched to true afterwards.
     */
    public NotificationsDialogItems(Drawable _imageNotifications, String _descriptionNotifications) {
        this.imageNotifications = _imageNotifications;
        this.descriptionNotifications = _descriptionNotifications;
        this.isLast = false;
    }

    public NotificationsDialogItems(Drawable _imageNotifications, String _descriptionNotifications, Boolean _isLast) {
        this.imageNotifications = _imageNotifications;
        this.descriptionNotifications = _descriptionNotifications;
        this.isLast = _isLast;
    }

    Drawable getImageNotifications() {
        return imageNotifications;
    }

    public void setImageNotifications(Drawable _imageNotifications) {
        this.imageNotifications = _imageNotifications;
    }

    String getDescriptionNotifications() {
        return descriptionNotifications;
    }

    public void setDescriptionNotifications(String _descriptionNotifications) {
        this.descriptionNotifications = _descriptionNotifications;
    }

    public Boolean getIsLast() {
        return isLast;
    }

    public void setIsLast(Boolean _isLast) {
        this.isLast = _isLast;
    }
}
