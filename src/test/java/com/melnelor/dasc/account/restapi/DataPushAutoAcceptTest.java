/*
 * Starts the application on a random port with pushes accepted as soon as they are added, then
 * checks over HTTP, through DataPushControllerTest.post, that a user add (type 11) is stored at
 * once. It also checks that a user delete (type 13) for an unknown guid sends its refusal message
 * back to the caller and leaves no queue record.
 */
package com.melnelor.dasc.account.restapi;

import static org.assertj.core.api.Assertions.assertThat;

import com.melnelor.dasc.account.api.UserDmn;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfoRepo;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * Only this context sets the autoAccept property; the contexts in DataPushControllerTest leave it
 * unset, and there pushes wait in the queue until accepted.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT, properties = "dasc.sync.push.autoAccept=true")
@AutoConfigureTestDatabase
class DataPushAutoAcceptTest {

    @Autowired
    TestRestTemplate http;
    @Autowired
    ExtendedInfoRepo extendedInfoRepo;
    @Autowired
    UserDmn userDmn;

    @Test
    void addAppliesThePushAtOnceAndARefusalReachesTheCaller() {
        String identity = DataPushControllerTest.post(http, "/datas/pushes/add",
                "{\"type\":11,\"user\":{\"loginName\":\"auto\"}}").getString("data");
        assertThat(userDmn.getByGuid(identity).getLoginName()).isEqualTo("auto");

        assertThat(DataPushControllerTest.post(http, "/datas/pushes/add", "{\"type\":13,\"guid\":\"missing\"}")
                .getString("message")).isEqualTo("删除的用户不存在！");
        // The refused delete was not kept in the queue either, so a refusal under auto-accept is
        // reported and then dropped.
        assertThat(extendedInfoRepo.count()).isZero();
    }
}
