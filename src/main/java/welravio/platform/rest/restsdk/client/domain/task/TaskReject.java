/*
 * Carries only the id of the task to reject.
 */
package welravio.platform.rest.restsdk.client.domain.task;

/**
 * 任务驳回
 */
public class TaskReject {

    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
