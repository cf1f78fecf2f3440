package com.online.himalayan.activity;

import android.support.v7.widget.RecyclerView;

import com.online.himalayan.adapter.PracticeHistoryTestAdapter;
import com.online.himalayan.customItem.PracticeHistoryItem;

import java.util.ArrayList;

/**
 * The test history shown through PracticeHistoryTestAdapter: the API keeps no separate practice
 * record, and its rows open nothing.
 */
public class PracticeHistoryActivity extends MainTestHistoryActivity {

    @Override
    String getTitleText() {
        return "Practice History";
    }

    @Override
    RecyclerView.Adapter getAdapter(ArrayList<PracticeHistoryItem> items) {
        return new PracticeHistoryTestAdapter(this, items);
    }
}
