/*
 * Serializable team announcement that holds only a title and exposes it read-only.
 */
package com.netease.nim.uikit.business.team.model;

import java.io.Serializable;

/**
 * 群公告
 */
public class Announcement implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
