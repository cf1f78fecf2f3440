/*
 * Reuses NoticeActivity's loading and list flow for current affairs, overriding only the title,
 * the request URL and the row adapter, which the parent calls from onCreate and from its response
 * handler.
 */
package com.online.himalayan.activity;

import android.support.v7.widget.RecyclerView;

import com.online.himalayan.adapter.CurrentAffairsAdpater;
import com.online.himalayan.customItem.NoticeItem;
import com.online.himalayan.untils.Constant;
import com.online.himalayan.untils.Credentials;

import java.util.ArrayList;

/**
 * Lists the student's current affairs, as NoticeActivity lists notices.
 */
public class CurrentAffairsActivity extends NoticeActivity {

    @Override
    String getTitleText() {
        return "Current Affairs";
    }

    @Override
    String getNoticeUrl() {
        // The user id goes straight after the base URL, then the noticeType query parameter
        // selects current affairs.
        return Constant.CURRENT_AFFAIRS + Credentials.getUserID(this) + "&noticeType=current_affairs";
    }

    @Override
    RecyclerView.Adapter getAdapter(ArrayList<NoticeItem> items) {
        return new CurrentAffairsAdpater(this, items);
    }
}
