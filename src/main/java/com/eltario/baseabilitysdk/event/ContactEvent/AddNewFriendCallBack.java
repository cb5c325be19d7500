/*
 * Reports an add-friend result: doSuccess receives a list of Void, and doFail receives an error
 * message.
 */
package com.eltario.baseabilitysdk.event.ContactEvent;

import java.util.List;

/**
 * 包　　名：com.eltario.baseabilitysdk.event.ContactEvent
 */
public interface AddNewFriendCallBack {
    void doSuccess(List<Void> list);

    void doFail(String msg);

}
