/*
 * Checks error handling at two levels. A raw HttpTemplate call against a 401 reply must throw, and
 * service methods that get the same reply must fall back to their defaults instead of throwing.
 */
package welravio.platform.rest.restsdk.client.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static welravio.platform.rest.restsdk.client.RecordingServer.AK;
import static welravio.platform.rest.restsdk.client.RecordingServer.SK;

import org.codehaus.jackson.type.TypeReference;
import org.junit.Rule;
import org.junit.Test;

import welravio.platform.rest.restsdk.client.RecordingServer;
import welravio.platform.rest.restsdk.client.domain.Common;
import welravio.platform.rest.restsdk.client.exception.RbpmException;
import welravio.platform.rest.restsdk.client.service.BpmDesignServiceImpl;
import welravio.platform.rest.restsdk.client.service.RepositoryServiceImpl;
import welravio.platform.rest.restsdk.client.util.CommonUtil;

public class HttpTemplateTest {

    @Rule
    public RecordingServer server = new RecordingServer();

    @Test
    public void aReplyOutside2xxIsAnRbpmExceptionAndServicesReturnTheirDefault() throws Exception {
        server.answer(401, "{'success':false,'message':'unknown ak/sk'}");
        try {
            HttpTemplate.request(CommonUtil.getRequet(HttpMethodType.GET, CommonUtil.string2Uri("restful/design/getAllArea"), null,
                    CommonUtil.getHeaders(AK, SK, "u1", null)), new TypeReference<Common>() {});
            fail("a 401 reply was parsed");
        } catch (RbpmException e) {
            // The message must carry both the status and the server's body, matching the "HTTP
            // status: body" form that HttpTemplate builds.
            assertTrue(e.getMessage(), e.getMessage().contains("401") && e.getMessage().contains("unknown ak/sk"));
        }

        // The 401 reply set above still holds, so every call below fails at the server. The test
        // expects a list to come back empty, a lookup to return null and a count to return -1.
        RepositoryServiceImpl repository = new RepositoryServiceImpl("u1");
        assertTrue(new BpmDesignServiceImpl().getAllArea(AK, SK).isEmpty());
        assertNull(repository.getBpmUnDeployDefByKey("leave", AK, SK));
        assertEquals(-1, repository.getUndeployBpmDefCountByName("请假流程", AK, SK));
    }
}
