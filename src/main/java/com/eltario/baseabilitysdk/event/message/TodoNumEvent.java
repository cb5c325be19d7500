/*
 * Event that carries a to-do count model, optionally with a success flag and message stored in the
 * inherited fields.
 */
package com.eltario.baseabilitysdk.event.message;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class TodoNumEvent extends BaseEvent {

    /**
     * "success": true,
     *     "resultCode": 1,
     *     "resultMsg": null,
     *     "resultData": {
     *         "todocount": 1,
     *         "todolist": [
     *             {
     *                 "appcode": "4M_applymission",
     *                 "appname": "请假应用",
     *                 "appIcon": "",
     *                 "todonum": 1
     *             }
     *         ],
     *         "count": 0
     *     }
     */

    private TodoNumModel todoNumModel;
    /**
     * Sets only the model, so isSuccess and mMsg keep whatever values BaseEvent gives them.
     */
    public TodoNumEvent(TodoNumModel data){
               this.todoNumModel=data;
    }

    /**
     * Fills the inherited isSuccess and mMsg together with the model.
     */
    public TodoNumEvent(boolean successs , String msg , TodoNumModel data){
        this.isSuccess=successs;
        this.mMsg=msg;
        this.todoNumModel=data ;
    }


    public TodoNumModel getTodoNumModel() {
        return todoNumModel;
    }

    public void setTodoNumModel(TodoNumModel todoNumModel) {
        this.todoNumModel = todoNumModel;
    }
}
