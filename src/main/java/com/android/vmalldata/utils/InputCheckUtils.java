package com.android.vmalldata.utils;

import android.graphics.Color;
import android.text.method.ReplacementTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Checks of a form field that show the error under it and colour its underline.
 */
public final class InputCheckUtils {
    private static final int ERROR_COLOR = Color.parseColor("#FFE53935");
    private static final int NORMAL_COLOR = Color.parseColor("#FFDDDDDD");

    private InputCheckUtils() {
    }

    /**
     * @return true when the field holds text other than blanks; otherwise the error is shown
     */
    public static boolean isNotEmpty(EditText input, TextView errorView, String error, View line) {
        boolean valid = input.getText().toString().trim().length() > 0;
        showResult(valid, errorView, error, line);
        return valid;
    }

    /**
     * @return true when the trimmed text has min..max characters; otherwise the error is shown
     */
    public static boolean isRightLength(EditText input, TextView errorView, int min, int max, String error,
                                        View line) {
        int length = input.getText().toString().trim().length();
        boolean valid = length >= min && length <= max;
        showResult(valid, errorView, error, line);
        return valid;
    }

    private static void showResult(boolean valid, TextView errorView, String error, View line) {
        if (errorView != null) {
            errorView.setText(valid ? "" : error);
            errorView.setVisibility(valid ? View.GONE : View.VISIBLE);
        }
        if (line != null) {
            line.setBackgroundColor(valid ? NORMAL_COLOR : ERROR_COLOR);
        }
    }

    /**
     * Shows what is typed in lower case.
     */
    public static class LowCaseTransform extends ReplacementTransformationMethod {
        private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();

        @Override
        protected char[] getOriginal() {
            return UPPER;
        }

        @Override
        protected char[] getReplacement() {
            return LOWER;
        }
    }

    /**
     * Shows what is typed in upper case.
     */
    public static class UpperCaseTransform extends ReplacementTransformationMethod {
        private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

        @Override
        protected char[] getOriginal() {
            return LOWER;
        }

        @Override
        protected char[] getReplacement() {
            return UPPER;
        }
    }
}
