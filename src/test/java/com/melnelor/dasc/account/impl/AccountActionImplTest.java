/*
 * Spring Boot integration test on the auto-configured test database. It saves a realm, then adds a
 * top-level unit and a department beneath it through AccountAction.addOrg. Each call gets a fresh
 * CurrentAction, and the test checks the text left in its result: name, guid, basic properties,
 * realm name, type label and, for the child, the parent's short name. It then checks the stored
 * parent link and the single realm link for the child, and confirms that passing null for the
 * action still stores the org.
 */
package com.melnelor.dasc.account.impl;

import static org.assertj.core.api.Assertions.assertThat;

import com.melnelor.dasc.account.api.AccountAction;
import com.melnelor.dasc.account.api.OrgDmn;
import com.melnelor.dasc.account.api.RealmDmn;
import com.melnelor.dasc.account.impl.jpa.RealmEntity;
import com.melnelor.dasc.account.impl.jpa.RealmOrgRepo;
import com.melnelor.dcc.security.api.account.Org;
import com.melnelor.dcc.security.api.account.OrgDTO;
import com.melnelor.dcc.security.auth.api.CurrentAction;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
@AutoConfigureTestDatabase
class AccountActionImplTest {

    @Autowired
    AccountAction accountAction;
    @Autowired
    RealmDmn realmDmn;
    @Autowired
    OrgDmn orgDmn;
    @Autowired
    RealmOrgRepo realmOrgRepo;

    /**
     * Builds an unsaved OrgDTO; in the assertions below, orgType 1 shows up in the text as 单位 and
     * 2 as 部门.
     */
    static OrgDTO org(String fullName, String shortName, int orgType) {
        OrgDTO org = new OrgDTO();
        org.setFullName(fullName);
        org.setShortName(shortName);
        org.setOrgType(orgType);
        return org;
    }

    @Test
    void addOrgStoresTheOrgAndRecordsItsText() {
        RealmEntity realm = new RealmEntity();
        realm.setName("Realm A");
        String realmGuid = realmDmn.save(realm).getGuid();

        CurrentAction unitAction = new CurrentAction();
        // A null parent guid makes this a top-level org, so its recorded text ends at the type
        // label with no parent part.
        Org unit = accountAction.addOrg(realmGuid, null, org("Unit Org", "UO", 1), unitAction);
        assertThat(unitAction.getResult()).startsWith("[Unit Org]:标识[" + unit.getGuid() + "],基本属性[")
                .contains("fullName{Unit Org}", "shortName{UO}").endsWith("],所属域[Realm A],机构类型[单位]");

        CurrentAction deptAction = new CurrentAction();
        // The parent is passed by guid, yet the text names it by short name, here UO.
        Org dept = accountAction.addOrg(realmGuid, unit.getGuid(), org("Dept Org", "DO", 2), deptAction);
        assertThat(deptAction.getResult()).startsWith("[Dept Org]:标识[" + dept.getGuid() + "],基本属性[")
                .endsWith("],所属域[Realm A],机构类型[部门],上级机构[UO]");
        assertThat(orgDmn.getParentByGuid(dept.getGuid()).getGuid()).isEqualTo(unit.getGuid());
        assertThat(realmOrgRepo.findByOrgGuid(dept.getGuid())).singleElement()
                .satisfies(link -> assertThat(link.getRealmGuid()).isEqualTo(realmGuid));

        // A null CurrentAction is accepted; only the stored org is checked afterwards.
        Org silent = accountAction.addOrg(realmGuid, null, org("Silent Org", "SO", 1), null);
        assertThat(orgDmn.getByGuid(silent.getGuid()).getFullName()).isEqualTo("Silent Org");
    }
}
