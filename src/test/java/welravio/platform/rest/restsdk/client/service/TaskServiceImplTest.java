/*
 * Checks TaskServiceImpl, built with userId "u1": the task query and each of eight task actions
 * POST to their own path under runtime/tasks/. Each call is asserted for its body and header
 * userId. A table of path suffix, expected body and call drives the actions twice. The first pass
 * runs under a 200 reply, where each action must succeed. The second runs under a 409, where each
 * must throw a RuntimeException caused by RbpmException.
 */
package welravio.platform.rest.restsdk.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static welravio.platform.rest.restsdk.client.RecordingServer.AK;
import static welravio.platform.rest.restsdk.client.RecordingServer.SK;

import org.junit.Rule;
import org.junit.Test;

import welravio.platform.rest.restsdk.client.RecordingServer;
import welravio.platform.rest.restsdk.client.domain.task.TaskComplete;
import welravio.platform.rest.restsdk.client.domain.task.TaskJump;
import welravio.platform.rest.restsdk.client.domain.task.TaskQuery;
import welravio.platform.rest.restsdk.client.domain.task.TaskReissue;
import welravio.platform.rest.restsdk.client.domain.task.TaskReject;
import welravio.platform.rest.restsdk.client.domain.task.TaskSupersede;
import welravio.platform.rest.restsdk.client.domain.task.TaskTransmit;
import welravio.platform.rest.restsdk.client.domain.task.TaskVo;
import welravio.platform.rest.restsdk.client.domain.task.TaskWithdraw;
import welravio.platform.rest.restsdk.client.exception.RbpmException;

public class TaskServiceImplTest {

    @Rule
    public RecordingServer server = new RecordingServer();

    private final TaskService tasks = new TaskServiceImpl("u1");

    @Test
    public void myTasksAreParsed() throws Exception {
        TaskQuery query = new TaskQuery();
        query.setPageNo(1);
        query.setPageSize(10);
        server.answer(200, "{'total':1,'list':[{'taskId':'t1','processInstanceId':42,'activityName':'填写申请','assignee':'u1'}]}");
        TaskVo task = tasks.taskQuery(query, AK, SK).getList().get(0);
        server.assertCall("POST", "runtime/tasks/show", "u1", "{'pageNo':1,'pageSize':10}");
        // The numeric processInstanceId 42 from the reply must come out as 42 when concatenated
        // with the task id.
        assertEquals("t1 42", task.getTaskId() + " " + task.getProcessInstanceId());
    }

    @Test
    public void eachActionPostsItsBodyToItsPath() throws Exception {
        // Only completeTask takes the task id as a separate argument: it goes into the path
        // (complete/t1) and the body holds just nextAssignee. Every other action carries taskId in
        // its body.
        TaskComplete complete = new TaskComplete();
        complete.setNextAssignee("u2");
        TaskTransmit transmit = new TaskTransmit();
        transmit.setTaskId("t1");
        transmit.setUserId("u2");
        TaskSupersede supersede = new TaskSupersede();
        supersede.setTaskId("t1");
        supersede.setUserId("u3");
        TaskReissue reissue = new TaskReissue();
        reissue.setTaskId("t1");
        reissue.setUserId("u4");
        TaskJump jump = new TaskJump();
        jump.setTaskId("t1");
        jump.setActivityName("人事备案");
        // One TaskReject serves both reject actions, so they send the same body to different
        // paths.
        TaskReject reject = new TaskReject();
        reject.setTaskId("t1");
        TaskWithdraw withdraw = new TaskWithdraw();
        withdraw.setTaskId("t1");
        Object[][] actions = {
            {"complete/t1", "{'nextAssignee':'u2'}", (Runnable) () -> tasks.completeTask("t1", complete, AK, SK)},
            {"transmit", "{'taskId':'t1','userId':'u2'}", (Runnable) () -> tasks.taskTransmit(transmit, AK, SK)},
            {"supersede", "{'taskId':'t1','userId':'u3'}", (Runnable) () -> tasks.taskSupersede(supersede, AK, SK)},
            {"reissue", "{'taskId':'t1','userId':'u4'}", (Runnable) () -> tasks.taskReissue(reissue, AK, SK)},
            {"jump", "{'taskId':'t1','activityName':'人事备案'}", (Runnable) () -> tasks.taskJump(jump, AK, SK)},
            {"rejectToFirstAct", "{'taskId':'t1'}", (Runnable) () -> tasks.taskRejectToFirstAct(reject, AK, SK)},
            {"rejectToPrevAct", "{'taskId':'t1'}", (Runnable) () -> tasks.taskRejectToPrevAct(reject, AK, SK)},
            {"withdraw", "{'taskId':'t1'}", (Runnable) () -> tasks.taskWithdraw(withdraw, AK, SK)},
        };
        // Set once, this reply has to serve all eight actions in the loop.
        server.answer(200, "{'success':true}");
        for (Object[] action : actions) {
            ((Runnable) action[2]).run();
            server.assertCall("POST", "runtime/tasks/" + action[0], "u1", action[1].toString());
        }
        // a refused action reaches the caller instead of passing for done
        server.answer(409, "{'success':false}");
        for (Object[] action : actions) {
            // The path suffix is the failure message, naming the action that did not throw as
            // required.
            assertTrue(action[0].toString(), assertThrows(RuntimeException.class, ((Runnable) action[2])::run).getCause() instanceof RbpmException);
        }
    }
}
