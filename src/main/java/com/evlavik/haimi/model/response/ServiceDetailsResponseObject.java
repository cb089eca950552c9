/*
 * Wraps a single ServiceListResponseParam, the type used for each service list entry, as its
 * record.
 */
package com.evlavik.haimi.model.response;

public class ServiceDetailsResponseObject extends BaseResponseObject {
    private ServiceListResponseParam record;

    public ServiceListResponseParam getRecord() {
        return record;
    }

    public void setRecord(ServiceListResponseParam record) {
        this.record = record;
    }
}
