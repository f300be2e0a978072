/*
 * Wraps the track steps in a single list with no paging total, unlike the other query results.
 */
package welravio.platform.rest.restsdk.client.domain.runtime;

import java.util.List;

/**
 * 流程跟踪
 */
public class HistoryActivitysQueryResult {

    private List<HistoryActivityVo> list;

    public List<HistoryActivityVo> getList() {
        return list;
    }

    public void setList(List<HistoryActivityVo> list) {
        this.list = list;
    }
}
