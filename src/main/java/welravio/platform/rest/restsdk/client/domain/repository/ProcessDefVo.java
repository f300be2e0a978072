/*
 * A process definition row: database id, key, name, catalog, deployment id and an int active flag.
 * Example scans a page of these and starts an instance from the first one whose flag is 1.
 */
package welravio.platform.rest.restsdk.client.domain.repository;

/**
 * 流程定义，已部署的带有 deploymentId，active 为 1 激活、0 非激活
 */
public class ProcessDefVo {

    private String dbid;
    private String processDefKey;
    private String processName;
    private String catalogId;
    /**
     * Example copies this into ProcessInstanceStart to start an instance of the definition.
     */
    private String deploymentId;
    /**
     * Example compares this with == 1, so any other value counts as not active there; an unset
     * field reads 0.
     */
    private int active;

    public String getDbid() {
        return dbid;
    }

    public void setDbid(String dbid) {
        this.dbid = dbid;
    }

    public String getProcessDefKey() {
        return processDefKey;
    }

    public void setProcessDefKey(String processDefKey) {
        this.processDefKey = processDefKey;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(String deploymentId) {
        this.deploymentId = deploymentId;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }
}
