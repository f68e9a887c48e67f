package com.zenterex.scanaps.pojos.general;

/**
 * name is the plain string of the requested language.
 */
public class ProductOption {
    String name;

    public String getName() {
        return name;
    }
}
