/*
 * Binds one chat message into a row that holds both a right-side and a left-side bubble and shows
 * only one, chosen by the entity's position string. A date header built from the message timestamp
 * is shown only when the entity's showHeader flag is set. Right-side messages are always text.
 * Left-side messages are either text or, when the type is IMG, an image whose URL is the message
 * body; tapping that image opens a full-screen MediaViewer fragment.
 */
package com.solridor.studentapp.viewHolder;

import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.MessagesEntity;
import com.solridor.studentapp.fragment.MediaViewer;
import com.solridor.studentapp.utils.DateUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class MessagesViewHolder extends BaseViewHolder<MessagesEntity> {

    public MessagesViewHolder(Controller controller, View view) {
        super(view);
        this.controller = controller;
        messageLeft = view.findViewById(R.id.messageLeft);
        messageRight = view.findViewById(R.id.messageRight);
        rightMessageTab= view.findViewById(R.id.rightMessageTab);
        LeftMessageTab= view.findViewById(R.id.leftMessageTab);
        timeRight = view.findViewById(R.id.timeRight);
        timeLeft = view.findViewById(R.id.timeLeft);
        conversationDate = view.findViewById(R.id.conversation_date);
        roundedImageView= view.findViewById(R.id.image);
    }

    Controller controller;
    TextView messageLeft, messageRight, timeRight, timeLeft,conversationDate;
    RelativeLayout rightMessageTab,LeftMessageTab;
    RoundedImageView roundedImageView;

    @Override
    public void bind(final MessagesEntity messagesEntity) {
       // The header text is computed on every bind, even when the header ends up hidden.
       conversationDate.setText(DateUtils.getLastSeenTimeString(DateUtils.parseTimeStamp(messagesEntity.getTimestamp())));
       if(messagesEntity.getShowHeader())
       {
           conversationDate.setVisibility(View.VISIBLE);
       }
       else
       {
           conversationDate.setVisibility(View.GONE);
       }
       // Only the exact string "right" selects the right bubble; any other value, including a
       // different case, falls to the left branch, and a null position throws.
       if(messagesEntity.getPosition().equals("right"))
       {
           rightMessageTab.setVisibility(View.VISIBLE);
           LeftMessageTab.setVisibility(View.GONE);
           messageRight.setText(messagesEntity.getMessage());
           // The time label is formatted only when the timestamp is non-empty, else cleared.
           if (!TextUtils.isEmpty(messagesEntity.getTimestamp())) {
               timeRight.setText(DateUtils.parseAndFormat(messagesEntity.getTimestamp()));
           } else {
               timeRight.setText("");
           }
           // Linkify runs after setText so web URLs in the new text become tappable links.
           Linkify.addLinks(messageRight, Linkify.WEB_URLS);
       }
       else
       {
           rightMessageTab.setVisibility(View.GONE);
           LeftMessageTab.setVisibility(View.VISIBLE);
           messageLeft.setText(messagesEntity.getMessage());
           // For IMG messages the body is used as an image URL, and the text view is hidden so the
           // rounded image view shows instead.
           if(messagesEntity.getMessageType().equals("IMG"))
           {
               messageLeft.setVisibility(View.GONE);
               roundedImageView.setVisibility(View.VISIBLE);
               Picasso.with(controller.getBaseActivity()).load(messagesEntity.getMessage()).resize(800, 800).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(roundedImageView);
           }
           else
           {
               messageLeft.setVisibility(View.VISIBLE);
               roundedImageView.setVisibility(View.GONE);

           }
           if (!TextUtils.isEmpty(messagesEntity.getTimestamp())) {
               Log.d("timelogtest: ", DateUtils.parseAndFormat(messagesEntity.getTimestamp()));
               Log.d("timelogtest: ", messagesEntity.getTimestamp());
               timeLeft.setText(DateUtils.parseAndFormat(messagesEntity.getTimestamp()));
           } else {
               timeLeft.setText("");
           }
           Linkify.addLinks(messageLeft, Linkify.WEB_URLS);
           // The listener is attached for every left-side message, but the image view is visible
           // only for IMG messages, so only those can be tapped.
           roundedImageView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   FragmentManager fm = controller.getBaseActivity().getSupportFragmentManager();
                   FragmentTransaction transaction = fm.beginTransaction();
                   // MediaViewer is added over the full-screen container rather than replacing it,
                   // and goes on the back stack, so Back removes it and the chat shows again.
                   transaction.add(R.id.container_fullscreen, MediaViewer.Companion.newInstance(messagesEntity.getMessage(), true)).addToBackStack(null).commit();
               }
           });
       }

    }
    private void setMargin()
    {
        // Converts 56 dp to pixels with the activity's display density, e.g. 168 px at a density
        // of 3.0.
        float left= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,56, controller.getBaseActivity().getResources().getDisplayMetrics());
    }

    private void setLayoutParams(int left, int right) {
        // Builds full-width, wrap-content params with the given left and right margins in pixels
        // and zero top and bottom margins.
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparam.setMargins(left, 0, right, 0);
    }

}
