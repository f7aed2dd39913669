/*
 * Persistence contract for RealmOrgEntity rows keyed by Integer that link a realm guid to org
 * guids. Links are added one at a time, from a RealmOrg, or in batches. They are removed by realm
 * plus org guids, or by org guid alone. They are read back as links, guids, orgs or a count.
 */
package com.melnelor.dasc.account.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.account.impl.jpa.RealmOrgEntity;
import com.melnelor.dcc.security.api.account.Org;

import java.util.Collection;
import java.util.List;

public interface RealmOrgDmn extends GenericDmn<RealmOrgEntity, Integer> {
    /**
     * 新增到指定领域
     *
     * @param realmOrg
     * @return
     */
    public RealmOrg add(RealmOrg realmOrg);

    public RealmOrg add(String realmGuid, String orgGuid);

    /**
     * 新增到领域（多个单位）
     *
     * @param realmGuid
     * @param orgGuids
     * @return
     */
    List<RealmOrg> add(String realmGuid, Collection<String> orgGuids);

    /**
     * Removes a batch of org guids under one realm guid; the String overload below removes a
     * single org.
     */
    public void delete(String guid, Collection<String> unitGuidList);

    public void delete(String guid, String unitGuid);

    /**
     * 获取领域下的所有单位关系
     *
     * @param guid
     * @return
     */
    List<RealmOrg> getByRealmGuid(String guid);

    /**
     * 获取领域下的所有单位guid.用于代码直接查询单位用。
     *
     * @param realmGuid
     * @return
     */
    List<String> getOrgGuidsByRealmGuid(String realmGuid);

    int countByRealmGuid(String realmGuid);

    /**
     * 获取领域下的单位列表
     *
     * @param realmGuid
     * @return
     */
    List<Org> getOrgsByRealmGuid(String realmGuid);

    List<String> getSameRealmUnit(String orgGuid);

    String getRealmGuidByOrgUnitGuid(String orgGuid);

    /**
     * Both arguments are realm guids, unlike the neighbouring lookups, which take an org guid.
     */
    boolean exist(String realmGuid, String sourceRealmGuid);

    void deleteByOrgGuid(String orgGuid);
}
