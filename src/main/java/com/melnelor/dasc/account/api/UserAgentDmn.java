package com.melnelor.dasc.account.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.account.impl.jpa.UserAgentEntity;

import java.util.Collection;
import java.util.List;

/**
 * Domain access for delegations. In each UserAgent, a client is represented by an agent.
 */
public interface UserAgentDmn extends GenericDmn<UserAgentEntity, Integer> {
    /**
     * Creates a delegation.
     */
    UserAgent add(UserAgent user);

    /**
     * Updates a delegation.
     */
    UserAgent modify(UserAgent user);

    /**
     * Removes the links from one client to several agents.
     */
    void delete(String clientGuid, Collection<String> agentGuids);

    /**
     * Removes the links from several clients to one agent.
     */
    void delete(Collection<String> clientGuids, String agentGuid);

    @Override
    List<UserAgent> findAll();

    /**
     * 根据委托人的guid获取委托信息
     *
     * @param clientGuid 被委托人的guid
     * @param active     是否启用
     * @return 委托信息列表
     */
    List<UserAgent> findByClientGuid(String clientGuid, Boolean active);

    /**
     * 获取用户当前未被委托的数据
     * @param agentGuid
     * @param active
     * @return
     */
    List<UserAgent> findByAgentGuid(String agentGuid, Boolean active);

    /**
     * @param clientGuid
     * @param agentGuid
     * @param active     是否启用
     * @return 委托信息
     */
    UserAgent getByClientGuidAndAgentGuid(String clientGuid, String agentGuid, Boolean active);

    /**
     * 获取对用户具有委托权限的用户guid
     * @param agentGuid
     * @return
     */
    List<String> getClientGuidByAgentGuid(String agentGuid);

    /**
     * Guids of the agents acting for the client. This is the reverse of getClientGuidByAgentGuid.
     */
    List<String> getAgentGuidByClientGuid(String clientGuid);


}
