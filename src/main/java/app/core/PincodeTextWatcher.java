package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;

import com.jallevio.product.R;

/**
 * Shows the clear button while a pincode is entered and resets the error state once it is empty.
 */
 final class PincodeTextWatcher
        implements TextWatcher {
     final PincodeChecker checker;

    PincodeTextWatcher(PincodeChecker pincodeChecker) {
        checker = pincodeChecker;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The text is set to 12dp on every change.
        checker.pincodeEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Non-empty text only shows the clear button. Empty text also clears the error and
        // restores the box colour, the same state that pincode_change sets.
        if (editable.toString().length() > 0) {
            checker.clearView.setVisibility(View.VISIBLE);
            return;
        }
        checker.clearView.setVisibility(View.GONE);
        checker.pincodeBoxView.setBackgroundResource(R.color.divided_line);
        checker.errorView.setVisibility(View.GONE);
    }
}
