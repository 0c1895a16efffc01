package com.mifmif.common.regex.util;

public interface Iterable extends java.lang.Iterable<String> {

    /**
     * Get string iterator
     *
     * @see Iterator
     * @return {@link Iterator}
     */
    @Override
    public Iterator iterator();

}
