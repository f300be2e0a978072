/*
 * Runs one set of repository tests once per parameter row, and each run expects the userId of its
 * row on every call. The constructor receives the service and that userId. Reads are driven by a
 * table of path, canned reply, call and expected value. Writes check the POST body or the GET
 * path, then check that a refused reply comes back as an exception. The forwarding adapter and the
 * Runnable lambdas compile only because neither service declares checked exceptions, so failures
 * must arrive as RuntimeException.
 */
package welravio.platform.rest.restsdk.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static welravio.platform.rest.restsdk.client.RecordingServer.AK;
import static welravio.platform.rest.restsdk.client.RecordingServer.SK;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

import welravio.platform.rest.restsdk.client.RecordingServer;
import welravio.platform.rest.restsdk.client.domain.repository.BpmCatalogVo;
import welravio.platform.rest.restsdk.client.domain.repository.Button;
import welravio.platform.rest.restsdk.client.domain.repository.ProcessDefVo;
import welravio.platform.rest.restsdk.client.exception.RbpmException;

/**
 * The repository calls, once through RepositoryServiceImpl and once through the same calls of
 * BpmDesignServiceImpl.
 */
@RunWith(Parameterized.class)
public class RepositoryServiceImplTest {

    /**
     * JUnit names each run after parameter index 1, the expected userId.
     */
    @Parameters(name = "{1}")
    public static List<Object[]> services() {
        final BpmDesignService design = new BpmDesignServiceImpl();
        // Forwards each RepositoryService method to the BpmDesignService method of the same name
        // and arguments, so the tests below drive BpmDesignServiceImpl unchanged.
        RepositoryService viaDesign = new RepositoryService() {
            public List<BpmCatalogVo> getAllBpmCatalog(String ak, String sk) { return design.getAllBpmCatalog(ak, sk); }
            public List<Button> getAllBpmButton(String ak, String sk) { return design.getAllBpmButton(ak, sk); }
            public List<ProcessDefVo> getBpmDefListByCatalogId(String id, String ak, String sk) { return design.getBpmDefListByCatalogId(id, ak, sk); }
            public ProcessDefVo getBpmUnDeployDefByKey(String key, String ak, String sk) { return design.getBpmUnDeployDefByKey(key, ak, sk); }
            public ProcessDefVo getBpmDeployDefByDeploymentId(String id, String ak, String sk) { return design.getBpmDeployDefByDeploymentId(id, ak, sk); }
            public void createBpmUnDeployDef(ProcessDefVo pd, String ak, String sk) { design.createBpmUnDeployDef(pd, ak, sk); }
            public void updateBpmUnDeployDef(ProcessDefVo pd, String ak, String sk) { design.updateBpmUnDeployDef(pd, ak, sk); }
            public void deleteBpmUnDeployDef(String dbid, String ak, String sk) { design.deleteBpmUnDeployDef(dbid, ak, sk); }
            public void updateBpmDeployDef(ProcessDefVo pd, String ak, String sk) { design.updateBpmDeployDef(pd, ak, sk); }
            public long getUndeployBpmDefCountByName(String name, String ak, String sk) { return design.getUndeployBpmDefCountByName(name, ak, sk); }
        };
        // BpmDesignServiceImpl is built without a user, so calls made through it are expected to
        // carry an empty userId instead of "u1".
        return Arrays.asList(new Object[] {new RepositoryServiceImpl("u1"), "u1"}, new Object[] {viaDesign, ""});
    }

    @Rule
    public RecordingServer server = new RecordingServer();

    private final RepositoryService repository;
    private final String userId;

    public RepositoryServiceImplTest(RepositoryService repository, String userId) {
        this.repository = repository;
        this.userId = userId;
    }

    @Test
    public void readsReachTheirPathsAndParseTheirReply() throws Exception {
        // Each row holds the path after repository/, the reply to serve, the call to make and the
        // value that call must return.
        Object[][] calls = {
            {"getAllBpmCatalog", "[{'id':'c1','name':'人事'}]", (Callable<String>) () -> repository.getAllBpmCatalog(AK, SK).get(0).getName(), "人事"},
            {"getAllBpmButton", "[{'id':'b1','name':'同意'}]", (Callable<String>) () -> repository.getAllBpmButton(AK, SK).get(0).getName(), "同意"},
            {"getBpmDefListByCatalogId/c1", "[{'processName':'请假'}]", (Callable<String>) () -> repository.getBpmDefListByCatalogId("c1", AK, SK).get(0).getProcessName(), "请假"},
            {"getBpmUnDeployDefByKey/leave", "{'dbid':'3','active':0}", (Callable<String>) () -> repository.getBpmUnDeployDefByKey("leave", AK, SK).getDbid(), "3"},
            {"getBpmDeployDefByDeploymentId/dep-1", "{'deploymentId':'dep-1','active':1}", (Callable<Integer>) () -> repository.getBpmDeployDefByDeploymentId("dep-1", AK, SK).getActive(), 1},
            // a Chinese path segment goes out UTF-8 percent-encoded and arrives whole
            {"getUndeployBpmDefCountByName/请假流程", "2", (Callable<Long>) () -> repository.getUndeployBpmDefCountByName("请假流程", AK, SK), 2L},
        };
        for (Object[] call : calls) {
            server.answer(200, call[1].toString());
            // assertEquals(String, Object, Object) compares with equals, so each expected value
            // must be boxed to the call's return type. 2L matches the Long count, whereas an int 2
            // would box to Integer and fail. The path in column 0 names the failing row.
            assertEquals(call[0].toString(), call[3], ((Callable<?>) call[2]).call());
            server.assertCall("GET", "repository/" + call[0], userId, null);
        }
    }

    @Test
    public void writesSendTheDefinition() throws Exception {
        ProcessDefVo definition = new ProcessDefVo();
        definition.setDbid("3");
        definition.setProcessName("请假流程");
        definition.setActive(1);
        // Unset fields are expected as explicit nulls, in exactly this field order.
        String json = "{'dbid':'3','processDefKey':null,'processName':'请假流程','catalogId':null,'deploymentId':null,'active':1}";
        // This single 200 reply has to serve all four writes below.
        server.answer(200, "{'success':true}");

        repository.createBpmUnDeployDef(definition, AK, SK);
        server.assertCall("POST", "repository/createBpmUnDeployDef", userId, json);
        repository.updateBpmUnDeployDef(definition, AK, SK);
        server.assertCall("POST", "repository/updateBpmUnDeployDef", userId, json);
        repository.updateBpmDeployDef(definition, AK, SK);
        server.assertCall("POST", "repository/updateBpmDeployDef", userId, json);
        repository.deleteBpmUnDeployDef("3", AK, SK);
        // Delete sends the dbid in the path of a GET with no body, unlike the three writes above.
        server.assertCall("GET", "repository/deleteBpmUnDeployDef/3", userId, null);

        // a refused write reaches the caller instead of passing for done
        server.answer(500, "{'success':false}");
        // Wrapping the writes as Runnable lets one loop demand, for each of them, a
        // RuntimeException caused by RbpmException under the 500 reply set above.
        Runnable[] writes = {() -> repository.createBpmUnDeployDef(definition, AK, SK), () -> repository.updateBpmUnDeployDef(definition, AK, SK),
            () -> repository.updateBpmDeployDef(definition, AK, SK), () -> repository.deleteBpmUnDeployDef("3", AK, SK)};
        for (Runnable write : writes) {
            assertTrue(assertThrows(RuntimeException.class, write::run).getCause() instanceof RbpmException);
        }
    }
}
