/*
 * Has no fields or behaviour beyond a no-argument constructor and is not a CapListAbility.
 */
package com.eltario.baseabilitysdk.ability.sdkability;

public class MSGPushAbilit {

     public MSGPushAbilit(){}
}
