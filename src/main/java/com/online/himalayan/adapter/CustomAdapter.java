/*
 * Shows a list of multiple-choice questions as RecyclerView rows. Each row has up to five options,
 * A to E, drawn with MathView, plus a star toggle and a Clear button. On each bind the adapter
 * looks up this question's saved answer in the SQLite service_table through SqlHandler. It
 * restores the tick, the highlighted background and the star, then reports slot, check value and
 * review value to the host through OnItemClick.sendCounterId. Option taps change only the row's
 * views and notify the host, while Clear and star taps also write the row's state back to
 * service_table. The selection fields are shared by every row, so each report reflects whichever
 * row was bound or tapped last.
 */
package com.online.himalayan.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.online.himalayan.R;
import com.online.himalayan.customItem.BookServiceItem;
import com.online.himalayan.customItem.PlateItem;
import com.online.himalayan.database.SqlHandler;
import com.online.himalayan.untils.Credentials;

import java.util.ArrayList;

import katex.hourglass.in.mathlib.MathView;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {
    Context context;
    /**
     * Replaced in the constructor by the caller's own list object, so the empty list is only a
     * default and later changes the caller makes to that list are what getItemCount and
     * onBindViewHolder see.
     */
    ArrayList<PlateItem> customItemValues = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * Written by the star handler with the tapped row's adapter position.
     */
    int row_index;
    int pos;
    String mValue;
    int selectPosition;
    /**
     * These three hold the raw string columns serivce_qty, select_value and select_review of the
     * last service_table row the bind query read. They survive between binds, so when a question
     * has no saved row they still carry the previous question's values.
     */
    String mQtySelected;
    String mSelectValue;
    String mSelectView;
    /**
     * checkValue is 1 after an option tap, 3 after Clear, 0 when nothing is selected, or the
     * parsed select_value on restore; reviewValue is 4 when starred and 0 otherwise, or the parsed
     * select_review on restore.
     */
    int checkValue, reviewValue;
    long insert_id;
    /**
     * Selected slot: 1 to 5 for options A to E, 0 for none.
     */
    int mSelectId;
    /**
     * Set to 1 by the star handler when a star is added.
     */
    private int state = 0;
    /**
     * Receives every selection report; it is invoked on each bind as well as on each tap, so the
     * host gets calls while the list scrolls, not only when the user acts.
     */
    private OnItemClick itemClick;
    private OnCheckClick unClick;

    public interface OnItemClick {
        /**
         * id is the slot 0 to 5, value the check value (0, 1, 3 or a restored number), review 4
         * for starred or 0.
         */
        void sendCounterId(int id, int value, int review);
    }

    public interface OnCheckClick {
        void sendCheck(int pos);
    }

    /**
     * No argument is checked. itemClick is called during every bind, so it has to be non-null
     * before the first row is bound.
     */
    public CustomAdapter(Context ctx, ArrayList<PlateItem> customItemValues, OnItemClick itemClick, OnCheckClick unClick) {
        context = ctx;
        this.customItemValues = customItemValues;
        this.itemClick = itemClick;
        this.unClick = unClick;
    }

    @Override
    public CustomAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's own size parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewpager_item, parent, false);
        return new CustomAdapter.MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reads the list size live, so it always matches the list the constructor stored.
        return customItemValues.size();
    }

    /**
     * Replaced at the start of every bind. The click handlers read this field when they run, so a
     * tap uses the handler from the most recent bind, not the one current when its listener was
     * attached.
     */
    SqlHandler sqlHandler;

    /**
     * Binding does three things: it fills the option texts, restores any saved answer from
     * service_table, and attaches click handlers. The selection fields (mSelectId, checkValue,
     * reviewValue, mSelectValue) belong to the adapter, not the row, so they hold the state of
     * whichever row was bound or clicked most recently; the click handlers therefore report and
     * save the tapped row's own tick and star.
     */
    @Override
    public void onBindViewHolder(final CustomAdapter.MyViewHolder holder, final int position) {
        // Must come first: getDetail and the saved-answer query just below both use this handler.
        sqlHandler = new SqlHandler(context);

        // Options are prefixed "A) " to "E) " and the question with its index, e.g. index 3 and
        // text "Find x" render as "3) Find x".
        holder.oneTextView.setDisplayText("A) " + customItemValues.get(position).getOptionOne());
        holder.twoTextView.setDisplayText("B) " + customItemValues.get(position).getOptionTwo());
        holder.threeTextView.setDisplayText("C) " + customItemValues.get(position).getOptionThree());
        holder.fourTextView.setDisplayText("D) " + customItemValues.get(position).getOptionFour());
        holder.fiveTextView.setDisplayText("E) " + customItemValues.get(position).getOptionFive());
        holder.txtQuestionName.setDisplayText(customItemValues.get(position).getmQuestionIndex() + ") " + customItemValues.get(position).getQuestionName());

        // A question with only four options stores "" as option five, so row E is hidden. VISIBLE
        // is set explicitly in the other branch because a recycled holder may still have E hidden
        // from an earlier four-option question. A null option five would make equals throw.
        if (customItemValues.get(position).getOptionFive().equals("")) {
            holder.fiveLinearLayout.setVisibility(View.GONE);
        } else {
            holder.fiveLinearLayout.setVisibility(View.VISIBLE);
        }

        // As with option five, both visibilities are set on every bind for recycled holders. The
        // text is only replaced when the paragraph is shown, so a hidden paragraph view may still
        // hold older text.
        if (customItemValues.get(position).getmQuestionParagraph().equals("")) {
            holder.tvQuestionParagraph.setVisibility(View.GONE);
        } else {
            holder.tvQuestionParagraph.setVisibility(View.VISIBLE);
            holder.tvQuestionParagraph.setDisplayText(customItemValues.get(position).getmQuestionParagraph());
        }

        // Reloads every service_table row into bookServiceItems on each bind, before the
        // per-question lookup.
        getDetail();
        // Restore the answer saved for this question, if any
        String selectQuery = "SELECT serivce_qty,service_id,select_review,select_value FROM service_table WHERE service_id = "
                + customItemValues.get(position).getQuestionId();
        // The int question id is joined straight into the SQL, e.g. id 42 gives "... WHERE
        // service_id = 42", so only rows for this question are read.
        Cursor cursor1 = sqlHandler.selectQuery(selectQuery);
        // A saved answer counts as present only when the cursor exists and has at least one row;
        // otherwise the reset branch further down runs.
        if (cursor1 != null && cursor1.getCount() != 0) {
            if (cursor1.moveToFirst()) {
                // If several rows share the id, each pass overwrites the three fields, so the last
                // row's values win.
                do {
                    mQtySelected = cursor1.getString(cursor1.getColumnIndex("serivce_qty"));
                    mSelectValue = cursor1.getString(cursor1.getColumnIndex("select_value"));
                    mSelectView = cursor1.getString(cursor1.getColumnIndex("select_review"));

                    Log.i("TAG", "getChildView: " + cursor1.getString(cursor1.getColumnIndex("service_id")));
                } while (cursor1.moveToNext());
            }
            // Safe to close here because the needed values were already copied out as strings.
            cursor1.close();

            // The star shows only when select_review is exactly "4"; "0" or any other string shows
            // the empty star. Both views are set on each bind so a recycled holder cannot keep
            // another question's star.
            if (mSelectView.equals("4")) {
                holder.selectStar.setVisibility(View.VISIBLE);
                holder.unselectStar.setVisibility(View.GONE);
            } else {
                holder.selectStar.setVisibility(View.GONE);
                holder.unselectStar.setVisibility(View.VISIBLE);
            }

            // serivce_qty is written as an int and read back as a string, so "1" to "5" pick
            // options A to E. For example, a saved row with qty 2, value 1 and review 4 reports
            // sendCounterId(2, 1, 4), ticks B, gives B the cancel_bg background and shows the
            // star.
            if (mQtySelected.equals("1")) {
                mSelectId = 1;
                Log.i(">>", "instantiateItem 1: " + mSelectValue);
                // parseInt throws NumberFormatException if select_value is not a whole number, so
                // every writer of this table must store plain integers here.
                checkValue = Integer.parseInt(mSelectValue);
                reviewValue = Integer.parseInt(mSelectView);
                itemClick.sendCounterId(mSelectId, checkValue, reviewValue);
                holder.oneImageView.setVisibility(View.VISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            } else if (mQtySelected.equals("2")) {
                mSelectId = 2;
                Log.i(">>", "instantiateItem 2: " + mSelectValue);
                checkValue = Integer.parseInt(mSelectValue);
                reviewValue = Integer.parseInt(mSelectView);
                itemClick.sendCounterId(mSelectId, checkValue, reviewValue);
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.VISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            } else if (mQtySelected.equals("3")) {
                mSelectId = 3;
                Log.i(">>", "instantiateItem 3: " + mSelectValue);
                checkValue = Integer.parseInt(mSelectValue);
                reviewValue = Integer.parseInt(mSelectView);
                itemClick.sendCounterId(mSelectId, checkValue, reviewValue);
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.VISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            } else if (mQtySelected.equals("4")) {
                Log.i(">>", "instantiateItem 4: " + mSelectValue);
                mSelectId = 4;
                checkValue = Integer.parseInt(mSelectValue);
                reviewValue = Integer.parseInt(mSelectView);
                itemClick.sendCounterId(mSelectId, checkValue, reviewValue);
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.VISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            } else if (mQtySelected.equals("5")) {
                Log.i(">>", "instantiateItem 5: " + mSelectValue);
                mSelectId = 5;
                checkValue = Integer.parseInt(mSelectValue);
                reviewValue = Integer.parseInt(mSelectView);
                itemClick.sendCounterId(mSelectId, checkValue, reviewValue);
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.VISIBLE);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_bg);

            } else {
                Log.i(">>", "instantiateItem 01: " + mSelectValue);
                mSelectId = 0;
                checkValue = 0;
                reviewValue = 0;
                itemClick.sendCounterId(mSelectId, checkValue, reviewValue);
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        } else {
            // The cursor can exist with zero rows, so it is still closed here.
            if (cursor1 != null) {
                cursor1.close();
            }
            // No saved row for this question. The shared fields are reset so the previous row's
            // choice does not leak into the host.
            Log.i(">>", "instantiateItem 001: " + mSelectValue);
            holder.oneImageView.setVisibility(View.INVISIBLE);
            holder.twoImageView.setVisibility(View.INVISIBLE);
            holder.threeImageView.setVisibility(View.INVISIBLE);
            holder.fourImageView.setVisibility(View.INVISIBLE);
            holder.fiveImageView.setVisibility(View.INVISIBLE);
            mSelectId = 0;
            checkValue = 0;
            reviewValue = 0;
            itemClick.sendCounterId(mSelectId, checkValue, reviewValue);
            // Forced back to the empty star because the holder may have been showing a starred
            // question before it was recycled.
            holder.selectStar.setVisibility(View.GONE);
            holder.unselectStar.setVisibility(View.VISIBLE);
            holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
        }
        // The option handlers below all follow one pattern. Exactly one tick image is visible and
        // one background is cancel_bg; the slot number goes to mSelectId and checkValue becomes 1.
        // The row's star goes with them as review 4, or 0 when unstarred. None of these handlers
        // write to the database. The same handler logic is attached to both the text view and the
        // surrounding layout of each option, because MathView may consume taps before the layout
        // sees them.
        holder.oneLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.VISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                mSelectId = 1;
                checkValue = 1;
                // The review argument comes from this row's star view, e.g. a starred row tapped
                // on A reports (1, 1, 4). The reviewValue field itself is not changed by option
                // taps.
                itemClick.sendCounterId(mSelectId, checkValue, holder.selectStar.getVisibility() == View.VISIBLE ? 4 : 0);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });
        // Every bind installs new listeners on this holder. A view keeps only one OnClickListener,
        // so the old ones go away, and the captured position and holder always match the question
        // now shown.
        holder.oneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.VISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                mSelectId = 1;
                checkValue = 1;
                itemClick.sendCounterId(mSelectId, checkValue, holder.selectStar.getVisibility() == View.VISIBLE ? 4 : 0);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });
        // Options B to E follow the same pattern with slots 2 to 5; their surrounding layouts get
        // identical handlers after this group.
        holder.twoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.VISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                mSelectId = 2;
                checkValue = 1;
                itemClick.sendCounterId(mSelectId, checkValue, holder.selectStar.getVisibility() == View.VISIBLE ? 4 : 0);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });
        holder.threeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.VISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                mSelectId = 3;
                checkValue = 1;
                itemClick.sendCounterId(mSelectId, checkValue, holder.selectStar.getVisibility() == View.VISIBLE ? 4 : 0);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });
        holder.fourTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.VISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                mSelectId = 4;
                checkValue = 1;
                itemClick.sendCounterId(mSelectId, checkValue, holder.selectStar.getVisibility() == View.VISIBLE ? 4 : 0);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });
        holder.fiveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.VISIBLE);
                mSelectId = 5;
                checkValue = 1;
                itemClick.sendCounterId(mSelectId, checkValue, holder.selectStar.getVisibility() == View.VISIBLE ? 4 : 0);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
            }
        });
        // Layout handlers for B to E mirror the text-view handlers above; option A's layout
        // handler was installed first.
        holder.twoLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.VISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                mSelectId = 2;
                checkValue = 1;
                itemClick.sendCounterId(mSelectId, checkValue, holder.selectStar.getVisibility() == View.VISIBLE ? 4 : 0);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });
        holder.threeLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.VISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                mSelectId = 3;
                checkValue = 1;
                itemClick.sendCounterId(mSelectId, checkValue, holder.selectStar.getVisibility() == View.VISIBLE ? 4 : 0);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });
        holder.fourLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.VISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                mSelectId = 4;
                checkValue = 1;
                itemClick.sendCounterId(mSelectId, checkValue, holder.selectStar.getVisibility() == View.VISIBLE ? 4 : 0);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });

        holder.fiveLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.VISIBLE);
                mSelectId = 5;
                checkValue = 1;
                itemClick.sendCounterId(mSelectId, checkValue, holder.selectStar.getVisibility() == View.VISIBLE ? 4 : 0);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
            }
        });
        // Clear reports slot 0 with checkValue 3, which sets it apart from the 0 used for "never
        // answered". It also drops the star, and saves this state for the question.
        holder.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectId = 0;
                checkValue = 3;
                reviewValue = 0;
                itemClick.sendCounterId(mSelectId, checkValue, reviewValue);
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                holder.selectStar.setVisibility(View.GONE);
                holder.unselectStar.setVisibility(View.VISIBLE);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                // Saved with the position captured at bind. For question 42 the table ends up
                // holding slot 0, value 3 and review 0, written by update if a row for this
                // question text exists and by insert otherwise.
                addDataOnNextButtonClick(mSelectId, customItemValues.get(position).getQuestionName(), customItemValues.get(position).getQuestionId(), checkValue, reviewValue);
            }
        });
        // The star toggles this row's own star; the flag saved in Credentials ("2" starred, "1"
        // not) only follows the latest tap.
        holder.reviewLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The star toggle below reads the current view state rather than a stored flag, so
                // it always flips whatever the last bind or tap showed.
                row_index = position;
                if (holder.selectStar.getVisibility() != View.VISIBLE) {
                    Credentials.SaveFaqCode("2", context);
                    // Set only when a star is added.
                    state = 1;
                    holder.unselectStar.setVisibility(View.GONE);
                    holder.selectStar.setVisibility(View.VISIBLE);
                    reviewValue = 4;
                } else {
                    Credentials.SaveFaqCode("1", context);
                    holder.unselectStar.setVisibility(View.VISIBLE);
                    holder.selectStar.setVisibility(View.GONE);
                    reviewValue = 0;
                }
                // The row's ticked slot, 1 to 5 for A to E or 0, is reported and saved with the star.
                mSelectId = holder.oneImageView.getVisibility() == View.VISIBLE ? 1 : holder.twoImageView.getVisibility() == View.VISIBLE ? 2
                        : holder.threeImageView.getVisibility() == View.VISIBLE ? 3 : holder.fourImageView.getVisibility() == View.VISIBLE ? 4
                        : holder.fiveImageView.getVisibility() == View.VISIBLE ? 5 : 0;
                // Any tick gives 1 and none gives 0, so a cleared row (value 3) that is then
                // starred is saved with value 0. For example, B ticked and star added reports and
                // saves (2, 1, 4).
                checkValue = mSelectId == 0 ? 0 : 1;
                // The host is told first, then the state is saved, as in Clear.
                itemClick.sendCounterId(mSelectId, checkValue, reviewValue);
                // The same insert-or-update path as Clear, using this row's captured position.
                addDataOnNextButtonClick(mSelectId, customItemValues.get(position).getQuestionName(), customItemValues.get(position).getQuestionId(), checkValue, reviewValue);
            }
        });
    }

    public void updateSelected(int row_index) {
    }

    /**
     * Static, so a holder keeps no link to the adapter; all selection state lives in the adapter
     * fields and in the views' visibility.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Tick marks, one per option. Exactly one is VISIBLE after a pick, and the star handler
         * reads them to tell which slot is chosen.
         */
        ImageView oneImageView, twoImageView, threeImageView, fourImageView, fiveImageView;
        /**
         * Option rows; the chosen one gets the cancel_bg background and the rest cancel_uncheck.
         */
        LinearLayout oneLinearLayout, twoLinearLayout, threeLinearLayout, fourLinearLayout, fiveLinearLayout;
        MathView txtQuestionName, oneTextView, twoTextView, threeTextView, fourTextView, fiveTextView, tvQuestionParagraph;
        /**
         * Tap target for the star toggle.
         */
        RelativeLayout reviewLinearLayout;
        LinearLayout clearLinearLayout;
        Button clearButton;
        /**
         * After any bind or tap exactly one of this pair is visible; selectStar being VISIBLE is
         * what the handlers read as "starred".
         */
        ImageView selectStar, unselectStar;

        /**
         * The views are looked up once per holder. The field types require R.layout.viewpager_item to
         * declare these ids with these view types, or a ClassCastException is thrown.
         */
        public MyViewHolder(View v) {
            super(v);

            txtQuestionName = v.findViewById(R.id.tvQuestion);
            oneTextView = v.findViewById(R.id.radio0);
            twoTextView = v.findViewById(R.id.radio1);
            threeTextView = v.findViewById(R.id.radio2);
            fourTextView = v.findViewById(R.id.radio3);
            fiveTextView = v.findViewById(R.id.radio4);
            tvQuestionParagraph = v.findViewById(R.id.tvQuestionParagraph);

            oneImageView = v.findViewById(R.id.imageOne);
            twoImageView = v.findViewById(R.id.imageTwo);
            threeImageView = v.findViewById(R.id.imageThree);
            fourImageView = v.findViewById(R.id.imageFour);
            fiveImageView = v.findViewById(R.id.imageFive);
            selectStar = v.findViewById(R.id.laySelectStar);
            unselectStar = v.findViewById(R.id.layUnSelectStar);

            oneLinearLayout = v.findViewById(R.id.layOne);
            twoLinearLayout = v.findViewById(R.id.layTwo);
            threeLinearLayout = v.findViewById(R.id.layThree);
            fourLinearLayout = v.findViewById(R.id.layFour);
            fiveLinearLayout = v.findViewById(R.id.layFive);
            reviewLinearLayout = v.findViewById(R.id.layStar);
            clearLinearLayout = v.findViewById(R.id.layClear);
            clearButton = v.findViewById(R.id.btnClear);
        }

    }

    /**
     * The insert-or-update choice compares questionName with what SqlHandler.ExistService returns
     * for it, so it is keyed by the question text. The update then matches on service_id. Two
     * questions with the same text would therefore share one decision.
     */
    private void addDataOnNextButtonClick(int selectId, String questionName, int questionId, int selectValue, int reviewValue) {
        // Calling questionName.equals with a null ExistService result simply gives false, so the
        // insert path runs.
        if (questionName.equals(SqlHandler.ExistService("service_table", questionName))) {
            upDateDataOnNextButtonClick(selectId, questionName, questionId, selectValue, reviewValue);
        } else {
            // Exceptions from building or inserting the row are caught and dropped, so a failed
            // insert leaves the table as it was and the caller is not told.
            try {
                ContentValues contentValues = new ContentValues();
                // The column names, including the serivce_ spelling, must match the table exactly,
                // since the bind query and getDetail read them by these same names.
                contentValues.put("service_id", questionId);
                contentValues.put("serivce_title", questionName);
                contentValues.put("serivce_qty", selectId);
                contentValues.put("select_value", selectValue);
                contentValues.put("select_review", reviewValue);
                sqlHandler.insert("service_table", contentValues);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Matches on service_id, quoted as text in the where clause. It rewrites the title, slot,
     * check questionName and review but never the id. Failures are swallowed.
     */
    private void upDateDataOnNextButtonClick(int selectId, String questionName, int questionId, int selectValue, int reviewValue) {
        // All four columns are overwritten together, so the stored row always reflects the last
        // Clear or star tap for this question.
        ContentValues contentValues = new ContentValues();
        contentValues.put("serivce_title", questionName);
        contentValues.put("serivce_qty", selectId);
        contentValues.put("select_value", selectValue);
        contentValues.put("select_review", reviewValue);
        try {
            // For question 42 the where clause reads service_id='42'.
            sqlHandler.UpdateTable("service_table", contentValues, "service_id='" + questionId + "'");
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds bookServiceItems from every service_table row, keeping each column as a string. A
     * new list is made on each call, so the earlier list is replaced, not added to.
     */
    private void getDetail() {
        bookServiceItems = new ArrayList<>();
        bookServiceItems.clear();
        // SQLite table names are case-insensitive, so this reads the same service_table the other
        // queries use.
        String selectQuery = "SELECT * FROM SERVICE_TABLE";
        Cursor cursor = sqlHandler.selectQuery(selectQuery);
        // With no cursor or no rows the list stays empty; the cursor is closed in both non-null
        // branches.
        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    BookServiceItem bookServiceItem = new BookServiceItem();
                    bookServiceItem.setBookId(cursor.getString(cursor.getColumnIndex("service_id")));
                    bookServiceItem.setBookName(cursor.getString(cursor.getColumnIndex("serivce_title")));
                    bookServiceItem.setBookQty(cursor.getString(cursor.getColumnIndex("serivce_qty")));
                    bookServiceItem.setCheckValue(cursor.getString(cursor.getColumnIndex("select_value")));
                    bookServiceItem.setReviewValue(cursor.getString(cursor.getColumnIndex("select_review")));
                    bookServiceItems.add(bookServiceItem);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Starts as an empty list when the adapter is built; getDetail replaces it on every bind.
     */
    ArrayList<BookServiceItem> bookServiceItems = new ArrayList<>();
}
