package me.jessyan.autosize.unit;

/**
 * Stand-in for AutoSize's sub-unit choice (me.jessyan:autosize is not served).
 */
public enum Subunits {
    NONE, PT, IN, MM
}
