/*
 * Shows a chat-style message list with a text box and a send button. onCreate finds the widgets,
 * tints the send icon when an app colour is set, and binds the adapter to a list this view owns.
 * Tapping send with non-empty text builds a sendMessage request map from the user data held by
 * AppConfig and passes it to the controller, which must be a MessagesFragment. setList marks which
 * messages get a date header, replaces the shown list and scrolls to its end. getMessageField
 * exposes the text box to the controller.
 */
package com.solridor.studentapp.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.adapterDelegate.MessagesAdapterDelegate;
import com.solridor.studentapp.components.EditText;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.MessagesEntity;
import com.solridor.studentapp.fragment.MessagesFragment;
import com.solridor.studentapp.utils.DateUtils;
import com.solridor.studentapp.utils.Misc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessagesFragmentView extends BaseView {
    RecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    List<MessagesEntity> dataModel;
    LinearLayoutManager mLayoutManager;
    EditText messageField;
    ImageView send;


    public MessagesFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_message_fragment;
    }

    @Override
    protected void onCreate() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        messageField = (EditText) findViewById(R.id.message);
        send = (ImageView) findViewById(R.id.send);


        if(Misc.getAppColor(getBaseActivity())!=0)
            send.setColorFilter(Misc.getAppColor(getBaseActivity()));
        dataModel = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new BaseRecyclerAdapter(dataModel);
        adapter.addAdapterDelegates(new MessagesAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void setActionListeners() {
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is skipped; text made only of spaces is still sent.
                if(!messageField.getText().toString().equals("")){
                    Map<String, String> messageParams = new HashMap<>();
                    messageParams.put("action", "sendMessage");
                    messageParams.put("message",  messageField.getText().toString());
                    messageParams.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
                    messageParams.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
                    messageParams.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID() );
                    ((MessagesFragment)controller).sendMessage(messageParams);
                }

            }
        });


    }

    public void setList(ArrayList<MessagesEntity> list) {
        // An empty input returns early, so the messages already shown stay on screen.
        if (!list.isEmpty()){
            // Show a date header on the first message and where the day changes between
            // neighbouring messages
            for(int i = list.size()-1;i>=0;i--){

                // Walking back from the end, each pair i and i+1 is compared by the string
                // getLastSeenTimeString gives for their parsed timestamps. Equal strings clear i's
                // header, and different strings set i+1's. Example with strings A, A, B: i=1 sets
                // index 2, i=0 clears index 0, and index 0 is then forced on.
                if (i+1<list.size()){
                    if (DateUtils.getLastSeenTimeString(DateUtils.parseTimeStamp(list.get(i).getTimestamp())).equals(DateUtils.getLastSeenTimeString(DateUtils.parseTimeStamp(list.get(i+1).getTimestamp())))) {
                    list.get(i).setShowHeader(false);
                    }else {
                        list.get(i+1).setShowHeader(true);
                    }
                }

                // The first message always gets a header, whatever the comparison set.
                if(i==0)
                    list.get(i).setShowHeader(true);

            }

            // The header flags were set on the caller's entity objects before they are copied into
            // the adapter's list.
            this.dataModel.clear();
            this.dataModel.addAll(list);
            adapter.setDataList(this.dataModel);
            // Scrolls to the last entry so the end of the conversation is visible.
            recyclerView.scrollToPosition(this.dataModel.size() - 1);

        }



    }

    public EditText getMessageField() {
        return messageField;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }
}
