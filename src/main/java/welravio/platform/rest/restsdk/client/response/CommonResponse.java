/*
 * Plain result holder for one REST call that implements RestResponse. The status code, the raw
 * body text and any RbpmException are filled through setters and returned unchanged by the
 * getters.
 */
package welravio.platform.rest.restsdk.client.response;

import welravio.platform.rest.restsdk.client.exception.RbpmException;
import welravio.platform.rest.restsdk.client.http.RestResponse;

/**
 * 公共响应对象
 *
 */
public class CommonResponse implements RestResponse {

    /**
     * Stays 0 until setStatusCode is called, so a response that was never filled in reports status
     * 0.
     */
    private int statusCode;
    private String responseBody;
    private RbpmException bpmRestException;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public void setBpmRestException(RbpmException bpmRestException) {
        this.bpmRestException = bpmRestException;
    }

    @Override
    public int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public String getResponseBody() {
        return this.responseBody;
    }

    @Override
    public RbpmException getBpmRestException() {
        return this.bpmRestException;
    }
}
