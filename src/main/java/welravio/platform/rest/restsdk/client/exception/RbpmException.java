/*
 * Checked exception built from either a message or a wrapped cause; HttpTemplate uses both forms.
 */
package welravio.platform.rest.restsdk.client.exception;

/**
 * SDK 的受检异常：参数错误、网络错误或服务器返回非 2xx 状态
 */
public class RbpmException extends Exception {

    public RbpmException(String message) {
        super(message);
    }

    public RbpmException(Throwable cause) {
        super(cause);
    }
}
