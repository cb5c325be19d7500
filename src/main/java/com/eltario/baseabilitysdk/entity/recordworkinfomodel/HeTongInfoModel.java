/*
 * One employment contract record: its code, status, type, term, and start and end dates. Every
 * value is a read-only string.
 */
package com.eltario.baseabilitysdk.entity.recordworkinfomodel;

/**
 * 合同信息
 */
public class HeTongInfoModel {
    private String contract_code;
    private String contract_status;
    private String contract_type;
    /**
     * The term is kept as text and is not checked against the start and end dates.
     */
    private String contract_limit;
    private String contract_start;
    private String contract_end;

    public String getContract_code() {
        return contract_code;
    }

    public String getContract_status() {
        return contract_status;
    }

    public String getContract_type() {
        return contract_type;
    }

    public String getContract_limit() {
        return contract_limit;
    }

    public String getContract_start() {
        return contract_start;
    }

    public String getContract_end() {
        return contract_end;
    }
}
