/*
 * Spring Data repository for user entities, mostly using JPQL that filters on numeric state codes,
 * realm membership, validity dates and login identifiers. State 1 is the value used for active
 * users by the listing, realm, search, password and expiry queries. The fuzzy lookups let callers
 * decide, through boolean flags, whether phone, email or job number also count as a login
 * identity.
 */
package com.melnelor.dasc.account.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.dcc.security.api.account.User;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * 用户 repo
 */
public interface UserRepo extends GuidCrudRepository<UserEntity, Integer> {
    UserEntity getByGuid(String guid);

    @Query("Select u from UserEntity u where u.loginName  = ?1")
    UserEntity getByLoginName(String loginName);

    @Query("Select u from UserEntity u where u.state = 1 order by u.sortNo")
    List findNormal();

    /**
     * Covers states 2, 3 and 4 only; state 6, used by the expiry queries below, is not included.
     */
    @Query("Select u from UserEntity u where u.state in (2,3,4) order by u.sortNo")
    List findNoNormal();

    @Query("Select u from UserEntity u where u.state = 2 order by u.sortNo")
    List findHanged();

    @Query("Select u from UserEntity u where u.state = 3 order by u.sortNo")
    List findDeparted();

    List findByMobilephone(String mobilephone);
    
    List findByState(int state);

    UserEntity findByRemark(String remark);

    List findByMobilephoneAndGuidNot(String mobilephone, String guid);

    @Override
    Page findAll(Pageable page);

    List findByGuidNotInAndState(List<String> spareUserGuids,int state);

    /**
     * Despite the name, only state-1 users of the realm are returned.
     */
    @Query("Select u from UserEntity u where u.realmGuid = ?1 and u.state =1")
    List findByRealmGuid(String realmGuid);

    @Query("Select u from UserEntity u where u.realmGuid = ?1 and u.state =1")
    Page findByRealmGuid(String realmGuid, Pageable page);

    /**
     * Same realm and state filter, leaving out the listed user guids.
     */
    @Query("Select u from UserEntity u where u.realmGuid = ?1 and u.state =1 and u.guid not in ?2")
    Page findByRealmGuid(String realmGuid, Collection<String> userGuids, Pageable page);

    /**
     * %?2% makes a contains-match, so keyword "li" matches any user whose userName or loginName
     * contains "li".
     */
    @Query("SELECT u FROM UserEntity u where u.realmGuid = ?1 and u.state = 1 and (u.userName like %?2% or u.loginName like %?2%)")
    Page searchUsersInRealms(String realm, String keyword, Pageable pageable);


    @Query("SELECT u FROM UserEntity u where u.realmGuid = ?1 and u.state = 1 and (u.userName like %?2% or u.loginName like %?2%) and u.guid not in ?3")
    Page searchUsersInRealms(String realm, String keyword, Collection<String> userGuids,Pageable pageable);

    /**
     * Yields null for unknown or non-state-1 users, whereas findSignPwdByLoginName applies no
     * state filter.
     */
    @Query("SELECT u.loginPwd from UserEntity u where u.state = 1 and u.loginName = ?1")
    String findLoginPwdByLoginName(String loginName);

    @Query("SELECT u.signPwd FROM UserEntity u WHERE u.loginName = ?1")
    String findSignPwdByLoginName(String loginName);

    /**
     * A user counts as realm-less when realmGuid is null or an empty string.
     */
    @Query("SELECT u FROM UserEntity u where u.userType = ?1 and (u.realmGuid is null or length(u.realmGuid) < 1 )")
    Page pageUsersWithoutRealm(Integer userType, Pageable page);

    /**
     * Only userName is lowercased before matching, so a lowercase keyword matches userName
     * regardless of case but loginName only as stored.
     */
    @Query("SELECT u FROM UserEntity u where u.userType = ?1 and (lower(u.userName) like %?2% or u.loginName like %?2% ) and (u.realmGuid is null or length(u.realmGuid) < 1 )")
    Page pageUsersWithoutRealm(Integer userType, String keyword,Pageable page);

    /**
     * Only the column is lowercased, so callers must pass an already lowercase login name or
     * mixed-case input never matches.
     */
    @Query("SELECT u FROM UserEntity u where lower(u.loginName) = ?1 ")
    User getByLoginNameIgnoreCase(String loginName);

    /**
     * AND binds tighter than OR, so each flag gates its own column: with mobile=true and the
     * others false, identity "x" matches a login name of "x" in any case, or a mobilephone exactly
     * equal to "x".
     */
    @Query("SELECT u FROM UserEntity u where lower(u.loginName) = lower(?1) or true = ?2 and u.mobilephone = ?1 or true = ?3 and u.email = ?1 or true = ?4 and u.jobNumber = ?1")
    List<User> getUserFuzzilyIgnoreCase(String identity, boolean mobile, boolean email, boolean jobNumber);

    @Query("SELECT u FROM UserEntity u where u.loginName= :userIdentity or (true = :mobilephoneMustUnique and u.mobilephone = :userIdentity) or (true = :emailMustUnique and u.email = :userIdentity) or (true = :jobNumberMustUnique and u.jobNumber = :userIdentity)")
    List<User> findUserFuzzily(@Param("userIdentity") String userIdentity,@Param("mobilephoneMustUnique") boolean mobilephoneMustUnique,
                               @Param("emailMustUnique") boolean emailMustUnique, @Param("jobNumberMustUnique")  boolean jobNumberMustUnique);

    /**
     * Same matching as findUserFuzzily but skipping the user with exculdeGuid, so a user being
     * edited never matches itself.
     */
    @Query("SELECT u FROM UserEntity u where u.guid <> :exculdeGuid and (u.loginName= :userIdentity or (true = :mobilephoneMustUnique and u.mobilephone = :userIdentity) or (true = :emailMustUnique and u.email = :userIdentity) or (true = :jobNumberMustUnique and u.jobNumber = :userIdentity))")
    List<User> findOtherUserFuzzily(@Param("userIdentity") String userIdentity,@Param("mobilephoneMustUnique") boolean mobilephoneMustUnique,
                               @Param("emailMustUnique") boolean emailMustUnique, @Param("jobNumberMustUnique")  boolean jobNumberMustUnique,
                               @Param("exculdeGuid") String exculdeGuid);
    
    /**
     * Finds state-1 users whose validity window excludes currentDate: it starts later or has
     * already ended; a null bound never disqualifies.
     */
    @Query("SELECT u FROM UserEntity u WHERE u.state = 1 AND ((u.expirationBegin IS NOT NULL AND u.expirationBegin > :currentDate) OR (u.expirationEnd IS NOT NULL AND u.expirationEnd < :currentDate))")
    List<User> findInvalidFromNormal(@Param("currentDate") Date currentDate);
    
    /**
     * Inverse of findInvalidFromNormal: state-6 users whose window now contains currentDate, with
     * null bounds treated as open.
     */
    @Query("SELECT u FROM UserEntity u WHERE u.state = 6 AND ((u.expirationBegin IS NULL OR u.expirationBegin <= :currentDate) AND (u.expirationEnd IS NULL OR u.expirationEnd >= :currentDate))")
    List<User> findNormalFromInvalid(@Param("currentDate") Date currentDate);
}
