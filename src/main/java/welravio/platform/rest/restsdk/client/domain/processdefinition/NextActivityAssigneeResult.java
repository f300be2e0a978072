/*
 * The next activity's name and its candidate assignees; assignees keeps the list reference it is
 * given, so later changes to that list show here.
 */
package welravio.platform.rest.restsdk.client.domain.processdefinition;

import java.util.List;

/**
 * 下一个节点及其处理人
 */
public class NextActivityAssigneeResult {

    private String activityName;
    private List<String> assignees;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public List<String> getAssignees() {
        return assignees;
    }

    public void setAssignees(List<String> assignees) {
        this.assignees = assignees;
    }
}
