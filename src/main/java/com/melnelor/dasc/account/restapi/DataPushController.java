/*
 * REST endpoints for pushed user and organisation changes that are staged first and applied later:
 * data is added to the stage, listed or read back, deleted, or accepted singly or in a batch.
 * Every method delegates to DataPushService, and the class-level @Transactional wraps each request
 * in a transaction. Only the read endpoint does its own work, converting a stored record back into
 * a user or organisation DTO.
 */
package com.melnelor.dasc.account.restapi;

import com.alibaba.fastjson2.JSONObject;
import com.melnelor.bdf.base.common.result.Result;
import com.melnelor.bdf.framework.core.controller.BaseController;
import com.melnelor.dasc.account.api.DataPushService;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfo;
import com.melnelor.dcc.security.api.account.OrgDTO;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.dcc.security.auth.api.CurrentAction;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 推送数据接口
 *
 */
@Api(tags = "数据推送接口")
@RestController
@Transactional
public class DataPushController extends BaseController {
    @Autowired
    private DataPushService dataPushService;

    @ApiOperation("暂存推送数据")
    @PostMapping(value = "/datas/pushes/add")
    public String addPushData(CurrentAction currentAction,
                                     @ApiParam(value = "待推送的数据，数据格式为：{\n" +
                                             "     \"type\" : 操作类型，11新增用户、12修改用户、13删除用户、21新增机构、22修改机构、23删除机构\n" +
                                             "     \"guid\" : \"删除用户或机构时请填写\",\n" +
                                             "     \"realmGuid\" : \"用户或机构的所属域，若不填写则为默认域\",\n" +
                                             "     \"user\" : {如果是新增和修改用户请填写参数，具体参考com.dist.dcc.security.api.account.UserDTO中的属性},\n" +
                                             "     \"org\" : {如果是新增和修改机构请填写参数，具体参考com.dist.dcc.security.api.account.OrgDTO中的属性}\n" +
                                             "}") @RequestBody JSONObject data) {
        // The JSON body is passed unchanged with the caller's CurrentAction; the service decides
        // what the type code means, and its result becomes the response payload.
        return success(dataPushService.addPushData(currentAction,data));
    }

    @ApiOperation("删除推送数据")
    @PostMapping(value = "/datas/pushes/del")
    public String delPushData(@ApiParam("推送数据标识集合") @RequestBody List<String> guids) {
        // Removes the staged records with these guids; the response carries no data.
        dataPushService.delPushData(guids);
        return success();
    }

    @ApiOperation(value = "获取待推送用户数据列表", response = Result.class)
    @GetMapping(value = "/datas/pushes/users/list")
    public String listPushUserData() {
        // User and organisation pushes are listed by separate endpoints backed by separate service
        // calls.
        return success(dataPushService.listPushUser());
    }

    @ApiOperation(value = "获取待推送机构数据列表", response = Result.class)
    @GetMapping(value = "/datas/pushes/orgs/list")
    public String listPushOrgData() {
        return success(dataPushService.listPushOrg());
    }

    @ApiOperation(value = "查询推送数据", response = Result.class)
    @GetMapping(value = "/datas/pushes/get")
    public String get(@ApiParam("推送数据标识") @RequestParam String guid) {
        // A staged push is kept as one record whose clob holds the pushed JSON; its fieldName says
        // which kind it is.
        ExtendedInfo ex = dataPushService.getPushData(guid);
        JSONObject jsonObject = JSONObject.parseObject(ex.getClobValue());
        String fieldName = ex.getFieldName();
        // Only the sub-object for that kind is converted: "user" becomes a UserDTO and "org"
        // becomes an OrgDTO.
        if ("pushUserData".equals(fieldName)) {
            return success(jsonObject.getObject("user", UserDTO.class));
        } else if ("pushOrgData".equals(fieldName)) {
            return success(jsonObject.getObject("org", OrgDTO.class));
        }
        // A record with any other fieldName yields a success response with no data.
        return success();
    }

    @ApiOperation(value = "接受推送数据", response = Result.class)
    @PostMapping(value = "/datas/pushes/accept")
    public String accept(CurrentAction currentAction, @ApiParam("推送数据标识") @RequestParam String guid) {
        // Accepting passes the current action so the service can apply the staged change on the
        // caller's behalf.
        dataPushService.acceptPushData(currentAction, guid);
        return success();
    }

    /**
     * Overload of the single accept on its own path, taking a JSON array body of guids.
     */
    @ApiOperation(value = "批量接受推送数据", response = Result.class)
    @PostMapping(value = "/datas/pushes/batchAccept")
    public String accept(CurrentAction currentAction, @ApiParam("推送数据标识数组") @RequestBody List<String> guids) {
        // The whole guid list goes to the service in one call rather than one accept call per
        // guid.
        dataPushService.batchAcceptPushData(currentAction, guids);
        return success();
    }
}
