/*
 * Pairs a task id with the user id who handles it in the assignee's place; plain strings, null
 * until set.
 */
package welravio.platform.rest.restsdk.client.domain.task;

/**
 * 代办任务
 */
public class TaskSupersede {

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
