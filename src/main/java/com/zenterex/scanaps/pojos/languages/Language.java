/*
 * A shop language: numeric id, read as 0 when unset, and name.
 */
package com.zenterex.scanaps.pojos.languages;

public class Language {
    int id;
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
