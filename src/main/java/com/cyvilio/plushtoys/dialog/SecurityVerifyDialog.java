/*
 * Guards an action behind a small addition question. The constructor asks the first sum and OK
 * compares the typed answer. A match closes the dialog and then calls the callback, while a miss
 * shows a toast and asks a new sum. Cancel closes without calling back.
 */
package com.cyvilio.plushtoys.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.utils.XToast;

import java.util.Random;

/**
 * 安全验证: a sum the user must answer before an SMS code is sent. A right answer closes the
 * dialog and calls {@link CallBack#complete()}; a wrong one asks a new sum.
 */
public class SecurityVerifyDialog extends Dialog {
    /**
     * Called directly on success, so it must not be null.
     */
    private final CallBack mCallBack;
    private final Random mRandom = new Random();
    private final TextView tvQuestion;
    private final EditText etAnswer;
    private int mAnswer;

    public SecurityVerifyDialog(Context context, CallBack callBack) {
        super(context, R.style.dialog);
        mCallBack = callBack;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_security_verify);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        tvQuestion = findViewById(R.id.tv_question);
        etAnswer = findViewById(R.id.et_answer);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify();
            }
        });
        newQuestion();
    }

    private void newQuestion() {
        // Each term is 1 to 9, so answers run from 2 to 18; for 4 + 7 the label reads "4 + 7 = ?"
        // and mAnswer is 11.
        int a = 1 + mRandom.nextInt(9);
        int b = 1 + mRandom.nextInt(9);
        mAnswer = a + b;
        tvQuestion.setText(a + " + " + b + " = ?");
        // Clears the last attempt so each new sum starts from an empty field.
        etAnswer.setText("");
    }

    private void verify() {
        // Compares text after trimming spaces: " 11 " passes for 11, but "011" does not.
        if (String.valueOf(mAnswer).equals(etAnswer.getText().toString().trim())) {
            // The dialog closes before the callback runs.
            dismiss();
            mCallBack.complete();
        } else {
            XToast.toast(getContext(), "验证失败，请重新计算");
            newQuestion();
        }
    }

    /** Told when the user has passed the check. */
    public interface CallBack {
        void complete();
    }
}
