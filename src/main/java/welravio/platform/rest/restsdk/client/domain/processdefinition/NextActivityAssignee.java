/*
 * Request for the next node's assignees, naming the deployment and the activity to look from; both
 * strings are sent as given.
 */
package welravio.platform.rest.restsdk.client.domain.processdefinition;

/**
 * 查询下一个节点处理人
 */
public class NextActivityAssignee {

    private String deploymentId;
    private String activityName;

    public String getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(String deploymentId) {
        this.deploymentId = deploymentId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
