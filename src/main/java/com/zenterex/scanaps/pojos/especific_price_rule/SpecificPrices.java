/*
 * Wraps an array of SpecificPrice; the indexed overload of getEspecificPrice reads the array
 * directly and throws when out of bounds.
 */
package com.zenterex.scanaps.pojos.especific_price_rule;

public class SpecificPrices {
    SpecificPrice[] specific_price;

    public SpecificPrice[] getEspecificPrice() {
        return specific_price;
    }

    public void setEspecificPrice(SpecificPrice[] specific_price) {
        this.specific_price = specific_price;
    }

    public SpecificPrice getEspecificPrice(int i) {
        return this.specific_price[i];
    }
}
