/*
 * Callback contract that reports either a resolved LocationBean or a failure message.
 */
package android.dawnpro.com.locationlibrary;

import com.eltario.baseabilitysdk.location.LocationBean;

public interface LocationImp {
    void locationSuccess(LocationBean location);

    void locationFail(String msg);
}
