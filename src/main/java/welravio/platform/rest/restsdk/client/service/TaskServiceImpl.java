/*
 * Sends task actions and task queries to the runtime task REST endpoints. Each method builds JSON
 * headers from ak, sk and the constructor's userId, then wraps its argument as a POST body under a
 * path below the shared base and passes the request to HttpTemplate with the reply type. Only
 * taskQuery returns data, and it prints an RbpmException and returns null. Every action method
 * discards the parsed Common reply and rethrows failures inside a RuntimeException. Nothing but
 * the base path and userId is shared between calls, so the client imposes no order on them.
 */
package welravio.platform.rest.restsdk.client.service;

import welravio.platform.rest.restsdk.client.domain.Common;
import welravio.platform.rest.restsdk.client.domain.task.TaskComplete;
import welravio.platform.rest.restsdk.client.domain.task.TaskJump;
import welravio.platform.rest.restsdk.client.domain.task.TaskQuery;
import welravio.platform.rest.restsdk.client.domain.task.TaskQueryResult;
import welravio.platform.rest.restsdk.client.domain.task.TaskReissue;
import welravio.platform.rest.restsdk.client.domain.task.TaskReject;
import welravio.platform.rest.restsdk.client.domain.task.TaskSupersede;
import welravio.platform.rest.restsdk.client.domain.task.TaskTransmit;
import welravio.platform.rest.restsdk.client.domain.task.TaskWithdraw;
import welravio.platform.rest.restsdk.client.exception.RbpmException;
import welravio.platform.rest.restsdk.client.http.HttpMethodType;
import welravio.platform.rest.restsdk.client.http.HttpTemplate;
import welravio.platform.rest.restsdk.client.request.CommonRequest;
import welravio.platform.rest.restsdk.client.util.CommonUtil;

import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * 任务类
 */
public class TaskServiceImpl implements TaskService {

    /**
     * Base for every path; e.g. taskJump posts to "restful/runtime/tasks/jump".
     */
    private String url = "restful/runtime/tasks";

    /**
     * Never reassigned after construction, so one instance always acts for one user; a different
     * user needs a new TaskServiceImpl.
     */
    private String userId = "";

    public TaskServiceImpl(String userId) {
        this.userId = userId;
    }


    @Override
    public void completeTask(String taskId, TaskComplete taskComplete, String ak, String sk) {
        try {
            // The task id goes in the path and taskComplete in the body, e.g. id "t7" gives
            // "restful/runtime/tasks/complete/t7".
            String urlpath = "/complete/" + taskId;
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            CommonRequest<TaskComplete> request = CommonUtil.getRequet(HttpMethodType.POST, CommonUtil.string2Uri(url + urlpath), taskComplete, map);
            // The reply is parsed as Common and discarded. An RbpmException reaches the caller
            // inside a RuntimeException, so a failed completion is not taken for done.
            HttpTemplate.request(request, new TypeReference<Common>() {
            });
        } catch (RbpmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public TaskQueryResult taskQuery(TaskQuery taskQuery, String ak, String sk) {
        String urlpath = "/show";
        // Left null when an RbpmException is caught, so a failed query returns null.
        TaskQueryResult result = null;
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            // The query is sent as a POST body to "/show", not as URL parameters, and the reply is
            // read as a TaskQueryResult.
            CommonRequest<TaskQuery> request = CommonUtil.getRequet(HttpMethodType.POST, CommonUtil.string2Uri(url + urlpath), taskQuery, map);
            result = HttpTemplate.request(request, new TypeReference<TaskQueryResult>() {
            });
        } catch (RbpmException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void taskTransmit(TaskTransmit taskTransmit, String ak, String sk) {
        try {
            String urlpath = "/transmit";
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            // Unlike completeTask, no task id is appended to the path here; the request carries
            // only the TaskTransmit body.
            CommonRequest<TaskTransmit> request = CommonUtil.getRequet(HttpMethodType.POST, CommonUtil.string2Uri(url + urlpath), taskTransmit, map);
            HttpTemplate.request(request, new TypeReference<Common>() {
            });
        } catch (RbpmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void taskSupersede(TaskSupersede taskSupersede, String ak, String sk) {
        // Supersede, like transmit and jump, sends only its body object, with no id in the path.
        String urlpath = "/supersede";
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            CommonRequest<TaskSupersede> request = CommonUtil.getRequet(HttpMethodType.POST, CommonUtil.string2Uri(url + urlpath), taskSupersede, map);
            HttpTemplate.request(request, new TypeReference<Common>() {
            });
        } catch (RbpmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void taskJump(TaskJump taskJump, String ak, String sk) {
        String urlpath = "/jump";
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            // The TaskJump body goes to "/jump"; as in each action method here, an exception other
            // than RbpmException is not caught and propagates unchanged.
            CommonRequest<TaskJump> request = CommonUtil.getRequet(HttpMethodType.POST, CommonUtil.string2Uri(url + urlpath), taskJump, map);
            HttpTemplate.request(request, new TypeReference<Common>() {
            });
        } catch (RbpmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void taskRejectToFirstAct(TaskReject taskReject, String ak, String sk) {
        // Both reject methods send the same TaskReject type; only the path segment,
        // "/rejectToFirstAct" or "/rejectToPrevAct", differs between them.
        String urlpath = "/rejectToFirstAct";
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            CommonRequest<TaskReject> request = CommonUtil.getRequet(HttpMethodType.POST, CommonUtil.string2Uri(url + urlpath), taskReject, map);
            HttpTemplate.request(request, new TypeReference<Common>() {
            });
        } catch (RbpmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void taskRejectToPrevAct(TaskReject taskReject, String ak, String sk) {
        // Same request as taskRejectToFirstAct but with the "/rejectToPrevAct" segment, so one
        // TaskReject object can be passed to either method.
        String urlpath = "/rejectToPrevAct";
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            CommonRequest<TaskReject> request = CommonUtil.getRequet(HttpMethodType.POST, CommonUtil.string2Uri(url + urlpath), taskReject, map);
            HttpTemplate.request(request, new TypeReference<Common>() {
            });
        } catch (RbpmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void taskWithdraw(TaskWithdraw taskWithdraw, String ak, String sk) {
        String urlpath = "/withdraw";
        try {
            // Headers are rebuilt on every call, so different ak and sk values may be passed for
            // each withdrawal.
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            CommonRequest<TaskWithdraw> request = CommonUtil.getRequet(HttpMethodType.POST, CommonUtil.string2Uri(url + urlpath), taskWithdraw, map);
            // Like the other action methods, this returns nothing and rethrows RbpmException inside
            // a RuntimeException, so a failed withdrawal reaches the caller.
            HttpTemplate.request(request, new TypeReference<Common>() {
            });
        } catch (RbpmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void taskReissue(TaskReissue taskReissue, String ak, String sk) {
        String urlpath = "/reissue";
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            // Reissue follows the same POST-and-rethrow shape; because nothing is returned, a
            // RuntimeException wrapping the RbpmException is the only failure signal.
            CommonRequest<TaskReissue> request = CommonUtil.getRequet(HttpMethodType.POST, CommonUtil.string2Uri(url + urlpath), taskReissue, map);
            HttpTemplate.request(request, new TypeReference<Common>() {
            });
        } catch (RbpmException e) {
            throw new RuntimeException(e);
        }
    }


}
