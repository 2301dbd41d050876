/*
 * Holds one named block of text, a name in nombe and its body in texto, with plain getters and
 * setters.
 */
package com.lanleren.accessiblemedicine.model.detail;

public class Epigraph {

    private String nombe;

    private String texto;

    public String getNombe() {

        return nombe;

    }

    public void setNombe(String nombe) {

        this.nombe = nombe;

    }

    public String getTexto() {

        return texto;

    }

    public void setTexto(String texto) {

        this.texto = texto;

    }

}
