/*
 * Empty interface: it declares no methods for implementers to provide.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.FileService;

public interface INetFileService {
}
