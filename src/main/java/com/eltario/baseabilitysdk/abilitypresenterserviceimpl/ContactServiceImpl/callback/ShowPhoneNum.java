/*
 * Plain holder for a single phone-number string, read and written through its getter and setter.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ContactServiceImpl.callback;

public class ShowPhoneNum {

    private String user_phone;

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
}
