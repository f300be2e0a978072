/*
 * Plain success flag and message pair; unset, success reads false and message reads null.
 */
package welravio.platform.rest.restsdk.client.domain;

/**
 * 操作结果
 */
public class Common {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
