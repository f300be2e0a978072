/*
 * Checks CommonUtil's header and URI helpers. getHeaders must refuse a null or empty ak or sk with
 * RbpmException, and must fill contentType with application/json when given null or empty.
 * string2Uri must map null to null and refuse a path containing a space instead of encoding it.
 */
package welravio.platform.rest.restsdk.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import welravio.platform.rest.restsdk.client.exception.RbpmException;

public class CommonUtilTest {

    @Test
    public void headersNeedAkAndSkAndDefaultTheContentType() throws RbpmException {
        String[][] missing = {{null, "sk"}, {"", "sk"}, {"ak", null}, {"ak", ""}};
        for (String[] keys : missing) {
            try {
                CommonUtil.getHeaders(keys[0], keys[1], "u1", "application/json");
                // fail throws AssertionError, which the catch of RbpmException below does not
                // swallow, so an accepted key pair fails the test.
                fail("accepted ak=" + keys[0] + " sk=" + keys[1]);
            } catch (RbpmException expected) {
            }
        }
        assertEquals("application/json", CommonUtil.getHeaders("ak", "sk", "u1", null).get("contentType"));
        assertEquals("application/json", CommonUtil.getHeaders("ak", "sk", "u1", "").get("contentType"));
    }

    @Test
    public void pathsBecomeUrisUnderThePlatform() throws RbpmException {
        assertNull(CommonUtil.string2Uri(null));
        try {
            CommonUtil.string2Uri("restful/design/getAllArea/a b");
            fail("a path with a space became a URI");
        } catch (RbpmException expected) {
        }
    }
}
