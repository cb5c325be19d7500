package com.eltario.baseabilitysdk.event.TodoCenterEvent;

import java.util.List;

public class TodoModel {

    /**
     * Boxed Integer, so a missing code reads as null rather than 0; unboxing it into an int would
     * throw NullPointerException.
     */
    private Integer code;
    private DataBean data;
    private String msg;
    /**
     * Typed as Object, so whatever value is assigned is returned unchanged, and callers must check
     * its runtime type before use.
     */
    private Object err;
    /**
     * Boxed Boolean with three states, true, false and null; writing if (getSuccess()) when the
     * value is null throws NullPointerException on unboxing.
     */
    private Boolean success;

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setErr(Object err) {
        this.err = err;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Object getErr() {
        return err;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Holds the paging counters and the item list side by side; nothing here computes one from
     * another, so total is not derived from list.size() and pageNo is not checked against
     * pageSize.
     */
    public static class DataBean {

        private Integer total;
        private Integer pageNo;
        private Integer pageSize;
        /**
         * Null until setList is called; the getter returns the stored reference, so changes made
         * through it alter this bean's list.
         */
        private List<TodoBean> list;

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setPageNo(Integer pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public void setList(List<TodoBean> list) {
            this.list = list;
        }

        public Integer getTotal() {
            return total;
        }

        public Integer getPageNo() {
            return pageNo;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public List<TodoBean> getList() {
            return list;
        }

        /**
         * One to-do entry; most fields are strings, while the completion time and info fields are
         * Object, and the status and read-only flag are boxed Integer.
         */
        public static class TodoBean {

            private String id;
            private String app_name;
            private String app_code;
            private String task_title;
            private String task_creator_code;
            private String task_creator_name;
            /**
             * Timestamps are kept as raw strings, so no parsing or format check happens when they
             * are set.
             */
            private String task_create_time;
            /**
             * Typed as Object rather than String, unlike the creation time, so its runtime type is
             * not fixed by this class.
             */
            private Object task_complete_time;
            private Object task_info;
            private String task_type;
            /**
             * Boxed Integer whose values are not defined here; a null status throws
             * NullPointerException if it is unboxed for comparison with an int.
             */
            private Integer task_status;
            /**
             * The mobile and PC URLs are stored independently, and neither is derived from the
             * other.
             */
            private String task_url_mobile;
            private String async_time;
            private String user_code;
            private String workflow_instance_id;
            private String task_url_pc;
            private String service_id;
            /**
             * Boxed Integer flag named in camelCase, unlike the snake_case fields around it, so
             * its accessors are setIsReadOnly and getIsReadOnly.
             */
            private Integer isReadOnly;

            public void setId(String id) {
                this.id = id;
            }

            public void setApp_name(String app_name) {
                this.app_name = app_name;
            }

            public void setApp_code(String app_code) {
                this.app_code = app_code;
            }

            public void setTask_title(String task_title) {
                this.task_title = task_title;
            }

            public void setTask_creator_code(String task_creator_code) {
                this.task_creator_code = task_creator_code;
            }

            public void setTask_creator_name(String task_creator_name) {
                this.task_creator_name = task_creator_name;
            }

            public void setTask_create_time(String task_create_time) {
                this.task_create_time = task_create_time;
            }

            public void setTask_complete_time(Object task_complete_time) {
                this.task_complete_time = task_complete_time;
            }

            public void setTask_info(Object task_info) {
                this.task_info = task_info;
            }

            public void setTask_type(String task_type) {
                this.task_type = task_type;
            }

            public void setTask_status(Integer task_status) {
                this.task_status = task_status;
            }

            public void setTask_url_mobile(String task_url_mobile) {
                this.task_url_mobile = task_url_mobile;
            }

            public void setAsync_time(String async_time) {
                this.async_time = async_time;
            }

            public void setUser_code(String user_code) {
                this.user_code = user_code;
            }

            public void setWorkflow_instance_id(String workflow_instance_id) {
                this.workflow_instance_id = workflow_instance_id;
            }

            public void setTask_url_pc(String task_url_pc) {
                this.task_url_pc = task_url_pc;
            }

            public void setService_id(String service_id) {
                this.service_id = service_id;
            }

            public void setIsReadOnly(Integer isReadOnly) {
                this.isReadOnly = isReadOnly;
            }

            public String getId() {
                return id;
            }

            public String getApp_name() {
                return app_name;
            }

            public String getApp_code() {
                return app_code;
            }

            public String getTask_title() {
                return task_title;
            }

            public String getTask_creator_code() {
                return task_creator_code;
            }

            public String getTask_creator_name() {
                return task_creator_name;
            }

            public String getTask_create_time() {
                return task_create_time;
            }

            public Object getTask_complete_time() {
                return task_complete_time;
            }

            public Object getTask_info() {
                return task_info;
            }

            public String getTask_type() {
                return task_type;
            }

            public Integer getTask_status() {
                return task_status;
            }

            public String getTask_url_mobile() {
                return task_url_mobile;
            }

            public String getAsync_time() {
                return async_time;
            }

            public String getUser_code() {
                return user_code;
            }

            public String getWorkflow_instance_id() {
                return workflow_instance_id;
            }

            public String getTask_url_pc() {
                return task_url_pc;
            }

            public String getService_id() {
                return service_id;
            }

            public Integer getIsReadOnly() {
                return isReadOnly;
            }
        }
    }
}
