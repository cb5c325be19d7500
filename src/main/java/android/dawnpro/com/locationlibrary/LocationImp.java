package android.dawnpro.com.locationlibrary;

/**
 * Receives the outcome of a location request: a LocationBean on success, or a failure message.
 */
public interface LocationImp {
    void locationSuccess(LocationBean location);

    void locationFail(String msg);
}
