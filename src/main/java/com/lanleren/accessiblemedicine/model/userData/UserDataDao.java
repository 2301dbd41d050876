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
     * No conflict strategy is set, so inserting an id_user that already exists throws.
     */
    @Insert
    void insertUserData(UserData dataUser);

    @Update
    void updateUser(UserData dataUser);

    @Query("SELECT * FROM T_User")
    ListenableFuture<List<UserData>> getUserDataList();

    @Query("SELECT * FROM T_User WHERE id_user=:id_user")
    ListenableFuture<UserData> getUserData(String id_user);

    @Query("DELETE FROM T_User WHERE id_user=:id_user")
    void deleteUser(String id_user);

    /**
     * LIKE is case-insensitive for ASCII in SQLite and treats % and _ as wildcards, so the name is
     * matched loosely.
     */
    @Query("SELECT count(*) FROM T_User WHERE nombrePerfil LIKE :nombrePerfil")
    ListenableFuture<Integer> userDuplicateName(String nombrePerfil);

    @Query("SELECT count(*) FROM T_User WHERE nombrePerfil LIKE :nombrePerfil and id_user= :id_user")
    ListenableFuture<Integer> userDuplicateName(String nombrePerfil, String id_user);

    @Transaction
    @Query("SELECT * FROM T_User WHERE id_user=:id_user")
    ListenableFuture<UserWithMedicine> userWithMedicines(String id_user);

    @Transaction
    @Query("select * from T_User")
    ListenableFuture<List<UserWithMedicine>> getAllUsersWithMedicines();

    /**
     * Returns every profile linked through T_UserMedicine to the given idHistorial.
     */
    @Transaction
    @Query("SELECT * FROM T_USER where id_user in (select id_user from T_UserMedicine where idHistorial=:idHistorial)")
    ListenableFuture<List<UserWithMedicine>> usersWithSpecificMedicine(int idHistorial);

    @Transaction
    @Query("SELECT * FROM T_USER where id_user=:id_user and id_user in (select id_user from T_UserMedicine where idHistorial=:idHistorial)")
    ListenableFuture<UserWithMedicine> userWithSpecificMedicineId(String id_user, int idHistorial);

    /**
     * The nombre parameter is not used in the SQL; only the user, national code and lot filter the
     * rows.
     */
    @Transaction
    @Query("SELECT * FROM T_UserMedicine, T_MedicineDetail,T_User where id_user=:id_user and  T_UserMedicine.idHistorial= T_MedicineDetail.idHistorial  and T_User.id_user = T_UserMedicine.id_user and T_MedicineDetail.codNacional=:codNacional and T_MedicineDetail.lote=:lote order by id_userMedicine desc")
    ListenableFuture<MedicineDetail> specificMedicineFromUser(String id_user, String nombre, String codNacional, String lote);

    @Transaction
    @Query("SELECT * FROM T_UserMedicine, T_MedicineDetail,T_User where id_user=:id_user and  T_UserMedicine.idHistorial= T_MedicineDetail.idHistorial  and T_User.id_user = T_UserMedicine.id_user and T_MedicineDetail.idHistorial=:idHistorial order by id_userMedicine desc")
    ListenableFuture<MedicineDetail> specificMedicineFromUser(String id_user, int idHistorial);

    /**
     * id_user is text, so MAX compares strings: "9" ranks above "10".
     */
    @Query("SELECT MAX(id_user) FROM T_User")
    ListenableFuture<Integer> getLastId();
}
