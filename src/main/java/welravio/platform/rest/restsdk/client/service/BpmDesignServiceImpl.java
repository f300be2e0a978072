/*
 * Client-side implementation of the design and repository calls. Each method builds a JSON header
 * map from ak, sk and the stored userId with CommonUtil.getHeaders. It wraps that map with a
 * method and URI into a CommonRequest through CommonUtil.getRequet, and HttpTemplate.request
 * decodes the reply into the type named by a Jackson TypeReference. Read calls print an
 * RbpmException and return a fallback value, while write calls rethrow it wrapped in a
 * RuntimeException. The only mutable state is userId, which getUPerson replaces with the fetched
 * person's uuid, so calling it first makes later requests on the same instance carry that id in
 * their headers.
 */
package welravio.platform.rest.restsdk.client.service;

import welravio.platform.rest.restsdk.client.domain.Common;
import welravio.platform.rest.restsdk.client.domain.design.Role;
import welravio.platform.rest.restsdk.client.domain.design.UArea;
import welravio.platform.rest.restsdk.client.domain.design.UDeptinfo;
import welravio.platform.rest.restsdk.client.domain.design.UPerson;
import welravio.platform.rest.restsdk.client.domain.design.UPosition;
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
 * 设计模块实现方法
 *
 */
public class BpmDesignServiceImpl  implements BpmDesignService {
	/**
	 * Prefix for the design endpoints only; each design method appends its own path, e.g. url +
	 * "/getAllDept" gives restful/design/getAllDept. The repository methods further down build
	 * their paths without it.
	 */
	private String url = "restful/design";
	
	/**
	 * Sent as the user id header on every call from this instance. It keeps its initial value
	 * until getUPerson succeeds, and every method reads the same field.
	 */
	private String userId = "";
	
	/**
	 * Pattern shared by every read method below: the result starts with a fallback, and the
	 * request is a GET with a null body. On RbpmException the stack trace is printed and the
	 * fallback is returned instead of throwing. Here the fallback is an empty ArrayList, so the
	 * caller gets an empty list both when the server has no entries and when the request raised
	 * RbpmException.
	 */
	@Override
	public List<UArea> getRootChild(String ak,String sk){
		String urlpath = "/getRootChild";
		List<UArea> list = new ArrayList<UArea>();
		 try {
			 Map<String, Object> map  = CommonUtil.getHeaders(ak,sk,userId,"application/json");
			 // A GET sends no body, so null is passed in the body position and the request type
			 // parameter is String.
			 CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url+urlpath), null, map);
			 // The anonymous TypeReference subclass keeps the full generic type List<UArea> at
			 // runtime, so Jackson can decode the JSON array into UArea elements rather than
			 // untyped maps.
			 list = HttpTemplate.request(request, new TypeReference<List<UArea>>() {});
	     } catch (RbpmException e) {
	            e.printStackTrace();
	     }
		return list;
	}
	
	@Override
	public List<UArea> getAreaByParentId(String parentId,String ak,String sk){
		// The id is concatenated into the path unchanged, e.g. parentId 12 gives
		// restful/design/getAreaByParentId/12.
		String urlpath = "/getAreaByParentId/"+parentId;
		List<UArea> list = new ArrayList<UArea>();
		 try {
			 Map<String, Object> map  = CommonUtil.getHeaders(ak,sk,userId,"application/json");
			 CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url+urlpath), null, map);
			 list = HttpTemplate.request(request, new TypeReference<List<UArea>>() {});
	     } catch (RbpmException e) {
	            e.printStackTrace();
	     }
		return list;
	}
	@Override
	public List<UDeptinfo> getDirectDeptByAreaId(String areaId, String ak, String sk) {
		String urlpath = "/getDirectDeptByAreaId/"+areaId;
		List<UDeptinfo> list = new ArrayList<UDeptinfo>();
		 try {
			 Map<String, Object> map  = CommonUtil.getHeaders(ak,sk,userId,"application/json");
			 CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url+urlpath), null, map);
			 list = HttpTemplate.request(request, new TypeReference<List<UDeptinfo>>() {});
	     } catch (RbpmException e) {
	            e.printStackTrace();
	     }
		return list;
	}
	@Override
	public List<UDeptinfo> getDeptByPid(String pid, String ak, String sk) {
		String urlpath = "/getDeptByPid/"+pid;
		List<UDeptinfo> list = new ArrayList<UDeptinfo>();
		 try {
			 Map<String, Object> map  = CommonUtil.getHeaders(ak,sk,userId,"application/json");
			 CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url+urlpath), null, map);
			 list = HttpTemplate.request(request, new TypeReference<List<UDeptinfo>>() {});
	     } catch (RbpmException e) {
	            e.printStackTrace();
	     }
		return list;
	}
	@Override
	public List<UDeptinfo> getAllDept(String ak, String sk) {
		String urlpath = "/getAllDept";
		List<UDeptinfo> list = new ArrayList<UDeptinfo>();
		 try {
			 Map<String, Object> map  = CommonUtil.getHeaders(ak,sk,userId,"application/json");
			 CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url+urlpath), null, map);
			 list = HttpTemplate.request(request, new TypeReference<List<UDeptinfo>>() {});
	     } catch (RbpmException e) {
	            e.printStackTrace();
	     }
		return list;
	}
	@Override
	public List<UArea> getAllArea(String ak, String sk) {
		String urlpath = "/getAllArea";
		List<UArea> list = new ArrayList<UArea>();
		 try {
			 Map<String, Object> map  = CommonUtil.getHeaders(ak,sk,userId,"application/json");
			 CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url+urlpath), null, map);
			 list = HttpTemplate.request(request, new TypeReference<List<UArea>>() {});
	     } catch (RbpmException e) {
	            e.printStackTrace();
	     }
		return list;
	}
	@Override
	public List<UPerson> getAllPerson(String ak, String sk) {
		// Fetches the whole collection in a single request; no paging or filter parameters are
		// sent.
		String urlpath = "/getAllPerson";
		List<UPerson> list = new ArrayList<UPerson>();
		 try {
			 Map<String, Object> map  = CommonUtil.getHeaders(ak,sk,userId,"application/json");
			 CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url+urlpath), null, map);
			 list = HttpTemplate.request(request, new TypeReference<List<UPerson>>() {});
	     } catch (RbpmException e) {
	            e.printStackTrace();
	     }
		return list;
	}
	@Override
	public List<UPerson> getUserListByDeptId(String deptId, String ak, String sk) {
		String urlpath = "/getUserListByDeptId/"+deptId;
		List<UPerson> list = new ArrayList<UPerson>();
		 try {
			 Map<String, Object> map  = CommonUtil.getHeaders(ak,sk,userId,"application/json");
			 CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url+urlpath), null, map);
			 list = HttpTemplate.request(request, new TypeReference<List<UPerson>>() {});
	     } catch (RbpmException e) {
	            e.printStackTrace();
	     }
		return list;
	}
	@Override
	public List<Role> getAllRoleList(String ak, String sk) {
		String urlpath = "/getAllRoleList";
		List<Role> list = new ArrayList<Role>();
		 try {
			 Map<String, Object> map  = CommonUtil.getHeaders(ak,sk,userId,"application/json");
			 CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url+urlpath), null, map);
			 list = HttpTemplate.request(request, new TypeReference<List<Role>>() {});
	     } catch (RbpmException e) {
	            e.printStackTrace();
	     }
		return list;
	}
	@Override
	public List<UPosition> getAllPositionList(String ak, String sk) {
		// Unlike the other design paths, this one ends with a slash, so the request goes to
		// restful/design/getAllPositionList/.
		String urlpath = "/getAllPositionList/";
		List<UPosition> list = new ArrayList<UPosition>();
		 try {
			 Map<String, Object> map  = CommonUtil.getHeaders(ak,sk,userId,"application/json");
			 CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url+urlpath), null, map);
			 list = HttpTemplate.request(request, new TypeReference<List<UPosition>>() {});
	     } catch (RbpmException e) {
	            e.printStackTrace();
	     }
		return list;
	}

	/**
	 * This is the only method that changes userId, so calls that need the user's id in their
	 * headers must come after a successful call here. Account and password are both appended as
	 * path segments, e.g. account a and password p give restful/design/getUPerson/a/p. If the
	 * request throws RbpmException, the assignment to userId is skipped and it keeps its previous
	 * value.
	 */
	@Override
	public UPerson getUPerson(String account, String password, String ak, String sk) {
		String urlpath = "/getUPerson/"+account+"/"+password;
		// Fallback returned when the request throws; it is a newly constructed UPerson, not null.
		UPerson person = new UPerson();
		 try {
			 Map<String, Object> map  = CommonUtil.getHeaders(ak,sk,userId,"application/json");
			 CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri(url+urlpath), null, map);
			 person = HttpTemplate.request(request, new TypeReference<UPerson>() {});
			 // 后续请求使用该用户的标识
			 userId = person.getPersonUuid();
	     } catch (RbpmException e) {
	            e.printStackTrace();
	     }
		return person;
	}
	
	/**
	 * Repository calls from here on pass a full relative path such as
	 * restful/repository/getAllBpmCatalog straight to string2Uri. They still send the same
	 * headers, including the current userId.
	 */
	@Override
	public List<BpmCatalogVo> getAllBpmCatalog(String ak,String sk) {
		String urlpath = "restful/repository/getAllBpmCatalog";
		List<BpmCatalogVo> list = new ArrayList<BpmCatalogVo>();
		try {
			Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
			CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET,CommonUtil.string2Uri(urlpath), null, map);
			list = HttpTemplate.request(request, new TypeReference<List<BpmCatalogVo>>() {});
		} catch (RbpmException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public long getUndeployBpmDefCountByName(String processName, String ak, String sk) {
		String urlpath = "restful/repository/getUndeployBpmDefCountByName/"+processName;
		// -1 marks a request that threw RbpmException. A successful reply overwrites it with the
		// decoded count, so 0 means the server reported none.
		long result = -1;
		try {
			Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
			CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET,CommonUtil.string2Uri(urlpath), null, map);
			result = HttpTemplate.request(request, new TypeReference<Long>() {});
		} catch (RbpmException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public List<Button> getAllBpmButton(String ak, String sk) {
		String urlpath = "restful/repository/getAllBpmButton";
		List<Button> list = new ArrayList<Button>();
		try {
			Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
			CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET,CommonUtil.string2Uri(urlpath), null, map);
			list = HttpTemplate.request(request, new TypeReference<List<Button>>() {});
		} catch (RbpmException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<ProcessDefVo> getBpmDefListByCatalogId(String catalogId, String ak, String sk) {
		String urlpath = "restful/repository/getBpmDefListByCatalogId/"+catalogId;
		List<ProcessDefVo> list = new ArrayList<ProcessDefVo>();
		try {
			Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
			CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET,CommonUtil.string2Uri(urlpath), null, map);
			list = HttpTemplate.request(request, new TypeReference<List<ProcessDefVo>>() {});
		} catch (RbpmException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Unlike the list lookups, the fallback here is null, so callers must null-check the result;
	 * it is null whenever the request throws RbpmException.
	 */
	@Override
	public ProcessDefVo getBpmUnDeployDefByKey(String processDefKey, String ak, String sk) {
		String urlpath = "restful/repository/getBpmUnDeployDefByKey/"+processDefKey;
		ProcessDefVo result = null;
		try {
			Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
			CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET,CommonUtil.string2Uri(urlpath), null, map);
			result = HttpTemplate.request(request, new TypeReference<ProcessDefVo>() {});
		} catch (RbpmException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same null fallback as getBpmUnDeployDefByKey, with the deployment id as the last path
	 * segment.
	 */
	@Override
	public ProcessDefVo getBpmDeployDefByDeploymentId(String deploymentId, String ak, String sk) {
		String urlpath = "restful/repository/getBpmDeployDefByDeploymentId/"+deploymentId;
		ProcessDefVo result = null;
		try {
			Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
			CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET,CommonUtil.string2Uri(urlpath), null, map);
			result = HttpTemplate.request(request, new TypeReference<ProcessDefVo>() {});
		} catch (RbpmException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Write calls differ from the reads in two ways. The ProcessDefVo is sent as the POST body and
	 * the reply, decoded as Common, is discarded. An RbpmException is rethrown wrapped in a
	 * RuntimeException, so the failure reaches the caller instead of being printed.
	 */
	@Override
	public void createBpmUnDeployDef(ProcessDefVo pd, String ak, String sk) {
		String urlpath = "restful/repository/createBpmUnDeployDef";
		try {
			Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
			// pd is passed where the reads pass null, and the request type parameter becomes
			// ProcessDefVo to match the body.
			CommonRequest<ProcessDefVo> request = CommonUtil.getRequet(HttpMethodType.POST,
					CommonUtil.string2Uri(urlpath),pd, map);
			HttpTemplate.request(request, new TypeReference<Common>() {});
		} catch (RbpmException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void updateBpmUnDeployDef(ProcessDefVo pd, String ak, String sk) {
		String urlpath = "restful/repository/updateBpmUnDeployDef";
		try {
			Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
			CommonRequest<ProcessDefVo> request = CommonUtil.getRequet(HttpMethodType.POST,
					CommonUtil.string2Uri(urlpath),pd, map);
			HttpTemplate.request(request, new TypeReference<Common>() {});
		} catch (RbpmException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The delete is sent as a GET with dbid in the path and no body, e.g. dbid 7 gives
	 * restful/repository/deleteBpmUnDeployDef/7. A failure is rethrown like the other writes.
	 */
	@Override
	public void deleteBpmUnDeployDef(String dbid, String ak, String sk) {
		String urlpath = "restful/repository/deleteBpmUnDeployDef/"+dbid;
		try {
			Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
			CommonRequest<String> request = CommonUtil.getRequet(HttpMethodType.GET,
					CommonUtil.string2Uri(urlpath),null, map);
			HttpTemplate.request(request, new TypeReference<Common>() {});
		} catch (RbpmException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Same request shape and error handling as updateBpmUnDeployDef; only the endpoint path
	 * differs.
	 */
	@Override
	public void updateBpmDeployDef(ProcessDefVo pd, String ak, String sk) {
		String urlpath = "restful/repository/updateBpmDeployDef";
		try {
			Map<String, Object> map = CommonUtil.getHeaders(ak, sk, userId, "application/json");
			CommonRequest<ProcessDefVo> request = CommonUtil.getRequet(HttpMethodType.POST,
					CommonUtil.string2Uri(urlpath),pd, map);
			HttpTemplate.request(request, new TypeReference<Common>() {});
		} catch (RbpmException e) {
			throw new RuntimeException(e);
		}
	}
	
}
