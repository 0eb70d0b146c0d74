package com.selvirix.yangtuoke.my.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selvirix.yangtuoke.R;

/**
 * The text row of ChatInputMenu: the emoji button, the edit text and the send button, as laid
 * out in chat_input_menu.
 */
public class ChatPrimaryMenu extends LinearLayout {

    private EditText editText;
    private View emojiButton;
    private View sendButton;

    public ChatPrimaryMenu(Context context) {
        super(context);
    }

    public ChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        editText = (EditText) findViewById(R.id.et_send_message);
        emojiButton = findViewById(R.id.btn_emoji);
        sendButton = findViewById(R.id.btn_send);
    }

    public EditText getEditText() {
        return editText;
    }

    View getEmojiButton() {
        return emojiButton;
    }

    View getSendButton() {
        return sendButton;
    }
}
