/*
 * Pairs a MedicineDetail with its users; getUserList returns an empty immutable list instead of
 * null when no list is set.
 */
package com.lanleren.accessiblemedicine.user;

import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.model.userData.UserData;

import java.util.List;

public class MedicineWithUsers {

    public MedicineDetail medicine;

    public List<UserData> listaUser;

    public List<UserData> getUserList() {
        if (listaUser != null) {
            return listaUser;
        }
        return List.of();
    }
}
