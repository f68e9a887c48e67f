/*
 * Wraps an array of ProductOptionValue with a getter and setter for the whole array and no indexed
 * getter.
 */
package com.zenterex.scanaps.pojos.general;

public class ProductOptionValues {
    ProductOptionValue[] product_option_values;

    public ProductOptionValue[] getProduct_option_values() {
        return product_option_values;
    }

    public void setProduct_option_values(ProductOptionValue[] product_option_values) {
        this.product_option_values = product_option_values;
    }
}
