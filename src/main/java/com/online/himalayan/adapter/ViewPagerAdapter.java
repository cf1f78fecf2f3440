/*
 * Turns a list of multiple-choice questions into swipeable pages, one page for each PlateItem,
 * each showing the question, an optional paragraph and up to five options as MathView text. When a
 * page is built, instantiateItem looks up that question's saved row in service_table, restores the
 * ticked option and the review star from it, and reports the restored state to the OnItemClick
 * listener. Tapping an option only moves the tick and reports it to the listener. The Clear button
 * and the star toggle also write the page's state back through addDataOnNextButtonClick, which
 * updates an existing row or inserts a new one. Selection state lives partly in fields shared by
 * all pages and partly in each page's own view visibilities.
 */
package com.online.himalayan.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.online.himalayan.R;
import com.online.himalayan.customItem.BookServiceItem;
import com.online.himalayan.customItem.PlateItem;
import com.online.himalayan.database.SqlHandler;
import com.online.himalayan.untils.Credentials;

import java.util.ArrayList;

import katex.hourglass.in.mathlib.MathView;

/**
 * Pages are keyed by their root view, and every page build also runs database reads and a listener
 * callback, not only layout work.
 */
public class ViewPagerAdapter extends PagerAdapter {

/**
 * Fetched again on every page build.
 */
LayoutInflater inflater;
Context context;
/**
 * Once the constructor runs, this refers to the caller's own list rather than the empty one
 * created here, so each position indexes straight into the caller's data.
 */
ArrayList<PlateItem> customItemValues = new ArrayList<PlateItem>();
 ViewPagerAdapter adapter;
 /**
  * A new SqlHandler replaces this on every instantiateItem call. The click handlers and both save
  * methods read the field when they run, so every page's buttons use the handler made for the most
  * recently built page.
  */
 SqlHandler sqlHandler;
 /**
  * Rebuilt by getDetail from every row of service_table on each page build.
  */
 ArrayList<BookServiceItem> bookServiceItems = new ArrayList<BookServiceItem>();

/**
 * These fields are shared by every page, not held per page. The ViewPager builds neighbouring
 * pages ahead of time, so they hold whatever the page built or clicked last, not always the page
 * on screen; the click handlers therefore report and save the tapped page's own tick and star.
 */
int mSelectId,checkValue,reviewValue,row_index;
/**
 * These hold raw text read from service_table for the last page built. mSelectValue stays null
 * until some page finds a saved row.
 */
String mQtySelected,mSelectValue,mSelectView,mValue;
long insert_id;

    /**
     * Keeps the given list itself, not a copy, together with the two listeners.
     */
    public ViewPagerAdapter(Context context, ArrayList<PlateItem> list, OnItemClick itemClick, OnCheckClick unClick) {
        this.context = context;
        this.customItemValues = list;
        this.itemClick = itemClick;
        this.unClick = unClick;
    }
    private int state = 0;

    @Override
    public int getCount() {

        // One page per PlateItem; an empty list gives a pager with no pages.
        return customItemValues.size();
    }
    private OnItemClick itemClick;
    private OnCheckClick unClick;
    /**
     * Receives (option, check flag, review) for a page. Option is 1 to 5, or 0 for none. From
     * taps, the flag is 1 after a pick, 3 after Clear and 0 when nothing is ticked, and review is
     * 4 for a starred page or 0. On a page build both values come from the stored row instead, or
     * are 0.
     */
    public interface OnItemClick {
        void sendCounterId(int i,int checkValue,int reviewValue);
    }

    public interface OnCheckClick {
        void sendCheck(int i);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object here is whatever instantiateItem returned, the page's root view; destroyItem
        // casts it to ScrollView, so the root of viewpager_item must be one.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

    sqlHandler = new SqlHandler(context);

    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with attachToRoot false because the view is added to the container explicitly just
    // before returning, which PagerAdapter requires of instantiateItem.
    View view = inflater.inflate(R.layout.viewpager_item, container,false);
    MathView tvQuestion  = view.findViewById(R.id.tvQuestion);
    final MathView tvRadioOne  = view.findViewById(R.id.radio0);
    final MathView tvRadioTwo  = view.findViewById(R.id.radio1);
    MathView tvRadioThree  = view.findViewById(R.id.radio2);
    final MathView tvRadioFour  = view.findViewById(R.id.radio3);
    MathView tvRadioFive  = view.findViewById(R.id.radio4);
    final MathView tvQuestionParagraph  = view.findViewById(R.id.tvQuestionParagraph);

    final ImageView oneImage  = view.findViewById(R.id.imageOne);
    final ImageView  twoImage  = view.findViewById(R.id.imageTwo);
    final ImageView threeImage  = view.findViewById(R.id.imageThree);
    final ImageView fourImage  = view.findViewById(R.id.imageFour);
    final ImageView fiveImage  = view.findViewById(R.id.imageFive);
    // The two star images work as a pair: after each branch below and after each star tap, exactly
    // one of them is visible, and the handlers read selectStar's visibility as the page's starred
    // state.
    final ImageView selectStar  = view.findViewById(R.id.laySelectStar);
    final ImageView unselectStar  = view.findViewById(R.id.layUnSelectStar);

    // Option rows A to E. Their backgrounds mark the picked row with cancel_bg and the others with
    // cancel_uncheck, but only after a tap; restoring a saved answer moves the tick image and
    // leaves the backgrounds unchanged.
    final LinearLayout oneLayout = view.findViewById(R.id.layOne);
    final LinearLayout twoLayout = view.findViewById(R.id.layTwo);
    final LinearLayout threeLayout = view.findViewById(R.id.layThree);
    final LinearLayout fourLayout = view.findViewById(R.id.layFour);
    final LinearLayout fiveLayout = view.findViewById(R.id.layFive);
    RelativeLayout layStar = view.findViewById(R.id.layStar);

    Button btnClear  = view.findViewById(R.id.btnClear);

    // Options are labelled A) to E) in order, and the option text after the label goes to MathView
    // unchanged.
    tvRadioOne.setDisplayText("A) " + customItemValues.get(position).getOptionOne() );

    tvRadioTwo.setDisplayText("B) " +customItemValues.get(position).getOptionTwo() );
    tvRadioThree.setDisplayText("C) " +customItemValues.get(position).getOptionThree() );
    tvRadioFour.setDisplayText("D) " +customItemValues.get(position).getOptionFour() );
    tvRadioFive.setDisplayText("E) " +customItemValues.get(position).getOptionFive() );
    // The question shows its index, then ")" and its name; an index of 7 gives "7) " followed by
    // the question text.
    tvQuestion.setDisplayText(customItemValues.get(position).getmQuestionIndex() +") " + customItemValues.get(position).getQuestionName() );

    // An empty fifth option hides its whole row, so a four-option question shows only A to D; the
    // "E) " text was already set above but stays hidden. These getters must not return null, since
    // equals is called on their result.
    if (customItemValues.get(position).getOptionFive().equals("")){
        fiveLayout.setVisibility(View.GONE);
    }else {
        fiveLayout.setVisibility(View.VISIBLE);
    }
    // An empty paragraph hides its view. A non-empty one only sets the text and leaves the view at
    // the visibility the layout gives it.
    if (customItemValues.get(position).getmQuestionParagraph().equals("")){
        tvQuestionParagraph.setVisibility(View.GONE);
    }else {
        tvQuestionParagraph.setDisplayText(customItemValues.get(position).getmQuestionParagraph());
    }


        // Reloads every saved row before this page's own lookup below.
        getDetail();

        // Shown on every page build, including pages the ViewPager builds ahead of time, so the
        // number is position+1 of the page just built and not necessarily the page on screen.
        Toast.makeText(context,"Hey, Its clicked!!! at page "+ (position+1), Toast.LENGTH_LONG).show();

       // getQuestionId returns an int, so it is concatenated into the WHERE clause as a bare
       // number that is matched against service_id.
       String selectQuery = "SELECT serivce_qty,service_id,select_review,select_value FROM service_table WHERE service_id = "+customItemValues.get(position).getQuestionId() ;

        Cursor cursor = sqlHandler.selectQuery(selectQuery);

        // If several rows share the id, the loop leaves the last row's values in the fields.
        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    mQtySelected =  cursor.getString(cursor.getColumnIndex("serivce_qty"));
                    // The columns are read as text. Rows written by this adapter store them from
                    // ints, so they come back as digit strings.
                    mSelectValue =  cursor.getString(cursor.getColumnIndex("select_value"));
                    mSelectView =  cursor.getString(cursor.getColumnIndex("select_review"));

                    Log.i("TAG", "getChildView: " +cursor.getString(cursor.getColumnIndex("service_id")) );
                } while (cursor.moveToNext());
            }
            cursor.close();

            // Only a stored review of "4" shows the filled star; any other value, such as the "0"
            // that Clear saves, shows the empty one.
            if (mSelectView.equals("4") ) {
                selectStar.setVisibility(View.VISIBLE);
                unselectStar.setVisibility(View.GONE);
            }else {
                selectStar.setVisibility(View.GONE);
                unselectStar.setVisibility(View.VISIBLE);
            }

            // serivce_qty holds the ticked option. For "1" to "5", the matching tick is shown and
            // the stored flag and review are parsed and reported. For example, a row with qty "3",
            // select_value "1" and select_review "4" sends (3, 1, 4), ticks the third option and,
            // through the step above, fills the star. Both stored values must be integer text, or
            // parseInt throws.
            if (mQtySelected.equals("1")) {
                mSelectId = 1;
                Log.i(">>", "instantiateItem 1: "+ mSelectValue );
                checkValue = Integer.parseInt(mSelectValue);
                reviewValue = Integer.parseInt(mSelectView);
                itemClick.sendCounterId( mSelectId, checkValue,reviewValue);
                oneImage.setVisibility(View.VISIBLE);
                twoImage.setVisibility(View.INVISIBLE);
                threeImage.setVisibility(View.INVISIBLE);
                fourImage.setVisibility(View.INVISIBLE);
                fiveImage.setVisibility(View.INVISIBLE);
            }
            else if (mQtySelected.equals("2")) {
                mSelectId = 2;
                Log.i(">>", "instantiateItem 2: "+ mSelectValue );
                checkValue = Integer.parseInt(mSelectValue);
                reviewValue = Integer.parseInt(mSelectView);
                itemClick.sendCounterId( mSelectId, checkValue,reviewValue);
                oneImage.setVisibility(View.INVISIBLE);
                twoImage.setVisibility(View.VISIBLE);
                threeImage.setVisibility(View.INVISIBLE);
                fourImage.setVisibility(View.INVISIBLE);
                fiveImage.setVisibility(View.INVISIBLE);
            }else if (mQtySelected.equals("3")) {
                mSelectId = 3;
                Log.i(">>", "instantiateItem 3: "+ mSelectValue );
                checkValue = Integer.parseInt(mSelectValue);
                reviewValue = Integer.parseInt(mSelectView);
                itemClick.sendCounterId( mSelectId, checkValue,reviewValue);
                oneImage.setVisibility(View.INVISIBLE);
                twoImage.setVisibility(View.INVISIBLE);
                threeImage.setVisibility(View.VISIBLE);
                fourImage.setVisibility(View.INVISIBLE);
                fiveImage.setVisibility(View.INVISIBLE);
            }
            else if (mQtySelected.equals("4")) {
                Log.i(">>", "instantiateItem 4: "+ mSelectValue );
                mSelectId = 4;
                checkValue = Integer.parseInt(mSelectValue);
                reviewValue = Integer.parseInt(mSelectView);
                itemClick.sendCounterId( mSelectId, checkValue,reviewValue);
                oneImage.setVisibility(View.INVISIBLE);
                twoImage.setVisibility(View.INVISIBLE);
                threeImage.setVisibility(View.INVISIBLE);
                fourImage.setVisibility(View.VISIBLE);
                fiveImage.setVisibility(View.INVISIBLE);
            }else if (mQtySelected.equals("5")) {
                Log.i(">>", "instantiateItem 5: "+ mSelectValue );
                mSelectId = 5;
                checkValue = Integer.parseInt(mSelectValue);
                reviewValue = Integer.parseInt(mSelectView);
                itemClick.sendCounterId( mSelectId, checkValue,reviewValue);
                oneImage.setVisibility(View.INVISIBLE);
                twoImage.setVisibility(View.INVISIBLE);
                threeImage.setVisibility(View.INVISIBLE);
                fourImage.setVisibility(View.INVISIBLE);
                fiveImage.setVisibility(View.VISIBLE);
            }
            else {
                // Any other qty, including the "0" that Clear saves, reports (0, 0, 0). A cleared
                // row's stored flag of 3 is therefore not passed on when the page is rebuilt.
                Log.i(">>", "instantiateItem 01: "+ mSelectValue );
                mSelectId = 0;
                checkValue = 0;
                reviewValue = 0;
                itemClick.sendCounterId( mSelectId, checkValue,reviewValue);
                oneImage.setVisibility(View.INVISIBLE);
                twoImage.setVisibility(View.INVISIBLE);
                threeImage.setVisibility(View.INVISIBLE);
                fourImage.setVisibility(View.INVISIBLE);
                fiveImage.setVisibility(View.INVISIBLE);
            }
        }else {
            // With no saved row, nothing is ticked, the star is empty and the listener still hears
            // (0, 0, 0). Together with the branches above, every page build calls sendCounterId
            // exactly once.
            if (cursor != null) {
                cursor.close();
            }
            Log.i(">>", "instantiateItem 001: "+ mSelectValue );
            oneImage.setVisibility(View.INVISIBLE);
            twoImage.setVisibility(View.INVISIBLE);
            threeImage.setVisibility(View.INVISIBLE);
            fourImage.setVisibility(View.INVISIBLE);
            fiveImage.setVisibility(View.INVISIBLE);
            mSelectId = 0;
            checkValue = 0;
            reviewValue = 0;
            itemClick.sendCounterId( mSelectId, checkValue,reviewValue);
            selectStar.setVisibility(View.GONE);
            unselectStar.setVisibility(View.VISIBLE);
        }


        // Option taps come in pairs: each option's row layout and its MathView text run the same
        // steps, so either one picks the option. A pick moves the tick image, highlights the
        // chosen row and reports to the listener; it writes nothing to service_table.
        oneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oneImage.setVisibility(View.VISIBLE);
                twoImage.setVisibility(View.INVISIBLE);
                threeImage.setVisibility(View.INVISIBLE);
                fourImage.setVisibility(View.INVISIBLE);
                fiveImage.setVisibility(View.INVISIBLE);
                mSelectId = 1;
                // Picking an option sets the check flag to 1 and sends the page's star as review 4,
                // or 0 when unstarred.
                checkValue = 1;
                itemClick.sendCounterId( mSelectId,checkValue,selectStar.getVisibility() == View.VISIBLE ? 4 : 0);
                oneLayout.setBackgroundResource(R.drawable.cancel_bg);
                twoLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                threeLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                fourLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                fiveLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });
        // Tapping option A's text does exactly what tapping its row does above.
        tvRadioOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oneImage.setVisibility(View.VISIBLE);
                twoImage.setVisibility(View.INVISIBLE);
                threeImage.setVisibility(View.INVISIBLE);
                fourImage.setVisibility(View.INVISIBLE);
                fiveImage.setVisibility(View.INVISIBLE);
                mSelectId = 1;
                checkValue = 1;
                itemClick.sendCounterId( mSelectId,checkValue,selectStar.getVisibility() == View.VISIBLE ? 4 : 0);

                oneLayout.setBackgroundResource(R.drawable.cancel_bg);
                twoLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                threeLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                fourLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                fiveLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });

        // Option B by its text; twoLayout's handler below repeats it step for step.
        tvRadioTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oneImage.setVisibility(View.INVISIBLE);
                twoImage.setVisibility(View.VISIBLE);
                threeImage.setVisibility(View.INVISIBLE);
                fourImage.setVisibility(View.INVISIBLE);
                fiveImage.setVisibility(View.INVISIBLE);
                mSelectId = 2;
                checkValue = 1;
                itemClick.sendCounterId( mSelectId,checkValue,selectStar.getVisibility() == View.VISIBLE ? 4 : 0);
                oneLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                twoLayout.setBackgroundResource(R.drawable.cancel_bg);
                threeLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                fourLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                fiveLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });

        tvRadioThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oneImage.setVisibility(View.INVISIBLE);
                twoImage.setVisibility(View.INVISIBLE);
                threeImage.setVisibility(View.VISIBLE);
                fourImage.setVisibility(View.INVISIBLE);
                fiveImage.setVisibility(View.INVISIBLE);
                mSelectId = 3;
                checkValue = 1;
                itemClick.sendCounterId( mSelectId,checkValue,selectStar.getVisibility() == View.VISIBLE ? 4 : 0);
                oneLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                twoLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                threeLayout.setBackgroundResource(R.drawable.cancel_bg);
                fourLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                fiveLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });

        tvRadioFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oneImage.setVisibility(View.INVISIBLE);
                twoImage.setVisibility(View.INVISIBLE);
                threeImage.setVisibility(View.INVISIBLE);
                fourImage.setVisibility(View.VISIBLE);
                fiveImage.setVisibility(View.INVISIBLE);
                mSelectId = 4;
                checkValue = 1;
                itemClick.sendCounterId( mSelectId,checkValue,selectStar.getVisibility() == View.VISIBLE ? 4 : 0);
                oneLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                twoLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                threeLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                fourLayout.setBackgroundResource(R.drawable.cancel_bg);
                fiveLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });

        tvRadioFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oneImage.setVisibility(View.INVISIBLE);
                twoImage.setVisibility(View.INVISIBLE);
                threeImage.setVisibility(View.INVISIBLE);
                fourImage.setVisibility(View.INVISIBLE);
                fiveImage.setVisibility(View.VISIBLE);
                mSelectId = 5;
                checkValue = 1;
                itemClick.sendCounterId( mSelectId,checkValue,selectStar.getVisibility() == View.VISIBLE ? 4 : 0);
                oneLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                twoLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                threeLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                fourLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                fiveLayout.setBackgroundResource(R.drawable.cancel_bg);
            }
        });


        // The row handlers for B to E repeat the text handlers above. A change to how one option
        // is picked has to be made in both handlers for that option to keep them alike.
        twoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oneImage.setVisibility(View.INVISIBLE);
                twoImage.setVisibility(View.VISIBLE);
                threeImage.setVisibility(View.INVISIBLE);
                fourImage.setVisibility(View.INVISIBLE);
                fiveImage.setVisibility(View.INVISIBLE);
                mSelectId = 2;
                checkValue = 1;
                itemClick.sendCounterId( mSelectId,checkValue,selectStar.getVisibility() == View.VISIBLE ? 4 : 0);
                oneLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                twoLayout.setBackgroundResource(R.drawable.cancel_bg);
                threeLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                fourLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                fiveLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });


        threeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oneImage.setVisibility(View.INVISIBLE);
                twoImage.setVisibility(View.INVISIBLE);
                threeImage.setVisibility(View.VISIBLE);
                fourImage.setVisibility(View.INVISIBLE);
                fiveImage.setVisibility(View.INVISIBLE);
                mSelectId = 3;
                checkValue = 1;
                itemClick.sendCounterId( mSelectId,checkValue,selectStar.getVisibility() == View.VISIBLE ? 4 : 0);
                oneLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                twoLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                threeLayout.setBackgroundResource(R.drawable.cancel_bg);
                fourLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                fiveLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });


        fourLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oneImage.setVisibility(View.INVISIBLE);
                twoImage.setVisibility(View.INVISIBLE);
                threeImage.setVisibility(View.INVISIBLE);
                fourImage.setVisibility(View.VISIBLE);
                fiveImage.setVisibility(View.INVISIBLE);
                mSelectId = 4;
                checkValue = 1;
                itemClick.sendCounterId( mSelectId,checkValue,selectStar.getVisibility() == View.VISIBLE ? 4 : 0);
                oneLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                twoLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                threeLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                fourLayout.setBackgroundResource(R.drawable.cancel_bg);
                fiveLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });


        fiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oneImage.setVisibility(View.INVISIBLE);
                twoImage.setVisibility(View.INVISIBLE);
                threeImage.setVisibility(View.INVISIBLE);
                fourImage.setVisibility(View.INVISIBLE);
                fiveImage.setVisibility(View.VISIBLE);
                mSelectId = 5;
                checkValue = 1;
                itemClick.sendCounterId( mSelectId,checkValue,selectStar.getVisibility() == View.VISIBLE ? 4 : 0);
                oneLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                twoLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                threeLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                fourLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                fiveLayout.setBackgroundResource(R.drawable.cancel_bg);
            }
        });



        // Clear sends check flag 3 and review 0, which sets it apart from the 0 sent when no
        // answer was ever stored. It then writes option 0 with that flag to the database.
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear resets the whole page: no tick, empty star, and every row back to
                // cancel_uncheck.
                mSelectId = 0;
                checkValue = 3;
                reviewValue =0;
                itemClick.sendCounterId( mSelectId,checkValue,reviewValue);
                oneImage.setVisibility(View.INVISIBLE);
                twoImage.setVisibility(View.INVISIBLE);
                threeImage.setVisibility(View.INVISIBLE);
                fourImage.setVisibility(View.INVISIBLE);
                fiveImage.setVisibility(View.INVISIBLE);
                selectStar.setVisibility(View.GONE);
                unselectStar.setVisibility(View.VISIBLE);
                oneLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                twoLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                threeLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                fourLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                fiveLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                // Because Clear saves option 0, the stored serivce_qty becomes "0". Rebuilding the
                // page later falls into the no-option branch, which shows nothing ticked and an
                // empty star.
                addDataOnNextButtonClick(mSelectId,customItemValues.get(position).getQuestionName(),customItemValues.get(position).getQuestionId(),checkValue,reviewValue);
            }
        });

        // Toggles this page's review star; the saved FAQ code only follows the latest tap
        layStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                row_index = position;
                // The star's own visibility, not the shared reviewValue, decides the direction,
                // because the field may hold a value left by another page.
                if (selectStar.getVisibility() != View.VISIBLE) {
                    // Starring saves FAQ code "2" and review 4; unstarring saves "1" and review 0.
                    Credentials.SaveFaqCode("2", context);
                    state = 1;
                    unselectStar.setVisibility(View.GONE);
                    selectStar.setVisibility(View.VISIBLE);
                    reviewValue = 4;

                } else {
                    Credentials.SaveFaqCode("1", context);
                    unselectStar.setVisibility(View.VISIBLE);
                    selectStar.setVisibility(View.GONE);
                    reviewValue = 0;
                }
                // This page's ticked option, 1 to 5 or 0, is reported and saved with the star.
                mSelectId = oneImage.getVisibility() == View.VISIBLE ? 1 : twoImage.getVisibility() == View.VISIBLE ? 2
                        : threeImage.getVisibility() == View.VISIBLE ? 3 : fourImage.getVisibility() == View.VISIBLE ? 4
                        : fiveImage.getVisibility() == View.VISIBLE ? 5 : 0;
                // Example: with B ticked, turning the star on gives option 2, flag 1 and review 4;
                // with nothing ticked it gives (0, 0, 4).
                checkValue = mSelectId == 0 ? 0 : 1;
                // The listener is told before the database write.
                itemClick.sendCounterId( mSelectId,checkValue,reviewValue);
                // Unlike an option tap, a star toggle saves the page's whole state, so the stored
                // option also follows whatever tick is visible at that moment.
                addDataOnNextButtonClick(mSelectId,customItemValues.get(position).getQuestionName(),customItemValues.get(position).getQuestionId(),checkValue,reviewValue);
            }
        });
    // The root view is also returned as the page key, which isViewFromObject compares against.
    container.addView(view);

        return view;
    }

    /**
     * Saves one question's state to service_table: key goes to serivce_qty, value to select_value
     * and review to select_review. Whether a row exists is checked by title through
     * SqlHandler.ExistService. When it returns the same title, the row is updated; otherwise a new
     * row is inserted with the question id as service_id. An exception thrown while inserting is
     * caught and dropped, so the caller gets no sign of it.
     */
    private void addDataOnNextButtonClick(int key, String title, int id, int value, int review){
        String table = "service_table";
        String queryValues = SqlHandler.ExistService(table,title);

        // The comparison runs on title, so a null result from ExistService compares unequal and
        // leads to an insert.
        if (title.equals(queryValues)) {
            upDateDataOnNextButtonClick(key, title,id, value,review);
        } else {
            try {
                ContentValues values = new ContentValues();
                values.put("service_id",id);
                values.put("serivce_title",title);
                values.put("serivce_qty",key);
                values.put("select_value",value);
                values.put("select_review",review);

                sqlHandler.insert("service_table", values);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Rewrites the title, option, flag and review of the rows whose service_id equals id;
     * service_id itself is left as it is. An exception from the update is caught and dropped, as
     * in the insert path.
     */
    private void upDateDataOnNextButtonClick(int key, String title, int id, int value, int review){

        ContentValues values = new ContentValues();
        values.put("serivce_title",title);
        values.put("serivce_qty",key);
        values.put("select_value",value);
        values.put("select_review",review);

        try {
            sqlHandler.UpdateTable("service_table", values, "service_id='" + id + "'");
        } catch (Exception e) {
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this position. Nothing is written when a
        // page goes away, so a page's state outlasts it only through what Clear or the star saved.
        container.removeView((ScrollView) object);

    }

    /**
     * Rebuilds bookServiceItems from every row of service_table, one BookServiceItem per row, with
     * all five columns read as strings. The query names SERVICE_TABLE in upper case; SQLite table
     * names are case-insensitive, so it reads the same table the rest of the adapter writes. With
     * no rows, the list stays empty.
     */
    private void getDetail() {
        bookServiceItems = new ArrayList<BookServiceItem>();
        bookServiceItems.clear();

        String selectQuery = "SELECT * FROM SERVICE_TABLE";

        Cursor cursor = sqlHandler.selectQuery(selectQuery);

        // The cursor is closed on both paths, whether or not it returned rows.
        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    BookServiceItem item = new BookServiceItem();
                    item.setBookId(cursor.getString(cursor.getColumnIndex("service_id")));
                    item.setBookName(cursor.getString(cursor.getColumnIndex("serivce_title")));
                    item.setBookQty(cursor.getString(cursor.getColumnIndex("serivce_qty")));
                    item.setCheckValue(cursor.getString(cursor.getColumnIndex("select_value")));
                    item.setReviewValue(cursor.getString(cursor.getColumnIndex("select_review")));

                    bookServiceItems.add(item);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
    }

    public void updateSelected(int x) {
    }

}
