/*
 * Stand-in for the maker's base framework (com.melnelor.bdf), which cannot be had: a small
 * working replacement written from its callers in this project, with only the members they call.
 */
package com.melnelor.bdf.base.common.exception;

import java.text.MessageFormat;
import java.util.Arrays;

/**
 * A refusal of the business rules, with a message for the caller.
 */
public class BusinessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BusinessException(String message) {
        super(message);
    }

    /**
     * Fills the {0}-style placeholders of the pattern from the arguments. A pattern that is not
     * well formed gives the pattern followed by the arguments.
     */
    public BusinessException(String pattern, Object[] args) {
        super(format(pattern, args));
    }

    private static String format(String pattern, Object[] args) {
        try {
            return MessageFormat.format(pattern, args);
        } catch (IllegalArgumentException e) {
            return pattern + " " + Arrays.toString(args);
        }
    }
}
