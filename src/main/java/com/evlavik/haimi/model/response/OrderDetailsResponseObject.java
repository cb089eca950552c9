/*
 * Wraps a single OrderListResponseParam, the type used for each order list entry, as its record.
 */
package com.evlavik.haimi.model.response;

public class OrderDetailsResponseObject extends BaseResponseObject {
    private OrderListResponseParam record;

    public OrderListResponseParam getRecord() {
        return record;
    }

    public void setRecord(OrderListResponseParam record) {
        this.record = record;
    }
}
