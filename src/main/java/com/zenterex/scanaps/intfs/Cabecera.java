/*
 * Shared text constants, as implicitly public static final interface fields, used without an
 * instance.
 */
package com.zenterex.scanaps.intfs;

public interface Cabecera {
    String VACIO = "";                                     // Cadena Vacia
    String SEP = "<@>";                                    // Separador
    String SEP_IN = "<I>";                                 // Separador Interno
    String CODIFICACION = "UTF8";                          // Codificacion Interna
    String FINLECTURA = "@EOF@";                           // Marca
}
