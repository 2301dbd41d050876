/*
 * Holds one record that Gson fills, each field from the JSON key of the same name. Three getters,
 * for espefecha, espelote and espenumeroserie, turn a null or empty value into an empty string and
 * store it, so callers can use their results without null checks. The other getters return the raw
 * field, which may be null.
 */
package com.lanleren.accessiblemedicine.model.search;

import com.google.common.base.Strings;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Registro {

    @SerializedName("espefecha")
    @Expose
    private String espefecha;
    @SerializedName("especod")
    @Expose
    private String especod;
    @SerializedName("espedes")
    @Expose
    private String espedes;
    @SerializedName("espenom")
    @Expose
    private String espenom;

    @SerializedName("espelote")
    @Expose
    private String espelote;
    @SerializedName("espenumeroserie")
    @Expose
    private String espenumeroserie;
    @SerializedName("espeunic")
    @Expose
    private String espeunic;
    /**
     * These boxed Booleans stay null when the key is missing from the JSON, so a caller that
     * unboxes them must check for null first.
     */
    @SerializedName("espeaceptacaducada")
    @Expose
    private Boolean espeaceptacaducada;
    @SerializedName("espeaceptacaducadaenunmes")
    @Expose
    private Boolean espeaceptacaducadaenunmes;

    public void setEspeunic(String espeunic) {
        this.espeunic = espeunic;
    }

    public String getEspedes() {
        return espedes;
    }

    public void setEspedes(String espedes) {
        this.espedes = espedes;
    }

    public String getEspenom() {
        return espenom;
    }

    public void setEspenom(String espenom) {
        this.espenom = espenom;
    }

    public String getEspecod() {
        return especod;
    }

    public void setEspecod(String especod) {
        this.especod = especod;
    }

    public String getEspefecha() {
        // This normalizes in place: after the first call the field holds "" instead of null, so a
        // later Gson serialization writes an empty string where it would otherwise leave the key
        // out.
        if (Strings.isNullOrEmpty(this.espefecha)) {
            this.espefecha = "";
        }
        return espefecha;
    }

    public void setEspefecha(String espefecha) {
        this.espefecha = espefecha;
    }

    public void setEspelote(String espelote) {
        this.espelote = espelote;
    }
    public String getEspelote() {
        if (Strings.isNullOrEmpty(espelote)) {
            this.espelote = "";
        }
        return espelote;
    }

    public String getEspenumeroserie() {
        if (Strings.isNullOrEmpty(espenumeroserie)) {
            this.espenumeroserie = "";
        }
        return espenumeroserie;
    }

    /**
     * Unlike the three getters above, this one has no empty-string fallback, so a null is returned
     * as it is.
     */
    public String getEspeunic() {
        return espeunic;
    }

    public Boolean getEspeaceptacaducada() {
        return espeaceptacaducada;
    }

    public void setEspeaceptacaducada(Boolean espeaceptacaducada) {
        this.espeaceptacaducada = espeaceptacaducada;
    }

    public Boolean getEspeaceptacaducadaenunmes() {
        return espeaceptacaducadaenunmes;
    }

    public void setEspeaceptacaducadaenunmes(Boolean espeaceptacaducadaenunmes) {
        this.espeaceptacaducadaenunmes = espeaceptacaducadaenunmes;
    }


}
