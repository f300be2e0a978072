/*
 * Sends process-instance requests to the runtime REST endpoints and maps the JSON replies back to
 * domain objects. Each method builds headers and a request through CommonUtil, then calls
 * HttpTemplate with a TypeReference for the expected reply. Starting and paged listing POST a body
 * object, while the per-instance actions and tracking are GETs with the id in the path, such as
 * "/{id}/suspend". The only state is the base path and a userId fixed at construction.
 */
package welravio.platform.rest.restsdk.client.service;

import welravio.platform.rest.restsdk.client.domain.Common;
import welravio.platform.rest.restsdk.client.domain.runtime.HistoryActivitysQueryResult;
import welravio.platform.rest.restsdk.client.domain.runtime.ProcessInstanceQuery;
import welravio.platform.rest.restsdk.client.domain.runtime.ProcessInstanceQueryResult;
import welravio.platform.rest.restsdk.client.domain.runtime.ProcessInstanceStart;
import welravio.platform.rest.restsdk.client.domain.runtime.ProcessInstanceStartResult;
import welravio.platform.rest.restsdk.client.exception.RbpmException;
import welravio.platform.rest.restsdk.client.http.HttpMethodType;
import welravio.platform.rest.restsdk.client.http.HttpTemplate;
import welravio.platform.rest.restsdk.client.request.CommonRequest;
import welravio.platform.rest.restsdk.client.util.CommonUtil;

import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * Client for "restful/runtime/process-instances". Headers carry ak, sk and the constructor's
 * userId. The query methods print an RbpmException and then return null; start and the instance
 * actions rethrow it inside a RuntimeException.
 */
public class RuntimeServiceImpl implements RuntimeService {

    /**
     * Base for every path; e.g. suspending instance "p9" requests
     * "restful/runtime/process-instances/p9/suspend".
     */
    private String url = "restful/runtime/process-instances";
    /**
     * Fixed at construction and placed in every request's headers, including those of
     * endProcessInstance, whose own userId parameter goes only into the path.
     */
    private String userId = "";

    public RuntimeServiceImpl(String userId) {
        this.userId = userId;
    }


    @Override
    public long startProcessInstanceById(ProcessInstanceStart processInstanceStart, String ak, String sk) {
        String urlpath = "/start";
        ProcessInstanceStartResult result = null;
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            CommonRequest<ProcessInstanceStart> request = CommonUtil.getRequet(HttpMethodType.POST, CommonUtil.string2Uri(url + urlpath), processInstanceStart, map);
            // The reply is read as a ProcessInstanceStartResult, and only its instance id is
            // returned.
            result = HttpTemplate.request(request, new TypeReference<ProcessInstanceStartResult>() {
            });
        } catch (RbpmException e) {
            throw new RuntimeException(e);
        }
        // Any RbpmException leaves through the catch, so this line runs only after the request
        // returned; a null reply would throw NullPointerException here.
        return result.getProcessInstanceId();
    }

    @Override
    public ProcessInstanceQueryResult getProcessEntryListByPage(ProcessInstanceQuery processInstanceQuery, String ak, String sk) {
        String urlpath = "/show";
        // Because result starts at null, a caught failure returns null to the caller instead of a
        // result page.
        ProcessInstanceQueryResult result = null;
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            CommonRequest<ProcessInstanceQuery> request = CommonUtil.getRequet(HttpMethodType.POST, CommonUtil.string2Uri(url + urlpath), processInstanceQuery, map);
            result = HttpTemplate.request(request, new TypeReference<ProcessInstanceQueryResult>() {
            });
        } catch (RbpmException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void deleteProcessInstance(String executionId, String ak, String sk) {
        // The execution id is the middle path segment, appended as given; e.g. "e4" gives
        // "/e4/delete". The call is a GET with no body.
        String urlpath = "/" + executionId + "/delete";
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url + urlpath), null, map);
            // The reply is read as Common and discarded, so success means returning without an
            // exception.
            HttpTemplate.request(request, new TypeReference<Common>() {
            });
        } catch (RbpmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void suspendProcessInstance(String processInstanceId, String ak, String sk) {
        String urlpath = "/" + processInstanceId + "/suspend";
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url + urlpath), null, map);
            HttpTemplate.request(request, new TypeReference<Common>() {
            });
        } catch (RbpmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void resumeProcessInstance(String processInstanceId, String ak, String sk) {
        // Resume mirrors suspend and differs only in the final path segment.
        String urlpath = "/" + processInstanceId + "/resume";
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url + urlpath), null, map);
            HttpTemplate.request(request, new TypeReference<Common>() {
            });
        } catch (RbpmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void endProcessInstance(String executionId, String userId, String ak, String sk) {
        // The userId parameter shadows the field, so this path uses the caller's user; e.g.
        // execution "e1" and user "u2" give "/e1/u2/end", while the headers below use this.userId.
        String urlpath = "/" + executionId + "/" + userId + "/end";
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, this.userId, "application/json");
            CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url + urlpath), null, map);
            HttpTemplate.request(request, new TypeReference<Common>() {
            });
        } catch (RbpmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public HistoryActivitysQueryResult getProcessTrack(String processInstanceId, String ak, String sk) {
        String urlpath = "/" + processInstanceId + "/track";
        // Left null when an RbpmException is caught, so callers receive null rather than an empty
        // track.
        HistoryActivitysQueryResult result = null;
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url + urlpath), null, map);
            result = HttpTemplate.request(request, new TypeReference<HistoryActivitysQueryResult>() {
            });
        } catch (RbpmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
