/*
 * Stand-in for the maker's base framework (com.melnelor.bdf), which cannot be had: a small
 * working replacement written from its callers in this project, with only the members they call.
 */
package com.melnelor.bdf.springboot.dao.springdata;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Repository;

/**
 * Runs HQL with positional parameters ?1..?n and native SQL with named parameters.
 */
@Repository
public class GenericDao {

    @PersistenceContext
    private EntityManager em;

    public List query(Class<?> clazz, String hql, Object[] values) {
        return bind(em.createQuery(hql, clazz), values).getResultList();
    }

    /**
     * One page (0-based index) of the query, with the total counted over the same clause.
     */
    public Page query(int pageIndex, int pageSize, Class<?> clazz, String hql, Object[] values) {
        List content = bind(em.createQuery(hql, clazz), values).setFirstResult(pageIndex * pageSize)
                .setMaxResults(pageSize).getResultList();
        String countHql = "select count(*) " + hql.replaceFirst("(?is)\\s+order\\s+by\\s.*$", "");
        long total = (Long) bind(em.createQuery(countHql), values).getSingleResult();
        return new PageImpl(content, PageRequest.of(pageIndex, pageSize), total);
    }

    public List nativeQuery(Class<?> clazz, String sql, Map<String, Object> args) {
        Query query = em.createNativeQuery(sql, clazz);
        if (args != null) {
            args.forEach(query::setParameter);
        }
        return query.getResultList();
    }

    private static Query bind(Query query, Object[] values) {
        for (int i = 0; values != null && i < values.length; i++) {
            query.setParameter(i + 1, values[i]);
        }
        return query;
    }
}
