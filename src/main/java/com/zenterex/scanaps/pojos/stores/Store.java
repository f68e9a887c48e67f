/*
 * A store's name and city as text, both null until set.
 */
package com.zenterex.scanaps.pojos.stores;

public class Store {
    String name;
    String city;

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }
}
