/*
 * A plain JpaRepository rather than a GuidCrudRepository; findByType returns an empty list for an
 * unknown type.
 */
package com.melnelor.dasc.dictionary.impl.jpa;

import org.springframework.data.jpa.repository.JpaRepository;

import java.util.List;

/**
 * 字典 repo
 */
public interface DictionaryRepo extends JpaRepository<DictionaryEntity, Integer> {

    List<DictionaryEntity> findByType(String type);
}
