/*
 * Stand-in for the maker's base framework (com.melnelor.bdf), which cannot be had: a small
 * working replacement written from its callers in this project, with only the members they call.
 */
package com.melnelor.bdf.base.common.helper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * Copies the readable properties of beans into new instances of another class.
 */
public final class BeanHelper {

    private BeanHelper() {
    }

    public static <T> T copyProperties(Object source, Class<T> clazz) {
        T target = BeanUtils.instantiateClass(clazz);
        BeanUtils.copyProperties(source, target);
        return target;
    }

    public static <S, T> List<T> copyProperties(List<S> sources, Class<T> clazz) {
        return convertList(sources, clazz, true);
    }

    /**
     * With exclude true, the named properties are left out of every copy.
     */
    public static <S, T> List<T> convertList(List<S> sources, Class<T> clazz, boolean exclude, String... names) {
        List<T> targets = new ArrayList<>();
        for (Object source : sources) {
            T target = BeanUtils.instantiateClass(clazz);
            BeanUtils.copyProperties(source, target, exclude ? names : new String[0]);
            targets.add(target);
        }
        return targets;
    }
}
