/*
 * Declares the client operations on process instances: starting one, listing them page by page,
 * tracing their history, and changing their state by deleting, suspending, resuming or ending.
 * Every method takes the ak and sk credentials per call rather than holding them. Starting returns
 * the new instance's id as a long, while the other operations take instance or execution ids as
 * strings. Ending also takes a userId of its own.
 */
package welravio.platform.rest.restsdk.client.service;

import welravio.platform.rest.restsdk.client.domain.runtime.HistoryActivitysQueryResult;
import welravio.platform.rest.restsdk.client.domain.runtime.ProcessInstanceQuery;
import welravio.platform.rest.restsdk.client.domain.runtime.ProcessInstanceQueryResult;
import welravio.platform.rest.restsdk.client.domain.runtime.ProcessInstanceStart;

public interface RuntimeService {

    /**
     * 启动流程实例
     *
     * @param processInstanceStart
     * @return
     */
    public long startProcessInstanceById(ProcessInstanceStart processInstanceStart, String ak, String sk);

    /**
     * 流程实例列表展示,分页
     *
     * @param processInstanceQuery
     * @return
     */
    public ProcessInstanceQueryResult getProcessEntryListByPage(ProcessInstanceQuery processInstanceQuery, String ak, String sk);

    /**
     * 删除实例
     *
     * @param executionId
     */
    public void deleteProcessInstance(String executionId, String ak, String sk);

    /**
     * 挂起流程实例
     *
     * @param processInstanceId
     */
    public void suspendProcessInstance(String processInstanceId, String ak, String sk);

    /**
     * 恢复流程实例
     *
     * @param processInstanceId
     */
    public void resumeProcessInstance(String processInstanceId, String ak, String sk);

    /**
     * 终止实例
     *
     * @param executionId
     * @param userId
     */
    public void endProcessInstance(String executionId, String userId, String ak, String sk);

    /**
     * 获取流程跟踪
     *
     * @param processInstanceId
     */
    public HistoryActivitysQueryResult getProcessTrack(String processInstanceId, String ak, String sk);
}
