/*
 * Stand-in for the maker's base framework (com.melnelor.bdf), which cannot be had: a small
 * working replacement written from its callers in this project, with only the members they call.
 */
package com.melnelor.bdf.spring.data;

import com.melnelor.bdf.base.common.helper.BeanHelper;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;

/**
 * Sorts, page requests and page conversion over Spring Data. Page indexes are 0-based.
 */
public final class PageUtil {

    private PageUtil() {
    }

    public static Sort getSort(String... properties) {
        return Sort.by(properties);
    }

    public static Sort getSort(Sort.Direction direction, String... properties) {
        return Sort.by(direction, properties);
    }

    public static PageRequest getPageRequest(int pageIndex, int pageSize, Sort sort) {
        return PageRequest.of(pageIndex, pageSize, sort);
    }

    /**
     * Converts the content as BeanHelper.convertList does and keeps the paging of the page.
     */
    public static <S, T> Page<T> convertPage(Page<S> page, Class<T> clazz, boolean exclude, String... names) {
        List<T> content = BeanHelper.convertList(page.getContent(), clazz, exclude, names);
        return new PageImpl<>(content, page.getPageable(), page.getTotalElements());
    }
}
