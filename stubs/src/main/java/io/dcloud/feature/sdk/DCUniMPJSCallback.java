// Stand-in for the DCloud uni-app SDK: the reply channel of a mini program's event to the host.
package io.dcloud.feature.sdk;

public class DCUniMPJSCallback {
    public void invoke(Object data) {
    }
}
