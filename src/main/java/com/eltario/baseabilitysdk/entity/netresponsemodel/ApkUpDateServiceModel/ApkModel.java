/*
 * Describes an app update-check response: two boolean flags plus a VerInfoBean with the offered
 * version's details. VerInfoBean in turn nests a BaseInfoBean, a PortalInfoBean and a list of
 * BaseCapList entries. All classes are plain holders with only the default constructor, so they
 * are filled field by field. Nothing here validates values or relates the flags to the version
 * data; unset object fields stay null, booleans false and ints 0. Each nested class overrides
 * toString to print its fields, embedding the child objects' own toString output.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.ApkUpDateServiceModel;

import java.util.List;

public class ApkModel {

    /**
     * Not read or combined with update_flag anywhere in this class; left unset it is false.
     */
    private boolean be_update;
    /**
     * Null until set, so callers reading version details must check it before use.
     */
    private VerInfoBean ver_info;

    /**
     * Independent of be_update and also false by default; its getter uses the boolean naming
     * isUpdate_flag.
     */
    private boolean update_flag;

    public boolean isBe_update() {
        return be_update;
    }

    public void setBe_update(boolean be_update) {
        this.be_update = be_update;
    }

    public boolean isUpdate_flag() {
        return update_flag;
    }

    public void setUpdate_flag(boolean update_flag) {
        this.update_flag = update_flag;
    }

    public VerInfoBean getVer_info() {
        return ver_info;
    }

    public void setVer_info(VerInfoBean ver_info) {
        this.ver_info = ver_info;
    }

    /**
     * Static nested class, so it can be created without an ApkModel instance. It holds the offered
     * version's identity, paths and descriptions, plus the nested base, portal and capability
     * data.
     */
    public static class VerInfoBean {

        private String app_code;
        private String app_desc;
        private String app_id;
        private String app_name;
        private String app_plist;
        /**
         * The only numeric field in this bean; left unset it reads as 0.
         */
        private int app_sort;
        private String app_type;
        /**
         * The nested objects and the list below default to null rather than empty, so code walking
         * base_info, portal_info or base_cap_list must check for null first.
         */
        private BaseInfoBean base_info;
        private String package_name;
        private PortalInfoBean portal_info;
        private String start_page;
        private String user_code;
        private String ver_code;
        /**
         * Kept as a plain string; nothing here checks its form.
         */
        private String app_path;
        private String ver_desc;
        private String ver_id;
        private String ver_name;

        /**
         * The getter returns this same list object, not a copy, so changes made through it are
         * visible in the model.
         */
        private List<BaseCapList> base_cap_list;

        private String ver_type;

        /**
         * Stored as given; this class computes no hash and never compares it.
         */
        private String md5_str;

        public String getApp_code() {
            return app_code;
        }

        public void setApp_code(String app_code) {
            this.app_code = app_code;
        }

        public String getApp_desc() {
            return app_desc;
        }

        public void setApp_desc(String app_desc) {
            this.app_desc = app_desc;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getApp_plist() {
            return app_plist;
        }

        public void setApp_plist(String app_plist) {
            this.app_plist = app_plist;
        }

        public int getApp_sort() {
            return app_sort;
        }

        public void setApp_sort(int app_sort) {
            this.app_sort = app_sort;
        }

        public String getApp_type() {
            return app_type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }

        public BaseInfoBean getBase_info() {
            return base_info;
        }

        public void setBase_info(BaseInfoBean base_info) {
            this.base_info = base_info;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getMd5_str() {
            return md5_str;
        }

        public void setMd5_str(String md5_str) {
            this.md5_str = md5_str;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public PortalInfoBean getPortal_info() {
            return portal_info;
        }

        public void setPortal_info(PortalInfoBean portal_info) {
            this.portal_info = portal_info;
        }

        public String getStart_page() {
            return start_page;
        }

        public void setStart_page(String start_page) {
            this.start_page = start_page;
        }

        public String getUser_code() {
            return user_code;
        }

        public void setUser_code(String user_code) {
            this.user_code = user_code;
        }

        public String getVer_code() {
            return ver_code;
        }

        public void setVer_code(String ver_code) {
            this.ver_code = ver_code;
        }

        public String getApp_path() {
            return app_path;
        }

        public void setApp_path(String app_path) {
            this.app_path = app_path;
        }

        public String getVer_desc() {
            return ver_desc;
        }

        public void setVer_desc(String ver_desc) {
            this.ver_desc = ver_desc;
        }

        public String getVer_id() {
            return ver_id;
        }

        public void setVer_id(String ver_id) {
            this.ver_id = ver_id;
        }

        public String getVer_name() {
            return ver_name;
        }

        public void setVer_name(String ver_name) {
            this.ver_name = ver_name;
        }

        public String getVer_type() {
            return ver_type;
        }

        public void setVer_type(String ver_type) {
            this.ver_type = ver_type;
        }

        public List<BaseCapList> getBase_cap_list() {
            return base_cap_list;
        }

        public void setBase_cap_list(List<BaseCapList> base_cap_list) {
            this.base_cap_list = base_cap_list;
        }

        @Override
        public String toString() {
            // Nested objects print through their own toString, e.g. base_info=BaseInfoBean{...},
            // and null children print as base_info=null. The list prints in List.toString form,
            // with each BaseCapList using Object.toString because that class does not override it.
            return "VerInfoBean{" +
                    "app_code='" + app_code + '\'' +
                    ", app_desc='" + app_desc + '\'' +
                    ", app_id='" + app_id + '\'' +
                    ", app_name='" + app_name + '\'' +
                    ", app_plist='" + app_plist + '\'' +
                    ", app_sort=" + app_sort +
                    ", app_type='" + app_type + '\'' +
                    ", base_info=" + base_info +
                    ", package_name='" + package_name + '\'' +
                    ", portal_info=" + portal_info +
                    ", start_page='" + start_page + '\'' +
                    ", user_code='" + user_code + '\'' +
                    ", ver_code='" + ver_code + '\'' +
                    ", app_path='" + app_path + '\'' +
                    ", ver_desc='" + ver_desc + '\'' +
                    ", ver_id='" + ver_id + '\'' +
                    ", ver_name='" + ver_name + '\'' +
                    ", ver_type='" + ver_type + '\'' +
                    ", base_cap_list=" + base_cap_list +
                    '}';
        }
    }

    /**
     * Eight fields, seven strings and the int delete_flag. Same layout as PortalInfoBean except
     * that three base_ver_ fields replace the portal_ver_ ones.
     */
    public static class BaseInfoBean {

        private String app_ver_id;
        private String base_ver_code;
        private String base_ver_desc;
        private String base_ver_name;
        private String create_time;
        private String creator_id;
        /**
         * An int flag this class does not interpret; it is 0 when unset, so an absent value and an
         * explicit 0 look the same.
         */
        private int delete_flag;
        private String id;

        public String getApp_ver_id() {
            return app_ver_id;
        }

        public void setApp_ver_id(String app_ver_id) {
            this.app_ver_id = app_ver_id;
        }

        public String getBase_ver_code() {
            return base_ver_code;
        }

        public void setBase_ver_code(String base_ver_code) {
            this.base_ver_code = base_ver_code;
        }

        public String getBase_ver_desc() {
            return base_ver_desc;
        }

        public void setBase_ver_desc(String base_ver_desc) {
            this.base_ver_desc = base_ver_desc;
        }

        public String getBase_ver_name() {
            return base_ver_name;
        }

        public void setBase_ver_name(String base_ver_name) {
            this.base_ver_name = base_ver_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(String creator_id) {
            this.creator_id = creator_id;
        }

        public int getDelete_flag() {
            return delete_flag;
        }

        public void setDelete_flag(int delete_flag) {
            this.delete_flag = delete_flag;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            // delete_flag prints without quotes because it is an int, while every string field is
            // quoted, so a null string appears as 'null'.
            return "BaseInfoBean{" +
                    "app_ver_id='" + app_ver_id + '\'' +
                    ", base_ver_code='" + base_ver_code + '\'' +
                    ", base_ver_desc='" + base_ver_desc + '\'' +
                    ", base_ver_name='" + base_ver_name + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", creator_id='" + creator_id + '\'' +
                    ", delete_flag=" + delete_flag +
                    ", id='" + id + '\'' +
                    '}';
        }
    }

    /**
     * Same eight-field shape as BaseInfoBean but with portal_ver_ fields. The two classes share no
     * supertype, so code handling both must treat them separately.
     */
    public static class PortalInfoBean {

        private String app_ver_id;
        private String create_time;
        private String creator_id;
        /**
         * Like BaseInfoBean.delete_flag, an uninterpreted int that reads 0 when unset.
         */
        private int delete_flag;
        private String id;
        private String portal_ver_code;
        private String portal_ver_desc;
        private String portal_ver_name;

        public String getApp_ver_id() {
            return app_ver_id;
        }

        public void setApp_ver_id(String app_ver_id) {
            this.app_ver_id = app_ver_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(String creator_id) {
            this.creator_id = creator_id;
        }

        public int getDelete_flag() {
            return delete_flag;
        }

        public void setDelete_flag(int delete_flag) {
            this.delete_flag = delete_flag;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPortal_ver_code() {
            return portal_ver_code;
        }

        public void setPortal_ver_code(String portal_ver_code) {
            this.portal_ver_code = portal_ver_code;
        }

        public String getPortal_ver_desc() {
            return portal_ver_desc;
        }

        public void setPortal_ver_desc(String portal_ver_desc) {
            this.portal_ver_desc = portal_ver_desc;
        }

        public String getPortal_ver_name() {
            return portal_ver_name;
        }

        public void setPortal_ver_name(String portal_ver_name) {
            this.portal_ver_name = portal_ver_name;
        }

        @Override
        public String toString() {
            // Prints all eight fields in declaration order; a field added to the class must also
            // be added here or it will not appear in this output.
            return "PortalInfoBean{" +
                    "app_ver_id='" + app_ver_id + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", creator_id='" + creator_id + '\'' +
                    ", delete_flag=" + delete_flag +
                    ", id='" + id + '\'' +
                    ", portal_ver_code='" + portal_ver_code + '\'' +
                    ", portal_ver_desc='" + portal_ver_desc + '\'' +
                    ", portal_ver_name='" + portal_ver_name + '\'' +
                    '}';
        }
    }
}
