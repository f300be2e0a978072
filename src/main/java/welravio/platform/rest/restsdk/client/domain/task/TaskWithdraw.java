/*
 * Carries only the id of the task to withdraw.
 */
package welravio.platform.rest.restsdk.client.domain.task;

/**
 * 任务撤回
 */
public class TaskWithdraw {

    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
