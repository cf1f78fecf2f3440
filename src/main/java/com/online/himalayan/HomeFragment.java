/*
 * Home screen fragment that shows eight cards, each one opening a different section of the app.
 * onCreateView inflates the layout, lets ButterKnife bind the card fields against the inflated
 * view, and only then registers this fragment as the click listener of every card. onClick picks
 * the target activity from the clicked view's id, starts it and finishes the host activity, so
 * leaving the target does not return here through the back stack. The inflated root is kept in a
 * field and also returned as the fragment's view.
 */
package com.online.himalayan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.online.himalayan.activity.ContactActivity;
import com.online.himalayan.activity.CurrentAffairsActivity;
import com.online.himalayan.activity.JobUpdateActivity;
import com.online.himalayan.activity.MainTestActivity;
import com.online.himalayan.activity.MainTestHistoryActivity;
import com.online.himalayan.activity.NoticeActivity;
import com.online.himalayan.activity.PracticeHistoryActivity;
import com.online.himalayan.activity.PracticeTestActivity;

public class HomeFragment extends Fragment implements View.OnClickListener {

    @InjectView(R.id.layPracticeTest)
    CardView practiceTest;
    @InjectView(R.id.layPracticeHistoryTest)
    CardView practiceTestHistory;
    @InjectView(R.id.layMainTest)
    CardView mainTest;
    @InjectView(R.id.layMainHistoryTest)
    CardView mainHistoryTest;
    @InjectView(R.id.layJobUpdate)
    CardView jobUpdate;
    @InjectView(R.id.layCurrentAffairs)
    CardView currentAffairs;
    @InjectView(R.id.layNotice)
    CardView noticeLinearLayout;
    @InjectView(R.id.layContact)
    CardView contactLinearLayout;

    /**
     * Holds the inflated root returned by onCreateView; it is also the source ButterKnife searches
     * for the cards.
     */
    View view = null;

    /**
     * Fragments are re-created by the framework through this no-argument constructor, so it must
     * stay public and empty.
     */
    public HomeFragment() {

        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding against the inflated view, not the activity, means the card ids must exist in
        // fragment_home.
        ButterKnife.inject(this, view);
        // Listeners are set only after injection; calling this earlier would hit null card fields.
        setListener();

        return view;
    }


    /**
     * Every card shares this fragment as its one listener, so onClick must tell them apart by view
     * id.
     */
    private void setListener() {

        practiceTest.setOnClickListener(this);
        practiceTestHistory.setOnClickListener(this);
        mainTest.setOnClickListener(this);
        mainHistoryTest.setOnClickListener(this);
        currentAffairs.setOnClickListener(this);
        jobUpdate.setOnClickListener(this);
        noticeLinearLayout.setOnClickListener(this);
        contactLinearLayout.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // An id not listed below falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.layPracticeTest:
                startActivity(new Intent(getActivity(), PracticeTestActivity.class));
                // Finishing the host activity removes the screen holding this fragment; every case
                // below follows the same start-then-finish order.
                getActivity().finish();
                break;
            case R.id.layPracticeHistoryTest:
                startActivity(new Intent(getActivity(), PracticeHistoryActivity.class));
                getActivity().finish();
                break;
            case R.id.layMainTest:
                startActivity(new Intent(getActivity(), MainTestActivity.class));
                getActivity().finish();
                break;
            case R.id.layMainHistoryTest:
                startActivity(new Intent(getActivity(), MainTestHistoryActivity.class));
                getActivity().finish();
                break;
            case R.id.layJobUpdate:
                startActivity(new Intent(getActivity(), JobUpdateActivity.class));
                getActivity().finish();
                break;
            case R.id.layCurrentAffairs:
                startActivity(new Intent(getActivity(), CurrentAffairsActivity.class));
                getActivity().finish();
                break;
            case R.id.layNotice:
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                getActivity().finish();
                break;
            case R.id.layContact:
                startActivity(new Intent(getActivity(), ContactActivity.class));
                getActivity().finish();
                break;
        }

    }

}
