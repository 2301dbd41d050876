/*
 * Row callbacks: a delete by position, and a tap that carries the medicine's stored details, two
 * expiry flags and its position.
 */
package com.lanleren.accessiblemedicine.medicines.local;

/**
 * Row events of LocalMedicinesAdapter, handled by LocalMedicinesFragment.
 */
public interface MedicineListener {

    void onDeleteMedicine(int position);

    void onClickMedicine(int medicineIdHistory, String medicineCode, String dateExpiry, String lot, String serialNumber,
                         Boolean acceptCaducada, Boolean acceptCaducaEnUnMes, int position);
}
