/*
 * Lambda helpers for files addressed as directory plus name. guardarObjeto writes one object with
 * Java serialization, and cargarObjeto reads it back, so the object must be Serializable and
 * readers get a plain Object to cast. existeArchivo and eliminaArchivo wrap File.exists and
 * File.delete.
 */
package com.zenterex.scanaps.intfs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.function.BiFunction;

public interface FileUse extends Functional{

    Functional.TriFunctionIOException<Boolean, String, String, Object> guardarObjeto = (ruta, nombre, objeto) -> {
            // FileOutputStream replaces any existing file of that name.
            try (ObjectOutputStream salida = new ObjectOutputStream(new FileOutputStream(new File(ruta, nombre)))) {
                salida.writeObject(objeto);
            }
            // true is reached only after the stream closes; any IOException propagates rather than
            // returning false.
            return true;};

    Functional.BiFunctionIOException<Object, String, String> cargarObjeto = (ruta, nombre) -> {
            try (FileInputStream archivo = new FileInputStream(new File(ruta, nombre));
                 ObjectInputStream entrada = new ObjectInputStream(archivo)) {
                return entrada.readObject();
            }};

    BiFunction<String, String, Boolean> existeArchivo = (ruta, nombre) ->  new File(ruta, nombre).exists();

    BiFunction<String, String, Boolean> eliminaArchivo = (ruta, nombre) ->  new File(ruta, nombre).delete();
}
