package com.mifmif.common.regex.util;

/**
 * Iterator interface that enumerate all available string from regex.
 */
public interface Iterator extends java.util.Iterator<String> {
    boolean hasNext();

    String next();

}
