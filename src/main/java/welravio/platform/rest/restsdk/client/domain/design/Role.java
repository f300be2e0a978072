/*
 * Id and name pair for a role; both are plain strings with no checks, null until set.
 */
package welravio.platform.rest.restsdk.client.domain.design;

/**
 * 角色
 */
public class Role {

    private String id;
    private String name;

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
}
