/*
 * JPA entity for a user account, implementing User so services can pass it around as that
 * interface. UserCacheImpl stores it keyed by loginName and hands out copies made through Java
 * serialization. When UserCacheImpl is given some other User, it copies only that object's
 * non-null properties onto a loaded or new UserEntity. The guid comes from GUIDBaseEntity, and
 * realm membership is the plain realmGuid string.
 */
package com.melnelor.dasc.account.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;
import com.melnelor.dcc.security.api.account.User;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 用户实体。A new user with no state or lock flag is normal: state 1 and not locked.
 */
@Entity
@Table
public class UserEntity extends GUIDBaseEntity implements User {

    /**
     * Fixed id for Java serialization, which UserCacheImpl relies on through
     * SerializationUtils.clone to copy cached entities.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Key of UserCacheImpl's map; a user saved with a null loginName is stored but not cached.
     */
    private String loginName;

    private String userName;

    /**
     * Both password fields are plain strings that this class sets and returns unchanged.
     */
    private String loginPwd;

    private String signPwd;

    private String email;

    private String mobilephone;

    private String postcode;

    private String remark;

    private String iconUrl;

    /**
     * Because these defaults are non-null, they survive UserCacheImpl's copy of a non-entity User
     * whose state and isLocked are null. A new user then stores state 1 and isLocked false.
     */
    private Integer state = 1;

    private Integer userType;

    /**
     * A Boolean wrapper, so setIsLocked(null) can still clear the default; the bean property is
     * named isLocked after getIsLocked.
     */
    private Boolean isLocked = false;

    private Integer loginFailCount;

    private String realmGuid;

    private Integer sortNo;

    /**
     * RealtimeStrategySvc carries uniqueness flags for jobNumber, email and mobilephone; this
     * entity holds the values without checking them.
     */
    private String jobNumber;

    /**
     * Dates are mutable, and the getters and setters share the instance, so changing a returned
     * Date changes the entity.
     */
    private Date expirationBegin;

    private Date expirationEnd;

    @Override
    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getLoginPwd() {
        return loginPwd;
    }

    @Override
    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    @Override
    public String getSignPwd() {
        return signPwd;
    }

    @Override
    public void setSignPwd(String signPwd) {
        this.signPwd = signPwd;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    @Override
    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public Integer getState() {
        return state;
    }

    @Override
    public void setState(Integer state) {
        this.state = state;
    }

    @Override
    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    @Override
    public Boolean getIsLocked() {
        return isLocked;
    }

    @Override
    public void setIsLocked(Boolean isLocked) {
        this.isLocked = isLocked;
    }

    public Integer getLoginFailCount() {
        return loginFailCount;
    }

    @Override
    public void setLoginFailCount(Integer loginFailCount) {
        this.loginFailCount = loginFailCount;
    }

    @Override
    public String getRealmGuid() {
        return realmGuid;
    }

    @Override
    public void setRealmGuid(String realmGuid) {
        this.realmGuid = realmGuid;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public Date getExpirationBegin() {
        return expirationBegin;
    }

    public void setExpirationBegin(Date expirationBegin) {
        this.expirationBegin = expirationBegin;
    }

    public Date getExpirationEnd() {
        return expirationEnd;
    }

    public void setExpirationEnd(Date expirationEnd) {
        this.expirationEnd = expirationEnd;
    }
}
