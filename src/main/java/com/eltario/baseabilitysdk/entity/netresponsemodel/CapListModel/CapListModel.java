/*
 * Holds three String values, cap_name, cap_ver and cap_code, set either through the three-argument
 * constructor or one at a time through the setters. The no-argument constructor leaves all three
 * null.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel;

public class CapListModel {
    /**
     * cap_name : string
     * cap_ver : string
     * cap_code : string
     */

    private String cap_name;
    private String cap_ver;
    private String cap_code;

    public CapListModel() {
    }

    /**
     * Arguments are assigned in the order name, version, code; because all three are Strings,
     * passing them in another order compiles but silently swaps the fields.
     */
    public CapListModel(String cap_name, String cap_ver, String cap_code) {
        this.cap_name = cap_name;
        this.cap_ver = cap_ver;
        this.cap_code = cap_code;
    }

    public String getCap_name() {
        return cap_name;
    }

    public void setCap_name(String cap_name) {
        this.cap_name = cap_name;
    }

    public String getCap_ver() {
        return cap_ver;
    }

    public void setCap_ver(String cap_ver) {
        this.cap_ver = cap_ver;
    }

    public String getCap_code() {
        return cap_code;
    }

    public void setCap_code(String cap_code) {
        this.cap_code = cap_code;
    }
}
