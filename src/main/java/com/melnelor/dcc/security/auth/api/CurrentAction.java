package com.melnelor.dcc.security.auth.api;

/**
 * The action being carried out for the current caller; its result is the text recorded for it.
 */
public class CurrentAction {

    /**
     * Null until recorded; addOrg also accepts a null action and records nothing.
     */
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
