/*
 * A process instance as the server lists it, with long id, deployment id, business key, state and
 * current activity name.
 */
package welravio.platform.rest.restsdk.client.domain.runtime;

/**
 * 流程实例
 */
public class ProcessInstanceVo {

    /**
     * A long like TaskVo's processInstanceId, so the two compare with == directly; the track query
     * takes it as a String.
     */
    private long processInstanceId;
    private String deploymentId;
    private String businessKey;
    /**
     * state is a free string; this class defines no set of values for it.
     */
    private String state;
    private String activityName;

    public long getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(long processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(String deploymentId) {
        this.deploymentId = deploymentId;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
