/*
 * Holds the already formatted strings the list adapter shows for one pharmacy.
 */
package com.lanleren.accessiblemedicine.pharmacy;

/**
 * No equals or hashCode is defined, so two rows count as equal only when they are the same object;
 * PharmacyListFragment relies on this when it looks up a sorted row with indexOf.
 */
public class PharmacyListItems {
    /*
    * txtPharmacyName: nombre de la farmacia
    * txtPharmacyAddress: dirección de la farmacia
    * txtTime: abierto/cerrado
    * txtDistance: distancia de la farmacia
    * */
    private String txtPharmacyName;
    private String txtPharmacyAddress;
    private String txtTime;
    private String txtDistance;

    /*
    Constructores
    */
    PharmacyListItems(String _txtPharmacyName, String _txtPharmacyAddress,
                      String _txtTime, String _txtDistance){
        // Values are stored as given, with no null checks or trimming.
        txtPharmacyName = _txtPharmacyName;
        txtPharmacyAddress = _txtPharmacyAddress;
        txtTime = _txtTime;
        txtDistance = _txtDistance;
    }

    /*
    * Accesores (getters) y Modificadores (setters)
    * */
    String getTxtPharmacyName() {
        return txtPharmacyName;
    }

    public void setTxtPharmacyName(String txtPharmacyName) {
        this.txtPharmacyName = txtPharmacyName;
    }

    String getTxtPharmacyAddress() {
        return txtPharmacyAddress;
    }

    public void setTxtPharmacyAddress(String txtPharmacyAddress) {
        this.txtPharmacyAddress = txtPharmacyAddress;
    }

    String getTxtTime() {
        return txtTime;
    }

    public void setTxtTime(String txtTime) {
        this.txtTime = txtTime;
    }

    public String getTxtDistance() {
        return txtDistance;
    }

    public void setTxtDistance(String txtDistance) {
        this.txtDistance = txtDistance;
    }
}
