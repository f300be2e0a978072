/*
 * A task row: its string id, the owning instance as a long, the current activity name and the
 * assignee.
 */
package welravio.platform.rest.restsdk.client.domain.task;

/**
 * 任务
 */
public class TaskVo {

    /**
     * Example passes this unchanged to completeTask.
     */
    private String taskId;
    /**
     * Example matches this against the id returned by the start call to decide which tasks to
     * complete.
     */
    private long processInstanceId;
    private String activityName;
    private String assignee;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public long getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(long processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }
}
