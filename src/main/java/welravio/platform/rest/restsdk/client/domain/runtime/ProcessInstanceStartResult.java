/*
 * Holds the new instance's long id; an unset field reads 0, not null.
 */
package welravio.platform.rest.restsdk.client.domain.runtime;

/**
 * 启动流程实例结果
 */
public class ProcessInstanceStartResult {

    private long processInstanceId;

    public long getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(long processInstanceId) {
        this.processInstanceId = processInstanceId;
    }
}
