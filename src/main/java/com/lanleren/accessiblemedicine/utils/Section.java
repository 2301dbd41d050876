package com.lanleren.accessiblemedicine.utils;

import java.util.ArrayList;

/**
 * Representa un apartado del prospecto (caja)
 * Un apartado perteneciente a un medicamento que contiene varios textType
 */
public class Section {

    /**
     * Fields are package-private, so classes in this package can read and set them directly as
     * well as through the accessors.
     */
    String nombreSeccion;
    String textoSeccion;
    int idSeccion;
    String nombreMedicamento;
    /**
     * Left null by both constructors until setTiposTexto is called, so callers must check it
     * before iterating.
     */
    ArrayList<TextType> tiposTexto;

    /**
     * Constructor de la clase con el id y el titulo del apartado
     *
     * @param idSeccion     id del apartado
     * @param nombreSeccion titulo del apartado
     */
    public Section(int idSeccion, String nombreSeccion) {
        // With the one-argument constructor idSeccion stays at 0, which is indistinguishable from
        // a real id of 0.
        this.idSeccion = idSeccion;
        this.nombreSeccion = nombreSeccion;
    }

    /**
     * Constructor de la clase con solo el titulo del apartado
     *
     * @param nombreSeccion titulo del apartado
     */
    public Section(String nombreSeccion) {
        this.nombreSeccion = nombreSeccion;
    }

    /**
     * Devuelve le titulo del apartado
     *
     * @return nombre de la seccion
     */
    public String getNombreSeccion() {
        return nombreSeccion;
    }

    /**
     * Establece el nombre de la seccion
     *
     * @param nombreSeccion nombre de la seccion
     */
    public void setNombreSeccion(String nombreSeccion) {
        this.nombreSeccion = nombreSeccion;
    }

    /**
     * Devuelve el texto del apartado
     *
     * @return texto del apartado
     */
    public String getTextoSeccion() {
        return textoSeccion;
    }

    /**
     * Establece el texto del apartado
     *
     * @param textoSeccion texto del apartado
     */
    public void setTextoSeccion(String textoSeccion) {
        this.textoSeccion = textoSeccion;
    }

    /**
     * Devuelve el id del apartado
     *
     * @return id del apartado
     */
    public int getIdSeccion() {
        return idSeccion;
    }


    /**
     * Establece el id del apartado
     *
     * @param idSeccion id del apartado
     */
    public void setIdSeccion(int idSeccion) {
        this.idSeccion = idSeccion;
    }

    /**
     * Devuelve el nombre del medicamento al que pertenece el apartado
     *
     * @return nombre del medicamento
     */
    public String getNombreMedicamento() {
        return nombreMedicamento;
    }

    /**
     * Establece el nombre del medicamento al que pertence el apartado
     *
     * @param nombreMedicamento nombre del medicameto
     */
    public void setNombreMedicamento(String nombreMedicamento) {
        this.nombreMedicamento = nombreMedicamento;
    }

    /**
     * Devuvelve la lista con todos los tipos de texto del apartado
     *
     * @return lista con todos los tipos de texto del apartado
     */
    public ArrayList<TextType> getTiposTexto() {
        return tiposTexto;
    }

    /**
     * Establece la lista con todos los tipos de texto del apartado
     *
     * @param tiposTexto lista con todos los tipos de texto del apartado
     */
    public void setTiposTexto(ArrayList<TextType> tiposTexto) {
        this.tiposTexto = tiposTexto;
    }

    /**
     * Devuelve nombre de la seccion
     *
     * @return nombre de la seccion
     */
    @Override
    public String toString() {

        // Returns the title, which may be null if the section was created with a null name;
        // adapters that call toString show it as-is.
        return this.nombreSeccion;

    }
}
