/*
 * Queues pushed user and organization changes as ExtendedInfoEntity rows and applies them later,
 * either on request or at once when autoAccept is set. addPushData checks the numeric type, stores
 * the whole payload as JSON with a label and a fresh UUID as subjectIdentity, and returns that
 * UUID. acceptPushData reloads a row by guid, replays the payload through accountSvc, userDmn,
 * orgSvc or orgDmn according to the type, and then deletes the row. An add uses the UUID as the
 * new user's or organization's guid, so the value the pusher gets back identifies the record once
 * it is accepted. Rows are grouped by fieldName, which the two list methods filter on.
 */
package com.melnelor.dasc.account.impl;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONReader;
import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.base.common.helper.BeanHelper;
import com.melnelor.dasc.account.api.AccountSvc;
import com.melnelor.dasc.account.api.DataPushService;
import com.melnelor.dasc.account.api.OrgDmn;
import com.melnelor.dasc.account.api.OrgSvc;
import com.melnelor.dasc.account.api.UserDmn;
import com.melnelor.dasc.account.impl.jpa.OrgEntity;
import com.melnelor.dasc.account.impl.jpa.UserEntity;
import com.melnelor.dasc.extended.api.ExtendedInfoDmn;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfo;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfoDTO;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfoEntity;
import com.melnelor.dcc.security.api.account.Org;
import com.melnelor.dcc.security.api.account.OrgDTO;
import com.melnelor.dcc.security.api.account.User;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.dcc.security.auth.api.CurrentAction;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class DataPushServiceImpl implements DataPushService {

    Logger log = LoggerFactory.getLogger(this.getClass());

    @Autowired
    ExtendedInfoDmn extendedInfoDmn;
    @Autowired
    AccountSvc accountSvc;
    @Autowired
    OrgDmn orgDmn;
    @Autowired
    OrgSvc orgSvc;

    @Autowired
    UserDmn userDmn;


    /**
     * When true, each pushed item is applied inside addPushData itself; the default false leaves
     * it queued until acceptPushData is called.
     */
    @Value("${dasc.sync.push.autoAccept:false}")
    Boolean autoAccept;

    /**
     * Realm used for added users and organizations whose payload names no realm.
     */
    @Value("${dasc.user.registration.realmGuid:}")
    String defaultRealm;

    /**
     * Codes read from the payload's type: tens digit 1 for users and 2 for organizations, ones
     * digit 1 add, 2 modify, 3 delete. addPushData relies on each group being a contiguous range.
     */
    private static final int USER_ADD = 11;  // 用户同步-用户新增
    private static final int USER_MODIFY = 12;  //用户同步-用户修改
    private static final int USER_DEL = 13; // 用户同步-用户删除
    private static final int ORG_ADD = 21;  //组织机构同步-组织机构新增
    private static final int ORG_MODIFY = 22;  //组织机构同步-组织机构修改
    private static final int ORG_DEL = 23; //组织机构同步-组织机构删除


    /**
     * A type of 12, for example, falls in 11..13, so the row gets fieldName pushUserData and label
     * 更新用户; 15 or 20 lies in neither range and is refused. The row is saved before any accept, so
     * with autoAccept a failure in acceptPushData reaches the caller and no subjectIdentity is
     * returned.
     */
    @Override
    public String addPushData(CurrentAction currentAction, JSONObject data) {
        Long type = data.getLong("type");
        if (type == null) {
            throw new BusinessException("推送数据错误，type为空！");
        }
        ExtendedInfoEntity ex = new ExtendedInfoEntity();
        ex.setClobValue(JSON.toJSONString(data));
        ex.setDateValue(new Date());
        ex.setNumberValue(type);
        // Random for each push; acceptPushData reuses it as the guid of a user or organization
        // that an add creates.
        ex.setSubjectIdentity(UUID.randomUUID().toString());
        if (USER_ADD <= type && type <= USER_DEL) {
            ex.setFieldName("pushUserData");
            if (USER_ADD == type) {
                ex.setStrValue("新增用户");
            } else if (USER_MODIFY == type) {
                ex.setStrValue("更新用户");
            } else if (USER_DEL == type) {
                ex.setStrValue("删除用户");
            }
        } else if (ORG_ADD <= type && type <= ORG_DEL) {
            ex.setFieldName("pushOrgData");
            if (ORG_ADD == type) {
                ex.setStrValue("新增机构");
            } else if (ORG_MODIFY == type) {
                ex.setStrValue("更新机构");
            } else if (ORG_DEL == type) {
                ex.setStrValue("删除机构");
            }
        } else {
            throw new BusinessException("type不合法！");
        }


        ExtendedInfoEntity extendedInfo = extendedInfoDmn.save(ex);

        // Accept goes by the saved row's guid, not by subjectIdentity, because loadPushData looks
        // rows up by guid.
        if (autoAccept) {
            acceptPushData(currentAction, extendedInfo.getGuid());
        }
        return extendedInfo.getSubjectIdentity();
    }

    /**
     * Unknown guids are refused by loadPushData. The row is deleted only after its change has been
     * applied, so a BusinessException from any branch leaves the delete unreached.
     */
    @Override
    public void acceptPushData(CurrentAction currentAction, String guid) {

        ExtendedInfoEntity ex = loadPushData(guid);
        JSONObject jsonObject = JSONObject.parseObject(ex.getClobValue());
        Long type = ex.getNumberValue();
        if (USER_ADD == type) {
            //新增用户
            User user = jsonObject.getObject("user", UserDTO.class);
            // A payload user without a realm gets the configured default realm.
            if (user.getRealmGuid() == null) {
                user.setRealmGuid(defaultRealm);
            }

            user.setGuid(ex.getSubjectIdentity());
            accountSvc.addUser(user, currentAction);

            // orgId is optional; if it names no existing organization the user is still added,
            // just not placed in any organization.
            String orgId = jsonObject.getString("orgId");
            if (orgId != null) {
                Org org = orgDmn.getByGuid(orgId);
                if (org != null) {
                    accountSvc.addUsersToOrg(org.getGuid(), Collections.singletonList(user.getGuid()), currentAction);
                }
            }
        } else if (USER_MODIFY == type) {
            User user = jsonObject.getObject("user", UserDTO.class);
            // The existence check uses the guid carried in the payload, so a modify cannot create
            // a user.
            UserEntity userEntity = userDmn.getByGuid(user.getGuid());
            if (userEntity == null) {
                throw new BusinessException("修改的用户不存在！");
            }
            accountSvc.modifyUser(user, currentAction);
        } else if (USER_DEL == type) {
            String userGuid = jsonObject.getString("guid");
            User user = userDmn.getByGuid(userGuid);
            if (user == null) {
                throw new BusinessException("删除的用户不存在！");
            }
            // A user delete is applied by departing the user through accountSvc.departUser, using
            // the guid from the payload's guid field.
            accountSvc.departUser(userGuid);
        } else if (ORG_ADD == type) {
            Org org = jsonObject.getObject("org", OrgDTO.class);
            org.setGuid(ex.getSubjectIdentity());
            String realmGuid = jsonObject.getString("realmGuid");
            if (realmGuid == null) {
                realmGuid = defaultRealm;
            }
            // Added organizations get no parent here; the realm comes from the payload or from the
            // configured default.
            orgSvc.addOrg(realmGuid, null, org);

        } else if (ORG_MODIFY == type) {
            Org org = jsonObject.getObject("org", OrgDTO.class);
            OrgEntity orgEntity = orgDmn.getByGuid(org.getGuid());
            if (orgEntity == null) {
                throw new BusinessException("修改的机构不存在！");
            }
            orgDmn.modify(org, currentAction, null);

        } else if (ORG_DEL == type) {
            String orgGuid = jsonObject.getString("guid");
            Org org = orgDmn.getByGuid(orgGuid);
            if (org == null) {
                throw new BusinessException("删除的机构不存在！");
            }
            orgSvc.deleteOrg(orgGuid, currentAction);
        }

        extendedInfoDmn.delete(ex);
    }

    /**
     * Only BusinessException is caught and logged, so a missing or invalid item is skipped and the
     * rest are still accepted; any other exception stops the loop and leaves the later guids
     * unprocessed.
     */
    @Override
    public void batchAcceptPushData(CurrentAction currentAction, List<String> guids) {
        for (String guid : guids) {
            try {
                acceptPushData(currentAction, guid);
            } catch (BusinessException e) {
                log.error(e.getMessage());
            }
        }
    }

    @Override
    public List<ExtendedInfoDTO> listPushUser() {
        // Lists queued rows by the fieldName that addPushData set and copies them into DTOs.
        List<ExtendedInfo> extendedInfos = extendedInfoDmn.listByFieldName("pushUserData");
        return BeanHelper.copyProperties(extendedInfos, ExtendedInfoDTO.class);
    }

    @Override
    public List<ExtendedInfoDTO> listPushOrg() {
        List<ExtendedInfo> extendedInfos = extendedInfoDmn.listByFieldName("pushOrgData");
        return BeanHelper.copyProperties(extendedInfos, ExtendedInfoDTO.class);
    }

    /**
     * Drops queued rows without applying them.
     */
    @Override
    public void delPushData(List<String> guids) {
        extendedInfoDmn.deleteByGuids(guids);
    }

    @Override
    public ExtendedInfo getPushData(String guid) {
        return loadPushData(guid);
    }

    /**
     * A guid that is no longer queued is refused, so accept and get fail alike on it.
     */
    private ExtendedInfoEntity loadPushData(String guid) {
        ExtendedInfoEntity ex = extendedInfoDmn.getByGuid(guid);
        if (ex == null) {
            throw new BusinessException("推送数据不存在！");
        }
        return ex;
    }


}
