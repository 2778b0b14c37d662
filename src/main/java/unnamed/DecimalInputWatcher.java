/*
 * Limits an EditText to a decimal number with at most two digits on each side of the point and an
 * optional leading minus, such as "-12.34". On every change it swaps the field's single
 * LengthFilter to fit what has been typed. When an integer part grows to three digits, it deletes
 * the newest character. decimalCount carries state between changes, and a key listener reinstalled
 * on each change winds it back on delete. setText and delete here re-enter onTextChanged, so each
 * rule also runs on the corrected text.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class DecimalInputWatcher implements TextWatcher {
    public EditText editText;
    /**
     * Stays -1 until a point has been typed. After that it counts changes since the point, and
     * reaching 2 freezes the length.
     */
    public int decimalCount = -1;

    /**
     * The activity argument is not kept.
     */
    public DecimalInputWatcher(EditText editText, Activity activity) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence.length() > 0) {
            String str = editText.getText().toString();
            // The listener is replaced on every change, so only one is active. Returning false
            // from onKey lets the delete key act normally.
            editText.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        decimalCount--;
                        InputFilter[] FilterArray = new InputFilter[1];
                        // A limit of 100 lifts the tight filters below until the next change
                        // narrows it again.
                        FilterArray[0] = new InputFilter.LengthFilter(100);
                        editText.setFilters(FilterArray);
                    }
                    return false;
                }

            });

            // A point as the newest character restarts the count at 0.
            if (str.charAt(charSequence.length() - 1) == '.')
                decimalCount = 0;


            if (decimalCount >= 0) {

                // Trace "5." then "5.1" then "5.12": the count goes 0→1, then 1→2. At 2 the filter
                // is pinned to the current length 4, and the count becomes 3. The sign branches
                // below still set their own filter afterwards.
                if (decimalCount == 2) {
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(charSequence.length());
                    editText.setFilters(FilterArray);
                }
                decimalCount = decimalCount + 1;

            }
            // A minus followed directly by a point is rewritten as "-0." and capped at four
            // characters.
            if (editText.getText().toString().trim().startsWith("-.")) {
                editText.setText("-0.");
                editText.setSelection(editText.getText().toString().trim().length());
                InputFilter[] inputFilterArray = new InputFilter[1];
                inputFilterArray[0] = new InputFilter.LengthFilter(4);
                editText.setFilters(inputFilterArray);
            } else {
                int length;
                if (editText.getText().toString().trim().startsWith("-")) {
                    InputFilter[] inputFilterArray2 = new InputFilter[1];
                    inputFilterArray2[0] = new InputFilter.LengthFilter(4);
                    editText.setFilters(inputFilterArray2);
                    // Negative with a point: the cap is 6 while the fourth character is the point,
                    // as in "-12.34". Once the text is longer than four characters and the fourth
                    // is not the point, as in "-1.23", the cap drops to 5.
                    if (editText.getText().toString().trim().contains(".")) {
                        InputFilter[] inputFilterArray3 = new InputFilter[1];
                        inputFilterArray3[0] = new InputFilter.LengthFilter(6);
                        editText.setFilters(inputFilterArray3);
                        if (editText.getText().toString().trim().length() <= 4 || editText.getText().toString().trim().substring(0, 4).endsWith(".")) {
                            return;
                        }
                        InputFilter[] inputFilterArray4 = new InputFilter[1];
                        inputFilterArray4[0] = new InputFilter.LengthFilter(5);
                        editText.setFilters(inputFilterArray4);
                        return;
                    } else if (editText.getText().toString().length() > 3) {
                        length = editText.getText().length();
                        InputFilter[] inputFilterArray5 = new InputFilter[1];
                        inputFilterArray5[0] = new InputFilter.LengthFilter(3);
                        editText.setFilters(inputFilterArray5);
                    } else {
                        InputFilter[] inputFilterArray6 = new InputFilter[1];
                        // Up to "-12", the cap of 4 leaves room for the point.
                        inputFilterArray6[0] = new InputFilter.LengthFilter(4);
                        editText.setFilters(inputFilterArray6);
                        return;
                    }
                } else {
                    // Positive branch: the same rules, shifted by one character because there is
                    // no sign.
                    InputFilter[] inputFilterArray7 = new InputFilter[1];
                    inputFilterArray7[0] = new InputFilter.LengthFilter(3);
                    editText.setFilters(inputFilterArray7);
                    if (editText.getText().toString().trim().contains(".")) {
                        // A leading point becomes "0.", which re-enters this method with the new
                        // text.
                        if (editText.getText().toString().trim().startsWith(".")) {
                            editText.setText("0.");
                            editText.setSelection(editText.getText().toString().trim().length());
                            InputFilter[] inputFilterArray8 = new InputFilter[1];
                            inputFilterArray8[0] = new InputFilter.LengthFilter(3);
                            editText.setFilters(inputFilterArray8);
                            return;
                        }
                        InputFilter[] inputFilterArray9 = new InputFilter[1];
                        inputFilterArray9[0] = new InputFilter.LengthFilter(5);
                        editText.setFilters(inputFilterArray9);
                        // Example: "12.34" keeps the cap of 5 because its third character is the
                        // point; "1.23" does not, so its cap becomes 4.
                        if (editText.getText().toString().trim().length() <= 3 || editText.getText().toString().trim().substring(0, 3).endsWith(".")) {
                            return;
                        }
                        InputFilter[] inputFilterArray10 = new InputFilter[1];
                        inputFilterArray10[0] = new InputFilter.LengthFilter(4);
                        editText.setFilters(inputFilterArray10);
                        return;
                    } else if (editText.getText().toString().length() > 2) {
                        length = editText.getText().length();
                        InputFilter[] inputFilterArray11 = new InputFilter[1];
                        inputFilterArray11[0] = new InputFilter.LengthFilter(2);
                        editText.setFilters(inputFilterArray11);
                    } else {
                        InputFilter[] inputFilterArray12 = new InputFilter[1];
                        inputFilterArray12[0] = new InputFilter.LengthFilter(3);
                        editText.setFilters(inputFilterArray12);
                        return;
                    }
                }
                // length was read before the filter change, so this removes the newest character;
                // the edit fires this watcher again on the shortened text.
                editText.getText().delete(length - 1, length);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
