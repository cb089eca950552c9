/*
 * Wraps one UserModel as its record, null until setRecord is called.
 */
package com.evlavik.haimi.model.response;

public class LoginResponseObject extends BaseResponseObject {

        private UserModel record;

    public UserModel getRecord() {
        return record;
    }

    public void setRecord(UserModel record) {
        this.record = record;
    }
}
