package com.zenterex.scanaps.pojos.general;

/**
 * Parses replies whose root list was renamed to "ids". The array is null until set.
 */
public class Ids {
    Id[] ids;

    public Id[] getIds() {
        return ids;
    }

    /**
     * Throws if the array was never set or i is out of range.
     */
    public Id getId(int i) {
        return this.ids[i];
    }
}
