package welravio.platform.rest.restsdk.client.service;

import welravio.platform.rest.restsdk.client.domain.task.TaskComplete;
import welravio.platform.rest.restsdk.client.domain.task.TaskJump;
import welravio.platform.rest.restsdk.client.domain.task.TaskQuery;
import welravio.platform.rest.restsdk.client.domain.task.TaskQueryResult;
import welravio.platform.rest.restsdk.client.domain.task.TaskReissue;
import welravio.platform.rest.restsdk.client.domain.task.TaskReject;
import welravio.platform.rest.restsdk.client.domain.task.TaskSupersede;
import welravio.platform.rest.restsdk.client.domain.task.TaskTransmit;
import welravio.platform.rest.restsdk.client.domain.task.TaskWithdraw;

/**
 * 任务接口
 */
public interface TaskService {

    /**
     * 完成任务
     *
     * @param folw
     */
    public void completeTask(String taskId, TaskComplete folw, String ak, String sk);

    /**
     * 查询我的任务
     *
     * @param taskQuery
     * @return
     */
    public TaskQueryResult taskQuery(TaskQuery taskQuery, String ak, String sk);


    /**
     * 转发任务
     *
     * @param folw
     */
    public void taskTransmit(TaskTransmit folw, String ak, String sk);

    /**
     * 代办任务
     *
     * @param folw
     */
    public void taskSupersede(TaskSupersede folw, String ak, String sk);

    /**
     * 任务跳转
     *
     * @param folw
     */
    public void taskJump(TaskJump folw, String ak, String sk);


    /**
     * 把任务驳回到第一步
     *
     * @param folw
     */
    public void taskRejectToFirstAct(TaskReject folw, String ak, String sk);

    /**
     * 把任务驳回上一步
     *
     * @param folw
     */
    public void taskRejectToPrevAct(TaskReject folw, String ak, String sk);

    /**
     * 任务撤回
     *
     * @param folw
     */
    public void taskWithdraw(TaskWithdraw folw, String ak, String sk);


    /**
     * 任务重签
     *
     * @param folw
     */
    public void taskReissue(TaskReissue folw, String ak, String sk);
}
