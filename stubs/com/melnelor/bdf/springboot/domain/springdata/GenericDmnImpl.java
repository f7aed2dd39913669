/*
 * Stand-in for the maker's base framework (com.melnelor.bdf), which cannot be had: a small
 * working replacement written from its callers in this project, with only the members they call.
 */
package com.melnelor.bdf.springboot.domain.springdata;

import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Sort;

/**
 * Base of the domain services: the common operations, handed on to the repository.
 */
public abstract class GenericDmnImpl<T, ID> implements GenericDmn<T, ID> {

    public abstract GuidCrudRepository getRepository();

    /**
     * The name of the entity in messages.
     */
    public abstract String getEntityName();

    @Override
    public T getByGuid(String guid) {
        return (T) getRepository().getByGuid(guid);
    }

    public T loadByGuid(String guid) {
        T entity = getByGuid(guid);
        if (entity == null) {
            throw new BusinessException("{0}[{1}]不存在", new Object[] { getEntityName(), guid });
        }
        return entity;
    }

    public List findByGuids(Collection<String> guids) {
        return getRepository().findByGuidIn(guids);
    }

    public boolean existsByGuid(String guid) {
        return getRepository().existsByGuid(guid);
    }

    public boolean existsById(ID id) {
        return getRepository().existsById(id);
    }

    @Override
    public List findAll() {
        return getRepository().findAll();
    }

    public List findAll(Sort sort) {
        return getRepository().findAll(sort);
    }

    @Override
    public T save(T entity) {
        return (T) getRepository().save(entity);
    }

    @Override
    public void delete(T entity) {
        getRepository().delete(entity);
    }
}
