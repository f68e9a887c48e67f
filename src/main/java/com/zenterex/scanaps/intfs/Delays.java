/*
 * Integer timing constants; ScanCode passes TOAST_LONG to DialogoToast.
 */
package com.zenterex.scanaps.intfs;

public interface Delays {
    int TOAST_SUPER=9999;
    int TOAST_SHORT=1000;
    int TOAST_LONG=3000;
    int TOAST_MEDIUM=2000;

    int DELAY=200;
    int SINCRO=200;
}
