/*
 * Room entity for one T_UserMedicine row pairing idHistorial, the primary key, with id_user, so
 * each idHistorial appears in at most one row.
 */
package com.lanleren.accessiblemedicine.model.userData;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "T_UserMedicine")
public class MedicineUserData {
    @PrimaryKey()
    public int idHistorial;
    public String id_user;

    public MedicineUserData(int idHistorial, String id_user) {
        this.idHistorial = idHistorial;
        this.id_user = id_user;
    }
}
