/*
 * Ties a clear button's visibility to whether an EditText has text, and makes the button empty the
 * field.
 */
package com.smart.mirrorer.util;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.smart.mirrorer.listener.SimpleTextWatcher;

/**
 * Shows a clear button while the field has text; tapping it empties the field.
 */
public class EditTextClearHelper {
    public static void bind(final EditText editText, final ImageView clearButton) {
        // Set once up front, because the watcher only reacts to later changes.
        clearButton.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires afterTextChanged, and that is what hides the button.
                editText.setText("");
            }
        });
    }
}
