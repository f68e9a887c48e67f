package com.zenterex.scanaps.pojos;

/**
 * One configurations entry; value stays null when the reply lacks it.
 */
public class Configuration {
    String value;

    public String getValue() {
        return value;
    }
}
