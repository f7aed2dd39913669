/*
 * Spring Data repository for role entities, queried by realm, role type, name, guid or parent guid
 * through derived method names or explicit JPQL. Most methods also take the set of role types to
 * include, so callers decide which kinds of role are visible. Roles whose realmGuid is null act as
 * shared roles outside any realm and are picked up only by the queries that test for null.
 */
package com.melnelor.dasc.account.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.dcc.security.api.authorization.Role;

import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.Query;

/**
 * 角色仓库
 */
public interface RoleRepo extends GuidCrudRepository<RoleEntity, Integer> {

    List findByRealmGuid(String realmGuid);

    /**
     * #{#entityName} resolves to the repository's entity name, and positional parameters bind in
     * order: name, then realm guids, then role types.
     */
    @Query("from #{#entityName} e where e.roleName=?1 and realmGuid in ?2  and roleType in ?3")
    List findByRoleName(String roleName, Collection<String> realmGuids, Collection<Integer> roleTypes);

    @Query("from #{#entityName} r where r.roleName = ?1 and r.roleType in ?2")
    List findByRoleName(String roleName, Collection<Integer> roleType);
    
    /**
     * The Sort argument is applied by Spring Data on top of this JPQL, so callers choose the
     * ordering.
     */
    @Query("from #{#entityName} e where e.guid in ?1 and realmGuid in ?2  and roleType in ?3")
    List findByRoleGuid(Collection<String> guids, Collection<String> realmGuids, Collection<Integer> roleTypes, Sort sort);

    @Query("from #{#entityName} r where r.guid in ?1 and r.roleType in ?2")
    List findByRoleGuid(Collection<String> guids, Collection<Integer> roleTypes, Sort sort);

    List findByRoleTypeIn(Collection<Integer> roleType, Sort sort);

    List findByRealmGuidInAndRoleTypeIn(Collection<String> realmGuids,Collection<Integer> roleTypes, Sort sort);

    @Override
    Page findAll(Pageable pageable);

    Page findByRoleTypeIn(Collection<Integer> roleTypes,Pageable pageable);

    /**
     * Unlike the other findByRoleName overloads, this one ignores roleType and realm, returning
     * every role with that exact name.
     */
    @Query("select r from RoleEntity r where r.roleName = ?1")
    List findByRoleName(String roleName,Sort sort);

    /**
     * This is a single-result query, so Spring Data raises an error when more than one role shares
     * the name and returns null when none does.
     */
    RoleEntity findOneByRoleName(String roleName);

    List findByRoleNameIn(Collection<String> roleNames, Sort sort);

    @Override
    List findAll(Sort sort);

    /**
     * Returns roles of the given types except those whose guids are listed.
     */
    List findByGuidNotInAndRoleTypeIn(Collection<String> guids, Collection<Integer> roleTypes, Sort sort);

    Page findByRoleType(int type, Pageable page);

    Page findByRealmGuidInAndRoleType(Collection<String> realmGuids, int type, Pageable page);

    List findByParentGuidAndRoleTypeIn(String parentGuid, Collection<Integer> roleTypes, Sort sort);

    /**
     * Self-join: a is the role with guid ?1 and b is the role whose guid equals a.parentGuid, so
     * the result is null for a top-level or unknown role.
     */
    @Query("select b from RoleEntity a,RoleEntity b where a.parentGuid = b.guid and a.guid = ?1")
    RoleEntity getParentByGuid(String guid);

    Page<RoleEntity> findByParentGuidAndRoleTypeIn(String parentGuid, Collection<Integer> roleTypes, Pageable pageable);

    int countByRealmGuid(String realmGuid);

    /**
     * The OR branch adds realm-less roles, so a realm sees its own roles plus the shared ones of
     * the requested types.
     */
    @Query("SELECT r from RoleEntity r WHERE (r.realmGuid IN ?1 OR r.realmGuid IS NULL) AND r.roleType in ?2")
    List getRolesByRealmGuidAndRoleType(Collection<String> realmGuid, List<Integer> roleTypes, Sort sort);

	List findByParentGuidIsNullAndRoleTypeIn(Collection<Integer> roleType, Sort sort);

	Page findByRealmGuidInAndRoleTypeIn(Collection<String> realmGuids, List<Integer> roleTypes, Pageable pageable);

	/**
	 * No Sort parameter, so the result order is whatever the database returns.
	 */
	List findByRealmGuidAndRoleTypeInAndGuidNotIn(String realmGuid, List<Integer> roleTypes, List<String> notInGuids);
	
	/**
	 * Spring Data appends % to the bound value, so prefix "adm" counts every role name starting
	 * with "adm", across all realms and types.
	 */
	@Query("SELECT count(r) from RoleEntity r where r.roleName like ?1%")
    long countByRoleNamePrefix(String prefix);

	List findByMutexTypeIn(List<Integer> mutexTypes);
	
	// 搜索公共区域（无所属域）的角色
	@Query("SELECT r FROM  RoleEntity r WHERE r.roleType in ?1 and r.realmGuid is null")
	List findPublic(List<Integer> roleTypes);

	/**
	 * DISTINCT drops duplicate rows, and this is the one list query here that returns typed Role
	 * elements.
	 */
	@Query("SELECT DISTINCT r FROM RoleEntity r WHERE r.parentGuid in ?1 AND r.roleType in ?2")
    List<Role> findByParentGuidInAndRoleTypeIn(Collection<String> parentGuids, List<Integer> roleTypes);
}
