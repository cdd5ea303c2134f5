package com.draratro.jmd.ui.sobot.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.draratro.common.commonutils.StringUtils;
import com.draratro.jmd.bean.SobotHistoryMessage;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.api.model.ZhiChiMessageBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Customer-service chat: the customer given in the "informationBundle" extra ("info") sees the
 * stored conversation and writes new messages, which are kept in the local history. The views are
 * built in code.
 */
public class SobotChatActivity extends AppCompatActivity {
    /** The sender type of messages the customer writes. */
    static final String SENDER_CUSTOMER = "0";

    private Information information;
    private final List<ZhiChiMessageBase> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("informationBundle");
        information = bundle == null ? null : (Information) bundle.getSerializable("info");
        if (information == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(Color.DKGRAY);
        title.setPadding(0, 24, 0, 24);
        title.setText(information.getUname());
        if (information.isUseTitleBarColor()) {
            try {
                title.setBackgroundColor(ContextCompat.getColor(this, information.getTitleBarColor()));
            } catch (Resources.NotFoundException e) {
                // the colour is not among the app's resources: the bar keeps its default
            }
        }
        root.addView(title);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(input.getText().toString().trim());
            }
        });
        bar.addView(send);
        root.addView(bar);
        setContentView(root);

        messages.addAll(SobotHistoryMessage.getSobHistoryMessage());
        showMessages();
    }

    /** Adds the customer's message to the conversation and the stored history; empty text is not sent. */
    final void send(String text) {
        if (text.isEmpty()) {
            return;
        }
        ZhiChiMessageBase message = new ZhiChiMessageBase();
        message.setId(StringUtils.getUUID());
        message.setSenderType(SENDER_CUSTOMER);
        message.setSender(information.getUid());
        message.setSenderName(information.getUname());
        message.setSenderFace(information.getFace());
        message.setContent(text);
        message.setT(String.valueOf(System.currentTimeMillis()));
        SobotHistoryMessage.saveMessage(Collections.singletonList(message));
        messages.add(message);
        input.setText("");
        showMessages();
    }

    private void showMessages() {
        adapter.clear();
        for (ZhiChiMessageBase message : messages) {
            String text = message.getContent() != null ? message.getContent()
                    : message.getAnswer() != null ? message.getAnswer().getMsg() : message.getMsg();
            adapter.add((message.getSenderName() == null ? "" : message.getSenderName() + ": ") + (text == null ? "" : text));
        }
    }
}
