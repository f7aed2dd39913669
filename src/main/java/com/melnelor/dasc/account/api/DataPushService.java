/*
 * Each staged push is addressed by the guid that addPushData returns. The accept, delete and
 * single-read methods take such guids, singly or as a list.
 */
package com.melnelor.dasc.account.api;

import com.alibaba.fastjson2.JSONObject;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfo;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfoDTO;
import com.melnelor.dcc.security.auth.api.CurrentAction;

import java.util.List;

/**
 * 推送数据：暂存推送的用户和机构变更，接受后生效
 */
public interface DataPushService {

    /**
     * 暂存推送数据
     *
     * @return 推送对象的标识
     */
    String addPushData(CurrentAction currentAction, JSONObject data);

    /**
     * 接受推送数据并将其移出暂存
     */
    void acceptPushData(CurrentAction currentAction, String guid);

    void batchAcceptPushData(CurrentAction currentAction, List<String> guids);

    /**
     * Listings return ExtendedInfoDTO, while getPushData returns the ExtendedInfo entity itself.
     */
    List<ExtendedInfoDTO> listPushUser();

    List<ExtendedInfoDTO> listPushOrg();

    void delPushData(List<String> guids);

    ExtendedInfo getPushData(String guid);
}
