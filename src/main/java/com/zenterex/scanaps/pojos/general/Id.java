package com.zenterex.scanaps.pojos.general;

/**
 * id reads as 0 when never set.
 */
public class Id {
    int id;

    public int getId() {
        return id;
    }
}
