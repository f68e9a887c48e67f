/*
 * Holds a single Id array of product option values with a plain getter and setter.
 */
package com.zenterex.scanaps.pojos.general;

public class Associations {
    Id[] product_option_values;

    public Id[] getProduct_option_values() {
        return product_option_values;
    }

    public void setProduct_option_values(Id[] product_option_values) {
        this.product_option_values = product_option_values;
    }
}
