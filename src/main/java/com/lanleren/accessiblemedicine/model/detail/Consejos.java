package com.lanleren.accessiblemedicine.model.detail;

/**
 * One piece of advice of a medicine: the message and its alert code.
 */
public class Consejos {

    private String mensaje;

    private String codMensaje;

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public String getCodMensaje() {
        return codMensaje;
    }

    public void setCodMensaje(String codMensaje) {
        this.codMensaje = codMensaje;
    }

}
