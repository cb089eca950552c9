/*
 * Wraps one BuyServiceResponseParam as its record, which is null until setRecord is called.
 */
package com.evlavik.haimi.model.response;

public class BuyServiceResponseObject extends BaseResponseObject {
    private BuyServiceResponseParam record;

    public BuyServiceResponseParam getRecord() {
        return record;
    }

    public void setRecord(BuyServiceResponseParam record) {
        this.record = record;
    }
}
