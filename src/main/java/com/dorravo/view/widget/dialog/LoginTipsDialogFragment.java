package com.dorravo.view.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/** Tells the reader to log in first; closes on its button. */
public class LoginTipsDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The button has no listener, so tapping it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity()).setMessage("请先登录").setPositiveButton("确定", null).create();
    }
}
