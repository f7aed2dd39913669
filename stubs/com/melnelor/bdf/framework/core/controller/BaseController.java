/*
 * Stand-in for the maker's base framework (com.melnelor.bdf), which cannot be had: a small
 * working replacement written from its callers in this project, with only the members they call.
 */
package com.melnelor.bdf.framework.core.controller;

import com.alibaba.fastjson2.JSON;
import com.melnelor.bdf.base.common.result.Result;

/**
 * Base of the REST controllers: answers are the JSON text of a Result.
 */
public abstract class BaseController {

    protected String success() {
        return success(null);
    }

    protected String success(Object data) {
        return JSON.toJSONString(new Result(true, "success", data));
    }
}
