/*
 * Lazily created shared holder for one Serial object; get returns null until set is called, and
 * set replaces whatever was held.
 */
package com.zenterex.scanaps.singles;

public class SerialSingle {
    private static SerialSingle Instancia = null;

    private Serial serial;

    private SerialSingle(){
    }

    public static SerialSingle getInstance(){
        if(Instancia==null) {
            Instancia = new SerialSingle();
        }
        return Instancia;
    }

    public void set(Serial ser) {
        serial = ser;
    }

    public Serial get() {
        return serial;
    }
}
