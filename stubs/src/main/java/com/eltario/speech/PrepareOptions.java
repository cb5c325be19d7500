package com.eltario.speech;

/**
 * Stand-in for the vendor speech SDK's server and credential settings (see Speech, Tts). The
 * stand-ins connect to nothing, so these are only held.
 */
public class PrepareOptions {
    public String host;
    public int port;
    public String branch;
    public String key;
    public String device_type_id;
    public String secret;
    public String device_id;
}
