/*
 * Input for starting an instance: the deployment to run and a caller-chosen business key. Example
 * fills both before calling startProcessInstanceById.
 */
package welravio.platform.rest.restsdk.client.domain.runtime;

/**
 * 启动流程实例
 */
public class ProcessInstanceStart {

    private String deploymentId;
    private String businessKey;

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
}
