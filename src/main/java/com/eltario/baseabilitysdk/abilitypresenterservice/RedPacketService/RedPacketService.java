/*
 * Empty class with no members, so it offers nothing to call.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.RedPacketService;

public class RedPacketService {
}
