/*
 * Stand-in for the maker's base framework (com.melnelor.bdf), which cannot be had: a small
 * working replacement written from its callers in this project, with only the members they call.
 */
package com.melnelor.bdf.base.common.result;

/**
 * The envelope of every answer: success flag, message and data.
 */
public class Result {

    private boolean success;

    private String message;

    private Object data;

    public Result(boolean success, String message, Object data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
