/*
 * Static helpers for the REST client: one shared Jackson ObjectMapper, created by init and reused
 * for JSON, plus builders for request URIs under the configured base URL, CommonRequest objects
 * and the header map. init must run before object2Json or getObjectMapper, because mapper stays
 * null until then.
 */
package welravio.platform.rest.restsdk.client.util;

import welravio.platform.rest.restsdk.client.cfg.RbpmConfig;
import welravio.platform.rest.restsdk.client.exception.RbpmException;
import welravio.platform.rest.restsdk.client.http.HttpMethodType;
import welravio.platform.rest.restsdk.client.request.CommonRequest;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class CommonUtil{

	private static ObjectMapper mapper;
	/**
	 * Volatile so that the unlocked first check in init sees the write made inside the lock.
	 */
	private static volatile boolean uninitialized = true;
	
	/**
	 * 初始化CommonUtil
	 */
	public static void init(){
		if (uninitialized) {
			synchronized(CommonUtil.class){
				// This second check, made under the lock, lets only one of two racing threads
				// create the mapper.
				if (uninitialized) {
					mapper = new ObjectMapper();
					uninitialized = false;
				}
			}
		}
	}
	

	public static URI string2Uri(String path) throws RbpmException {

		if(isNullorBlank(path)){
			return null;
		}
		
		
		// Example: the path "task/list" becomes bpmUrl + "/platform/task/list"; a null or empty
		// path has already returned null.
		path = RbpmConfig.bpmUrl+"/platform/"+path;
		
		
		
		URI uri = null;
		try {
			uri = new URI(path);
		} catch (URISyntaxException e) {
			throw new RbpmException(e);
		}
		return uri;
	}
	/**
	 * 判断是否为空值
	 */
	public static boolean isNullorBlank(String value) {
		// A string of only whitespace counts as non-blank, since only equality with "" is tested.
		return (value == null) ? true : value.equals("");
	}
	/**
	 * 转化json
	 */
	public static <T> String object2Json(T t) throws RbpmException{
		
		try {
			return mapper.writeValueAsString(t);
		} catch (JsonGenerationException e) {
			throw new RbpmException(e);
		} catch (JsonMappingException e) {
			throw new RbpmException(e);
		} catch (IOException e) {
			throw new RbpmException(e);
		}
	}
	
	public static ObjectMapper getObjectMapper(){
		
		// Set on the shared instance at every call, so it stays on for all later reads through
		// mapper; a lone JSON value then reads as a one-element array.
		mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
		
		return mapper;
	}
	
	public static <T> CommonRequest getRequet(HttpMethodType requestType,URI path, T entity, Map headers) {
		CommonRequest<T> request = new CommonRequest<T>();
		request.setHttpMethodType(requestType);
		request.setUri(path);
		request.setHeader(headers);
		request.setRequestBody(entity);
		return request;
	}
	
	/**
	 * 获取header
	 * @throws RbpmException
	 */
	public static Map<String, Object> getHeaders(String ak, String sk, String userId, String contentType) throws RbpmException{

		Map<String,Object> map = new HashMap<String, Object>();
		// ak and sk are required; a null or empty value throws before any map is returned.
		if(ak==null || "".equals(ak)){
			throw new RbpmException("uk不能为空！");
		}else{
			map.put("ak", ak);
		}
		if(sk==null || "".equals(sk)){
			throw new RbpmException("sk不能为空！");
		}else{
			map.put("sk", sk);
		}
		map.put("userId", userId);
		// A null or empty contentType falls back to JSON, while userId is stored even when null.
		if(contentType==null || "".equals(contentType)){
			map.put("contentType", "application/json");
		}else{
			map.put("contentType", contentType);
		}
		return map;
	}
	
	
	
}
