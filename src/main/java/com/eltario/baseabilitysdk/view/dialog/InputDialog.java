/*
 * Shows a centred prompt with a title, an optional description, one text field and cancel/confirm
 * buttons, on a single static Dialog that is created lazily and then reused. Each call inflates a
 * fresh content view, applies the current length limit and texts, and sizes the view from the
 * screen width. It then shows the dialog and wires the two buttons. Confirm passes the trimmed
 * input to the callback and cancel calls doCancel; both first dismiss the dialog and clear the
 * static reference, so the next call builds a new Dialog.
 */
package com.eltario.baseabilitysdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltario.baseabilitysdk.R;

/**
 * 描述：输入对话框
 * 相关方法：setInputDialog(Context content, String title, String desc, String hint, String cancelText, String confirmText , InputDialogCallBack dialogCallBack)
 * 		    setInputMaxLength(int inputMaxLength) //设置输入框内容的最大长度，不设置的话默认最大限制是30
 */
public class InputDialog {

	/**
	 * One dialog is shared by all calls and is cleared when it is dismissed. A
	 * second call before that reuses it, still bound to the first context, and replaces its
	 * content.
	 */
	private static Dialog inputDialog = null;

	/**
	 * Read on each setInputDialog call, so a value set through setInputMaxLength affects only
	 * dialogs built afterwards.
	 */
	private static int inputMaxLength = 30;

	public static void setInputDialog(Context content, final @NonNull String title, final @Nullable String desc, final @Nullable String hint,
									  final @NonNull String cancelText, final @NonNull String confirmText, final InputDialogCallBack dialogCallBack) {
		if (inputDialog == null) {
			inputDialog = new Dialog(content,R.style.BottomDialog);
			inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// The identity check lets only the dialog still held clear the field, so a
					// dismissal of an already replaced dialog cannot null out a newer one.
					if (inputDialog == dialog) {
						inputDialog = null;
					}
				}
			});
		}
		LayoutInflater inflater = LayoutInflater.from(content);

		View view = inflater.inflate(R.layout.dialog_input, null);
		final EditText et_input = (EditText) view.findViewById(R.id.et_input_dialog_input);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_input_dialog_title);
		TextView tvDesc = (TextView) view.findViewById(R.id.tv_input_dialog_desc);
		TextView tvCancel = (TextView) view.findViewById(R.id.tv_input_dialog_cancel);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_input_dialog_confirm);

		et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputMaxLength)});
		// The default hint is applied first, so a null hint argument still leaves a prompt; a
		// non-null hint overwrites it just below.
		et_input.setHint("请输入(选填)");
		tvTitle.setText(title);
		tvCancel.setText(cancelText);
		tvConfirm.setText(confirmText);

		if (hint != null){
			et_input.setHint(hint);
		}
		if (desc == null){
			tvDesc.setVisibility(View.GONE);
		}else {
			tvDesc.setVisibility(View.VISIBLE);
			tvDesc.setText(desc);
		}
		inputDialog.setContentView(view);
		// Read after setContentView, because the inflated view has no layout params until the
		// window attaches it to a parent. Width is the screen width in pixels minus
		// DensityUtil.dp2px(content,64).
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		layoutParams.width = content.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(content,64);
		layoutParams.bottomMargin = DensityUtil.dp2px(content,8);
		view.setLayoutParams(layoutParams);

		//点击对话框外部不关闭
		inputDialog.setCanceledOnTouchOutside(false);

		inputDialog.getWindow().setGravity(Gravity.CENTER);
		inputDialog.show();

		// Listeners are attached after show() and read the static field at click time; clearing it
		// makes the next setInputDialog call create a fresh Dialog.
		view.findViewById(R.id.tv_input_dialog_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				inputDialog.dismiss();
				//dispose
				inputDialog = null;
				//callback
				dialogCallBack.doConfirm(et_input.getText().toString().trim());
			}
		});

		view.findViewById(R.id.tv_input_dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				inputDialog.dismiss();
				//dispose
				inputDialog = null;
				//callback
				dialogCallBack.doCancel();
			}
		});

	}

	/**
	 * doConfirm receives the trimmed field text, which may be empty; doCancel is called only from
	 * the cancel button.
	 */
	public interface InputDialogCallBack{
		void doConfirm(String context);

		void doCancel();
	}

	/**
	 * 设置最大长度
	 * @param inputMaxLength
	 */
	public static void setInputMaxLength(int inputMaxLength) {
		// Kept in a static field, so the limit holds for every later dialog until it is changed
		// again.
		InputDialog.inputMaxLength = inputMaxLength;
	}
}
