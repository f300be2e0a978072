/*
 * Pairs a task id with the user id to reissue the task to; both are plain strings, null until set.
 */
package welravio.platform.rest.restsdk.client.domain.task;

/**
 * 任务重签
 */
public class TaskReissue {

    private String taskId;
    private String userId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
