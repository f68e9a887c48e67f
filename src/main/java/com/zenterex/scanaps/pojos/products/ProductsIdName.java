/*
 * Serializable wrapper for an array of ProductIdName that starts empty, so getProducts returns a
 * zero-length array until setProducts replaces it.
 */
package com.zenterex.scanaps.pojos.products;

import java.io.Serializable;

public class ProductsIdName implements Serializable {
    ProductIdName[] products = new ProductIdName[0];

    public ProductIdName[] getProducts() {
        return products;
    }

    public void setProducts(ProductIdName[] product) {
        this.products = product;
    }

    public ProductIdName getProduct(int i) {
        return products[i];
    }
}
