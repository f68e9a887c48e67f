/*
 * Holds only an accessories Id array; its getter and setter are spelled Accesories.
 */
package com.zenterex.scanaps.pojos.general;

public class AssociatesAccesories {
    Id[] accessories;

    public Id[] getAccesories() {
        return accessories;
    }

    public void setAccesories(Id[] accessories) {
        this.accessories = accessories;
    }
}
