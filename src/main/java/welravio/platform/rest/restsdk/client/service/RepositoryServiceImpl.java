/*
 * Wraps the process-repository REST endpoints for catalogs, custom buttons, and process
 * definitions in undeployed and deployed form. Each method appends its own segment to the shared
 * base path, builds a request through CommonUtil and passes it to HttpTemplate with a Jackson
 * TypeReference naming the reply type. Reads use GET with any id in the path. Creating and
 * updating POST a ProcessDefVo body, while deletion is a GET with the id in the path. The only
 * shared state is the base path and the userId fixed at construction, so the client imposes no
 * order on calls.
 */
package welravio.platform.rest.restsdk.client.service;

import welravio.platform.rest.restsdk.client.domain.Common;
import welravio.platform.rest.restsdk.client.domain.repository.BpmCatalogVo;
import welravio.platform.rest.restsdk.client.domain.repository.Button;
import welravio.platform.rest.restsdk.client.domain.repository.ProcessDefVo;
import welravio.platform.rest.restsdk.client.exception.RbpmException;
import welravio.platform.rest.restsdk.client.http.HttpMethodType;
import welravio.platform.rest.restsdk.client.http.HttpTemplate;
import welravio.platform.rest.restsdk.client.request.CommonRequest;
import welravio.platform.rest.restsdk.client.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * Client for the repository endpoints under "restful/repository". Every call builds JSON headers
 * from ak, sk and the userId given at construction. A read prints an RbpmException rather than
 * passing it to the caller, and then returns its preset default instead; a create, update or delete
 * rethrows it inside a RuntimeException.
 */
public class RepositoryServiceImpl implements RepositoryService {

    /**
     * Base path that every method prefixes to its own segment; e.g. "/getAllBpmButton" yields
     * "restful/repository/getAllBpmButton", which string2Uri then turns into the request URI.
     */
    private String url = "restful/repository";

    /**
     * Assigned only by the constructor, so one instance always sends the same user, whereas ak and
     * sk are supplied anew on each call.
     */
    private String userId = "";

    /**
     * @param userId 用户id
     */
    public RepositoryServiceImpl(String userId) {
        this.userId = userId;
    }

    @Override
    public List<BpmCatalogVo> getAllBpmCatalog(String ak, String sk) {
        String urlpath = "/getAllBpmCatalog";
        // Because the list starts empty, a caught RbpmException returns an empty list rather than
        // null, so callers can iterate without a null check; an empty result therefore covers both
        // no catalogs and a failed call.
        List<BpmCatalogVo> list = new ArrayList<BpmCatalogVo>();
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            // This is a GET with a null body, so the String type argument of CommonRequest carries
            // no data.
            CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url + urlpath), null, map);
            // The anonymous TypeReference subclass keeps the generic List<BpmCatalogVo> type at
            // runtime, which a plain class literal would lose, so the JSON array can be read into
            // catalog objects.
            list = HttpTemplate.request(request, new TypeReference<List<BpmCatalogVo>>() {
            });
        } catch (RbpmException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public List<Button> getAllBpmButton(String ak, String sk) {
        String urlpath = "/getAllBpmButton";
        List<Button> list = new ArrayList<Button>();
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url + urlpath), null, map);
            list = HttpTemplate.request(request, new TypeReference<List<Button>>() {
            });
        } catch (RbpmException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public List<ProcessDefVo> getBpmDefListByCatalogId(String bpmCatalogId, String ak, String sk) {
        // The catalog id is appended as given, with no escaping in this method; e.g. id "c1" gives
        // "/getBpmDefListByCatalogId/c1".
        String urlpath = "/getBpmDefListByCatalogId/" + bpmCatalogId;
        List<ProcessDefVo> list = new ArrayList<ProcessDefVo>();
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url + urlpath), null, map);
            list = HttpTemplate.request(request, new TypeReference<List<ProcessDefVo>>() {
            });
        } catch (RbpmException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public ProcessDefVo getBpmUnDeployDefByKey(String processDefKey, String ak, String sk) {
        String urlpath = "/getBpmUnDeployDefByKey/" + processDefKey;
        // Single-object reads start at null, so unlike the list reads a caught failure hands the
        // caller null.
        ProcessDefVo result = null;
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url + urlpath), null, map);
            result = HttpTemplate.request(request, new TypeReference<ProcessDefVo>() {
            });
        } catch (RbpmException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public ProcessDefVo getBpmDeployDefByDeploymentId(String deploymentId, String ak, String sk) {
        String urlpath = "/getBpmDeployDefByDeploymentId/" + deploymentId;
        ProcessDefVo result = null;
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url + urlpath), null, map);
            result = HttpTemplate.request(request, new TypeReference<ProcessDefVo>() {
            });
        } catch (RbpmException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void createBpmUnDeployDef(ProcessDefVo processDef, String ak, String sk) {
        String urlpath = "/createBpmUnDeployDef";
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            // POST with the definition as the body; the reply is read as Common and discarded, so
            // success is signalled only by returning without an exception.
            CommonRequest<ProcessDefVo> request = CommonUtil.getRequet(HttpMethodType.POST, CommonUtil.string2Uri(url + urlpath), processDef, map);
            HttpTemplate.request(request, new TypeReference<Common>() {
            });
        } catch (RbpmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void updateBpmUnDeployDef(ProcessDefVo processDef, String ak, String sk) {
        String urlpath = "/updateBpmUnDeployDef";
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            CommonRequest<ProcessDefVo> request = CommonUtil.getRequet(HttpMethodType.POST, CommonUtil.string2Uri(url + urlpath), processDef, map);
            HttpTemplate.request(request, new TypeReference<Common>() {
            });
        } catch (RbpmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void deleteBpmUnDeployDef(String dbid, String ak, String sk) {
        // Deletion is a GET with dbid in the path and no body, unlike create and update, which
        // POST a ProcessDefVo.
        String urlpath = "/deleteBpmUnDeployDef/" + dbid;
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
    public void updateBpmDeployDef(ProcessDefVo processDef, String ak, String sk) {
        String urlpath = "/updateBpmDeployDef";
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            // Same request shape as updateBpmUnDeployDef; only the path segment selects the
            // deployed rather than the undeployed endpoint.
            CommonRequest<ProcessDefVo> request = CommonUtil.getRequet(HttpMethodType.POST, CommonUtil.string2Uri(url + urlpath), processDef, map);
            HttpTemplate.request(request, new TypeReference<Common>() {
            });
        } catch (RbpmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public long getUndeployBpmDefCountByName(String processName, String ak, String sk) {
        String urlpath = "/getUndeployBpmDefCountByName/" + processName;
        // -1 is what a caught RbpmException leaves behind, so it tells a failed call apart from a
        // real count of 0.
        long result = -1;
        try {
            Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
            CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url + urlpath), null, map);
            // The reply is read as a boxed Long and unboxed into result; a null Long here would
            // throw NullPointerException, which the catch below does not handle.
            result = HttpTemplate.request(request, new TypeReference<Long>() {
            });
        } catch (RbpmException e) {
            e.printStackTrace();
        }
        return result;
    }

}
