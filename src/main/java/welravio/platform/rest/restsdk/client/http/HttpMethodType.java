/*
 * The four request verbs; HttpTemplate sends name() as the request method.
 */
package welravio.platform.rest.restsdk.client.http;

/**
 * 请求方式
 */
public enum HttpMethodType {
    GET, POST, PUT, DELETE
}
