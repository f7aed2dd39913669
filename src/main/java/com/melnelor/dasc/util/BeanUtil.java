package com.melnelor.dasc.util;

import com.melnelor.bdf.base.common.exception.BusinessException;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * Field checks and change texts of beans.
 */
public final class BeanUtil {

    private BeanUtil() {
    }

    /**
     * Checks a string's length or a number's value against [min, max]; null counts as empty.
     */
    public static void checkFieldLength(String label, Object value, int min, int max) {
        // A long, so the value of a Number compares without int overflow. A fraction is cut toward
        // zero first, so 5.9 checks as 5.
        long size;
        if (value == null) {
            size = 0;
        } else if (value instanceof Number) {
            size = ((Number) value).longValue();
        } else {
            // Any other object counts by the length of its toString. For example, "abc" gives 3.
            size = value.toString().length();
        }
        // Both bounds are inclusive. With min 2 and max 4, sizes 2, 3 and 4 pass.
        if (size < min || size > max) {
            throw new BusinessException("{0}的长度或取值应在{1}到{2}之间", new Object[] { label, min, max });
        }
    }

    public static void checkFieldValue(String label, String value, String regex) {
        // matches needs the whole value to fit the regex, not just part of it. A null value always
        // fails.
        if (value == null || !value.matches(regex)) {
            throw new BusinessException("{0}[{1}]格式不正确", new Object[] { label, value });
        }
    }

    /**
     * The bean's non-null simple properties as 基本属性[name{value},...]. The kind is the kind of
     * change the text is recorded for.
     */
    public static String toChangeString(Object bean, String kind) {
        BeanWrapper wrapper = new BeanWrapperImpl(bean);
        List<String> parts = new ArrayList<>();
        for (PropertyDescriptor descriptor : wrapper.getPropertyDescriptors()) {
            String name = descriptor.getName();
            Object value = wrapper.isReadableProperty(name) ? wrapper.getPropertyValue(name) : null;
            // Skips class and any value that isn't a simple value type, so nested beans and
            // collections are left out.
            if (value != null && !"class".equals(name) && BeanUtils.isSimpleValueType(value.getClass())) {
                parts.add(name + "{" + value + "}");
            }
        }
        // A bean with no such properties gives 基本属性[].
        return "基本属性[" + String.join(",", parts) + "]";
    }

    /**
     * Copies the source's non-null readable properties onto the target, leaving its id as it is.
     */
    public static void copyNonNullProperties(Object source, Object target) {
        BeanWrapper wrapper = new BeanWrapperImpl(source);
        List<String> ignored = new ArrayList<>();
        ignored.add("id");
        for (PropertyDescriptor descriptor : wrapper.getPropertyDescriptors()) {
            String name = descriptor.getName();
            // Null values are skipped so they don't blank the target. A source with only email set
            // changes only email.
            if (wrapper.isReadableProperty(name) && wrapper.getPropertyValue(name) == null) {
                ignored.add(name);
            }
        }
        BeanUtils.copyProperties(source, target, ignored.toArray(new String[0]));
    }
}
