/*
 * Wraps a single rule_desc string, which is the element type RepeatDescCallback receives in a
 * list.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity;

public class RepeatDesc {
    private String rule_desc;

    public String getRule_desc() {
        return rule_desc;
    }

    public void setRule_desc(String rule_desc) {
        this.rule_desc = rule_desc;
    }
}
