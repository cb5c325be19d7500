/*
 * Process-wide environment holder with a type, a name and two URLs, reached through a lazily
 * created static instance. Callers set fields on that shared object, and later reads from anywhere
 * see those values.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel;

public class EnvConfigModel {

    private String env_type;
    private String env_name;
    private String base_url;
    private String smart_url;

    /**
     * Creates the instance on the first call, while the static field is still null, and returns
     * that same object on every later call.
     */
    public static EnvConfigModel getInstance() {
        if (envConfigModel == null) {
            envConfigModel = new EnvConfigModel();
        }
        return envConfigModel;
    }

    private static EnvConfigModel envConfigModel;

    public String getEnv_type() {
        return env_type;
    }

    public void setEnv_type(String env_type) {
        this.env_type = env_type;
    }

    public String getEnv_name() {
        return env_name;
    }

    public void setEnv_name(String env_name) {
        this.env_name = env_name;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public String getSmart_url() {
        return smart_url;
    }

    public void setSmart_url(String smart_url) {
        this.smart_url = smart_url;
    }

    @Override
    public String toString() {
        // Shows the four fields in declaration order.
        return "EnvConfigModel{" +
                "env_type='" + env_type + '\'' +
                ", env_name='" + env_name + '\'' +
                ", base_url='" + base_url + '\'' +
                ", smart_url='" + smart_url + '\'' +
                '}';
    }
}
