/*
 * Holds a Store array; getStore throws when unset or i is out of range.
 */
package com.zenterex.scanaps.pojos.stores;

public class Stores {
    Store[] stores;

    public Store getStore(int i) {
        return this.stores[i];
    }
}
