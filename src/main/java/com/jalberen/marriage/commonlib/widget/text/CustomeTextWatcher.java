/*
 * Form check: each text change rechecks every field and enables the button only when all are
 * filled, with its background fully opaque or faded. The optional eye button shows while the first
 * field has text. It does not attach itself to the fields.
 */
package com.jalberen.marriage.commonlib.widget.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import java.util.List;

/**
 * 输入框都有内容时才启用按钮; 第一个输入框(密码)有内容时显示眼睛按钮
 */
public class CustomeTextWatcher implements TextWatcher {
    private List<EditText> editTexts;
    private Button button;
    private ImageButton imageButton;

    public CustomeTextWatcher(List<EditText> editTexts, Button button) {
        this(editTexts, button, null);
    }

    public CustomeTextWatcher(List<EditText> editTexts, Button button, ImageButton imageButton) {
        this.editTexts = editTexts;
        this.button = button;
        this.imageButton = imageButton;
        // Sets the initial state at construction; the Editable argument is never read.
        afterTextChanged(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean allFilled = true;
        for (EditText editText : editTexts) {
            // Whitespace-only text counts as empty; an empty list leaves the button enabled.
            if (editText.getText().toString().trim().length() == 0) {
                allFilled = false;
                break;
            }
        }
        button.setEnabled(allFilled);
        if (button.getBackground() != null) {
            // 80 of 255, about a third opaque, marks the disabled state.
            button.getBackground().setAlpha(allFilled ? 255 : 80);
        }
        if (imageButton != null && !editTexts.isEmpty()) {
            // Unlike the check above, spaces alone count as content here.
            imageButton.setVisibility(editTexts.get(0).length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
