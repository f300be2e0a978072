/*
 * Holds the server base URL in a public static field, filled once at class load from
 * rbpm.properties on the classpath.
 */
package welravio.platform.rest.restsdk.client.cfg;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 配置：流程服务器地址，类加载时从 classpath 的 rbpm.properties 读取（键 bpmUrl），调用方也可直接设置
 */
public class RbpmConfig {

    public static String bpmUrl;

    static {
        Properties properties = new Properties();
        try (InputStream in = RbpmConfig.class.getResourceAsStream("/rbpm.properties")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing file or a failed read leaves bpmUrl null unless a caller sets it later.
        bpmUrl = properties.getProperty("bpmUrl");
    }
}
