/*
 * One page of the user's TaskVo rows with a long total; Example loops over list only.
 */
package welravio.platform.rest.restsdk.client.domain.task;

import java.util.List;

/**
 * 我的任务分页查询结果
 */
public class TaskQueryResult {

    private long total;
    private List<TaskVo> list;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<TaskVo> getList() {
        return list;
    }

    public void setList(List<TaskVo> list) {
        this.list = list;
    }
}
