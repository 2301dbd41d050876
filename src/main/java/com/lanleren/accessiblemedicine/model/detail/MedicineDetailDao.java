/*
 * Room data-access interface for the medicine table. Many lookups come in pairs: a LiveData form,
 * which Room re-runs when the table changes, and a ListenableFuture form, which yields one
 * asynchronous result. There is also one blocking query. Queries by user go through the
 * usuariomedicina table, which links idHistorial to idUsuario. The id lookups match id_medicine by
 * prefix, because the stored id may have expiry, lot and serial appended.
 */
package com.lanleren.accessiblemedicine.model.detail;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.google.common.util.concurrent.ListenableFuture;
import com.lanleren.accessiblemedicine.model.userData.UserData;

import java.util.List;

@Dao
public interface MedicineDetailDao {

    /**
     * Plain equality on all three values: a NULL column never matches, and an empty lot or serial
     * matches only an empty-string argument.
     */
    @Query("SELECT * FROM medicine WHERE codNacional = :codNacional and numeroSerie = :numeroSerie and lote = :lote")
    LiveData<MedicineDetail> getMedicineByCodNacionalLotSerial2(String codNacional, String numeroSerie, String lote);

    /**
     * Future variant of the query above; it completes with null when no row matches.
     */
    @Query("SELECT * FROM medicine WHERE codNacional = :codNacional and numeroSerie = :numeroSerie and lote = :lote")
    ListenableFuture<MedicineDetail> getMedicineByCodNacionalLotSerial(String codNacional, String numeroSerie, String lote);


    @Query("SELECT * FROM medicine ORDER BY idHistorial DESC")
    LiveData<List<MedicineDetail>> getMedicines();


    @Query("SELECT * FROM medicine ORDER BY idHistorial DESC")
    ListenableFuture<List<MedicineDetail>> getMedicineList();

    @Query("SELECT * FROM medicine WHERE idHistorial =:idHistorial")
    LiveData<MedicineDetail> getMedicineById(int idHistorial);

    @Query("SELECT * FROM medicine WHERE idHistorial =:idHistorial")
    ListenableFuture<MedicineDetail> getMedicineByIdAsync(int idHistorial);


    /**
     * Prefix match, so "ABCDE" finds a stored "ABCDE0125L1S9". The % and _ characters in the
     * argument also act as wildcards, and with no ORDER BY, LIMIT 1 returns any one matching row.
     */
    @Query("SELECT * FROM medicine WHERE id_medicine like :id_medicine||'%' LIMIT 1")
    LiveData<MedicineDetail> getMedicineByIdContains(String id_medicine);

    @Query("SELECT * FROM medicine WHERE id_medicine like :id_medicine||'%' and lote = :lote and numeroSerie = :numeroSerie LIMIT 1")
    LiveData<MedicineDetail> getMedicineByIdLotSerial(String id_medicine, String lote, String numeroSerie);

    /**
     * Blocking call that runs on the calling thread and returns null when no row has this code.
     */
    @Query("SELECT * FROM medicine WHERE codNacional = :codNacional LIMIT 1")
    MedicineDetail getMedicineByIdSync(String codNacional);


    /**
     * Same prefix, lot and serial match, limited to rows linked to the given user through
     * usuariomedicina.
     */
    @Query("SELECT * FROM medicine WHERE id_medicine like :id_medicine||'%' and lote = :lote and numeroSerie = :numeroSerie and idHistorial in (SELECT idHistorial FROM usuariomedicina WHERE idUsuario = :idUsuario) LIMIT 1")
    ListenableFuture<MedicineDetail> getMedicineByIdLotSerialAndUser(String id_medicine, String lote, String numeroSerie, String idUsuario);


    @Query("SELECT * FROM medicine WHERE idHistorial in (SELECT idHistorial FROM usuariomedicina WHERE idUsuario = :idUsuario)")
    ListenableFuture<List<MedicineDetail>> getMedicineListByUser(String idUsuario);

    // Nos permite elminar un elemento
    @Delete
    void deleteMedicine(MedicineDetail med);

    // Nos ermite elimniar el elemento seleccionado por un id
    @Query("DELETE FROM medicine WHERE idHistorial = :idMedicine")
    void deleteMedicineById(int idMedicine);

    // Nos ermite elimniar el elemento seleccionado por un id
    @Query("DELETE FROM medicine WHERE id_medicine = :idMedicine and lote = :lote and numeroSerie = :numeroSerie")
    void deleteMedicineByIdLotSerial(String idMedicine, String lote, String numeroSerie);

    // Nos permite actualizar un elemento
    @Update
    void update(MedicineDetail  med);

    // Insertamos un nuevo documento, en caso de repetirse este se sobreescribira
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertMedicine(MedicineDetail medicineDetail);

    /**
     * A single Integer result: when several users are linked, only the first returned row is used,
     * and null means none is linked.
     */
    @Query("SELECT idUsuario FROM usuariomedicina WHERE idHistorial =:idHistorial")
    Integer getMedicineUsersSync(Integer idHistorial);

    /**
     * A NULL serial, lot or expiry column matches any argument, while non-null columns must equal
     * it.
     */
    @Query("SELECT idUsuario FROM usuariomedicina INNER JOIN medicine ON usuariomedicina.idHistorial = medicine.idHistorial WHERE codNacional =:codNacional AND (numeroSerie = :numeroSerie OR numeroSerie is NULL) AND (lote = :lote OR lote is NULL) AND (fechaCaducidad = :fechaCad OR fechaCaducidad is NULL)")
    LiveData<List<UserData>> getUserByMedicine(String codNacional, String numeroSerie, String lote, String fechaCad);

    /**
     * MAX yields null on an empty table.
     */
    @Query("SELECT MAX(idHistorial) FROM medicine")
    ListenableFuture<Integer> getLastId();
}
