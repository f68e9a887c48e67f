package com.zenterex.scanaps.intfs;

/**
 * Root of the string constant interfaces; StringsRequest and StringsUrl build on it.
 */
public interface Strings {
}
