/*
 * Event that carries a list of to-do entries along with the inherited success flag and message.
 */
package com.eltario.baseabilitysdk.event.message;

import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

public class TodoNumListEvent extends BaseEvent {
    /**
     * The constructor replaces this empty default with its argument, so passing null makes getList
     * return null.
     */
    private List<TodoModel> list =new ArrayList<>();

    public TodoNumListEvent(boolean successs , String msg , List<TodoModel> data){
        this.isSuccess=successs;
        this.mMsg=msg;
        this.list=data ;
    }

    public List<TodoModel> getList() {
        return list;
    }

    public void setList(List<TodoModel> list) {
        this.list = list;
    }
}
