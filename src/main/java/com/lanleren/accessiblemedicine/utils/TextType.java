package com.lanleren.accessiblemedicine.utils;

import java.util.ArrayList;

/**
 * Clase que representa el parrafo de una caja
 * Un tipo de texto puede ser o un parrafo en el caso de un text y un lista de los items en el caso de que sea una lista
 */
public class TextType {

    /**
     * A paragraph uses text and a list uses lista; the unused one stays null unless the
     * three-argument constructor sets both.
     */
    String text;
    ArrayList<String> lista;
    Type type;

    /**
     * Constructor vacio de la clase
     */
    public TextType() {

    }


    /**
     * Constructor de la clase que se utiliza para crear un parrafo de texto del apartado
     *
     * @param type  tipo de texto
     * @param texto texto
     */
    public TextType(Type type, String texto) {
        this.text = texto;
        this.type = type;
    }

    /**
     * Constructor de la clase que se utiliza para crear una lista para un medicamento
     *
     * @param type  tipo de texto
     * @param lista lista con los items del texto de la caja
     */
    public TextType(Type type, ArrayList<String> lista) {
        this.type = type;
        this.lista = lista;
    }

    /**
     * Constructor de la clase con tipo, texto y lista
     *
     * @param type  tipo
     * @param texto texto
     * @param lista lista
     */
    public TextType(Type type, String texto, ArrayList<String> lista) {
        this.type = type;
        this.text = texto;
        this.lista = lista;
    }

    /**
     * Devuelve el parrafo del apartado
     *
     * @return el parrafo del apartado
     */
    public String getTexto() {
        return text;
    }

    /**
     * Establece el parrafo del apartado
     *
     * @param texto parrafo del apartado
     */
    public void setTexto(String texto) {
        this.text = texto;
    }

    /**
     * Devuelve el tipo de texto (parrafo o lista)
     *
     * @return el tipo de texto
     */
    public Type getTipo() {
        return type;
    }

    /**
     * Establece el tipo de texto (parrafo o lista)
     *
     * @param type tipo de texto
     */
    public void setTipo(Type type) {
        this.type = type;
    }

    /**
     * Devuelve la lista del parrafo
     *
     * @return lista del parrafo
     */
    public ArrayList<String> getLista() {
        return lista;
    }

    /**
     * Establece la lista del parrafo
     *
     * @param lista lista del parrafo
     */
    public void setLista(ArrayList<String> lista) {
        this.lista = lista;
    }

    /**
     * Genera un String con codigo html del parrafo o de la lista
     *
     * @return String con codigo html del parrafo o de la lista
     */
    public String toHTML() {
        StringBuilder sb = new StringBuilder();
        // A null type, or any type other than these two, yields an empty string.
        if (type == Type.PARRAFO) {
            sb.append("<p>");
            // The text is inserted without escaping, so any markup it contains ends up in the
            // HTML, and a null text prints as "null".
            sb.append(text);
            sb.append("</p>");
        } else if (type == Type.LISTA_DESORDENADA && lista != null && lista.size() > 0) {
            sb.append("<ul>");
            for (String item : lista) {
                // Blank or whitespace-only items are skipped; a null item in the list throws a
                // NullPointerException here.
                if (item.trim().length() > 0)
                    sb.append("<li>" + item + "</li>");
            }
            sb.append("</ul>");
        }

        return sb.toString();
    }
}
