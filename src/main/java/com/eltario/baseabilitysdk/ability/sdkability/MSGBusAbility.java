/*
 * An empty class with only a no-argument constructor; it implements no capability interface.
 */
package com.eltario.baseabilitysdk.ability.sdkability;

/**
 * 消息总线
 */

public class MSGBusAbility {

    public MSGBusAbility(){}
}
