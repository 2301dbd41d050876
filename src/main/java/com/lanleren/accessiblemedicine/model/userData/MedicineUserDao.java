/*
 * Declares the Room queries on T_UserMedicine, whose rows pair an idHistorial with an id_user.
 * Insert and deletes block the caller, while the lookup returns a future.
 */
package com.lanleren.accessiblemedicine.model.userData;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

@Dao
public interface MedicineUserDao {
    /**
     * An insert whose idHistorial is already stored is dropped without error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertMedicineUser(MedicineUserData user);

    @Query("SELECT * FROM T_UserMedicine WHERE idHistorial=:idHistorial")
    ListenableFuture<List<MedicineUserData>> getMedicineUserByMedicineId(int idHistorial);

    @Query("DELETE FROM T_UserMedicine WHERE id_user=:id_user")
    void deleteMedicineUser(String id_user);

    @Query("DELETE FROM T_UserMedicine WHERE id_user=:id_user and idHistorial=:idHistorial")
    void deleteMedicineUser(String id_user, int idHistorial);
}
