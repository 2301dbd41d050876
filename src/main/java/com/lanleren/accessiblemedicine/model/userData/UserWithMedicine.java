/*
 * Pairs a profile with the MedicineDetail rows linked to it: Room matches the profile's id_user to
 * T_UserMedicine.id_user and each link row's idHistorial to MedicineDetail.idHistorial.
 */
package com.lanleren.accessiblemedicine.model.userData;

import androidx.room.Embedded;
import androidx.room.Junction;
import androidx.room.Relation;

import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;

import java.util.List;

public class UserWithMedicine {
    @Embedded
    public UserData user;
    @Relation(
            parentColumn = "id_user",
            entityColumn = "idHistorial",
            associateBy = @Junction(MedicineUserData.class)
    )
    public List<MedicineDetail> medicineList;

    /**
     * Never returns null; the fallback List.of() is immutable.
     */
    public List<MedicineDetail> getMedicineList() {
        if (medicineList != null)
            return medicineList;

        return List.of();
    }

}
