/*
 * Carries three strings for a repeat setting: repeat_rules, repeat_flag and repeat_rule_desc.
 * repeat_rules is held as a String here, not as a RepeatRules object, so turning it into
 * structured fields is left to the reader of this value.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity;

public class RepeatDefault {
    private String repeat_rules;
    private String repeat_flag;
    private String repeat_rule_desc;

    public String getRepeat_rule_desc() {
        return repeat_rule_desc;
    }

    public void setRepeat_rule_desc(String repeat_rule_desc) {
        this.repeat_rule_desc = repeat_rule_desc;
    }

    public String getRepeat_rules() {
        return repeat_rules;
    }

    public void setRepeat_rules(String repeat_rules) {
        this.repeat_rules = repeat_rules;
    }

    public String getRepeat_flag() {
        return repeat_flag;
    }

    public void setRepeat_flag(String repeat_flag) {
        this.repeat_flag = repeat_flag;
    }
}
