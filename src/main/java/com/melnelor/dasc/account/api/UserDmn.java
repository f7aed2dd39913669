package com.melnelor.dasc.account.api;

import com.alibaba.fastjson2.JSONObject;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.account.impl.jpa.UserEntity;
import com.melnelor.dcc.security.api.account.SimpleUserDTO;
import com.melnelor.dcc.security.api.account.User;
import com.melnelor.dcc.security.api.account.UserDTO;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.data.domain.Page;

/**
 * Domain operations on users keyed by Integer id. Most lookups go by guid or login name.
 */
public interface UserDmn
    extends GenericDmn<UserEntity, Integer> {

    //增、删、改

    /**
     * 新增用户
     *
     * @param user 待新增用户
     * @return 新增用户
     */
    User add(User user);

    /**
     * 修改用户
     *
     * @param user 待修改用户
     * @return 修改后的用户
     */
    User modify(User user);

    /**
     * 在开启预新增功能时，获取预新增用户信息
     *
     */
    JSONObject prepare();
    //查

    /**
     * 获得所有用户（不分页）。
     * <p>注：在人员和组织机构都很少时，可以有选择的使用，但在数据量大的情况下，禁止使用，否则内容溢出导致系统异常。</p>
     *
     * @return 用户列表
     */
    List<UserDTO> getAllUsers();

    /**
     * 查询所有用户（分页）。
     * <p>注：本系统主要推荐使用者</p>
     *
     * @param pageNo   页码
     * @param pageSize 每页条数
     * @return 用户列表
     */
    Page<User> pageUsers(int pageNo, int pageSize);

    /**
     * 判断用户是否可用
     * @param user 用户
     * @return true: 可用；false:不可用
     */
    boolean isNormal(User user);
    /**
     * 用户离职。
     * @param user
     */
    User depart(User user);

    /**
     * 用户摘帽。
     * @param user
     */
    User retire(User user);

    /**
     * 用户挂起。
     *
     * @param guid
     */
    void hang(String guid);

    /**
     * Returns a single user identified by guid.
     */
    User getUserByGuid(String userGuid);

    List<User> getUserByGuids(Collection<String> guids);

    /**
     * Varargs overload of the collection form above.
     */
    List<User> getUserByGuids(String... guids);

    /**
     * 查询系统登录账号。
     *
     * @param loginName
     * @return
     */
    User getUserByLoginName(String loginName);

    /**
     * 根据用户登录名忽略大、小写，查找用户。
     *
     * @param loginName
     * @return
     */
    User getUserByLoginNameIgnoreCase(String loginName);

    /**
     * Separate from getUserByLoginName. Its exact behavior is defined by the implementation.
     */
    User loadUserByLoginName(String loginName);

    /**
     * 根据用户登录名获取用户姓名全称。
     */
    String getUserName(String loginName);


    /**
     * 模糊查询用户信息。
     */
    List<User> listSearch(Integer userState, Integer isLocked, String keyword, Collection<String> realmGuids, Collection<String> excludeUserGuids);

    /**
     * 模糊查询用户信息。
     */
    Page<User> pageSearch(int pageNumber, int pageSize, Integer userState, Integer isLocked, String keyword, Collection<String> realmGuids, Collection<String> excludeUserGuids);

    /**
     * 根据sql及相关查询条件获取用户信息。
     */
    List<User> getUserList(String sql, Map<String, Object> parameters);

    /**
     * 判断登录名对应的用户是否允许登录（用户是否在该域中且状态正常）
     * false：不允许登录 true：允许登录
     */
    boolean isUserAvailable(String loginName);

    /**
     * 查询状态为1的所有用户
     *
     * @return 用户集合。若无则返回空集合。
     */
    List<User> findNormal();

    /**
     * 根据guids、userState，查询用户
     *
     * @param guids
     * @param userState
     * @return 用户集合。若无则返回空集合。
     * */
    List<User> findByGuidNotInAndState(List<String> guids, int userState);

    /**
     * 校验用户密码
     *
     * @return true: 密码正确；false:密码不正确
     */
    boolean verifyLoginPwd(String loginName, String pwd);
    /**
     * Checks the signing password, the counterpart of verifyLoginPwd.
     */
    boolean verifySignPwd(String loginName, String pwd);

    List<User> listUsersOfRealms(String realmGuid);

    Page<UserDTO> pageUsersOfRealms(int pageNumber, int pageSize, Set<String> sortProperties, String direction, String realmGuid, String keyword, Collection<String> excludeGuids);

    /**
     * 根据用户登录名获取登录密码。
     */
    String getUserLoginPwdByLoginName(String loginName);

    /**
     * 根据用户登录名获取签名密码。
     */
    String getUserSignPwdByLoginName(String loginName);

    /**
     * 解锁用户
     */
    void unlockUser(String guid);

    /**
     * 锁定用户
     */
    void lockUser(String loginName);


    /**
     * 用户入职。
     */
    void transferInUser(String guid, String realmGuid);

    /**
     * 用户转出。
     */
    User transferOutUser(User user);

    /**
     * 用户翻页功能
     * @param pageNo 页码
     * @param pageSize 每页数量
     * @param userType 用户类型
     * @param keyword 关键词
     * @return
     */
    Page pageUsersWithoutRealm(Integer pageNo, Integer pageSize, Integer userType, String keyword);

    /**
     * 根据用户列表编号查询可用于搜索的列
     * @return 用户列表编号
     */
    String prepareSearchBar();

    /**
     * Sets the stored failed-login count for the account to cnt.
     */
    void setLoginFailCount(String loginName,int cnt);

    SimpleUserDTO getSimpleInfoByGuid(String guid);
    SimpleUserDTO getSimpleInfoByLoginName(String loginName);

    boolean exists(User user);

    boolean existsByLoginName(String loginName);
    UserDTO convert2DTO(User user);
    /**
     * The raw List and Page overloads accept untyped inputs, so callers must pass User elements.
     */
    List<UserDTO> convert2DTO(List users);

    Page<UserDTO> convert2DTO(Page page);

    User getUserByMobilephone(String mobilephone);

    User getUserByMobilephoneAndGuidNot(String mobilephone, String guid);

    /**
     * Overload of depart that takes a guid instead of a User.
     */
    User depart(String guid);

    User recover (String userGuid);

    /**
     * Matches the login name, or the mobile phone, email or job number where the strategy makes
     * them unique. With userMustUnique, more than one match is refused.
     */
    User getUserFuzzily(String userIdentity, Boolean userMustUnique);

    /**
     * Same lookup as above, leaving out the user whose guid is userGuid.
     */
    User  getUserFuzzily(String userIdentity,String userGuid, Boolean userMustUnique);

    User  getUserFuzzilyIgnoreCase(String userIdentity, Boolean userMustUnique);


    User  invalidate(User user);

    /**
     * 在某一日期后，从有效状态到失效状态的用户列表
     * @param currentDate
     * @return
     */
    List<User> listInvalidFromNormal(Date currentDate);

    /**
     * The inverse of listInvalidFromNormal: invalid users whose validity window holds currentDate.
     */
    List<User> listNormalFromInvalid(Date currentDate);
}
