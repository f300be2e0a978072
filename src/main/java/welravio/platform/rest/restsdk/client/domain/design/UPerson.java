/*
 * A person as the directory returns it: uuid, login account, display name and department id.
 */
package welravio.platform.rest.restsdk.client.domain.design;

/**
 * 人员
 */
public class UPerson {

    /**
     * This value, not account, is what Example passes as userId to each service constructor, so
     * later calls act as this person.
     */
    private String personUuid;
    private String account;
    private String name;
    private String deptId;

    public String getPersonUuid() {
        return personUuid;
    }

    public void setPersonUuid(String personUuid) {
        this.personUuid = personUuid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
}
