/*
 * Pairs a TokenEntityModel with the isSuccess flag inherited from BaseEvent, so a receiver gets
 * the token and the outcome in one object.
 */
package com.eltario.baseabilitysdk.event.IMEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.IMServiceModel.TokenEntityModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

public class IMTokenEvent extends BaseEvent {
    private TokenEntityModel tokenEntityModel;

    /**
     * The model is stored as given with no null check, so a receiver should test both isSuccess
     * and the model.
     */
    public IMTokenEvent(TokenEntityModel tokenEntityModel, boolean isSuccess) {
        this.tokenEntityModel = tokenEntityModel;
        this.isSuccess = isSuccess;
    }

    public TokenEntityModel getTokenEntityModel() {
        return tokenEntityModel;
    }

    public void setTokenEntityModel(TokenEntityModel tokenEntityModel) {
        this.tokenEntityModel = tokenEntityModel;
    }
}
