/*
 * Bundles a module's int code, icon, label and activity Class into one Serializable record, which
 * lets it travel as an intent extra.
 */
package com.zenterex.scanaps.libs;

import java.io.Serializable;

/**
 * ejecuta and the activity class can change after construction; icon and label cannot.
 */
public class Modulo implements Serializable {

    /**
     * All four fields are package-private; clase is a raw Class, so getActividad hands it back
     * without a type argument.
     */
    int ejecuta, icon, label;
    Class clase;

    public Modulo(int ejecuta, int icon, int label, Class clase) {
        this.ejecuta = ejecuta;
        this.icon = icon;
        this.label = label;
        this.clase = clase;
    }

    public int getEjecuta() {
        return ejecuta;
    }

    public void setEjecuta(int e) {
        ejecuta = e;
    }

    public int getIcon() {
        return icon;
    }

    public int getLabel() {
        return label;
    }

    public Class getActividad() {
        return clase;
    }

    public void setActividad(Class a) {
        clase = a;
    }
}
