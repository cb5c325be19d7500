/*
 * Pairs a registration flag with a user name. The constructor sets both together, and setters can
 * change either afterwards. The flag is a boxed Integer, so it may hold null as well as a number.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity;

public class CheckPhoneJoinMeetingEntily {
    /**
     * 是否前登
     */
    private Integer is_register;

    /**
     * 用户姓名
     */
    private String user_name;

    public CheckPhoneJoinMeetingEntily(Integer is_register, String user_name) {
        this.is_register = is_register;
        this.user_name = user_name;
    }

    public Integer getIs_register() {
        return is_register;
    }

    public void setIs_register(Integer is_register) {
        this.is_register = is_register;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

}
