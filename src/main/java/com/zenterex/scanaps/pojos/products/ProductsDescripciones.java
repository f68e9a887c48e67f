/*
 * Wraps an array of ProductDescripciones that starts empty rather than null.
 */
package com.zenterex.scanaps.pojos.products;

public class ProductsDescripciones {
    ProductDescripciones[] products = new ProductDescripciones[0];

    /**
     * True only after the array has been set to null, since it starts as a zero-length array.
     */
    public boolean isNull() {
        return products == null;
    }

    public ProductDescripciones[] getProducts() {
        return products;
    }

    public void setProducts(ProductDescripciones[] product) {
        this.products = product;
    }

    public ProductDescripciones getProduct(int i) {
        return products[i];
    }
}
