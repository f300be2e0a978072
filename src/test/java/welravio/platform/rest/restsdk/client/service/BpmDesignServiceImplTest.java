/*
 * Tests the directory service's request paths, headers and parsing against RecordingServer. One
 * test shows that signing in changes the userId header of later calls on the same service object.
 * The other runs every list call from one table against a single canned reply.
 */
package welravio.platform.rest.restsdk.client.service;

import static org.junit.Assert.assertEquals;
import static welravio.platform.rest.restsdk.client.RecordingServer.AK;
import static welravio.platform.rest.restsdk.client.RecordingServer.SK;

import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;

import welravio.platform.rest.restsdk.client.RecordingServer;
import welravio.platform.rest.restsdk.client.domain.design.UPerson;

public class BpmDesignServiceImplTest {

    @Rule
    public RecordingServer server = new RecordingServer();

    /**
     * JUnit builds a fresh test object for each test, so every test starts with a service that has
     * not signed in.
     */
    private final BpmDesignServiceImpl design = new BpmDesignServiceImpl();

    @Test
    public void signingInPutsThePersonsIdIntoLaterHeaders() throws Exception {
        server.answer(200, "{'personUuid':'u1','account':'zhangsan','name':'张三','deptId':'d1'}");
        UPerson person = design.getUPerson("zhangsan", "pw", AK, SK);
        // Account and password travel as path segments, and the userId header is still empty
        // before sign-in.
        server.assertCall("GET", "design/getUPerson/zhangsan/pw", "", null);
        assertEquals("张三", person.getName());

        // An empty array is enough here, since only the header of the next call is checked.
        server.answer(200, "[]");
        design.getAllRoleList(AK, SK);
        // The personUuid from the sign-in reply, u1, is now sent as userId.
        server.assertCall("GET", "design/getAllRoleList", "u1", null);
    }

    @Test
    public void directoryListsReachTheirPathsAndParseTheirElements() throws Exception {
        // Each row pairs the expected path with a call that returns the first element's name; the
        // path for getAllPositionList keeps its trailing slash.
        Object[][] calls = {
            {"design/getRootChild", (Callable<String>) () -> design.getRootChild(AK, SK).get(0).getName()},
            {"design/getAreaByParentId/a0", (Callable<String>) () -> design.getAreaByParentId("a0", AK, SK).get(0).getName()},
            {"design/getDirectDeptByAreaId/a1", (Callable<String>) () -> design.getDirectDeptByAreaId("a1", AK, SK).get(0).getName()},
            {"design/getDeptByPid/d1", (Callable<String>) () -> design.getDeptByPid("d1", AK, SK).get(0).getName()},
            {"design/getAllDept", (Callable<String>) () -> design.getAllDept(AK, SK).get(0).getName()},
            {"design/getAllArea", (Callable<String>) () -> design.getAllArea(AK, SK).get(0).getName()},
            {"design/getAllPerson", (Callable<String>) () -> design.getAllPerson(AK, SK).get(0).getName()},
            {"design/getUserListByDeptId/d1", (Callable<String>) () -> design.getUserListByDeptId("d1", AK, SK).get(0).getName()},
            {"design/getAllRoleList", (Callable<String>) () -> design.getAllRoleList(AK, SK).get(0).getName()},
            {"design/getAllPositionList/", (Callable<String>) () -> design.getAllPositionList(AK, SK).get(0).getName()},
        };
        // One reply serves every row because the server repeats it until changed; its single
        // element has name n, whatever the element type.
        server.answer(200, "[{'name':'n'}]");
        for (Object[] call : calls) {
            // The path is used as the assertion message, so a failure names the row it came from.
            assertEquals(call[0].toString(), "n", ((Callable<?>) call[1]).call());
            // userId stays empty because this service object never signed in.
            server.assertCall("GET", call[0].toString(), "", null);
        }
    }
}
