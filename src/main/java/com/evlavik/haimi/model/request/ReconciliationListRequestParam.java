/*
 * Narrows a reconciliation list by a type code, a month and a start and end date, all held as
 * strings.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ReconciliationListRequestParam implements Serializable {

    private String type;
    private String month;
    /**
     * Nothing here ties the month to the date pair or checks that start comes before end; each
     * field is stored as given.
     */
    private String startDate;
    private String endDate;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
