/*
 * Mutable holder for one REST call that implements RestRequest. The HTTP method, target URI, body
 * of type T and header map are set first, then read back through the getters when the request is
 * sent.
 */
package welravio.platform.rest.restsdk.client.request;

import welravio.platform.rest.restsdk.client.http.HttpMethodType;
import welravio.platform.rest.restsdk.client.http.RestRequest;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * 公共请求对象
 */
public class CommonRequest<T> implements RestRequest<T>{
	private HttpMethodType httpMethodType;
    private URI uri;
    private T requestBody;
    /**
     * Starts as an empty map, so getHeader returns a map before setHeader is ever called.
     * setHeader replaces the whole map rather than merging into it. getHeader hands out this same
     * instance, so entries a caller adds to it become part of the request.
     */
    private Map<String,Object> map = new HashMap();
    
	/**
	 * 设置请求方式：Get，Post,Del,Put
	 * @param httpMethodType
	 */
	public void setHttpMethodType(HttpMethodType httpMethodType){
		this.httpMethodType = httpMethodType; 
	}
	@Override
    public  HttpMethodType getHttpMethodType(){
    	return	this.httpMethodType;
    }
    /**
     * 设置URI
     * @param uri
     */
    public void setUri(URI uri){
    	this.uri = uri;
    }
    @Override
    public URI getUri() {
    	return this.uri;
    }
    @Override
    public T getRequestBody(){
    	return this.requestBody;
    }
    
    /**
     * 设置请求参数
     * @param requestBody
     */
    public void setRequestBody(T requestBody){
    	this.requestBody = requestBody;
    }
    
	@Override
	public Map<String, Object> getHeader() {
		return map;
	}
	public void setHeader(Map map) {
    	this.map = map;
    }
}
