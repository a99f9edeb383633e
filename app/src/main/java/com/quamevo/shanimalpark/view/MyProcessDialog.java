/*
 * A Dialog with the MyProgressDialog style, shown from progress_dialog, whose waiting text can be
 * replaced through setMsg.
 */
package com.quamevo.shanimalpark.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.quamevo.shanimalpark.R;

public class MyProcessDialog extends Dialog
{
    private TextView txt_info;

    public MyProcessDialog(Context context)
    {
        super(context,R.style.MyProgressDialog);

        setContentView(R.layout.progress_dialog);

        txt_info = (TextView) findViewById(R.id.txt_wait);

        setCanceledOnTouchOutside(false);

    }

    public void setMsg(String msg)
    {
        // If the layout has no txt_wait view, the message is ignored.
        if (txt_info != null)
        {
            txt_info.setText(msg);
        }
    }
}
