/*
 * Manages user accounts as a Spring service over UserEntity. Every write (add, modify, password
 * and icon changes, locking, and the state changes depart, retire, hang, recover, invalidate and
 * transfer) ends in save. save validates fields, stores through UserCache and then publishes an
 * event. Login-name lookups go through UserCache, while guid lookups, searches and paging use
 * UserRepo or GenericDao. genSearchCondition builds the HQL for searches with numbered positional
 * parameters. prepare and prepareSearchBar return JSON metadata whose state and lock codes match
 * what the search and lifecycle methods use.
 */
package com.melnelor.dasc.account.impl;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.base.common.helper.BeanHelper;
import com.melnelor.bdf.base.common.helper.EncryptHelper;
import com.melnelor.bdf.spring.data.PageUtil;
import com.melnelor.bdf.springboot.dao.springdata.GenericDao;
import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.bdf.springboot.sql.WhereClauseMetadata;
import com.melnelor.bdf.util.base.ArrayUtil;
import com.melnelor.bdf.util.base.CollectionUtil;
import com.melnelor.bdf.util.base.SqlUtil;
import com.melnelor.bdf.util.base.StringUtil;
import com.melnelor.dasc.account.api.RealtimeStrategySvc;
import com.melnelor.dasc.account.api.SyncUserSvc;
import com.melnelor.dasc.account.api.UserCache;
import com.melnelor.dasc.account.api.UserDmn;
import com.melnelor.dasc.account.impl.jpa.UserEntity;
import com.melnelor.dasc.account.impl.jpa.UserRepo;
import com.melnelor.dasc.dictionary.impl.jpa.DictionaryEntity;
import com.melnelor.dasc.extended.api.ExtendedInfoDmn;
import com.melnelor.dasc.util.BeanUtil;
import com.melnelor.dasc.util.DictionaryUtil;
import com.melnelor.dasc.util.common.CollectionHelper;
import com.melnelor.dcc.security.api.account.SimpleUserDTO;
import com.melnelor.dcc.security.api.account.User;
import com.melnelor.dcc.security.api.account.UserAddedEvent;
import com.melnelor.dcc.security.api.account.UserChangedEvent;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.dcc.security.api.account.UserDepartedEvent;
import com.melnelor.dcc.security.api.account.UserLeftEvent;
import com.melnelor.dcc.security.api.account.UserRetiredEvent;
import com.melnelor.dcc.security.api.account.UserTransferredEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.persistence.EntityManager;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class UserDmnImpl extends GenericDmnImpl<UserEntity,Integer> implements UserDmn {

    Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Internal codes that only choose which ApplicationEvent subclass save publishes. They are not
     * stored on the user.
     */
    private static final int EVENT_TYPE_ADDED = 0;
    private static final int EVENT_TYPE_CHANGED = 1;
    private static final int EVENT_TYPE_HANGED = 2;
    private static final int EVENT_TYPE_DEPARTED = 3;
    private static final int EVENT_TYPE_RETIRED = 4;
    private static final int EVENT_TYPE_TRANSFERRED = 5;

    /**
     * userCache is used for saving and for login-name lookups. userRepo serves guid lookups and
     * the named queries.
     */
    @Resource
    UserRepo userRepo;
    @Resource
    UserCache userCache;
    @Resource
    EntityManager em;
    @Resource
    GenericDao genericDao;
    @Resource
    RealtimeStrategySvc realtimeStrategySvc;

    @Resource
    ApplicationEventPublisher applicationEventPublisher;

    @Resource
    SyncUserSvc syncUserSvc;
    
    @Resource
    ExtendedInfoDmn extendedInfoDmn;

    /**
     * 获取实体名称
     *
     * @return
     */
    @Override
    public String getEntityName() {
        return "用户";
    }

    /**
     * Sorts by realmGuid, then sortNo, then userName. getAllUsers uses it, and so does
     * pageUsersOfRealms when no sort is given.
     */
    Sort defaultSort = PageUtil.getSort("realmGuid", "sortNo", "userName");

    /**
     * Hands userRepo to the GenericDmnImpl base as its repository.
     */
    public GuidCrudRepository getRepository() {
        return userRepo;
    }

    /**
     * add and modify differ only in the event published: UserAddedEvent versus UserChangedEvent.
     */
    @Override
    public User add(final User user) {
        return save(user,EVENT_TYPE_ADDED);
    }

    @Override
    public User modify(final User user) {
        return save(user,EVENT_TYPE_CHANGED);
    }
    /**
     * Checks the fields, saves through the cache, then publishes the event matching eventType with
     * the saved result. Listeners therefore see the stored state. An unknown eventType throws after
     * the save has already happened, and no event is published.
     */
    public User save(final User user,int eventType) {
        checkFieldValueVaild(user);
        final User result = userCache.save(user);
        ApplicationEvent event ;
        switch (eventType) {
        case EVENT_TYPE_ADDED:
            event = new UserAddedEvent(result);
            break;
        case EVENT_TYPE_CHANGED:
            event = new UserChangedEvent(result);
            break;
        // The hang code publishes a UserLeftEvent.
        case EVENT_TYPE_HANGED:
            event = new UserLeftEvent(result);
            break;
        case EVENT_TYPE_DEPARTED:
            event = new UserDepartedEvent(result);
            break;
        case EVENT_TYPE_RETIRED:
            event = new UserRetiredEvent(result);
            break;
        case EVENT_TYPE_TRANSFERRED:
            event = new UserTransferredEvent(result);
            break;
        default:
            // The offending code fills the {} placeholder of the message.
            throw new BusinessException("错误的事件类型：{}",
                    new Object[] { eventType });
        }
        // Reached only if userCache.save returned without throwing, so a failed save publishes
        // nothing.
        applicationEventPublisher.publishEvent(event);
        return result;
    }
    /*
     * (non-Javadoc)
     *
     * @see com.melnelor.dasc.account.api.UserDmn#prepare()
     */
    @Override
    public JSONObject prepare() {
        // Starts from a fixed description of the user types and states. Each later section is
        // added only when its dictionary entries or rule exist, so callers must expect keys to be
        // absent.
        final String baseMetaDtoString = "{\"types\":[{\"type\":1,\"name\":\"系统用户\"},{\"type\":2,\"name\":\"普通用户\"}],"
                + "\"states\":[{\"type\":1,\"name\":\"正常\"},{\"type\":2,\"name\":\"已挂起\"},{\"type\":3,\"name\":\"已离职\"},"
                + "{\"type\":4,\"name\":\"已退休\"}]}";
        final JSONObject metaDto = JSON.parseObject(baseMetaDtoString);

        // Entries of dictionary type "1" become value/label pairs, taken from mark and name, under
        // "levels". With no entries the key is left out entirely.
        final List<DictionaryEntity> dictionarys = DictionaryUtil.getDictionaryByType("1");
        if (CollectionUtil.isNotEmpty(dictionarys)) {
            final JSONArray jsonArray = new JSONArray();
            for (final DictionaryEntity dictionaryEntity : dictionarys) {
                final JSONObject dictionary = new JSONObject();
                dictionary.put("value", dictionaryEntity.getMark());
                dictionary.put("label", dictionaryEntity.getName());
                jsonArray.add(dictionary);
            }

            metaDto.put("levels", jsonArray);
        }

        // Each rule section follows one pattern: the regex goes under validateRegx and its
        // description under a field-specific key. The section is added only when the rule value is
        // not blank.
        final String emailRule = realtimeStrategySvc.getEmailRuleValue();
        if (StringUtil.isNoneBlank(emailRule)) {
            // An anonymous JSONObject subclass whose instance initializer fills it. It can read
            // emailRule because that local is final.
            metaDto.put("email", new JSONObject() {
                {
                    this.put("validateRegx", emailRule);
                    this.put("emailRuleInfo", realtimeStrategySvc.getEmailRuleDesc());
                }
            });
        }

        final String loginNameRule = realtimeStrategySvc.getLoginNameRuleValue();
        if (StringUtil.isNoneBlank(loginNameRule)) {
            metaDto.put("loginName", new JSONObject() {
                {
                    this.put("validateRegx", loginNameRule);
                    this.put("loginNameRuleInfo", realtimeStrategySvc.getLoginNameRuleDesc());
                }
            });
        }

        final String userNameRule = realtimeStrategySvc.getUserNameRuleValue();
        if (StringUtil.isNotBlank(userNameRule)) {
            metaDto.put("userName", new JSONObject() {
                {
                    this.put("validateRegx", userNameRule);
                    this.put("userNameRuleInfo", realtimeStrategySvc.getUserNameRuleDesc());
                }
            });
        }

        final String mobilephoneRule = realtimeStrategySvc.getMobilephoneRuleValue();
        if (StringUtil.isNoneBlank(mobilephoneRule)) {
            metaDto.put("mobilephone", new JSONObject() {
                {
                    this.put("validateRegx", mobilephoneRule);
                    this.put("mobilephoneRuleInfo", realtimeStrategySvc.getMobilephoneRuleDesc());
                }
            });
        }

        // The complexity rule is published only when the check is switched on and a rule exists.
        // The same regex and description are applied to both loginPwd and signPwd.
        if (realtimeStrategySvc.getPasswordComplexityCheck()) {
            final String passwordComplexityRule = realtimeStrategySvc.getPasswordComplexityRuleValue();
            if (StringUtil.isNoneBlank(passwordComplexityRule)) {
                metaDto.put("loginPwd", new JSONObject() {
                    {
                        this.put("validateRegx", passwordComplexityRule);
                        this.put("passwordComplexityRuleInfo", realtimeStrategySvc.getPasswordComplexityRuleDesc());
                    }
                });
                metaDto.put("signPwd", new JSONObject() {
                    {
                        this.put("validateRegx", passwordComplexityRule);
                        this.put("passwordComplexityRuleInfo", realtimeStrategySvc.getPasswordComplexityRuleDesc());
                    }
                });
            }
        }

        return metaDto;
    }

    /**
     * Runs through modify, so the whole user is validated again (iconUrl must be 1 to 250
     * characters) and a UserChangedEvent is published.
     */
    public void changeIcon(String guid,String url){
        logger.debug("Change User Icon [url={}]", url);
        User user = userRepo.getByGuid(guid);
        user.setIconUrl(url);
        modify(user);

    }

    /**
     * Stores EncryptHelper.encrypt(pwd), not the plain text. verifyPwd checks passwords by
     * encrypting again, so both places must use the same encryption.
     */
    public void changeLoginPwd(final String guid,final String pwd) {
        logger.debug("Change User LoginPwd [guid={}]", guid);
        User user = loadByGuid(guid);
        user.setLoginPwd(EncryptHelper.encrypt(pwd));
        modify(user);
    }

    public void changeSignPwd(final String guid,final String pwd) {
        logger.debug("Change User SignPwd [guid={}]", guid);
        User user = loadByGuid(guid);
        user.setSignPwd(EncryptHelper.encrypt(pwd));
        modify(user);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.melnelor.dasc.account.api.UserDmn#getAllUsers()
     */
    @Override
    public List<UserDTO> getAllUsers() {
        logger.debug("get all users");
        final List<User> users = findAll(defaultSort);
        // Like every UserDTO conversion in this class, the call passes the password field names
        // loginPwd and signPwd to the converter.
        return BeanHelper.convertList(users, UserDTO.class, true, "loginPwd", "signPwd");
    }

    /*
     * (non-Javadoc)
     *
     * @see com.melnelor.dasc.account.api.UserDmn#pageUsers(int, int)
     */
    @Override
    public Page<User> pageUsers(final int pageIndex, final int pageSize) {
        logger.debug("get a page of users");
        // Unlike pageSearch, pageIndex goes to PageUtil unchanged, and sorting is by sortNo only
        // rather than defaultSort.
        final Pageable pageRequest = PageUtil.getPageRequest(pageIndex, pageSize, PageUtil.getSort("sortNo"));
        return userRepo.findAll(pageRequest);
    }

    /**
     * Only loginName is checked every time (1 to 250 characters); every other field is checked
     * only when present. A mobile phone must be 11 characters and match the pattern. For example
     * 13812345678 passes, while 12812345678 fails on its second digit.
     */
    private void checkFieldValueVaild(final User user) {

        if (!StringUtil.isEmpty(user.getEmail())) {
            BeanUtil.checkFieldLength("电子邮件", user.getEmail(), 5, 50);
            // The address must end with a domain part that has at least one dot, so a value like
            // a@b fails.
            BeanUtil.checkFieldValue("电子邮件", user.getEmail(), "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$");
        }
        if (!StringUtil.isEmpty(user.getIconUrl())) {
            BeanUtil.checkFieldLength("IconUrl", user.getIconUrl(), 1, 250);
        }

        BeanUtil.checkFieldLength("登录名", user.getLoginName(), 1, 250);

        if (!StringUtil.isEmpty(user.getMobilephone())) {
            BeanUtil.checkFieldLength("电话号码", user.getMobilephone(), 11, 11);
            BeanUtil.checkFieldValue("电话号码", user.getMobilephone(), "^1[3578][\\d]{9}$");
        }

        if (!StringUtil.isEmpty(user.getPostcode())) {
            BeanUtil.checkFieldLength("邮编", user.getPostcode(), 6, 6);
            // Combined with the exact length of 6, the postcode must be six digits, for example
            // 100080.
            BeanUtil.checkFieldValue("邮编", user.getPostcode(), "[0-9]+");
        }
        if (!StringUtil.isEmpty(user.getRemark())) {
            BeanUtil.checkFieldLength("remark", user.getRemark(), 0, 200);
        }

        if (user.getState() != null) {
            BeanUtil.checkFieldLength("状态", user.getState(), 1, 13);
        }
        if (user.getUserType() != null) {
            BeanUtil.checkFieldLength("用户类型", user.getUserType(), 1, 2);
        }
        if (!StringUtil.isEmpty(user.getUserName())) {
            BeanUtil.checkFieldLength("用户名", user.getUserName(), 2, 50);
        }

    }

    @Override
    public boolean isNormal(final User user) {
        if (user == null) {
            return false;
        }
        // A null isLocked counts as not normal. A user is normal only when explicitly unlocked and
        // in state 1.
        if ((user.getIsLocked() != null) && (!user.getIsLocked())) {
            if (user.getState() != 1) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.melnelor.dasc.account.api.UserDmn#getUserByMobilephone(java.lang.String)
     */
    @Override
    public User getUserByMobilephone(final String mobilephone) {
        User user = null;
        // Several users can share a number. The first one the repository returns is used, and null
        // is returned when there is none.
        final List users = userRepo.findByMobilephone(mobilephone);
        if (CollectionUtils.isNotEmpty(users)) {
            user = (User) users.iterator().next();
        }

        return user;
    }

    @Override
    public User getUserByMobilephoneAndGuidNot(final String mobilephone, final String guid) {
        User user = null;
        // Looks for the same number among users other than guid, returning the first such user or
        // null.
        final List users = userRepo.findByMobilephoneAndGuidNot(mobilephone, guid);
        if (CollectionUtils.isNotEmpty(users)) {
            user = (User) users.iterator().next();
        }

        return user;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.melnelor.dasc.account.api.UserDmn#depart(java.lang.String)
     */
    @Override
    public User depart(final String userGuid) {
        return depart(loadByGuid(userGuid));
    }

    @Override
    public User depart(final User user) {
        // State codes used in this class: 1 normal, 2 suspended, 3 departed, 4 retired, 5
        // transferred out, 6 invalid. prepareSearchBar also lists 12 for not activated.
        user.setState(3);
        return save(user,EVENT_TYPE_DEPARTED);
    }

    @Override
    public User retire(final User user) {
        user.setState(4);
        return save(user,EVENT_TYPE_RETIRED);
    }
    /**
     * 无效化
     *
     * @param user
     * @return 用户
     */
    @Override
    public User invalidate(final User user){
        // No event type exists for invalidation, so state 6 is published as a plain
        // UserChangedEvent.
        user.setState(6);
        return save(user,EVENT_TYPE_CHANGED);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.melnelor.dasc.account.api.UserDmn#hang(java.lang.String)
     */
    @Override
    public void hang(final String userGuid) {
        final User user = loadByGuid(userGuid);
        // State 2 is saved under the hang code, which publishes UserLeftEvent. Unlike depart, the
        // user is not returned.
        user.setState(2);
        save(user,EVENT_TYPE_HANGED);
    }

    @Override
    public User recover(final String userGuid) {
        final User user = loadByGuid(userGuid);
        // Sets state 1 whatever the earlier state was, and goes through modify, so listeners get
        // UserChangedEvent.
        user.setState(1);
        return modify(user);
    }

    /* (non-Javadoc)
     * @see com.melnelor.dasc.account.api.UserDmn#unlockUser(java.lang.String)
     */
    @Override
    public void unlockUser(final String userGuid) {
        final User user = loadByGuid(userGuid);
        // Unlocking also resets the failure counter. lockUser below only sets the flag and leaves
        // the counter as it is.
        user.setIsLocked(false);
        user.setLoginFailCount(0);
        modify(user);
    }

    /* (non-Javadoc)
     * @see com.melnelor.dasc.account.api.UserDmn#lockUser(java.lang.String)
     */
    @Override
    public void lockUser(final String loginName) {
        // Looks the user up by trimmed login name through the cache, and throws BusinessException
        // if no such user exists.
        final User user = loadUserByLoginName(loginName);
        user.setIsLocked(true);
        modify(user);
    }

    @Override
    public User transferOutUser(final User user) {
        // Transfers in both directions publish UserTransferredEvent. The saved state (5 out, 1 in)
        // and realmGuid are what differ.
        user.setRealmGuid(null);
        user.setState(5);
        return save(user,EVENT_TYPE_TRANSFERRED);
    }

    @Override
    public void transferInUser(final String userGuid, final String realmGuid) {
        final User user = loadByGuid(userGuid);
        user.setRealmGuid(realmGuid);
        user.setState(1);
        save(user,EVENT_TYPE_TRANSFERRED);
    }

    @Override
    public User getUserByGuid(final String userGuid) {
        logger.debug("getUserById[userGuid = {}]", userGuid);
        return userRepo.getByGuid(userGuid);
    }

    @Override
    public User getUserFuzzily(final String userIdentity, final Boolean userMustUnique) {
        // A null guid means no user is excluded from the match.
        return getUserFuzzily(userIdentity, null, userMustUnique);
    }

    @Override
    public User getUserFuzzily(final String userIdentity, final String userGuid, final Boolean userMustUnique) {
        // The three uniqueness switches are read from the strategy on every call and passed
        // straight to the repository query.
        final boolean mobilephoneMustUnique = realtimeStrategySvc.getMobilephoneMustUnique();
        final boolean emailMustUnique = realtimeStrategySvc.getEmailMustUnique();
        final boolean jobNumberMustUnique = realtimeStrategySvc.getJobNumberMustUnique();

        List<User> users;
        // With a guid, findOtherUserFuzzily leaves that user out, so a user's own identity can be
        // checked against everyone else.
        if (userGuid == null) {
            users = userRepo.findUserFuzzily(userIdentity, mobilephoneMustUnique, emailMustUnique, jobNumberMustUnique);
        } else {
            users = userRepo.findOtherUserFuzzily(userIdentity, mobilephoneMustUnique, emailMustUnique,
                    jobNumberMustUnique, userGuid);
        }
        return getFirstUser(users, userMustUnique, userIdentity);
    }

    @Override
    public User getUserFuzzilyIgnoreCase(final String userIdentity, final Boolean userMustUnique) {

        final boolean mobilephoneMustUnique = realtimeStrategySvc.getMobilephoneMustUnique();
        final boolean emailMustUnique = realtimeStrategySvc.getEmailMustUnique();
        final boolean jobNumberMustUnique = realtimeStrategySvc.getJobNumberMustUnique();
        final List<User> users = userRepo.getUserFuzzilyIgnoreCase(userIdentity, mobilephoneMustUnique,
                emailMustUnique, jobNumberMustUnique);
        return getFirstUser(users, userMustUnique, userIdentity);

    }

    /**
     * No match gives null. With userMustUnique set and two or more matches it throws; otherwise
     * the first match is returned. For example, two matches and userMustUnique false gives
     * users.get(0).
     */
    private User getFirstUser(List<User> users, final Boolean userMustUnique, final String userIdentity) {
        if ((users == null) || (users.size() == 0)) {
            return null;
        }

        if (userMustUnique && users.size() > 1) {
            throw new BusinessException("用户标识[{0}]不唯一，请联系管理员", new Object[] { userIdentity });
        }

        return users.get(0);
    }

    @Override
    public List<User> getUserByGuids(final Collection<String> userGuids) {
        return findByGuids(userGuids);
    }

    @Override
    public List<User> getUserByGuids(final String... guids) {
        return findByGuids(Arrays.asList(guids));
    }

    /*
     * (non-Javadoc)
     *
     * @see com.melnelor.dasc.account.api.UserDmn#getUserByLoginName(java.lang.String)
     */
    @Override
    public User getUserByLoginName(final String loginName) {
        // Returns null for an unknown name and does not trim. loadUserByLoginName does both of
        // those differently.
        return userCache.getByLoginName(loginName);
    }

    /* (non-Javadoc)
     * @see com.melnelor.dasc.account.api.UserDmn#getUserByLoginNameIgnoreCase(java.lang.String)
     */
    @Override
    public User getUserByLoginNameIgnoreCase(final String loginName) {
        // The argument is lower-cased before it reaches the repository.
        return userRepo.getByLoginNameIgnoreCase(loginName.toLowerCase());
    }

    /**
     * 通过登录名载入用户。
     *
     * @return 用户信息
     */
    @Override
    public User loadUserByLoginName(final String loginName) {
        // Trims the name so surrounding spaces still find the user. A null name is passed to the
        // cache as null, and a miss becomes a BusinessException.
        final User user = userCache.getByLoginName(loginName == null ? null : loginName.trim());
        if (user == null) {
            throw new BusinessException("登录名为[{0}]的用户不存在", new Object[] { loginName });
        }
        return user;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.melnelor.dasc.account.api.UserDmn#getUserName(java.lang.String)
     */
    @Override
    public String getUserName(final String loginName) {
        String name = null;
        final User user = getUserByLoginName(loginName);
        if (user != null) {
            name = user.getUserName();
        }
        return name;
    }

    /**
     * Builds HQL starting with "where 1=1", so every optional filter can begin with " and". index
     * numbers the positional parameters in order. The search words take ?1..?n, and each later
     * filter takes the next number. For example, "li 138" with state 1 gives args ["%li%",
     * "%138%", 1] and "state = ?3".
     */
    private WhereClauseMetadata genSearchCondition(Integer state, Integer isLocked, String condition,
            Collection<String> realmGuids, Collection<String> excludeUserGuids) {
        // The condition is escaped for LIKE, then split on spaces into words that are ORed
        // together.
        String[] strArray = StringUtil.split(SqlUtil.escapeParam(condition), " ");
        int index = 1;
        StringBuilder sbHql = new StringBuilder("from UserEntity where 1=1");
        List<Object> args = new ArrayList();
        if (!ArrayUtil.isEmpty(strArray)) {
            sbHql.append(" and (");
            for (; index < strArray.length + 1; index++) {
                // The word is lower-cased like the columns and wrapped in % so it matches
                // anywhere in the column.
                args.add("%" + strArray[index - 1].toLowerCase() + "%");
                // The id is turned into a string with concat so it can be matched with like. The
                // other four columns are lower-cased to match the lower-cased word.
                sbHql.append("(concat(id,'') like ?").append(index).append(" or lower(loginName) like ?")
                        .append(index).append(" or lower(userName) like ?").append(index)
                        .append(" or lower(remark) like ?").append(index).append(" or lower(mobilephone) like ?")
                        .append(index).append(") ").append("or ");
            }
            // Removes the trailing "or " left by the last word, then closes the group opened
            // above.
            sbHql.delete(sbHql.lastIndexOf("or"), sbHql.length()).append(")");
        }
        if (state != null) {
            args.add(state);
            sbHql.append(" and state = ?" + index);
            index++;
        }
        // 1 means "all" and adds no filter, 2 binds true (locked), and any other value binds
        // false. These codes are the ones prepareSearchBar offers.
        if ((isLocked != null) && (isLocked != 1)) {
            args.add( isLocked == 2);
            sbHql.append(" and isLocked = ?" + index);
            index++;
        }
        if (!CollectionUtils.isEmpty(realmGuids)) {
            // The whole collection is bound to a single parameter for "in".
            args.add(realmGuids);
            sbHql.append(" and realmGuid in ?" + index);
            index++;
        }
        if (CollectionUtil.isNotEmpty(excludeUserGuids)) {
            args.add(excludeUserGuids);
            // index is not advanced because this is the last possible parameter.
            sbHql.append(" and guid not in ?" + index);
        }
        sbHql.append(" order by sortNo,userName");
        return new WhereClauseMetadata(sbHql.toString(), args.toArray());
    }

    @Override
    public List<User> listSearch(Integer state, Integer isLocked, String condition, Collection<String> realmGuids,
            Collection<String> excludeUserGuids) {
        WhereClauseMetadata metadata = genSearchCondition(state, isLocked, condition, realmGuids, excludeUserGuids);

        return genericDao.query(UserEntity.class, metadata.getWhereClause(), metadata.getValues());
    }

    @Override
    public Page<User> pageSearch(int pageIndex, int pageSize, Integer state, Integer isLocked, String condition,
            Collection<String> realmGuids, Collection<String> excludeUserGuids) {
        // pageIndex is 1-based here: 3 becomes page 2, and 0 or negative values become page 0. A
        // pageSize of 0 or less makes the method return every match in a single PageImpl instead
        // of a page.
        pageIndex = pageIndex <= 0 ? 0 : pageIndex - 1;
        pageSize = pageSize <= 0 ? 0 : pageSize;

        WhereClauseMetadata metadata = genSearchCondition(state, isLocked, condition, realmGuids, excludeUserGuids);
        Page<User> page = null;
        if (pageSize > 0) {
            page = genericDao.query(pageIndex, pageSize, UserEntity.class, metadata.getWhereClause(),
                    metadata.getValues());
        } else {
            page = new PageImpl(genericDao.query(UserEntity.class, metadata.getWhereClause(), metadata.getValues()));
        }
        return page;
    }

    @Override
    public List<User> getUserList(String sql, Map<String, Object> args) {
        return genericDao.nativeQuery(UserEntity.class, sql, args);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.melnelor.dasc.account.api.UserDmn#isUserAvailable(java.lang.String)
     */
    @Override
    public boolean isUserAvailable(final String loginName) {
        final User user = getUserByLoginName(loginName);
        // Unlike isNormal, this ignores isLocked; state 1 alone decides.
        return user != null && user.getState().intValue() == 1;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.melnelor.dasc.account.api.UserDmn#findNormal()
     */
    @Override
    public List<User> findNormal() {
        return userRepo.findNormal();
    }

    @Override
    public List<User> findByGuidNotInAndState(List<String> memberGuid, int state) {
        // A null or empty list is treated as "exclude nobody" (Spring Data JPA binds an empty
        // collection parameter as null, which matches no row). CollectionHelper.separate splits the
        // guids into chunks, each chunk is queried separately, and only the users that every chunk
        // answers, that is the ones no chunk names, are kept.
        if (CollectionUtils.isEmpty(memberGuid)) {
            return userRepo.findByState(state);
        }
        List<List<String>> menberGuidList = CollectionHelper.separate(memberGuid);
        List<User> users = null;
        for (List<String> memberGuids : menberGuidList) {
            List<User> chunkUsers = userRepo.findByGuidNotInAndState(memberGuids, state);
            if (users == null) {
                users = new ArrayList(chunkUsers);
                continue;
            }
            Set<String> chunkGuids = new HashSet();
            for (User user : chunkUsers) {
                chunkGuids.add(user.getGuid());
            }
            // For example, exclude [a, b] split into [a] and [b]. The first chunk gives {x, y, b}
            // and the second {x, y, a}; keeping only guids in every answer leaves {x, y}. The
            // first result is copied into a new ArrayList so removeIf never changes a list
            // returned by the repository.
            users.removeIf(user -> !chunkGuids.contains(user.getGuid()));
        }
        return users;
    }

    public boolean verifyPwd(final String plainPwd, final String cipherPwd) {
        // Compares by encrypting again, so it relies on EncryptHelper.encrypt giving the same
        // cipher for the same input. A null cipher yields false.
        final String cipher = EncryptHelper.encrypt(plainPwd);
        if ((cipher != null) && cipher.equals(cipherPwd)) {
            return true;
        }

        return false;
    }

    /* (non-Javadoc)
     * @see com.melnelor.dasc.account.api.UserDmn#verifyLoginPwd(java.lang.String, java.lang.String)
     */
    @Override
    public boolean verifyLoginPwd(final String loginName, final String plainPwd) {
        // An unknown login name throws BusinessException instead of returning false.
        final User user = loadUserByLoginName(loginName);
        return verifyPwd(plainPwd, user.getLoginPwd());
    }

    /* (non-Javadoc)
     * @see com.melnelor.dasc.account.api.UserDmn#verifySignPwd(java.lang.String, java.lang.String)
     */
    @Override
    public boolean verifySignPwd(final String loginName, final String plainPwd) {
        final User user = loadUserByLoginName(loginName);
        return verifyPwd(plainPwd, user.getSignPwd());
    }

    @Override
    public List<User> listUsersOfRealms(String realmGuid) {
        return BeanHelper.convertList(userRepo.findByRealmGuid(realmGuid), UserDTO.class, true, "loginPwd", "signPwd");
    }

    @Override
    public Page<UserDTO> pageUsersOfRealms(int pageIndex, int pageSize, Set<String> sortProperties, String direction,
            String realmGuid, String searchContent, Collection<String> excludeGuids) {
        // defaultSort is kept unless both sortProperties and direction are given. direction is
        // matched to DESC ignoring case ("Desc" sorts descending), and any other text sorts
        // ascending.
        Sort sort = defaultSort;
        if (CollectionUtils.isNotEmpty(sortProperties) && (direction != null)) {
            Sort.Direction sortDirection = Sort.Direction.ASC;
            if (direction.toUpperCase().equals(Sort.Direction.DESC.toString())) {
                sortDirection = Sort.Direction.DESC;
            }
            sort = PageUtil.getSort(sortDirection, sortProperties.toArray(new String[] {}));
        }
        Pageable pageRequest = PageUtil.getPageRequest(pageIndex, pageSize, sort);
        Page page;

        // Picks one of four repository queries depending on whether searchContent is null and
        // excludeGuids is empty. An empty string counts as search content, because only null is
        // tested.
        if ((searchContent == null) && CollectionUtils.isEmpty(excludeGuids)) {
            page = userRepo.findByRealmGuid(realmGuid, pageRequest);
            return PageUtil.convertPage(page, UserDTO.class, true, "loginPwd", "signPwd");
        } else if ((searchContent != null) && CollectionUtils.isEmpty(excludeGuids)) {
            page = userRepo.searchUsersInRealms(realmGuid, searchContent, pageRequest);
            return PageUtil.convertPage(page, UserDTO.class, true, "loginPwd", "signPwd");
        } else if ((searchContent == null) && CollectionUtils.isNotEmpty(excludeGuids)) {
            page = userRepo.findByRealmGuid(realmGuid, excludeGuids, pageRequest);
            return PageUtil.convertPage(page, UserDTO.class, true, "loginPwd", "signPwd");
        } else {
            page = userRepo.searchUsersInRealms(realmGuid, searchContent, excludeGuids, pageRequest);
            return PageUtil.convertPage(page, UserDTO.class, true, "loginPwd", "signPwd");
        }
    }

    /* (non-Javadoc)
     * @see com.melnelor.dasc.account.api.UserDmn#getUserLoginPwdByLoginName(java.lang.String)
     */
    @Override
    public String getUserLoginPwdByLoginName(String loginName) {
        // Returns the stored cipher as kept by the repository, not the plain password.
        return userRepo.findLoginPwdByLoginName(loginName);
    }

    /* (non-Javadoc)
     * @see com.melnelor.dasc.account.api.UserDmn#getUserSignPwdByLoginName(java.lang.String)
     */
    @Override
    public String getUserSignPwdByLoginName(String loginName) {
        return userRepo.findSignPwdByLoginName(loginName);
    }

    /* (non-Javadoc)
     * @see com.melnelor.dasc.account.api.UserDmn#pageUsersWithoutRealm(java.lang.Integer,
     * java.lang.Integer, java.lang.Integer, java.lang.String)
     */
    @Override
    public Page pageUsersWithoutRealm(Integer pageIndex, Integer pageSize, Integer userType, String condition) {
        // Converts the 1-based pageIndex the same way as pageSearch. A blank condition selects the
        // unfiltered query for the user type.
        pageIndex = (pageIndex <= 0 ? 0 : pageIndex - 1);
        pageSize = (pageSize <= 0 ? 0 : pageSize);

        Pageable pageRequest = PageUtil.getPageRequest(pageIndex, pageSize, PageUtil.getSort("sortNo"));
        if (StringUtils.isBlank(condition)) {
            return userRepo.pageUsersWithoutRealm(userType, pageRequest);
        } else {
            return userRepo.pageUsersWithoutRealm(userType, condition, pageRequest);
        }
    }

    /* (non-Javadoc)
     * @see com.melnelor.dasc.account.api.UserDmn#prepareSearchBar()
     */
    @Override
    public String prepareSearchBar() {
        // The isLocked values 1, 2 and 3 are decoded by genSearchCondition as no filter, locked
        // and unlocked.
        return "{\"states\":[{\"value\":1,\"label\":\"正常\"},{\"value\":2,\"label\":\"挂起\"},"
                + "{\"value\":3,\"label\":\"离职\"},{\"value\":4,\"label\":\"退休\"},"
                + "{\"value\":12,\"label\":\"未激活\"},{\"value\":6,\"label\":\"无效（不在有效期内）\"}],\n"
                + "\"isLocked\": [{\"value\": 1,\"label\": \"全部\"},"
                + "{\"value\": 2,\"label\": \"是\"},{\"value\": 3,\"label\": \"否\"}]\n" + "}";
    }

    /* (non-Javadoc)
     * @see com.melnelor.dasc.account.api.UserDmn#setLoginFailCount(java.lang.String, int)
     */
    @Override
    public void setLoginFailCount(String loginName, int count) {
        // Negative counts are stored as 0. The user must exist, or loadUserByLoginName throws.
        count = (count < 0 ? 0 : count);
        User user = loadUserByLoginName(loginName);
        user.setLoginFailCount(count);
        modify(user);
    }

    /* (non-Javadoc)
     * @see com.melnelor.dasc.account.api.UserDmn#getSimpleInfoByGuid(java.lang.String)
     */
    @Override
    public SimpleUserDTO getSimpleInfoByGuid(String guid) {
        User user = loadByGuid(guid);
        // loadByGuid is inherited from the base class; the loaded user is copied into a
        // SimpleUserDTO.
        return BeanHelper.copyProperties(user, SimpleUserDTO.class);
    }

    /* (non-Javadoc)
     * @see com.melnelor.dasc.account.api.UserDmn#getSimpleInfoByLoginName(java.lang.String)
     */
    @Override
    public SimpleUserDTO getSimpleInfoByLoginName(String loginName) {
        User user = loadUserByLoginName(loginName);
        return BeanHelper.copyProperties(user, SimpleUserDTO.class);
    }

    @Override
    public boolean exists(User user) {
        boolean isExist = false;
        if (user != null) {
            // A non-blank guid takes precedence over the id. A user with neither, or a null user,
            // counts as not existing.
            if (StringUtils.isNotBlank(user.getGuid())) {
                isExist = existsByGuid(user.getGuid());

            } else if (user.getId() != null) {
                isExist = existsById(user.getId());
            }
        }
        return isExist;
    }

    /* (non-Javadoc)
     * @see com.melnelor.dasc.account.api.UserDmn#existsByLoginName(java.lang.String)
     */
    @Override
    public boolean existsByLoginName(String loginName) {
        // A blank name returns false without touching the cache.
        if (StringUtils.isBlank(loginName)) {
            return false;
        }

        return getUserByLoginName(loginName) != null;
    }

    @Override
    public UserDTO convert2DTO(User user) {
        UserDTO userDto = null;
        if (user != null) {
            // Wraps the single user so it gets the same list conversion as the other methods, with
            // loginPwd and signPwd passed. A null user yields null.
            userDto = BeanHelper.convertList(Arrays.asList(user), UserDTO.class, true, "loginPwd", "signPwd").get(0);
        }
        return userDto;
    }

    /* (non-Javadoc)
     * @see com.melnelor.dasc.account.api.UserDmn#convert2DTO(java.util.List)
     */
    @Override
    public List<UserDTO> convert2DTO(List users) {
        return BeanHelper.convertList(users, UserDTO.class, true, "loginPwd", "signPwd");
    }

    /* (non-Javadoc)
     * @see com.melnelor.dasc.account.api.UserDmn#convert2DTO(org.springframework.data.domain.Page)
     */
    @Override
    public Page<UserDTO> convert2DTO(Page user) {
        return PageUtil.convertPage(user, UserDTO.class, true, "loginPwd", "signPwd");
    }
    
    /* (non-Javadoc)
     * @see com.melnelor.dasc.account.api.UserDmn#listInvalidFromNormal(java.util.Date)
     */
    @Override
    public List<User> listInvalidFromNormal(Date currentDate){
        // The date is passed through unchanged, and the repository query decides which users
        // qualify.
        return userRepo.findInvalidFromNormal(currentDate);
    }

    /* (non-Javadoc)
     * @see com.melnelor.dasc.account.api.UserDmn#listNormalFromInvalid(java.util.Date)
     */
    @Override
    public List<User> listNormalFromInvalid(Date currentDate){
        return userRepo.findNormalFromInvalid(currentDate);
    }
}
