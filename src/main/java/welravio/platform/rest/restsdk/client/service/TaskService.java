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
     * @param taskComplete
     */
    public void completeTask(String taskId, TaskComplete taskComplete, String ak, String sk);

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
     * @param taskTransmit
     */
    public void taskTransmit(TaskTransmit taskTransmit, String ak, String sk);

    /**
     * 代办任务
     *
     * @param taskSupersede
     */
    public void taskSupersede(TaskSupersede taskSupersede, String ak, String sk);

    /**
     * 任务跳转
     *
     * @param taskJump
     */
    public void taskJump(TaskJump taskJump, String ak, String sk);


    /**
     * 把任务驳回到第一步
     *
     * @param taskReject
     */
    public void taskRejectToFirstAct(TaskReject taskReject, String ak, String sk);

    /**
     * 把任务驳回上一步
     *
     * @param taskReject
     */
    public void taskRejectToPrevAct(TaskReject taskReject, String ak, String sk);

    /**
     * 任务撤回
     *
     * @param taskWithdraw
     */
    public void taskWithdraw(TaskWithdraw taskWithdraw, String ak, String sk);


    /**
     * 任务重签
     *
     * @param taskReissue
     */
    public void taskReissue(TaskReissue taskReissue, String ak, String sk);
}
