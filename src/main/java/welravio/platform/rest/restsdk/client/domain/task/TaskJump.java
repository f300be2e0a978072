/*
 * Names a task and the activity to move it to; both strings are sent as given, with no checks.
 */
package welravio.platform.rest.restsdk.client.domain.task;

/**
 * 任务跳转
 */
public class TaskJump {

    private String taskId;
    private String activityName;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
