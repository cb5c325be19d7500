/*
 * FileProvider subclass with no members, inheriting every behaviour unchanged.
 */
package com.netease.nim.uikit.common.util;

import android.support.v4.content.FileProvider;

public class NewFileProvider extends FileProvider {
}
