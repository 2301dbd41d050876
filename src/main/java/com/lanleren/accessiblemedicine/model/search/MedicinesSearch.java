package com.lanleren.accessiblemedicine.model.search;

import java.util.List;

/**
 * Result of a search by name. The list is not bound to the JSON key "Registro", which may hold a
 * single object or an array; the deserializer in ApiService fills it through setRegistro.
 */
public class MedicinesSearch {

    private transient List<Registro> registro;

    public List<Registro> getRegistro() {
        return registro;
    }

    public void setRegistro(List<Registro> registro) {
        this.registro = registro;
    }
}
