/*
 * One page of definitions with a long total counting across all pages; Example reads only list,
 * the page it asked for, and never looks at total.
 */
package welravio.platform.rest.restsdk.client.domain.processdefinition;

import welravio.platform.rest.restsdk.client.domain.repository.ProcessDefVo;
import java.util.List;

/**
 * 流程定义分页查询结果
 */
public class ProcessDefinitionQueryResult {

    private long total;
    private List<ProcessDefVo> list;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<ProcessDefVo> getList() {
        return list;
    }

    public void setList(List<ProcessDefVo> list) {
        this.list = list;
    }
}
