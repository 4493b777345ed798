/*
 * The dialog is built from its arguments, with the serialized news entry supplying the title and a
 * separate url string supplying the link; only the positive button acts.
 */
package com.dorravo.view.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dorravo.bean.NewsListBean;

/** Shares the news' title and url through the system share sheet. */
public class ShareDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        NewsListBean.BodyEntity.DataEntity shareBean = (NewsListBean.BodyEntity.DataEntity) getArguments().getSerializable("new_detail_share_bean");
        // Title and url are captured when the dialog is created, and the click lambda uses these
        // values.
        String title = shareBean.getTitle();
        String url = getArguments().getString("new_detail_share_url");
        return new AlertDialog.Builder(getActivity()).setTitle("分享").setMessage(title)
                .setPositiveButton("分享", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, url);
                    // The chooser wraps the send intent, so the started intent holds it under
                    // EXTRA_INTENT, where the tests read subject and text.
                    startActivity(Intent.createChooser(intent, "分享"));
                }).create();
    }
}
