/*
 * A department with id and name, tied to an area through areaId and to its parent department
 * through pid.
 */
package welravio.platform.rest.restsdk.client.domain.design;

/**
 * 部门
 */
public class UDeptinfo {

    private String id;
    private String name;
    private String areaId;
    /**
     * pid holds the parent department's id, the key that getDeptByPid looks departments up by.
     */
    private String pid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
