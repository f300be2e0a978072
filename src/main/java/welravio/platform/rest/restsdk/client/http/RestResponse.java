/*
 * Read side of a call's outcome; HttpTemplate fills a CommonResponse with these three values.
 */
package welravio.platform.rest.restsdk.client.http;

import welravio.platform.rest.restsdk.client.exception.RbpmException;

/**
 * 响应：状态码、响应体和请求失败时的异常
 */
public interface RestResponse {

    int getStatusCode();

    String getResponseBody();

    RbpmException getBpmRestException();
}
