/*
 * One click handler serves both options: it returns the tapped view's displayed text with
 * RESULT_OK and closes the screen.
 */
package com.quamevo.shanimalpark.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;

/**
 * 选择性别（男/女），所选文字以 "sex" 返回
 */
public class Sex_Activity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sex_activity);
        // Shared by both options; the view passed in tells which one was tapped.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The result is the label text itself, so changing the layout strings changes what
                // callers receive. The cast requires both option views to be TextViews.
                intent.putExtra("sex", ((TextView) v).getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        findViewById(R.id.sex_male).setOnClickListener(listener);
        findViewById(R.id.sex_female).setOnClickListener(listener);
    }

    @Override
    public String getActivityName() {
        return "性别选择Activity";
    }
}
