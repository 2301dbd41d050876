package com.lanleren.accessiblemedicine.user;

import com.lanleren.accessiblemedicine.model.userData.UserData;

/**
 * Class that encapsulates a UserData
 */
public class UserItem {
    UserData user;
    boolean insert;

    public UserItem(UserData user) {
        this.user = user;
    }

    public String getUsername() {
        return user.nombrePerfil;
    }




}
