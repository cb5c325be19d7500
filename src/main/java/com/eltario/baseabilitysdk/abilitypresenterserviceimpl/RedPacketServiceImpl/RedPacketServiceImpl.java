/*
 * Declares an empty class with no fields and no methods.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.RedPacketServiceImpl;

public class RedPacketServiceImpl {
}
