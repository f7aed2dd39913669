/*
 * Stand-in for the maker's base framework (com.melnelor.bdf), which cannot be had: a small
 * working replacement written from its callers in this project, with only the members they call.
 */
package com.melnelor.bdf.springboot.domain.springdata;

import java.util.List;

/**
 * Domain service over one kind of entity.
 */
public interface GenericDmn<T, ID> {

    T getByGuid(String guid);

    T save(T entity);

    void delete(T entity);

    List findAll();
}
