/*
 * Declares the Room queries for T_User profiles and for joining them to their medicines through
 * T_UserMedicine. Reads return ListenableFutures, while insert, update and delete run
 * synchronously. The @Transaction queries load a profile and its related MedicineDetail rows in
 * one transaction, so both reads see the same data.
 */
package com.lanleren.accessiblemedicine.model.userData;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.google.common.util.concurrent.ListenableFuture;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;

import java.util.List;

@Dao
public interface UserDataDao {
    /**
     * No conflict strategy is given, so Room's default ABORT makes an insert with an id_user that
     * is already stored throw.
     */
    @Insert
    void insertUserData(UserData dataUser);

    /**
     * Matches the row by its primary key id_user and rewrites every column.
     */
    @Update
    void updateUser(UserData dataUser);

    @Query("SELECT * FROM T_User")
    ListenableFuture<List<UserData>> getUserDataList();

    @Query("SELECT * FROM T_User WHERE id_user=:id_user")
    ListenableFuture<UserData> getUserData(String id_user);

    @Query("DELETE FROM T_User WHERE id_user=:id_user")
    void deleteUser(String id_user);

    /**
     * The stored name is lowercased and trimmed and then compared exactly, so the caller passes the
     * name lowercased.
     */
    @Query("SELECT count(*) FROM T_User WHERE lower(trim(nombrePerfil)) = :nombrePerfil")
    ListenableFuture<Integer> userDuplicateName(String nombrePerfil);

    /**
     * Runs the same check but leaves out the profile with the given id_user, so renaming a profile
     * does not count its own current name as a duplicate.
     */
    @Query("SELECT count(*) FROM T_User WHERE lower(trim(nombrePerfil)) = :nombrePerfil and id_user <> :id_user")
    ListenableFuture<Integer> userDuplicateName(String nombrePerfil, String id_user);

    @Transaction
    @Query("SELECT * FROM T_User WHERE id_user=:id_user")
    ListenableFuture<UserWithMedicine> userWithMedicines(String id_user);

    @Transaction
    @Query("select * from T_User")
    ListenableFuture<List<UserWithMedicine>> getAllUsersWithMedicines();

    /**
     * Returns every profile linked to the given idHistorial, each with its full medicine list
     * rather than only that one medicine.
     */
    @Transaction
    @Query("SELECT * FROM T_USER where id_user in (select id_user from T_UserMedicine where idHistorial=:idHistorial)")
    ListenableFuture<List<UserWithMedicine>> usersWithSpecificMedicine(int idHistorial);

    @Transaction
    @Query("SELECT * FROM T_USER where id_user=:id_user and id_user in (select id_user from T_UserMedicine where idHistorial=:idHistorial)")
    ListenableFuture<UserWithMedicine> userWithSpecificMedicineId(String id_user, int idHistorial);

    /**
     * The user, national code, lot and serial filter the rows.
     */
    @Transaction
    @Query("SELECT * FROM T_UserMedicine, T_MedicineDetail where T_UserMedicine.id_user=:id_user and  T_UserMedicine.idHistorial= T_MedicineDetail.idHistorial  and T_MedicineDetail.codNacional=:codNacional and T_MedicineDetail.lote=:lote and T_MedicineDetail.numeroSerie=:numeroSerie")
    ListenableFuture<MedicineDetail> specificMedicineFromUser(String id_user, String codNacional, String lote, String numeroSerie);

    /**
     * Uses the same join as above, but picks the medicine by idHistorial instead of by code, lot
     * and serial.
     */
    @Transaction
    @Query("SELECT * FROM T_UserMedicine, T_MedicineDetail where T_UserMedicine.id_user=:id_user and  T_UserMedicine.idHistorial= T_MedicineDetail.idHistorial  and T_MedicineDetail.idHistorial=:idHistorial")
    ListenableFuture<MedicineDetail> specificMedicineFromUser(String id_user, int idHistorial);

    /**
     * The highest rowid, which a new profile's id follows; id_user is text, where "9" ranks above
     * "10", so it is not compared.
     */
    @Query("SELECT rowid FROM T_User ORDER BY rowid DESC LIMIT 1")
    ListenableFuture<Integer> getLastId();
}
