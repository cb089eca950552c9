/*
 * Holds two independent payloads, a RechargeResponseParam record and a RechargeALiParam param.
 * Each is set on its own, so either one may be null while the other is filled.
 */
package com.evlavik.haimi.model.response;

public class RechargeResponseObject extends BaseResponseObject {
    private RechargeResponseParam record;

    private RechargeALiParam param;

    public RechargeALiParam getParam() {
        return param;
    }

    public void setParam(RechargeALiParam param) {
        this.param = param;
    }

    public RechargeResponseParam getRecord() {
        return record;
    }

    public void setRecord(RechargeResponseParam record) {
        this.record = record;
    }
}
