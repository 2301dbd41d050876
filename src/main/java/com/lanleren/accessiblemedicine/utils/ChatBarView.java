package com.lanleren.accessiblemedicine.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lanleren.accessiblemedicine.R;

/**
 * Barra de entrada de las busquedas: un campo de texto y un boton que dicta por voz mientras el
 * campo esta vacio y envia el texto cuando tiene contenido.
 */
public class ChatBarView extends LinearLayout {

    EditText messageEditText;
    ImageButton sendButton;
    boolean mic;

    public ChatBarView(Context context) {
        this(context, null);
    }

    public ChatBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_chat_bar, this, true);
        messageEditText = findViewById(R.id.messageEditText);
        sendButton = findViewById(R.id.sendButton);

        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().isEmpty()) {
                    showMic();
                } else {
                    showSend();
                }
            }
        });
        showMic();
    }

    /**
     * Indica si el boton esta en modo dictado (campo vacio)
     *
     * @return true si el boton lanza el dictado
     */
    public boolean isMic() {
        return mic;
    }

    /**
     * Pone el boton en modo dictado
     */
    public void showMic() {
        mic = true;
        sendButton.setImageResource(android.R.drawable.ic_btn_speak_now);
        sendButton.setContentDescription("Dictar por voz");
    }

    private void showSend() {
        mic = false;
        sendButton.setImageResource(android.R.drawable.ic_menu_send);
        sendButton.setContentDescription("Buscar");
    }

    public void setSendClickListener(View.OnClickListener listener) {
        sendButton.setOnClickListener(listener);
    }

    /**
     * Pone el texto del campo
     *
     * @param text         texto
     * @param requestFocus true para llevar el foco al campo
     */
    public void setMessageText(String text, boolean requestFocus) {
        messageEditText.setText(text);
        messageEditText.setSelection(messageEditText.getText().length());
        if (requestFocus) {
            messageEditText.requestFocus();
        }
    }
}
