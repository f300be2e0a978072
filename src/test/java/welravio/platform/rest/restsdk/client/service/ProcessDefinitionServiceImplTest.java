/*
 * Checks ProcessDefinitionServiceImpl against the RecordingServer rule. Each step sets a reply
 * with answer, makes one service call, then asserts four things with assertCall: the HTTP method,
 * the path under repository/, the userId given to the constructor and the JSON request body. The
 * two query calls send their argument object as a POST body. The state change puts everything into
 * a GET path and must turn a refused reply into an exception.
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
import welravio.platform.rest.restsdk.client.domain.processdefinition.NextActivityAssignee;
import welravio.platform.rest.restsdk.client.domain.processdefinition.NextActivityAssigneeResult;
import welravio.platform.rest.restsdk.client.domain.processdefinition.ProcessDefinitionQuery;
import welravio.platform.rest.restsdk.client.domain.processdefinition.ProcessDefinitionQueryResult;
import welravio.platform.rest.restsdk.client.exception.RbpmException;

public class ProcessDefinitionServiceImplTest {

    @Rule
    public RecordingServer server = new RecordingServer();

    /**
     * The "u1" given here is the userId that every assertCall in this class expects.
     */
    private final ProcessDefinitionService definitions = new ProcessDefinitionServiceImpl("u1");

    @Test
    public void queriesPostTheirBodyAndParseTheReply() throws Exception {
        NextActivityAssignee next = new NextActivityAssignee();
        next.setDeploymentId("dep-1");
        next.setActivityName("填写申请");
        server.answer(200, "{'activityName':'部门审批','assignees':['u2','u4']}");
        NextActivityAssigneeResult assignees = definitions.getNextActivityAssignee(next, AK, SK);
        // Only the two fields set above appear in the expected body.
        server.assertCall("POST", "repository/process-definitions/nextActivityAssignees", "u1", "{'deploymentId':'dep-1','activityName':'填写申请'}");
        assertEquals("[u2, u4]", assignees.getAssignees().toString());

        ProcessDefinitionQuery query = new ProcessDefinitionQuery();
        query.setPageNo(2);
        query.setPageSize(5);
        server.answer(200, "{'total':6,'list':[{'deploymentId':'dep-6','active':1}]}");
        ProcessDefinitionQueryResult page = definitions.getPrcessDefinitionByPage(query, AK, SK);
        server.assertCall("POST", "repository/process-definitions/getPrcessDefinitionByPage", "u1", "{'pageNo':2,'pageSize':5}");
        assertEquals(6, page.getTotal());
        assertEquals("dep-6", page.getList().get(0).getDeploymentId());
    }

    @Test
    public void stateGoesInThePath() throws Exception {
        server.answer(200, "{'success':true}");
        definitions.setPrcessDefinitionState("dep-1", 0, AK, SK);
        // The state 0 becomes the last path segment, after the deployment id, and the GET carries
        // no body.
        server.assertCall("GET", "repository/process-definitions/setPrcessDefinitionState/dep-1/0", "u1", null);

        server.answer(404, "{'success':false}");
        // A 404 reply must not pass silently: the call has to throw a RuntimeException whose cause
        // is an RbpmException.
        assertTrue(assertThrows(RuntimeException.class, () -> definitions.setPrcessDefinitionState("dep-9", 1, AK, SK)).getCause() instanceof RbpmException);
    }
}
