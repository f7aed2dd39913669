/*
 * Spring Boot integration tests for UserDmn on the test database, with published application
 * events recorded for each test method. Every test instance draws a random realm guid and appends
 * it to login names, so users made by different tests do not collide and realm-scoped queries see
 * only this test's users. Validation and uniqueness rules come from the shared
 * RealtimeStrategySvcImpl bean, whose fields the tests change in place; resetStrategy puts them
 * back to false and empty after each test. The helpers build, add and reload users, and sources
 * turns the recorded events of one type into their users' guids in publish order.
 */
package com.melnelor.dasc.account.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.api.Assertions.tuple;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.dasc.account.api.UserDmn;
import com.melnelor.dasc.account.impl.jpa.UserEntity;
import com.melnelor.dasc.dictionary.impl.jpa.DictionaryEntity;
import com.melnelor.dasc.dictionary.impl.jpa.DictionaryRepo;
import com.melnelor.dcc.security.api.account.User;
import com.melnelor.dcc.security.api.account.UserAddedEvent;
import com.melnelor.dcc.security.api.account.UserChangedEvent;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.dcc.security.api.account.UserDepartedEvent;
import com.melnelor.dcc.security.api.account.UserLeftEvent;
import com.melnelor.dcc.security.api.account.UserRetiredEvent;
import com.melnelor.dcc.security.api.account.UserTransferredEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationEvent;
import org.springframework.data.domain.Page;
import org.springframework.test.context.event.ApplicationEvents;
import org.springframework.test.context.event.RecordApplicationEvents;

@SpringBootTest
@AutoConfigureTestDatabase
@RecordApplicationEvents
class UserDmnImplTest {

    @Autowired
    UserDmn userDmn;
    /**
     * Tests flip its public fields to turn phone, email and job-number uniqueness and the email
     * and password patterns on for the calls that follow.
     */
    @Autowired
    RealtimeStrategySvcImpl strategy;
    @Autowired
    DictionaryRepo dictionaryRepo;
    /**
     * Holds only the events published during the current test method, so counts asserted on it
     * start from zero in each test.
     */
    @Autowired
    ApplicationEvents events;

    /** Each test's users are in a realm of their own. */
    final String realm = UUID.randomUUID().toString();

    /**
     * The strategy bean lives in the Spring context shared by every test, so without this reset a
     * flag set in one test would carry over into the next.
     */
    @AfterEach
    void resetStrategy() {
        strategy.mobilephoneMustUnique = false;
        strategy.emailMustUnique = false;
        strategy.jobNumberMustUnique = false;
        strategy.emailRuleValue = "";
        strategy.passwordComplexityCheck = false;
        strategy.passwordComplexityRuleValue = "";
    }

    /**
     * Builds an unsaved DTO in this test's realm; for example user("Look") gets login name
     * Look-<realm> and user name name Look, which looksUsersUp later reads back.
     */
    UserDTO user(String loginName) {
        UserDTO user = new UserDTO();
        user.setLoginName(loginName + "-" + realm);
        user.setUserName("name " + loginName);
        user.setRealmGuid(realm);
        return user;
    }

    /**
     * The cast holds only if add returns the stored UserEntity rather than the DTO it was given.
     */
    UserEntity add(String loginName) {
        return (UserEntity) userDmn.add(user(loginName));
    }

    /**
     * Looks the user up again by guid so the assertions read the fields as they were saved after
     * calls that took only a guid.
     */
    UserEntity reload(User user) {
        return userDmn.getByGuid(user.getGuid());
    }

    <T extends ApplicationEvent> List<Object> sources(Class<T> type) {
        // Casts each source to User and keeps its guid, so a result such as [guid, guid] means two
        // events of that type for the same user, in publish order.
        return events.stream(type).map(ApplicationEvent::getSource).map(u -> (Object) ((User) u).getGuid()).toList();
    }

    @Test
    void addAndModifyStoreTheUserAndPublishItsEvent() {
        // A new user comes back with a generated id and state 1, and the event's source is that
        // very returned object, checked by identity with isSameAs.
        User added = add("added");
        assertThat(added.getId()).isNotNull();
        assertThat(added.getState()).isEqualTo(1);
        assertThat(events.stream(UserAddedEvent.class)).singleElement().satisfies(e -> assertThat(e.getSource()).isSameAs(added));

        ((UserEntity) added).setUserName("renamed");
        // modify is handed the locally edited entity; the rename is confirmed by reloading, and
        // UserChangedEvent's source is modify's own return value.
        User modified = userDmn.modify(added);
        assertThat(reload(added).getUserName()).isEqualTo("renamed");
        assertThat(events.stream(UserChangedEvent.class)).singleElement().satisfies(e -> assertThat(e.getSource()).isSameAs(modified));

        // An email with no @ makes add throw a BusinessException mentioning 电子邮件, even with the
        // email pattern reset to empty, and nothing is stored under that login name.
        UserDTO bad = user("bad");
        bad.setEmail("no-at-sign");
        assertThatThrownBy(() -> userDmn.add(bad)).isInstanceOf(BusinessException.class).hasMessageContaining("电子邮件");
        assertThat(userDmn.getUserByLoginName(bad.getLoginName())).isNull();
    }

    @Test
    void looksUsersUp() {
        UserDTO dto = user("Look");
        dto.setMobilephone("13800000001");
        User user = userDmn.add(dto);
        String guid = user.getGuid();
        String login = user.getLoginName();

        assertThat(userDmn.getUserByGuid(guid).getLoginName()).isEqualTo(login);
        assertThat(userDmn.getUserByGuids(List.of(guid))).extracting(User::getGuid).containsExactly(guid);
        // The varargs form behaves like the list form; the unknown guid none is simply missing
        // from the result.
        assertThat(userDmn.getUserByGuids(guid, "none")).extracting(User::getGuid).containsExactly(guid);
        assertThat(userDmn.getUserByLoginName(login).getGuid()).isEqualTo(guid);
        // The case-insensitive lookup finds the user from the upper-cased login name.
        assertThat(userDmn.getUserByLoginNameIgnoreCase(login.toUpperCase()).getGuid()).isEqualTo(guid);
        assertThat(userDmn.getUserByMobilephone("13800000001").getGuid()).isEqualTo(guid);
        // Excluding the user's own guid leaves no other holder of that phone number, so the result
        // is null.
        assertThat(userDmn.getUserByMobilephoneAndGuidNot("13800000001", guid)).isNull();
        // Returns the display name that user() built, here name Look.
        assertThat(userDmn.getUserName(login)).isEqualTo("name Look");
        assertThat(userDmn.getSimpleInfoByGuid(guid).getLoginName()).isEqualTo(login);
        assertThat(userDmn.getSimpleInfoByLoginName(login).getGuid()).isEqualTo(guid);
        assertThat(userDmn.exists(user)).isTrue();
        // A blank DTO is reported as not existing, while the stored user is.
        assertThat(userDmn.exists(new UserDTO())).isFalse();
        assertThat(userDmn.existsByLoginName(login)).isTrue();
        // A blank login name matches no user.
        assertThat(userDmn.existsByLoginName(" ")).isFalse();
        assertThat(userDmn.isUserAvailable(login)).isTrue();
        // An unknown login name reports false rather than throwing.
        assertThat(userDmn.isUserAvailable("nobody")).isFalse();
        assertThat(userDmn.isNormal(user)).isTrue();
        // Unlike the getUser lookups, which return null for an unknown login, this one throws, and
        // the message includes the login name.
        assertThatThrownBy(() -> userDmn.loadUserByLoginName("nobody")).hasMessage("登录名为[nobody]的用户不存在");
    }

    @Test
    void theCacheFollowsALoginNameChangeButNotARefusedModify() {
        // The instance comes from the login-name lookup, so the rename below edits the object that
        // lookup returned.
        UserEntity user = (UserEntity) userDmn.getUserByLoginName(add("old").getLoginName());
        String oldName = user.getLoginName();
        user.setLoginName("new-" + realm);
        // After modify, the old login name resolves to null and the new one to the same guid, so
        // no entry remains under the old name.
        userDmn.modify(user);
        assertThat(userDmn.getUserByLoginName(oldName)).isNull();
        assertThat(userDmn.getUserByLoginName("new-" + realm).getGuid()).isEqualTo(user.getGuid());

        // This object is edited in place and then refused by modify; the lookup that follows must
        // still report a null email, not the rejected value.
        UserEntity cached = (UserEntity) userDmn.getUserByLoginName("new-" + realm);
        cached.setEmail("no-at-sign");
        assertThatThrownBy(() -> userDmn.modify(cached)).isInstanceOf(BusinessException.class);
        assertThat(userDmn.getUserByLoginName("new-" + realm).getEmail()).isNull();
        // Locking by the new login name still reaches the stored user.
        userDmn.lockUser("new-" + realm);
        assertThat(reload(user).getIsLocked()).isTrue();
    }

    @Test
    void fuzzyLookupCountsOnlyTheIdentitiesThatMustBeUnique() {
        UserDTO dto = user("fuzzy");
        dto.setMobilephone("13900000001");
        dto.setEmail("fuzzy@example.com");
        dto.setJobNumber("J-" + realm);
        User user = userDmn.add(dto);
        UserDTO other = user("other");
        other.setMobilephone("13900000009");
        userDmn.add(other);
        UserDTO clash = user("clash");
        clash.setLoginName("13900000009");
        userDmn.add(clash);

        // With every must-unique flag off, fuzzy lookup matches by login name only: fuzzy's phone
        // finds nothing, while 13900000009 finds clash, whose login name it is.
        assertThat(userDmn.getUserFuzzily("13900000001", true)).isNull();
        assertThat(userDmn.getUserFuzzily("13900000009", true).getLoginName()).isEqualTo("13900000009");
        // With the flags on, phone, email and job number also identify a user, and each of the
        // three below resolves to fuzzy.
        strategy.mobilephoneMustUnique = true;
        strategy.emailMustUnique = true;
        strategy.jobNumberMustUnique = true;
        for (String identity : new String[] { "13900000001", "fuzzy@example.com", "J-" + realm }) {
            assertThat(userDmn.getUserFuzzily(identity, true).getGuid()).isEqualTo(user.getGuid());
        }
        // The overload taking a guid leaves out that user, so fuzzy's own phone then matches no
        // one.
        assertThat(userDmn.getUserFuzzily("13900000001", user.getGuid(), true)).isNull();
        assertThat(userDmn.getUserFuzzilyIgnoreCase(user.getLoginName().toUpperCase(), true).getGuid()).isEqualTo(user.getGuid());
        // 13900000009 now matches both other's phone and clash's login; with false as the last
        // argument a user is still returned, with true the ambiguity throws.
        assertThat(userDmn.getUserFuzzily("13900000009", false)).isNotNull();
        assertThatThrownBy(() -> userDmn.getUserFuzzily("13900000009", true)).hasMessage("用户标识[13900000009]不唯一，请联系管理员");
    }

    @Test
    void stateChangesPublishTheirEvents() {
        UserEntity user = add("states");
        String guid = user.getGuid();
        // hang sets state 2 and accounts for the one UserLeftEvent asserted below.
        userDmn.hang(guid);
        assertThat(reload(user).getState()).isEqualTo(2);
        // depart works by guid or by entity and returns state 3 both times; the two calls give the
        // two UserDepartedEvents.
        assertThat(userDmn.depart(guid).getState()).isEqualTo(3);
        assertThat(userDmn.depart(reload(user)).getState()).isEqualTo(3);
        // retire sets state 4, invalidate sets 6, and recover by guid brings the user back to 1.
        assertThat(userDmn.retire(reload(user)).getState()).isEqualTo(4);
        assertThat(userDmn.invalidate(reload(user)).getState()).isEqualTo(6);
        assertThat(userDmn.recover(guid).getState()).isEqualTo(1);
        // Transferring out sets state 5 and clears the realm; transferring in by guid sets state 1
        // and the given realm, and the two calls give the two UserTransferredEvents.
        User out = userDmn.transferOutUser(reload(user));
        assertThat(out.getState()).isEqualTo(5);
        assertThat(reload(user).getRealmGuid()).isNull();
        userDmn.transferInUser(guid, "realm-in");
        assertThat(reload(user).getState()).isEqualTo(1);
        assertThat(reload(user).getRealmGuid()).isEqualTo("realm-in");

        // containsExactly makes every count exact: one left, two departed, one retired, two
        // changed and two transferred, all from this one user.
        assertThat(sources(UserLeftEvent.class)).containsExactly(guid);
        assertThat(sources(UserDepartedEvent.class)).containsExactly(guid, guid);
        assertThat(sources(UserRetiredEvent.class)).containsExactly(guid);
        assertThat(sources(UserChangedEvent.class)).containsExactly(guid, guid);
        assertThat(sources(UserTransferredEvent.class)).containsExactly(guid, guid);
    }

    @Test
    void lockingUnlockingAndTheFailCount() {
        UserEntity user = add("lock");
        // Sets the fail count directly by login name.
        userDmn.setLoginFailCount(user.getLoginName(), 4);
        assertThat(reload(user).getLoginFailCount()).isEqualTo(4);
        userDmn.lockUser(user.getLoginName());
        assertThat(reload(user).getIsLocked()).isTrue();
        // A locked user is not normal even though its state is still 1.
        assertThat(userDmn.isNormal(reload(user))).isFalse();
        // Unlocking takes a guid, whereas locking took a login name, and it also clears the fail
        // count to zero.
        userDmn.unlockUser(user.getGuid());
        assertThat(reload(user).getIsLocked()).isFalse();
        assertThat(reload(user).getLoginFailCount()).isZero();
        // A negative count is stored as zero, so -3 reads back as 0.
        userDmn.setLoginFailCount(user.getLoginName(), -3);
        assertThat(reload(user).getLoginFailCount()).isZero();
    }

    @Test
    void passwordsAndIcon() {
        UserEntity user = add("pwd");
        String login = user.getLoginName();
        // The change methods exist only on UserDmnImpl, so the test casts the injected bean to
        // reach them.
        UserDmnImpl impl = (UserDmnImpl) userDmn;
        impl.changeLoginPwd(user.getGuid(), "login-secret");
        impl.changeSignPwd(user.getGuid(), "sign-secret");
        impl.changeIcon(user.getGuid(), "/icons/a.png");
        // The two passwords are checked separately; the sign secret does not pass the login check.
        assertThat(userDmn.verifyLoginPwd(login, "login-secret")).isTrue();
        assertThat(userDmn.verifyLoginPwd(login, "sign-secret")).isFalse();
        assertThat(userDmn.verifySignPwd(login, "sign-secret")).isTrue();
        assertThat(reload(user).getIconUrl()).isEqualTo("/icons/a.png");
        // The stored login password differs from the plain text that was set, and the lookup
        // returns that stored form.
        assertThat(userDmn.getUserLoginPwdByLoginName(login)).isEqualTo(reload(user).getLoginPwd()).isNotEqualTo("login-secret");
        // Once the user is hung, the login password lookup returns null while the sign password
        // lookup still returns the stored value.
        userDmn.hang(user.getGuid());
        assertThat(userDmn.getUserLoginPwdByLoginName(login)).isNull();
        assertThat(userDmn.getUserSignPwdByLoginName(login)).isEqualTo(reload(user).getSignPwd());
    }

    @Test
    void searchCombinesWordsStateLockCodeRealmsAndExcludedGuids() {
        // Of the six users, only alpha and beta are normal, unlocked, not excluded, and matched by
        // a search word: alpha by login name, beta through its phone starting 137000.
        UserEntity alpha = add("alpha");
        UserDTO betaDto = user("other");
        betaDto.setMobilephone("13700000002");
        UserEntity beta = (UserEntity) userDmn.add(betaDto);
        UserEntity excluded = add("alpha-excluded");
        userDmn.lockUser(add("alpha-locked").getLoginName());
        userDmn.hang(add("alpha-hung").getGuid());
        add("unmatched");
        List<String> realms = List.of(realm);
        List<String> excludes = List.of(excluded.getGuid());

        // Space-separated words match independently, so alpha and 137000 each bring in one user;
        // the locked, hung and excluded alpha users are filtered out.
        List<User> found = userDmn.listSearch(1, 3, "alpha 137000", realms, excludes);
        assertThat(found).extracting(User::getGuid).containsExactlyInAnyOrder(alpha.getGuid(), beta.getGuid());
        // Upper-case words give the same result, so matching ignores case.
        assertThat(userDmn.listSearch(1, 3, "ALPHA 137000", realms, excludes)).extracting(User::getGuid)
                .containsExactlyInAnyOrder(alpha.getGuid(), beta.getGuid());
        // With no state filter and 2 in the second position, the only match for alpha is the
        // locked one.
        assertThat(userDmn.listSearch(null, 2, "alpha", realms, null)).extracting(User::getLoginName)
                .containsExactly("alpha-locked-" + realm);
        // With 1 in the second position, no words and no state, all six users in the realm come
        // back, hung and excluded included.
        assertThat(userDmn.listSearch(null, 1, null, realms, null)).hasSize(6);
        // A % word is matched literally and finds nobody, rather than acting as a wildcard.
        assertThat(userDmn.listSearch(null, null, "%", realms, null)).isEmpty();

        // Page 2 with size 1 holds the second of the two matches in listSearch order, and the
        // total stays 2.
        Page<User> second = userDmn.pageSearch(2, 1, 1, 3, "alpha 137000", realms, excludes);
        assertThat(second.getTotalElements()).isEqualTo(2);
        assertThat(second.getContent()).extracting(User::getGuid).containsExactly(found.get(1).getGuid());
        // Zero page and size still return both matches on one page.
        assertThat(userDmn.pageSearch(0, 0, 1, 3, "alpha 137000", realms, excludes).getContent()).hasSize(2);
        // Alpha matches only alpha, since beta has no word that matches it.
        assertThat(userDmn.pageSearch(1, 10, 1, 3, "Alpha", realms, excludes).getContent()).extracting(User::getGuid)
                .containsExactly(alpha.getGuid());
    }

    @Test
    void getUserListRunsNativeSqlWithNamedParameters() {
        User user = add("native");
        // The native query names the table and column directly and binds :realm from the map.
        assertThat(userDmn.getUserList("select * from user_entity where realm_guid = :realm", Map.of("realm", realm)))
                .extracting(User::getGuid).containsExactly(user.getGuid());
    }

    @Test
    void listingsLeaveThePasswordsOut() {
        UserDTO dto = user("bravo");
        dto.setLoginPwd("secret");
        User bravo = userDmn.add(dto);
        User alpha = add("alpha");
        User hung = add("hung");
        userDmn.hang(hung.getGuid());
        String login = bravo.getLoginName();

        // The user was added with a login password, yet getAllUsers returns it with loginPwd null.
        assertThat(userDmn.getAllUsers()).filteredOn(u -> u.getLoginName().equals(login)).singleElement()
                .satisfies(u -> assertThat(u.getLoginPwd()).isNull());
        assertThat(userDmn.pageUsers(0, 1000).getContent()).extracting(User::getGuid).contains(bravo.getGuid());
        // findNormal includes bravo but not the hung user.
        assertThat(userDmn.findNormal()).extracting(User::getGuid).contains(bravo.getGuid()).doesNotContain(hung.getGuid());
        // A null or an empty exclusion list both exclude nothing, so the hung user is still
        // returned.
        assertThat(userDmn.findByGuidNotInAndState(null, 2)).extracting(User::getGuid).contains(hung.getGuid());
        assertThat(userDmn.findByGuidNotInAndState(List.of(), 2)).extracting(User::getGuid).contains(hung.getGuid());
        assertThat(userDmn.findByGuidNotInAndState(List.of(hung.getGuid()), 2)).extracting(User::getGuid).doesNotContain(hung.getGuid());
        User otherHung = add("other-hung");
        userDmn.hang(otherHung.getGuid());
        // 1000 random guids plus hung's, 1001 in all; the result must still leave out hung, keep
        // otherHung and list each user once.
        List<String> past1000 = new ArrayList<>(Stream.generate(() -> UUID.randomUUID().toString()).limit(1000).toList());
        past1000.add(hung.getGuid());
        assertThat(userDmn.findByGuidNotInAndState(past1000, 2)).extracting(User::getGuid)
                .contains(otherHung.getGuid()).doesNotContain(hung.getGuid()).doesNotHaveDuplicates();
        // Only bravo and alpha are listed for the realm, both with a null password; the hung user
        // is not among them.
        assertThat(userDmn.listUsersOfRealms(realm)).extracting(User::getLoginName, User::getLoginPwd)
                .containsExactlyInAnyOrder(tuple(login, null),
                        tuple(alpha.getLoginName(), null));

        // With no sort fields the two users come back alpha first; sorting by userName descending
        // puts bravo first.
        assertThat(userDmn.pageUsersOfRealms(0, 10, null, null, realm, null, null).getContent())
                .extracting(User::getGuid).containsExactly(alpha.getGuid(), bravo.getGuid());
        assertThat(userDmn.pageUsersOfRealms(0, 10, Set.of("userName"), "desc", realm, null, null).getContent())
                .extracting(User::getGuid).containsExactly(bravo.getGuid(), alpha.getGuid());
        // The keyword brav narrows the page to bravo; excluding bravo's guid leaves alpha, also
        // when combined with the keyword a, and the password stays null.
        assertThat(userDmn.pageUsersOfRealms(0, 10, null, null, realm, "brav", null).getContent())
                .extracting(User::getGuid).containsExactly(bravo.getGuid());
        assertThat(userDmn.pageUsersOfRealms(0, 10, null, null, realm, null, List.of(bravo.getGuid())).getContent())
                .extracting(User::getGuid).containsExactly(alpha.getGuid());
        assertThat(userDmn.pageUsersOfRealms(0, 10, null, null, realm, "a", List.of(bravo.getGuid())).getContent())
                .extracting(User::getGuid, User::getLoginPwd).containsExactly(tuple(alpha.getGuid(), null));

        // convert2DTO drops loginPwd and has list and page forms; with page size 1 the page holds
        // one element, yet its total counts every user.
        assertThat(userDmn.convert2DTO(bravo).getLoginPwd()).isNull();
        assertThat(userDmn.convert2DTO(List.of(bravo))).singleElement().satisfies(u -> assertThat(u.getLoginName()).isEqualTo(login));
        Page<UserDTO> page = userDmn.convert2DTO(userDmn.pageUsers(0, 1));
        assertThat(page.getTotalElements()).isGreaterThan(2);
        assertThat(page.getContent()).singleElement().satisfies(u -> assertThat(u.getLoginPwd()).isNull());
    }

    @Test
    void pageUsersWithoutRealmMatchesTypeAndKeyword() {
        UserDTO dto = user("realmless");
        // An empty realm guid is enough for this user to count as having no realm in the query
        // below.
        dto.setRealmGuid("");
        dto.setUserType(2);
        User user = userDmn.add(dto);
        assertThat(userDmn.pageUsersWithoutRealm(1, 1000, 2, null).getContent()).extracting(u -> ((User) u).getGuid())
                .contains(user.getGuid());
        // The realm guid used as a keyword matches this user's login name suffix and narrows the
        // page to it; the same keyword with type 1 finds nobody.
        assertThat(userDmn.pageUsersWithoutRealm(1, 10, 2, realm).getContent()).extracting(u -> ((User) u).getGuid())
                .containsExactly(user.getGuid());
        assertThat(userDmn.pageUsersWithoutRealm(1, 10, 1, realm).getContent()).isEmpty();
    }

    @Test
    void validityWindowsMoveUsersBetweenNormalAndInvalid() {
        Date now = new Date();
        // 86,400,000 ms is one day, so the windows below end yesterday or span yesterday to
        // tomorrow.
        Date yesterday = new Date(now.getTime() - 86_400_000L);
        Date tomorrow = new Date(now.getTime() + 86_400_000L);
        UserDTO expired = user("expired");
        expired.setExpirationEnd(yesterday);
        UserDTO current = user("current");
        current.setExpirationBegin(yesterday);
        current.setExpirationEnd(tomorrow);
        current.setState(6);
        String expiredGuid = userDmn.add(expired).getGuid();
        String currentGuid = userDmn.add(current).getGuid();

        // The expired user, normal after add, has a window that ended before now, so it moves to
        // invalid; the current user, set to state 6, has a window that covers now, so it moves
        // back to normal.
        assertThat(userDmn.listInvalidFromNormal(now)).extracting(User::getGuid).contains(expiredGuid).doesNotContain(currentGuid);
        assertThat(userDmn.listNormalFromInvalid(now)).extracting(User::getGuid).contains(currentGuid).doesNotContain(expiredGuid);
    }

    @Test
    void prepareShowsTheConfiguredRulesAndTheLevels() {
        JSONObject plain = userDmn.prepare();
        // With rules reset, prepare lists four states and has no levels, email or loginPwd
        // entries.
        assertThat(plain.getJSONArray("states")).hasSize(4);
        assertThat(plain).doesNotContainKeys("levels", "email", "loginPwd");

        // A dictionary entry of type 1 supplies the levels list; it is deleted at the end of the
        // test so later tests see no levels.
        DictionaryEntity level = new DictionaryEntity();
        level.setType("1");
        level.setMark("L1");
        level.setName("Level one");
        dictionaryRepo.save(level);
        strategy.emailRuleValue = ".+@.+";
        strategy.passwordComplexityRuleValue = ".{8,}";
        // A password pattern alone adds no loginPwd entry; once the complexity check is on, the
        // pattern appears under signPwd and the email pattern under email.
        assertThat(userDmn.prepare()).doesNotContainKey("loginPwd");
        strategy.passwordComplexityCheck = true;
        JSONObject full = userDmn.prepare();
        assertThat(full.getJSONArray("levels").getJSONObject(0).getString("label")).isEqualTo("Level one");
        assertThat(full.getJSONObject("email").getString("validateRegx")).isEqualTo(".+@.+");
        assertThat(full.getJSONObject("signPwd").getString("validateRegx")).isEqualTo(".{8,}");
        dictionaryRepo.delete(level);

        // prepareSearchBar returns a JSON string, so it is parsed first; its isLocked option list
        // has three entries.
        JSONObject bar = JSON.parseObject(userDmn.prepareSearchBar());
        assertThat(bar.getJSONArray("isLocked")).hasSize(3);
    }
}
