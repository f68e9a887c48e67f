/*
 * Build constants: the version as the string 1.3.2 and as three separate numbers, a warning period
 * in days, and the file provider authority.
 */
package com.zenterex.scanaps.intfs;

public interface Version {
    String FC = "2023-06-18";
    String SN = "s/n";
    String SERIAL = "1.3.2";
    String BETA = "BETA 1.3.2";
    boolean EXP = true;
    int DIAS_AVISO = 10;
    int VERSION = 1;
    int UPDATE = 3;
    int PATCH = 2;
    String FILE_PROVIDER = "com.zenterex.scanaps.fileprovider";
}
