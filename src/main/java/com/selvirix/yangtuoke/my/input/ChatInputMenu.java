package com.selvirix.yangtuoke.my.input;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.utils.Utils;

import java.util.List;

/**
 * The comment and message input: a text row (ChatPrimaryMenu) over an emoji panel that the row's
 * emoji button opens and closes in place of the soft keyboard. Tapping an emoji puts it into the
 * text at the cursor; the send button hands the text to the ChatInputMenuListener and clears it.
 * The screens that hold it show and hide the whole menu themselves.
 */
public class ChatInputMenu extends LinearLayout {

    private ChatPrimaryMenu primaryMenu;
    private GridView emojiconMenu;
    private ChatInputMenuListener listener;

    public ChatInputMenu(Context context) {
        super(context);
        inflateMenu(context);
    }

    public ChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateMenu(context);
    }

    private void inflateMenu(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.chat_input_menu, this);
        primaryMenu = (ChatPrimaryMenu) findViewById(R.id.primary_menu);
        emojiconMenu = (GridView) findViewById(R.id.emojicon_menu);
    }

    /**
     * Fills the emoji panel with the given emojis, or with SmileUtils' set when null, and wires
     * the buttons.
     */
    public void init(List<Emojicon> emojicons) {
        final List<Emojicon> list = emojicons != null ? emojicons : SmileUtils.getEmojicons();
        emojiconMenu.setAdapter(new ArrayAdapter<Emojicon>(getContext(), 0, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) convertView;
                if (view == null) {
                    view = new TextView(getContext());
                    view.setGravity(Gravity.CENTER);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    view.setPadding(0, 12, 0, 12);
                }
                view.setText(getItem(position).getEmojiText());
                return view;
            }
        });
        emojiconMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EditText editText = primaryMenu.getEditText();
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                editText.getText().replace(Math.min(start, end), Math.max(start, end), list.get(position).getEmojiText());
            }
        });
        primaryMenu.getEmojiButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = primaryMenu.getEditText();
                if (emojiconMenu.getVisibility() == View.VISIBLE) {
                    emojiconMenu.setVisibility(View.GONE);
                    Utils.showSoftInput(editText);
                } else {
                    Utils.hideSoftInput(getContext(), editText);
                    emojiconMenu.setVisibility(View.VISIBLE);
                }
            }
        });
        primaryMenu.getEditText().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiconMenu.setVisibility(View.GONE);
            }
        });
        primaryMenu.getSendButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = primaryMenu.getEditText();
                String text = editText.getText().toString();
                if (text.trim().length() == 0) {
                    return;
                }
                editText.setText("");
                if (listener != null) {
                    listener.onSendMessage(text);
                }
            }
        });
    }

    public ChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public View getEmojiconMenu() {
        return emojiconMenu;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public interface ChatInputMenuListener {
        /**
         * The text typed when the send button was tapped; never blank.
         */
        void onSendMessage(String content);

        /**
         * A big expression (sticker) was tapped.
         */
        void onBigExpressionClicked(Emojicon emojicon);
    }
}
