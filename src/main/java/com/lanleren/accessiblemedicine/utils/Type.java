package com.lanleren.accessiblemedicine.utils;

/**
 * Tipo de texto de un apartado: parrafo o lista desordenada
 */
public enum Type {
    PARRAFO,
    LISTA_DESORDENADA
}
