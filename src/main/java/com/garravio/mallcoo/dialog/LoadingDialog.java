/*
 * Holds one progress dialog at a time and builds one-shot alerts. Each show overload replaces the
 * held dialog, and progressDialogClose dismisses only the one shown last, so every show should be
 * closed before the next show. Alerts are not held: their buttons report straight to the
 * CallbackListener.
 */
package com.garravio.mallcoo.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The app's progress and alert dialogs. An alert reports its buttons to the CallbackListener as 1
 * (first button) or 2 (second button).
 */
public class LoadingDialog {
    /**
     * The progress dialog shown last; it stays null until the first show.
     */
    private ProgressDialog progressDialog;

    public interface CallbackListener {
        void callback(int type);
    }

    public void progressDialogShow(Context context, String message) {
        // The dialog is indeterminate and not cancelable, so the back key leaves it up and only
        // progressDialogClose removes it.
        progressDialog = ProgressDialog.show(context, "", message, true, false);
    }

    public void progressDialogShowIsCancelable(Context context) {
        // Both short overloads pass the same default message, one with no cancel listener and one
        // with the given listener.
        progressDialogShowIsCancelable(context, "加载中...", null);
    }

    public void progressDialogShowIsCancelable(Context context, View.OnClickListener cancelListener) {
        progressDialogShowIsCancelable(context, "加载中...", cancelListener);
    }

    /** A cancel (back) calls cancelListener with no view. */
    public void progressDialogShowIsCancelable(Context context, String message, final View.OnClickListener cancelListener) {
        // The dialog is indeterminate and cancelable: back or a touch outside dismisses it, and
        // then onCancel runs.
        progressDialog = ProgressDialog.show(context, "", message, true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The listener gets a null view, so it must not use its argument.
                if (cancelListener != null) cancelListener.onClick(null);
            }
        });
    }

    public void progressDialogClose() {
        // The isShowing check makes a second close, or a close after a cancel, do nothing.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    public void alertDialogCallback(Context context, String title, CharSequence message, String button, CallbackListener listener) {
        // The one-button form passes null as button2, so no negative button is added.
        alertDialogCallback(context, title, message, button, null, listener);
    }

    public void alertDialogCallback(Context context, String title, CharSequence message, String button1, String button2,
                                    final CallbackListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(button1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button reports 1, and the dialog closes itself after the
                        // click.
                        if (listener != null) listener.callback(1);
                    }
                });
        if (button2 != null) {
            builder.setNegativeButton(button2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The negative button reports 2. With a null listener, a click only closes the
                    // dialog.
                    if (listener != null) listener.callback(2);
                }
            });
        }
        // The built dialog is not kept, so nothing here can dismiss it later.
        builder.show();
    }
}
