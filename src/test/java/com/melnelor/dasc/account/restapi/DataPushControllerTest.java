/*
 * Drives the push endpoints under /datas/pushes over real HTTP against a test database and checks
 * the effects through repositories and domain services. A push is queued as an extended-info
 * record, and add answers that record's subject identity, while accept, get, batchAccept and del
 * take the record's own guid; the helpers convert between the two. In these tests, types 11 to 13
 * add, modify and delete users, and types 21 to 23 do the same for orgs. Only the queue is cleared
 * before each test, and stored users and orgs remain, so each test uses its own login names.
 */
package com.melnelor.dasc.account.restapi;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.melnelor.dasc.account.api.AccountSvc;
import com.melnelor.dasc.account.api.UserDmn;
import com.melnelor.dasc.account.impl.jpa.OrgEntity;
import com.melnelor.dasc.account.impl.jpa.OrgRepo;
import com.melnelor.dasc.account.impl.jpa.OrgUserEntity;
import com.melnelor.dasc.account.impl.jpa.OrgUserRepo;
import com.melnelor.dasc.account.impl.jpa.RealmOrgRepo;
import com.melnelor.dasc.account.impl.jpa.UserEntity;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfoRepo;
import com.melnelor.dcc.security.auth.api.CurrentAction;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

/**
 * This realm guid is what an added user gets when the push names none: "second-member" below ends
 * up with "default-realm".
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT, properties = "dasc.user.registration.realmGuid=default-realm")
@AutoConfigureTestDatabase
class DataPushControllerTest {

    @Autowired
    TestRestTemplate http;
    @Autowired
    ExtendedInfoRepo extendedInfoRepo;
    @Autowired
    UserDmn userDmn;
    @Autowired
    AccountSvc accountSvc;
    @Autowired
    OrgRepo orgRepo;
    @Autowired
    OrgUserRepo orgUserRepo;
    @Autowired
    RealmOrgRepo realmOrgRepo;

    @BeforeEach
    void emptyQueue() {
        // Count and singleElement assertions then see only the pushes queued by the current test.
        extendedInfoRepo.deleteAll();
    }

    /** Posts the JSON body over HTTP and answers the JSON that the service answers. */
    static JSONObject post(TestRestTemplate http, String path, String body) {
        HttpHeaders headers = new HttpHeaders();
        // The body is passed as a String, so without this header it would be sent as plain text
        // instead of JSON.
        headers.setContentType(MediaType.APPLICATION_JSON);
        // The answer is the success/message/data envelope, which callers read with getBoolean,
        // getString or getJSONObject.
        return JSON.parseObject(http.postForObject(path, new HttpEntity<>(body, headers), String.class));
    }

    JSONObject add(String body) {
        // The data of the answer is the subject identity, not the queue record's guid.
        return post(http, "/datas/pushes/add", body);
    }

    JSONObject get(String path) {
        return JSON.parseObject(http.getForObject(path, String.class));
    }

    /** Queues a push and answers the guid of its queue record. */
    String queue(String body) {
        String identity = add(body).getString("data");
        // Finds the queue record whose subject identity matches; get() throws if add was refused
        // and queued nothing.
        return extendedInfoRepo.findAll().stream().filter(e -> e.getSubjectIdentity().equals(identity))
                .findFirst().get().getGuid();
    }

    JSONObject accept(String guid) {
        // The guid travels as a query parameter and the request has no body.
        return post(http, "/datas/pushes/accept?guid=" + guid, null);
    }

    /** Pushes and accepts a user add; answers the new user's guid. */
    String addUser(String userFields, String pushFields) {
        // pushFields is empty or begins with a comma, so ",\"orgId\":\"o1\"" yields
        // {"type":11,"user":{...},"orgId":"o1"}.
        String guid = queue("{\"type\":11,\"user\":{" + userFields + "}" + pushFields + "}");
        // The identity is read before accepting, because an accepted push leaves the queue, as the
        // zero count in the user-add test shows.
        String identity = extendedInfoRepo.getByGuid(guid).getSubjectIdentity();
        assertThat(accept(guid).getBoolean("success")).isTrue();
        return identity;
    }

    @Test
    void addQueuesAPushAndAnswersItsSubjectIdentity() {
        String identity = add("{\"type\":11,\"user\":{\"loginName\":\"queued\"}}").getString("data");
        assertThat(extendedInfoRepo.findAll()).singleElement()
                .satisfies(e -> assertThat(e.getSubjectIdentity()).isEqualTo(identity))
                .satisfies(e -> assertThat(e.getFieldName()).isEqualTo("pushUserData"));
    }

    @Test
    void addRefusesAMissingOrOutOfRangeType() {
        assertThat(add("{\"user\":{}}").getString("message")).isEqualTo("推送数据错误，type为空！");
        // Each of these values lies just outside the 11 to 13 or 21 to 23 range.
        for (int type : new int[] { 10, 14, 20, 24 }) {
            assertThat(add("{\"type\":" + type + "}").getString("message")).isEqualTo("type不合法！");
        }
        assertThat(extendedInfoRepo.count()).isZero();
    }

    @Test
    void listsAndGetShowTheQueuedPushes() {
        String userPush = queue("{\"type\":12,\"user\":{\"guid\":\"g\",\"userName\":\"Listed\"}}");
        String orgPush = queue("{\"type\":22,\"org\":{\"guid\":\"o\",\"fullName\":\"Listed Org\"}}");
        JSONArray users = get("/datas/pushes/users/list").getJSONArray("data");
        assertThat(users).hasSize(1);
        assertThat(users.getJSONObject(0).getString("guid")).isEqualTo(userPush);
        // strValue holds the label of the push kind, here the label for type 12.
        assertThat(users.getJSONObject(0).getString("strValue")).isEqualTo("更新用户");
        JSONArray orgs = get("/datas/pushes/orgs/list").getJSONArray("data");
        assertThat(orgs).hasSize(1);
        assertThat(orgs.getJSONObject(0).getString("guid")).isEqualTo(orgPush);
        // get answers the pushed user or org object itself as its data.
        assertThat(get("/datas/pushes/get?guid=" + userPush).getJSONObject("data").getString("userName")).isEqualTo("Listed");
        assertThat(get("/datas/pushes/get?guid=" + orgPush).getJSONObject("data").getString("fullName")).isEqualTo("Listed Org");
    }

    @Test
    void acceptingAUserAddStoresItInTheOrgWithAVerifiablePassword() {
        // A bare OrgEntity receives a UUID guid when it is persisted.
        String org = orgRepo.save(new OrgEntity()).getGuid();
        String first = addUser("\"loginName\":\"first-member\",\"loginPwd\":\"secret\",\"realmGuid\":\"r1\"", "");
        String second = addUser("\"loginName\":\"second-member\"", ",\"orgId\":\"" + org + "\"");
        // An orgId that names no org still gives a successful accept, because addUser asserts
        // success, but it creates no membership.
        addUser("\"loginName\":\"no-such-org\"", ",\"orgId\":\"missing\"");

        UserEntity user = userDmn.getByGuid(first);
        assertThat(user.getRealmGuid()).isEqualTo("r1");
        // A newly added user has state 1; a deleted one later shows state 3.
        assertThat(user.getState()).isEqualTo(1);
        // The plain password matches what the accept stored for "first-member".
        assertThat(userDmn.verifyLoginPwd("first-member", "secret")).isTrue();
        assertThat(userDmn.getByGuid(second).getRealmGuid()).isEqualTo("default-realm");
        assertThat(orgUserRepo.findByOrgGuid(org)).singleElement()
                .satisfies(m -> assertThat(m.getUserGuid()).isEqualTo(second));
        assertThat(extendedInfoRepo.count()).isZero();
    }

    @Test
    void addUsersToOrgSkipsAMemberAndAppendsANewOne() {
        accountSvc.addUsersToOrg("org-order", List.of("u1", "u2"), new CurrentAction());
        // "u2" is already a member and is skipped, and "u3" is appended with sortNo 3, after the
        // existing 1 and 2.
        accountSvc.addUsersToOrg("org-order", List.of("u2", "u3"), new CurrentAction());
        assertThat(orgUserRepo.findByOrgGuid("org-order")).extracting(OrgUserEntity::getUserGuid, OrgUserEntity::getSortNo)
                .containsExactlyInAnyOrder(tuple("u1", 1), tuple("u2", 2), tuple("u3", 3));
    }

    @Test
    void acceptingUserModifyAndDeleteChangeTheStoredUser() {
        String guid = addUser("\"loginName\":\"to-change\",\"email\":\"old@example.com\"", "");
        // The modify push carries only userName, and the following checks show that the email and
        // login name are left as they were.
        assertThat(accept(queue("{\"type\":12,\"user\":{\"guid\":\"" + guid + "\",\"userName\":\"Changed\"}}")).getBoolean("success")).isTrue();
        UserEntity user = userDmn.getByGuid(guid);
        assertThat(user.getUserName()).isEqualTo("Changed");
        assertThat(user.getEmail()).isEqualTo("old@example.com");
        assertThat(user.getLoginName()).isEqualTo("to-change");

        assertThat(accept(queue("{\"type\":13,\"guid\":\"" + guid + "\"}")).getBoolean("success")).isTrue();
        // Delete keeps the user row and only moves its state to 3.
        assertThat(userDmn.getByGuid(guid).getState()).isEqualTo(3);
    }

    @Test
    void acceptingOrgAddModifyAndDeleteChangeTheStoredOrg() {
        // A realmGuid at the top level of the push links the new org to that realm.
        String push = queue("{\"type\":21,\"realmGuid\":\"realm-o\",\"org\":{\"fullName\":\"Full\",\"shortName\":\"F\",\"orgType\":2}}");
        String guid = extendedInfoRepo.getByGuid(push).getSubjectIdentity();
        assertThat(accept(push).getBoolean("success")).isTrue();
        assertThat(orgRepo.getByGuid(guid).getFullName()).isEqualTo("Full");
        assertThat(realmOrgRepo.findByOrgGuid(guid)).singleElement().satisfies(l -> assertThat(l.getRealmGuid()).isEqualTo("realm-o"));

        assertThat(accept(queue("{\"type\":22,\"org\":{\"guid\":\"" + guid + "\",\"shortName\":\"G\"}}")).getBoolean("success")).isTrue();
        assertThat(orgRepo.getByGuid(guid).getShortName()).isEqualTo("G");
        assertThat(orgRepo.getByGuid(guid).getFullName()).isEqualTo("Full");

        // A member is added here so the check below can show that deleting the org removes the
        // membership but keeps the user.
        String member = addUser("\"loginName\":\"org-member\"", ",\"orgId\":\"" + guid + "\"");
        assertThat(orgUserRepo.findByOrgGuid(guid)).hasSize(1);
        assertThat(accept(queue("{\"type\":23,\"guid\":\"" + guid + "\"}")).getBoolean("success")).isTrue();
        assertThat(orgRepo.getByGuid(guid)).isNull();
        assertThat(realmOrgRepo.findByOrgGuid(guid)).isEmpty();
        assertThat(orgUserRepo.findByOrgGuid(guid)).isEmpty();
        assertThat(userDmn.getByGuid(member)).isNotNull();
    }

    @Test
    void refusedAcceptsAnswerTheirMessageAndKeepThePush() {
        // The second column holds message fragments checked with contains, so each refusal message
        // only has to include its fragment.
        String[][] cases = {
            { "{\"type\":12,\"user\":{\"guid\":\"missing\"}}", "修改的用户不存在！" },
            { "{\"type\":13,\"guid\":\"missing\"}", "删除的用户不存在！" },
            { "{\"type\":22,\"org\":{\"guid\":\"missing\"}}", "修改的机构不存在！" },
            { "{\"type\":23,\"guid\":\"missing\"}", "删除的机构不存在！" },
            { "{\"type\":11,\"user\":{\"loginName\":\"bad-mail\",\"email\":\"not-an-email\"}}", "电子邮件" },
            { "{\"type\":11,\"user\":{\"loginName\":\"bad-phone\",\"mobilephone\":\"1381234567x\"}}", "电话号码" },
            { "{\"type\":11,\"user\":{\"loginName\":\"bad-post\",\"postcode\":\"12345a\"}}", "邮编" },
            { "{\"type\":11,\"user\":{\"loginName\":\"taken\"}}", "登录名[taken]已存在" } };
        // "taken" is created first so the last case runs into a login name that already exists.
        addUser("\"loginName\":\"taken\"", "");
        for (String[] c : cases) {
            String push = queue(c[0]);
            assertThat(accept(push).getString("message")).contains(c[1]);
            // A refused accept leaves its push queued.
            assertThat(extendedInfoRepo.getByGuid(push)).isNotNull();
        }
        assertThat(userDmn.getUserByLoginName("bad-mail")).isNull();
        // The earlier "taken" user is still there after the duplicate add was refused.
        assertThat(userDmn.getUserByLoginName("taken")).isNotNull();
    }

    @Test
    void batchAcceptSkipsARefusedPushAndAppliesTheOthers() {
        String refused = queue("{\"type\":13,\"guid\":\"missing\"}");
        String good = queue("{\"type\":11,\"user\":{\"loginName\":\"batched\"}}");
        // The body is a JSON array of queue guids, and the batch reports success even though one
        // of its pushes was refused.
        assertThat(post(http, "/datas/pushes/batchAccept", JSON.toJSONString(List.of(refused, good))).getBoolean("success")).isTrue();
        assertThat(userDmn.getUserByLoginName("batched")).isNotNull();
        // Only the refused push remains in the queue; the applied one was removed.
        assertThat(extendedInfoRepo.findAll()).singleElement().satisfies(e -> assertThat(e.getGuid()).isEqualTo(refused));
    }

    @Test
    void delRemovesPushesFromTheQueue() {
        // An org add with an empty org object is still queued, since queue would otherwise throw.
        String kept = queue("{\"type\":21,\"org\":{}}");
        String removed = queue("{\"type\":23,\"guid\":\"x\"}");
        // del takes a JSON array of queue guids and removes only the records named.
        post(http, "/datas/pushes/del", JSON.toJSONString(List.of(removed)));
        assertThat(extendedInfoRepo.findAll()).singleElement().satisfies(e -> assertThat(e.getGuid()).isEqualTo(kept));
    }
}
