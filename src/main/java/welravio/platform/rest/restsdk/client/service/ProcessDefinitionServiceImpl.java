/*
 * Client for the process-definition endpoints. Each method builds headers from ak, sk and the user
 * id fixed at construction, then sends a CommonRequest under
 * restful/repository/process-definitions. HttpTemplate.request decodes the JSON reply. The two
 * queries POST their query object as the body and return null after printing an RbpmException. The
 * state change is a GET whose failure is rethrown as a RuntimeException.
 */
package welravio.platform.rest.restsdk.client.service;

import welravio.platform.rest.restsdk.client.domain.Common;
import welravio.platform.rest.restsdk.client.domain.processdefinition.NextActivityAssignee;
import welravio.platform.rest.restsdk.client.domain.processdefinition.NextActivityAssigneeResult;
import welravio.platform.rest.restsdk.client.domain.processdefinition.ProcessDefinitionQuery;
import welravio.platform.rest.restsdk.client.domain.processdefinition.ProcessDefinitionQueryResult;
import welravio.platform.rest.restsdk.client.exception.RbpmException;
import welravio.platform.rest.restsdk.client.http.HttpMethodType;
import welravio.platform.rest.restsdk.client.http.HttpTemplate;
import welravio.platform.rest.restsdk.client.request.CommonRequest;
import welravio.platform.rest.restsdk.client.util.CommonUtil;

import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

public class ProcessDefinitionServiceImpl implements ProcessDefinitionService {
    
	private String url = "restful/repository/process-definitions";
	
	/**
	 * The initializer never survives, because the only constructor overwrites it with its
	 * argument. Unlike BpmDesignServiceImpl, no method here changes it afterwards.
	 */
	private String userId = "";
	
	 public ProcessDefinitionServiceImpl(String userId) {
		super();
		this.userId = userId;
	}


	/**
     * 获取下一个节点处理人
     * @param query
     * @return
     */

	@Override
	public NextActivityAssigneeResult getNextActivityAssignee(NextActivityAssignee query,String ak,String sk) {
		
		String urlpath = "/nextActivityAssignees";
		// Stays null if the request throws RbpmException, so callers must null-check the result.
		NextActivityAssigneeResult result = null;
		try {
			Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
			CommonRequest<NextActivityAssignee> request = CommonUtil.getRequet(HttpMethodType.POST,
					CommonUtil.string2Uri(url+urlpath), query, map);
			result = HttpTemplate.request(request, new TypeReference<NextActivityAssigneeResult>() {});
		} catch (RbpmException e) {
			e.printStackTrace();
		}
		return result;
	}

    /**
     * 流程定义(版本)分页查询
     * @param query
     * @return
     */
	@Override
	public ProcessDefinitionQueryResult getPrcessDefinitionByPage(ProcessDefinitionQuery query,String ak,String sk) {
		String urlpath = "/getPrcessDefinitionByPage";
		ProcessDefinitionQueryResult result = null;
		try {
			Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
			CommonRequest<ProcessDefinitionQuery> request = CommonUtil.getRequet(HttpMethodType.POST,
					CommonUtil.string2Uri(url+urlpath), query, map);
			result = HttpTemplate.request(request, new TypeReference<ProcessDefinitionQueryResult>() {});
		} catch (RbpmException e) {
			e.printStackTrace();
		}
		return result;
	}
    /**
     * 设置激活或非激活
     * @param isActive 是否激活
     */
	@Override
	public void setPrcessDefinitionState(String deployId, int isActive,String ak,String sk){
		try {
			// Both values become path segments, e.g. deployId d1 and isActive 1 give
			// restful/repository/process-definitions/setPrcessDefinitionState/d1/1. The int is
			// written in decimal with no range check, so any value is sent as given.
			String urlpath = "/setPrcessDefinitionState/"+deployId+"/"+isActive;
			Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
			CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET,
				CommonUtil.string2Uri(url+urlpath), null, map);
			// The reply is decoded as Common and discarded; only a thrown RbpmException tells the
			// caller that the state change did not go through.
			HttpTemplate.request(request, new TypeReference<Common>() {});
		} catch (RbpmException e) {
			throw new RuntimeException(e);
		} 
		
	}
}
