/*
 * Holds a Configuration array; getConfiguration throws when unset or out of range.
 */
package com.zenterex.scanaps.pojos;

public class Configurations {
    Configuration[] configurations;

    public Configuration getConfiguration(int i) {
        return this.configurations[i];
    }
}
