/*
 * Immutable holder for one product line: product and combination ids, name, attributes, a float
 * price and the quantity kept as text.
 */
package com.zenterex.scanaps.actividades;

class datapack {
    final String idproduct;
    final String idcombination;
    final String product;
    final String attrib;
    final float precio;
    final String cantidad;

    public datapack(String idproduct, String idcombination, String product, String attrib, float precio, String cantidad) {
        this.idproduct = idproduct;
        this.idcombination = idcombination;
        this.product = product;
        this.attrib = attrib;
        this.precio = precio;
        this.cantidad = cantidad;
    }
}
