/*
 * Shows a centered modal dialog with a message and confirm and cancel buttons, and reports the
 * choice to the OnCustomDialogListener passed to the constructor. The constructor inflates and
 * sizes the layout, so the text setters can be called at any time after construction. Each button
 * reports its result and then dismisses the dialog.
 */
package com.ellaza.xyj.app.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ycaomall.user.R;

public class ConfirmDialog extends Dialog {

    private TextView tiTxt,cancelTxt,confirmTxt;

    private OnCustomDialogListener customDialogListener;

    /**
     * The listener is required: each button and the cancel path call it without a null check.
     */
    public ConfirmDialog(Context context,OnCustomDialogListener l){
        super(context, R.style.ConfirmDialog);

        this.customDialogListener = l;
        // Back presses and outside touches do not dismiss the dialog, so its buttons are the way
        // out.
        this.setCancelable(false);
        this.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Reports 0, the same value the confirm button sends.
                customDialogListener.back(0);
            }
        });
        initViews();
    }

    private void initViews(){
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm,null);
        this.setContentView(v);

        Window dlgWin = getWindow();
        dlgWin.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dlgWin.getAttributes();

        // The dialog is 60% of the screen width, which is 648 pixels on a 1080-pixel screen; its
        // height follows the content.
        int w = (int) (ScreenUtil.getScreenWidth(getContext())*0.6);
        lp.width = w;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dlgWin.setAttributes(lp);

        tiTxt = (TextView) findViewById(R.id.Text_message);
        confirmTxt = (TextView) findViewById(R.id.btn_confirm);
        confirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result codes are 0 for confirm and 1 for the cancel button.
                customDialogListener.back(0);
                dismiss();
            }
        });

        cancelTxt = (TextView) findViewById(R.id.btn_cancel);
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogListener.back(1);
                dismiss();
            }
        });
    }

    @Override
    public void setTitle(int resId) {
        tiTxt.setText(resId);
    }

    public void setTitle(String title){
        tiTxt.setText(title);
    }

    public void setConfirmBtn(String submit) {
        confirmTxt.setText(submit);
    }

    public void setConfirmBtn(int submit) {
        confirmTxt.setText(submit);
    }

    public void setCancelBtn(String submit) {
        cancelTxt.setText(submit);
    }

    public void setCancelBtn(int submit) {
        cancelTxt.setText(submit);
    }

    /**
     * Passing null throws when the Boolean is unboxed.
     */
    public void setCancelBtnVisible(Boolean isVisibel){
        if(isVisibel){
            cancelTxt.setVisibility(View.VISIBLE);
        }else{
            // With the cancel button gone, the confirm button gets half of the dialog width less a
            // ScreenUtil.getPixel(16) margin, for example (648 minus that margin) / 2 on a
            // 1080-pixel screen.
            int w = (int) (ScreenUtil.getScreenWidth(getContext())*0.6);
            confirmTxt.setWidth((w-ScreenUtil.getPixel(getContext(), 16))/2);
            cancelTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the user's choice: 0 from confirm or the cancel path, 1 from the cancel button.
     */
    public interface OnCustomDialogListener {
        public void back(int result);
    }

}
