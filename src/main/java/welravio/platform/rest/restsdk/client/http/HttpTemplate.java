/*
 * Performs one blocking HTTP call over HttpURLConnection and turns the reply into a typed object.
 * Headers and an optional JSON body come from the RestRequest, and the status and body text are
 * collected into a CommonResponse. I/O failures, statuses outside 2xx and bodies that cannot be
 * parsed all come out as RbpmException, so callers handle a single checked type.
 */
package welravio.platform.rest.restsdk.client.http;

import welravio.platform.rest.restsdk.client.exception.RbpmException;
import welravio.platform.rest.restsdk.client.response.CommonResponse;
import welravio.platform.rest.restsdk.client.util.CommonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * 发送请求并把响应体解析为 type 指定的类型
 */
public class HttpTemplate {

    public static <T> T request(RestRequest<?> request, TypeReference<T> type) throws RbpmException {
        CommonUtil.init();
        CommonResponse response = new CommonResponse();
        try {
            // toASCIIString 把中文路径按 UTF-8 百分号编码
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri().toASCIIString()).openConnection();
            connection.setRequestMethod(request.getHttpMethodType().name());
            for (Map.Entry<String, Object> header : request.getHeader().entrySet()) {
                if (header.getValue() != null) {
                    // A key spelled contentType goes out as the standard Content-Type header;
                    // every other key is sent unchanged.
                    String name = "contentType".equals(header.getKey()) ? "Content-Type" : header.getKey();
                    connection.setRequestProperty(name, header.getValue().toString());
                }
            }
            // Output is switched on only when there is a body, so a request with a null body sends
            // none.
            if (request.getRequestBody() != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(CommonUtil.object2Json(request.getRequestBody()).getBytes("UTF-8"));
                out.close();
            }
            response.setStatusCode(connection.getResponseCode());
            // getInputStream throws on statuses of 400 and up, so those read the error stream
            // instead, which can be null and then yields an empty body.
            InputStream in = response.getStatusCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            response.setResponseBody(in == null ? "" : read(in));
        } catch (IOException e) {
            response.setBpmRestException(new RbpmException(e));
            throw response.getBpmRestException();
        }
        // 1xx and 3xx replies fail here as well. For example, status 401 with body B gives the
        // message "HTTP 401: B".
        if (response.getStatusCode() < 200 || response.getStatusCode() > 299) {
            response.setBpmRestException(new RbpmException("HTTP " + response.getStatusCode() + ": " + response.getResponseBody()));
            throw response.getBpmRestException();
        }
        try {
            // Parsing happens only after a 2xx status; an empty body or JSON that does not fit
            // type is wrapped in RbpmException.
            return CommonUtil.getObjectMapper().readValue(response.getResponseBody(), type);
        } catch (IOException e) {
            throw new RbpmException(e);
        }
    }

    /**
     * Reads the stream to its end in 4096-byte chunks, closes it, and decodes the bytes as UTF-8.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
