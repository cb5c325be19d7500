/*
 * Declares a one-action callback whose confirm takes no arguments.
 */
package me.pelnelor.common.interfaces;

/**
 * 单按钮回调接口
 * 
 */
public interface SingleButtonCallback {
	public void doConfirm();
}
