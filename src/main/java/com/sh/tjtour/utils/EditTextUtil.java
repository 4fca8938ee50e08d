package com.sh.tjtour.utils;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * Shows or hides a password field's text, keeping the cursor at the end.
 */
public class EditTextUtil {

    public static void changeEtStatus(EditText et, boolean show) {
        et.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        et.setSelection(et.getText().length());
    }
}
