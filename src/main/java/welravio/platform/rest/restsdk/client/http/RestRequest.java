/*
 * What HttpTemplate reads to build a call; header entries whose value is null are skipped there.
 */
package welravio.platform.rest.restsdk.client.http;

import java.net.URI;
import java.util.Map;

/**
 * 请求：方式、地址、请求体和 header
 */
public interface RestRequest<T> {

    HttpMethodType getHttpMethodType();

    URI getUri();

    T getRequestBody();

    Map<String, Object> getHeader();
}
