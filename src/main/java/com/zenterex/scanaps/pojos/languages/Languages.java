/*
 * Holds a Language array; getLanguages returns the array itself, getLanguage indexes it.
 */
package com.zenterex.scanaps.pojos.languages;

public class Languages {
    Language[] languages;

    public Language[] getLanguages() {
        return languages;
    }

    public Language getLanguage(int i) {
        return this.languages[i];
    }
}
