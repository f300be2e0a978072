/*
 * Checks RuntimeServiceImpl, built with userId "u1", against the RecordingServer rule. Start and
 * show POST their argument objects. Delete, suspend, resume, end and track instead put the
 * instance id in a GET path, and for end also the ending user. Every call is followed by
 * assertCall on the method, path, header userId and body. Refused replies must arrive as a
 * RuntimeException caused by RbpmException.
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
import welravio.platform.rest.restsdk.client.domain.runtime.HistoryActivityVo;
import welravio.platform.rest.restsdk.client.domain.runtime.ProcessInstanceQuery;
import welravio.platform.rest.restsdk.client.domain.runtime.ProcessInstanceQueryResult;
import welravio.platform.rest.restsdk.client.domain.runtime.ProcessInstanceStart;
import welravio.platform.rest.restsdk.client.exception.RbpmException;

public class RuntimeServiceImplTest {

    @Rule
    public RecordingServer server = new RecordingServer();

    private final RuntimeService runtime = new RuntimeServiceImpl("u1");

    @Test
    public void startAndShowPostTheirBodyAndParseTheReply() throws Exception {
        ProcessInstanceStart start = new ProcessInstanceStart();
        start.setDeploymentId("dep-1");
        start.setBusinessKey("L1");
        server.answer(200, "{'processInstanceId':42}");
        // startProcessInstanceById returns the processInstanceId field of the reply, 42 here.
        assertEquals(42, runtime.startProcessInstanceById(start, AK, SK));
        server.assertCall("POST", "runtime/process-instances/start", "u1", "{'deploymentId':'dep-1','businessKey':'L1'}");

        ProcessInstanceQuery query = new ProcessInstanceQuery();
        query.setPageNo(1);
        query.setPageSize(10);
        server.answer(200, "{'total':1,'list':[{'processInstanceId':42,'deploymentId':'dep-1','businessKey':'L1','state':'suspended','activityName':'部门审批'}]}");
        ProcessInstanceQueryResult page = runtime.getProcessEntryListByPage(query, AK, SK);
        server.assertCall("POST", "runtime/process-instances/show", "u1", "{'pageNo':1,'pageSize':10}");
        // The state string is passed through exactly as the reply gives it.
        assertEquals("suspended", page.getList().get(0).getState());

        // a refused start carries its cause, not a NullPointerException
        server.answer(400, "{'success':false,'message':'inactive'}");
        assertTrue(assertThrows(RuntimeException.class, () -> runtime.startProcessInstanceById(start, AK, SK)).getCause() instanceof RbpmException);
    }

    @Test
    public void instanceActionsPutTheIdInThePath() throws Exception {
        // One 200 reply serves all four actions below. Each action is asserted right after it
        // runs, so a wrong path is pinned to that action.
        server.answer(200, "{'success':true}");
        runtime.deleteProcessInstance("42", AK, SK);
        server.assertCall("GET", "runtime/process-instances/42/delete", "u1", null);
        runtime.suspendProcessInstance("42", AK, SK);
        server.assertCall("GET", "runtime/process-instances/42/suspend", "u1", null);
        runtime.resumeProcessInstance("42", AK, SK);
        server.assertCall("GET", "runtime/process-instances/42/resume", "u1", null);
        // the ending user goes into the path, the service's own user stays in the header
        runtime.endProcessInstance("42", "u9", AK, SK);
        // The path order is instance id, then ending user, then end: 42/u9/end.
        server.assertCall("GET", "runtime/process-instances/42/u9/end", "u1", null);

        server.answer(404, "{'success':false}");
        // These Runnable lambdas compile only because the four methods declare no checked
        // exception, so a 404 must come back as a RuntimeException wrapping RbpmException.
        Runnable[] actions = {() -> runtime.deleteProcessInstance("42", AK, SK), () -> runtime.suspendProcessInstance("42", AK, SK),
            () -> runtime.resumeProcessInstance("42", AK, SK), () -> runtime.endProcessInstance("42", "u9", AK, SK)};
        for (Runnable action : actions) {
            assertTrue(assertThrows(RuntimeException.class, action::run).getCause() instanceof RbpmException);
        }
    }

    @Test
    public void trackParsesEachStep() throws Exception {
        server.answer(200, "{'list':[{'activityName':'填写申请','assignee':'u1','action':'start'},{'activityName':'部门审批','assignee':'u2','action':'complete'}]}");
        // Index 1 picks the second step. This proves the list keeps reply order and that each step
        // keeps its own activity, assignee and action.
        HistoryActivityVo step = runtime.getProcessTrack("42", AK, SK).getList().get(1);
        server.assertCall("GET", "runtime/process-instances/42/track", "u1", null);
        assertEquals("部门审批 u2 complete", step.getActivityName() + " " + step.getAssignee() + " " + step.getAction());
    }
}
