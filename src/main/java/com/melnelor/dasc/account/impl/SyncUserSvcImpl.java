package com.melnelor.dasc.account.impl;

import com.alibaba.fastjson2.JSONObject;
import com.melnelor.dasc.account.api.SyncUserSvc;
import com.unboundid.ldap.sdk.Entry;

import org.springframework.stereotype.Service;

/**
 * No directory is synchronized: nothing in the program calls these members.
 */
@Service
public class SyncUserSvcImpl implements SyncUserSvc {

    @Override
    public void delete(String userGuid) {
        // Both members only throw, so a caller never gets a partial delete or a partial entry.
        throw new UnsupportedOperationException();
    }

    @Override
    public Entry sync(JSONObject sync) {
        throw new UnsupportedOperationException();
    }
}
