/*
 * Holds one row of the local medicines list: the stored history id and medicine id, code, display
 * name and description, expiry, lot, serial, the two expiry acceptance flags, the owning profile
 * and whether the row ends its profile's section. The fragment fills it from a stored
 * MedicineDetail, or with history id -1 and empty strings for a profile's placeholder. It then
 * reads the codes and flags back to refresh, open or delete the row.
 */
package com.lanleren.accessiblemedicine.medicines.local;

import com.google.common.base.Strings;
import com.lanleren.accessiblemedicine.model.userData.UserData;

public class LocalMedicinesItems{
    private String medicineId;
    private String medicineCode;
    private String txtMedicineName;
    private String txtMedicineDescription;
    private String medicineDateExpiry;
    private String medicineLot;
    private String medicineSerialNumber;
    /**
     * Boolean wrappers are kept as passed in, so a null here stays null and is handed on as null
     * to the refresh request.
     */
    private Boolean aceptaCaduca;
    private Boolean aceptaCaducaEnUnMes;
    private UserData userData;
    /**
     * True on the last row of a profile's section; the shorter constructor sets false.
     */
    private Boolean isLast;
    /**
     * Key of the stored row; -1 marks the empty-profile placeholder built by the fragment.
     */
    private int medicineIdHistory;


    /**
     * Same as the longer constructor, with isLast set to false.
     */
    LocalMedicinesItems(int _medicineIdHistory, String _medicineId, String _medicineCode, String _txtMedicineName, String _txtMedicineDescription, String _txtMedicineDateExpiry, String _txtMedicineLot, String _txtMedicineSerialNumber, Boolean _bAceptaCaduca, Boolean _bAceptaCaducaEnUnMes, UserData userData) {
        this.medicineCode = _medicineCode;
        this.medicineIdHistory = _medicineIdHistory;
        this.medicineId = _medicineId;
        this.txtMedicineName = _txtMedicineName;
        this.txtMedicineDescription = _txtMedicineDescription;
        this.medicineDateExpiry = _txtMedicineDateExpiry;
        this.medicineLot = _txtMedicineLot;
        this.medicineSerialNumber = _txtMedicineSerialNumber;
        this.aceptaCaduca = _bAceptaCaduca;
        this.aceptaCaducaEnUnMes = _bAceptaCaducaEnUnMes;
        this.userData = userData;
        isLast = false;
    }

    //También indica si es el último elemento del perfil
    LocalMedicinesItems(int _medicineIdHistory, String _medicineId, String _medicineCode, String _txtMedicineName, String _txtMedicineDescription, String _txtMedicineDateExpiry, String _txtMedicineLot, String _txtMedicineSerialNumber, Boolean _bAceptaCaduca, Boolean _bAceptaCaducaEnUnMes, UserData userData, Boolean isLast) {
        this.medicineCode = _medicineCode;
        this.medicineIdHistory = _medicineIdHistory;
        this.medicineId = _medicineId;
        this.txtMedicineName = _txtMedicineName;
        this.txtMedicineDescription = _txtMedicineDescription;
        this.medicineDateExpiry = _txtMedicineDateExpiry;
        this.medicineLot = _txtMedicineLot;
        this.medicineSerialNumber = _txtMedicineSerialNumber;
        this.aceptaCaduca = _bAceptaCaduca;
        this.aceptaCaducaEnUnMes = _bAceptaCaducaEnUnMes;
        this.userData = userData;
        this.isLast = isLast;
    }

    String getMedicineCode() {
        return medicineCode;
    }

    public void setMedicineCode(String _medicineCode) {
        this.medicineCode = _medicineCode;
    }

    int getMedicineIdHistory() {
        return medicineIdHistory;
    }

    public void setMedicineIdHistory(int _medicineIdHistory) {
        this.medicineIdHistory = _medicineIdHistory;
    }

    String getTxtMedicineName() {
        return txtMedicineName;
    }

    public void setTxtMedicineName(String _txtMedicineName) {
        this.txtMedicineName = _txtMedicineName;
    }

    String getTxtMedicineDescription() {
        return txtMedicineDescription;
    }

    public void setTxtMedicineDescription(String _txtMedicineDescription) {
        this.txtMedicineDescription = _txtMedicineDescription;
    }

    /**
     * Null or empty becomes "" and is stored, so after the first read the field is never null; the
     * lot and serial getters below do the same. deleteMedicine relies on this when it tests the
     * lot to choose between lookup by history id and lookup by id, lot and serial.
     */
    public String getMedicineDateExpiry() {
        if (Strings.isNullOrEmpty(medicineDateExpiry))
            medicineDateExpiry = "";
        return medicineDateExpiry;
    }

    public void setMedicineDateExpiry(String medicineDateExpiry) {
        this.medicineDateExpiry = medicineDateExpiry;
    }

    public String getMedicineLot() {
        if (Strings.isNullOrEmpty(medicineLot))
            medicineLot = "";
        return medicineLot;
    }

    public void setMedicineLot(String medicineLot) {
        this.medicineLot = medicineLot;
    }

    public String getMedicineSerialNumber() {
        if (Strings.isNullOrEmpty(medicineSerialNumber))
            medicineSerialNumber = "";
        return medicineSerialNumber;
    }

    public void setMedicineSerialNumber(String medicineSerialNumber) {
        this.medicineSerialNumber = medicineSerialNumber;
    }

    public Boolean getAceptaCaduca() {
        return aceptaCaduca;
    }

    public void setAceptaCaduca(Boolean aceptaCaduca) {
        this.aceptaCaduca = aceptaCaduca;
    }

    public Boolean getAceptaCaducaEnUnMes() {
        return aceptaCaducaEnUnMes;
    }

    public void setAceptaCaducaEnUnMes(Boolean aceptaCaducaEnUnMes) {
        this.aceptaCaducaEnUnMes = aceptaCaducaEnUnMes;
    }

    public String getMedicineId() {
        return medicineId;
    }

    public void setMedicineId(String medicineId) {
        this.medicineId = medicineId;
    }

    /**
     * Returns the wrapper as stored; it is null only if setLast was given null.
     */
    public Boolean getLast() {
        return isLast;
    }

    public void setLast(Boolean last) {
        isLast = last;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }
}
