/*
 * One page of process instances with a long total; list holds ProcessInstanceVo rows from this
 * package.
 */
package welravio.platform.rest.restsdk.client.domain.runtime;

import java.util.List;

/**
 * 流程实例分页查询结果
 */
public class ProcessInstanceQueryResult {

    private long total;
    private List<ProcessInstanceVo> list;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<ProcessInstanceVo> getList() {
        return list;
    }

    public void setList(List<ProcessInstanceVo> list) {
        this.list = list;
    }
}
