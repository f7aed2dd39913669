/*
 * Stand-in for the maker's base framework (com.melnelor.bdf), which cannot be had: a small
 * working replacement written from its callers in this project, with only the members they call.
 */
package com.melnelor.bdf.util.base;

public final class SqlUtil {

    private SqlUtil() {
    }

    /**
     * Escapes LIKE's wildcards % and _ and the escape character \ itself with \.
     */
    public static String escapeParam(String param) {
        return param == null ? null : param.replaceAll("([\\\\%_])", "\\\\$1");
    }
}
