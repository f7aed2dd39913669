/*
 * Integration tests for RoleRepo query methods on the test database. Role names carry the test's
 * random realm guid, so each exact-name lookup sees only this test's roles. looksRolesUp saves two
 * roles in the realm, one a child of the other through parentGuid, plus one in another realm, then
 * checks lookups by name, type, realm, guid, parent and mutex type, along with counts and
 * exclusions. The second test checks that roles with a null realm guid appear next to the
 * requested realm's roles, and that roles from other realms do not.
 */
package com.melnelor.dasc.account.impl.jpa;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;

@SpringBootTest
@AutoConfigureTestDatabase
class RoleRepoTest {

    @Autowired
    RoleRepo roleRepo;

    final String realm = UUID.randomUUID().toString();

    /**
     * Sort by role name, passed to the query methods that accept a Sort.
     */
    final Sort byName = Sort.by("roleName");

    /**
     * Saves and returns a role whose name has the realm guid appended, so admin becomes
     * admin<realm>; the realmGuid argument can differ from that realm or be null.
     */
    RoleEntity role(String name, String realmGuid, int type, String parentGuid, int mutexType) {
        RoleEntity role = new RoleEntity();
        role.setRoleName(name + realm);
        role.setRealmGuid(realmGuid);
        role.setRoleType(type);
        role.setParentGuid(parentGuid);
        role.setMutexType(mutexType);
        return roleRepo.save(role);
    }

    /**
     * Casts each element to RoleEntity, so the list must hold only roles.
     */
    static List<String> guids(List<?> roles) {
        return roles.stream().map(r -> ((RoleEntity) r).getGuid()).toList();
    }

    @Test
    void looksRolesUp() {
        RoleEntity admin = role("admin", realm, 1, null, 101);
        RoleEntity child = role("admin-child", realm, 2, admin.getGuid(), 102);
        RoleEntity elsewhere = role("other", "other-" + realm, 1, null, 101);
        List<Integer> bothTypes = List.of(1, 2);

        // Only the two roles of this realm are found; elsewhere belongs to another realm.
        assertThat(guids(roleRepo.findByRealmGuid(realm))).containsExactlyInAnyOrder(admin.getGuid(), child.getGuid());
        // The type list filters the name lookup: admin is type 1, so asking for type 2 finds
        // nothing.
        assertThat(guids(roleRepo.findByRoleName("admin" + realm, List.of(1)))).containsExactly(admin.getGuid());
        assertThat(roleRepo.findByRoleName("admin" + realm, List.of(2))).isEmpty();
        assertThat(guids(roleRepo.findByRoleName("admin" + realm, List.of(realm), List.of(1)))).containsExactly(admin.getGuid());
        // Guid, realm and type filters combine; elsewhere is among the guids but is dropped by the
        // realm filter.
        assertThat(guids(roleRepo.findByRoleGuid(List.of(admin.getGuid(), child.getGuid(), elsewhere.getGuid()), List.of(realm),
                bothTypes, byName))).containsExactlyInAnyOrder(admin.getGuid(), child.getGuid());
        assertThat(guids(roleRepo.findByRoleName("admin" + realm, byName))).containsExactly(admin.getGuid());
        assertThat(roleRepo.findOneByRoleName("admin-child" + realm).getGuid()).isEqualTo(child.getGuid());
        assertThat(guids(roleRepo.findByRealmGuidInAndRoleTypeIn(List.of(realm), List.of(2), byName))).containsExactly(child.getGuid());
        // Across both realms, admin and elsewhere are the two type-1 roles, so the page's total is
        // 2.
        assertThat(roleRepo.findByRealmGuidInAndRoleType(List.of(realm, "other-" + realm), 1, PageRequest.of(0, 10))
                .getTotalElements()).isEqualTo(2);
        assertThat(guids(roleRepo.findByParentGuidAndRoleTypeIn(admin.getGuid(), bothTypes, byName))).containsExactly(child.getGuid());
        // getParentByGuid follows parentGuid, and a role with no parent yields null.
        assertThat(roleRepo.getParentByGuid(child.getGuid()).getGuid()).isEqualTo(admin.getGuid());
        assertThat(roleRepo.getParentByGuid(admin.getGuid())).isNull();
        // Mutex type 101 matches admin and elsewhere whatever their realm.
        assertThat(guids(roleRepo.findByMutexTypeIn(List.of(101)))).containsExactlyInAnyOrder(admin.getGuid(), elsewhere.getGuid());
        // The prefix count runs over every role, so the result of 2 holds only while admin and
        // admin-child are the only names starting with admin.
        assertThat(roleRepo.countByRoleNamePrefix("admin")).isEqualTo(2);
        assertThat(roleRepo.countByRealmGuid(realm)).isEqualTo(2);
        // Leaving out admin's guid leaves just child among this realm's type 1 and 2 roles.
        assertThat(guids(roleRepo.findByRealmGuidAndRoleTypeInAndGuidNotIn(realm, bothTypes, List.of(admin.getGuid()))))
                .containsExactly(child.getGuid());
    }

    @Test
    void publicRolesStandBesideTheRealmsRoles() {
        RoleEntity own = role("own", realm, 1, null, 0);
        // shared has a null realm guid, and foreign sits in another realm.
        RoleEntity shared = role("shared", null, 1, null, 0);
        role("foreign", "other-" + realm, 1, null, 0);

        // The result must include own and shared, and every entry must be own or a role with no
        // realm, so foreign never appears.
        assertThat(guids(roleRepo.getRolesByRealmGuidAndRoleType(List.of(realm), List.of(1), byName)))
                .contains(own.getGuid(), shared.getGuid()).allMatch(g -> g.equals(own.getGuid()) || roleRepo.getByGuid(g).getRealmGuid() == null);
        // An empty realm list still returns null-realm roles, but none from this realm.
        assertThat(guids(roleRepo.getRolesByRealmGuidAndRoleType(List.of(), List.of(1), byName)))
                .contains(shared.getGuid()).doesNotContain(own.getGuid());
        // findPublic includes the null-realm role but not the one in this realm.
        assertThat(guids(roleRepo.findPublic(List.of(1)))).contains(shared.getGuid()).doesNotContain(own.getGuid());
    }
}
