package com.lanleren.accessiblemedicine.user;

import com.lanleren.accessiblemedicine.model.userData.UserData;

/**
 * Class that encapsulates a UserData
 */
public class UserItem {
    UserData user;
    boolean insert;
    /** Set once insert has been loaded from the stored ownership, so that a rebind keeps the user's toggle. */
    boolean loaded;

    public UserItem(UserData user) {
        this.user = user;
    }

    public String getUsername() {
        return user.nombrePerfil;
    }




}
