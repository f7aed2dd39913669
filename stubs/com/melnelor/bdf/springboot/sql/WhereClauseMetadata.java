/*
 * Stand-in for the maker's base framework (com.melnelor.bdf), which cannot be had: a small
 * working replacement written from its callers in this project, with only the members they call.
 */
package com.melnelor.bdf.springboot.sql;

/**
 * A query clause with the values of its positional parameters, in order.
 */
public class WhereClauseMetadata {

    private final String whereClause;

    private final Object[] values;

    public WhereClauseMetadata(String whereClause, Object[] values) {
        this.whereClause = whereClause;
        this.values = values;
    }

    public String getWhereClause() {
        return whereClause;
    }

    public Object[] getValues() {
        return values;
    }
}
