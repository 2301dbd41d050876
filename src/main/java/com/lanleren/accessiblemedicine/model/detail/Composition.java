/*
 * Plain holder for one ingredient line: name, amount and units are kept as strings, with no
 * checks, and each stays null until set.
 */
package com.lanleren.accessiblemedicine.model.detail;

/**
 * One active ingredient of a medicine with its amount and units.
 */
public class Composition {

    private String principioActivo;

    /**
     * Kept as text; nothing here parses it as a number.
     */
    private String cantidad;

    private String unidades;

    public String getPrincipioActivo() {
        return principioActivo;
    }

    public void setPrincipioActivo(String principioActivo) {
        this.principioActivo = principioActivo;
    }

    public String getCantidad() {
        return cantidad;
    }

    public void setCantidad(String cantidad) {
        this.cantidad = cantidad;
    }

    public String getUnidades() {
        return unidades;
    }

    public void setUnidades(String unidades) {
        this.unidades = unidades;
    }

}
