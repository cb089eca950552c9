/*
 * Response for a shop details call, pairing BaseResponseObject with one ShopDetailsResponseParam
 * record that stays null until setRecord is called.
 */
package com.evlavik.haimi.model.response;

/**
 * 商铺详情 -返回对象
 */
public  class ShopDetailsResponseObject extends BaseResponseObject {
	private  ShopDetailsResponseParam record;


    public ShopDetailsResponseParam getRecord() {
        return record;
    }

    public void setRecord(ShopDetailsResponseParam record) {
        this.record = record;
    }
}
