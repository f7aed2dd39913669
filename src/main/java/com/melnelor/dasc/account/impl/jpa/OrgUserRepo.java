package com.melnelor.dasc.account.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

import java.util.List;

/**
 * 组织机构与用户关联 repo
 */
public interface OrgUserRepo extends GuidCrudRepository<OrgUserEntity, Integer> {

    /**
     * An empty list when the org has no members.
     */
    List<OrgUserEntity> findByOrgGuid(String orgGuid);

    /**
     * True when this exact org-user pair is already stored.
     */
    boolean existsByOrgGuidAndUserGuid(String orgGuid, String userGuid);

    /**
     * The last member of the org's order, null when it has none.
     */
    OrgUserEntity findFirstByOrgGuidOrderBySortNoDesc(String orgGuid);
}
