/*
 * Subclass of UICustomization that overrides nothing, so every inherited default applies.
 */
package com.eltario.base.ilink.workbench.robot;

import com.qiyukf.unicorn.api.UICustomization;

public class QYCustomization extends UICustomization {
}
