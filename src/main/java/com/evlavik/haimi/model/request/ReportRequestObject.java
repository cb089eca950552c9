/*
 * Wraps a ReportRequestParam as the param of a BaseRequestObject request; the param is null until
 * setParam runs.
 */
package com.evlavik.haimi.model.request;

public class ReportRequestObject extends BaseRequestObject {
    private ReportRequestParam param;

    public ReportRequestParam getParam() {
        return param;
    }

    public void setParam(ReportRequestParam param) {
        this.param = param;
    }
}
