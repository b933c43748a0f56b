/*
 * Stand-in for the design library's TabLayout, which no registry here serves: one tab per page of
 * the linked ViewPager, titled with its adapter's page title; touching a tab shows that page. The
 * tabs are built once the pager has its adapter, and the tab of the page shown stands out.
 */
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends LinearLayout implements ViewTreeObserver.OnPreDrawListener {

    private ViewPager viewPager;
    private PagerAdapter tabsAdapter;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public boolean onPreDraw() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != tabsAdapter) {
            tabsAdapter = adapter;
            removeAllViews();
            // If the same adapter's page count changes, the tabs here stay as they were. The
            // library's TabLayout watches its adapter and rebuilds them.
            for (int position = 0; adapter != null && position < adapter.getCount(); position++) {
                TextView tab = new TextView(getContext());
                tab.setText(adapter.getPageTitle(position));
                tab.setGravity(Gravity.CENTER);
                final int page = position;
                tab.setOnClickListener(view -> viewPager.setCurrentItem(page));
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        for (int position = 0; position < getChildCount(); position++) {
            boolean selected = position == viewPager.getCurrentItem();
            TextView tab = (TextView) getChildAt(position);
            tab.setBackgroundColor(selected ? Color.rgb(21, 101, 192) : Color.rgb(187, 222, 251));
            tab.setTextColor(selected ? Color.WHITE : Color.rgb(33, 33, 33));
        }
        return true;
    }
}
