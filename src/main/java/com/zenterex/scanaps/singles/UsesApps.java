/*
 * Serializable per-app usage counters, one int slot per app index, sized to Ejecuta.CANT_APPS when
 * created or reset.
 */
package com.zenterex.scanaps.singles;

import com.zenterex.scanaps.intfs.Ejecuta;

import java.io.Serializable;

public class UsesApps implements Serializable {

    private int[] contador  = new int[Ejecuta.CANT_APPS];

    public int getSize() {
        return contador.length;
    }

    public void setContador(int[] contador) {
        this.contador = contador;
    }

    public int getContador(int index) {
        return contador[index];
    }

    /**
     * A failing increment is handled in the catch: a null array becomes an AssertionError, while
     * an index past the end of an array shorter than CANT_APPS, such as one given through
     * setContador, leads to a fresh CANT_APPS-sized array with the old counts copied to its front.
     */
    public void add(int index) {
        int [] cc;
        try {
            this.contador[index]++;
        } catch (Exception e) {
            if (contador == null) {
                throw new AssertionError();
            } else {
                // Resize to the current number of apps, keeping the existing counts
                cc = contador.clone();
                resetea();
                System.arraycopy(cc, 0, this.contador, 0, cc.length);
            }
        }
    }

    public int getValue(int index) {
        return contador[index];
    }

    public void resetea() {
        contador = new int[Ejecuta.CANT_APPS];
    }
}
