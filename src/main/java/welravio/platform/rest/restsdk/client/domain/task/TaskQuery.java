/*
 * Paging input for the current user's tasks; unset ints read 0, and Example asks for page 1 of
 * size 10.
 */
package welravio.platform.rest.restsdk.client.domain.task;

/**
 * 我的任务分页查询，pageNo 从 1 开始
 */
public class TaskQuery {

    private int pageNo;
    private int pageSize;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
