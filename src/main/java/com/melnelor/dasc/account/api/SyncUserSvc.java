/*
 * Syncs a JSON payload into an UnboundID LDAP Entry, or deletes by user guid.
 */
package com.melnelor.dasc.account.api;

import com.alibaba.fastjson2.JSONObject;
import com.unboundid.ldap.sdk.Entry;

public interface SyncUserSvc {
    void delete(String userGuid);

    Entry sync(JSONObject sync);
}
