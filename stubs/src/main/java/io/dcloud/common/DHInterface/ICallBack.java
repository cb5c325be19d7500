// Stand-in for the DCloud uni-app SDK (io.dcloud, shipped only as .aar files): a result callback.
package io.dcloud.common.DHInterface;

public interface ICallBack {
    Object onCallBack(int code, Object pArgs);
}
