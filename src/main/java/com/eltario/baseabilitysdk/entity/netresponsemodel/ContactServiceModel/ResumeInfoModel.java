/*
 * One resume entry made up of a start date, an end date and content text. The dates are unparsed
 * strings.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel;

/**
 * 履历条目
 */
public class ResumeInfoModel {
    private String startDate;
    private String endDate;
    private String resumeContent;

    /**
     * The value is returned exactly as received, with no date parsing or formatting.
     */
    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getResumeContent() {
        return resumeContent;
    }
}
