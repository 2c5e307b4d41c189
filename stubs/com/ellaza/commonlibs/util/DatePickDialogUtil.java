// Replacement of the maker's common library (not served): a date picker dialog.
package com.ellaza.commonlibs.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择对话框. 初始日期为 "yyyy年MM月dd日 HH:mm" 格式的文字(不能解析时用今天), 选定的日期以
 * "yyyy-MM-dd" 交给监听: 确定时 num 为 0, 取消时 num 为 1(日期为初始日期).
 */
public class DatePickDialogUtil {

	/** 选择结果的监听 */
	public interface OnDateTimePickListener {
		void onDateTimeClick(int num, String dateTime);
	}

	private static final String INIT_PATTERN = "yyyy年MM月dd日 HH:mm";
	private static final String OUT_PATTERN = "yyyy-MM-dd";

	private Activity activity;
	private Calendar calendar;

	public DatePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		calendar = Calendar.getInstance();
		if (initDateTime != null) {
			try {
				calendar.setTime(new SimpleDateFormat(INIT_PATTERN, Locale.CHINA).parse(initDateTime));
			} catch (ParseException e) {
				// 用今天
			}
		}
	}

	/**
	 * 弹出日期选择框
	 */
	public DatePickerDialog dateTimePicKDialog(final OnDateTimePickListener listener) {
		DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				calendar.set(year, month, dayOfMonth);
				if (listener != null) {
					listener.onDateTimeClick(0, format());
				}
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				if (listener != null) {
					listener.onDateTimeClick(1, format());
				}
			}
		});
		dialog.show();
		return dialog;
	}

	private String format() {
		return new SimpleDateFormat(OUT_PATTERN, Locale.CHINA).format(calendar.getTime());
	}
}
