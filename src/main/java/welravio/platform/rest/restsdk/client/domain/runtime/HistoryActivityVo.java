/*
 * One step of an instance's track as three strings; Example prints each step as activity name,
 * assignee and action.
 */
package welravio.platform.rest.restsdk.client.domain.runtime;

/**
 * 流程跟踪中的一步：节点、处理人和到达该节点的操作
 */
public class HistoryActivityVo {

    private String activityName;
    private String assignee;
    /**
     * action is free text from the server; nothing here limits its values.
     */
    private String action;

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

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
