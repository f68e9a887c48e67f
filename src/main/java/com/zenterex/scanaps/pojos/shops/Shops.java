/*
 * Holds a Shop array; getShops returns the array itself, null until set.
 */
package com.zenterex.scanaps.pojos.shops;

public class Shops {
    Shop[] shops;

    public Shop[] getShops() {
        return shops;
    }

    public Shop getShop(int i) {
        return this.shops[i];
    }
}
