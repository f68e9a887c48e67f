/*
 * A shop's numeric id and name; id reads 0 when unset.
 */
package com.zenterex.scanaps.pojos.shops;

public class Shop {
    int id;
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
