/*
 * Holds one capability entry from VerInfoBean's base_cap_list: six strings and an int
 * is_important, each with a getter and setter. The fields have package-private access, so other
 * classes in this package can read or write them directly without going through the setters.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.ApkUpDateServiceModel;

/**
 * Declares no toString, so inside VerInfoBean.toString each entry prints as its class name and
 * hash code.
 */
public class BaseCapList {

        String cap_ver_code;
        String cap_ver_desc;
        String cap_code;
        String cap_desc;
        String cap_name;
        String cap_type;

        public String getCap_ver_code() {
            return cap_ver_code;
        }

        public void setCap_ver_code(String cap_ver_code) {
            this.cap_ver_code = cap_ver_code;
        }

        public String getCap_ver_desc() {
            return cap_ver_desc;
        }

        public void setCap_ver_desc(String cap_ver_desc) {
            this.cap_ver_desc = cap_ver_desc;
        }

        public String getCap_code() {
            return cap_code;
        }

        public void setCap_code(String cap_code) {
            this.cap_code = cap_code;
        }

        public String getCap_desc() {
            return cap_desc;
        }

        public void setCap_desc(String cap_desc) {
            this.cap_desc = cap_desc;
        }

        public String getCap_name() {
            return cap_name;
        }

        public void setCap_name(String cap_name) {
            this.cap_name = cap_name;
        }

        public String getCap_type() {
            return cap_type;
        }

        public void setCap_type(String cap_type) {
            this.cap_type = cap_type;
        }

        /**
         * Reads 0 when never set; no range is enforced on other values.
         */
        public int getIs_important() {
            return is_important;
        }

        public void setIs_important(int is_important) {
            this.is_important = is_important;
        }

        /**
         * Declared after its accessors, which Java allows; like the other fields it is
         * package-private.
         */
        int is_important;


}
