/*
 * Contract for process-definition calls: finding assignees for the next activity, paged definition
 * queries and switching a deployment's active state. Every method takes the ak and sk pair that
 * the implementation turns into request headers.
 */
package welravio.platform.rest.restsdk.client.service;

import welravio.platform.rest.restsdk.client.domain.processdefinition.NextActivityAssignee;
import welravio.platform.rest.restsdk.client.domain.processdefinition.NextActivityAssigneeResult;
import welravio.platform.rest.restsdk.client.domain.processdefinition.ProcessDefinitionQuery;
import welravio.platform.rest.restsdk.client.domain.processdefinition.ProcessDefinitionQueryResult;

/**
 * 流程定义服务接口，包括流程定义管理、流程定义信息管理、查询节点处理人
 *
 */
public interface ProcessDefinitionService {
    NextActivityAssigneeResult getNextActivityAssignee(NextActivityAssignee query, String ak, String sk);

    ProcessDefinitionQueryResult getPrcessDefinitionByPage(ProcessDefinitionQuery query, String ak, String sk);

    /**
     * isActive is an int flag that the implementation writes into the URL path as given.
     */
    void setPrcessDefinitionState(String deployId, int isActive, String ak, String sk);
}
