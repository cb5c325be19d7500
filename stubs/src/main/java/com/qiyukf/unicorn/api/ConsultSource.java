// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), not served: where a
// consultation was started from.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    /** The first line shown to the user once connected. */
    public String prompt;

    public ConsultSource(String uri, String title, String custom) {
    }
}
