/*
 * Carries one trace event of fourteen values (ten Strings, two longs and two ints) in private
 * fields that are reached only through the constructors and the plain getters and setters. The
 * full constructor sets every field at once. The no-argument constructor leaves Strings null and
 * numbers 0, to be filled by setters. No accessor checks or converts its value.
 */
package com.eltario.baseabilitysdk.entity.dbEntity;

/**
 * <p>
 * user_code          String  用户userCode
 * action_time        long    操作时间
 * event_type         int     事件类型
 * direction          int     方向
 * duration           long    总耗时
 * bus_id             String  业务关联模型唯一id
 * module_id          String  模块唯一id
 * root_page_id       String  根页面Id
 * page_id            String  页面唯一id
 * button_id          String  功能点
 * ext                String  扩展字段
 * <p>
 */
public class TracePointModel {
    private String trace_point_id;
    private String tenant_code;//机构代码
    private String user_code;//用户userCode
    private String platform;
    /**
     * A long with no unit fixed here; nothing checks it against duration or the clock.
     */
    private long action_time;
    private int event_type;// 事件类型
    /**
     * Any int is stored; no range or set of allowed values is enforced.
     */
    private int direction;//   方向
    private long duration;//   总耗时
    private String bus_id;//   业务关联模型唯一id
    private String module_id;//模块唯一id
    private String root_page_id;//根页面Id
    private String page_id;// 页面唯一id
    private String button_id;//功能点
    private String ext;//扩展字段

    /**
     * Takes arguments in field declaration order, not the order of the class comment:
     * trace_point_id, tenant_code, user_code and platform come first. The numeric group runs long,
     * int, int, long, so swapping event_type and direction, or action_time and duration, compiles
     * silently.
     */
    public TracePointModel(String trace_point_id, String tenant_code, String user_code, String platform, long action_time, int event_type, int direction, long duration, String bus_id, String module_id, String root_page_id, String page_id, String button_id, String ext) {
        this.trace_point_id = trace_point_id;
        this.tenant_code = tenant_code;
        this.user_code = user_code;
        this.platform = platform;
        this.action_time = action_time;
        this.event_type = event_type;
        this.direction = direction;
        this.duration = duration;
        this.bus_id = bus_id;
        this.module_id = module_id;
        this.root_page_id = root_page_id;
        this.page_id = page_id;
        this.button_id = button_id;
        this.ext = ext;
    }

    /**
     * A record built here reports 0 for any numeric field never set, which cannot be told apart
     * from an explicit 0.
     */
    public TracePointModel() {
    }

    public String getTrace_point_id() {
        return trace_point_id;
    }

    /**
     * The identifier is not generated here; it stays null unless the constructor or this setter
     * supplies one.
     */
    public void setTrace_point_id(String trace_point_id) {
        this.trace_point_id = trace_point_id;
    }

    public String getTenant_code() {
        return tenant_code;
    }

    public void setTenant_code(String tenant_code) {
        this.tenant_code = tenant_code;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public long getAction_time() {
        return action_time;
    }

    public void setAction_time(long action_time) {
        this.action_time = action_time;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Stored as given, so a negative value is kept as is.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getBus_id() {
        return bus_id;
    }

    public void setBus_id(String bus_id) {
        this.bus_id = bus_id;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getRoot_page_id() {
        return root_page_id;
    }

    public void setRoot_page_id(String root_page_id) {
        this.root_page_id = root_page_id;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getButton_id() {
        return button_id;
    }

    public void setButton_id(String button_id) {
        this.button_id = button_id;
    }

    public String getExt() {
        return ext;
    }

    /**
     * Accepts any text, including null, with no length limit.
     */
    public void setExt(String ext) {
        this.ext = ext;
    }
}
