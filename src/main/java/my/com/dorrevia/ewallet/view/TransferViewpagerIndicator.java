/*
 * Provides a horizontally scrolling row of text tabs for a ViewPager, with a rounded highlight
 * behind the current tab that slides between tabs as the pager scrolls. The setters are chained
 * before setViewPager, which scales the dp-valued fields to pixels, builds one TextView per
 * adapter page and installs an inner listener on the pager. That listener updates the shared
 * scroll position and offset, scrolls the row to keep the active tab visible, redraws, restyles
 * tabs on selection and forwards each event to an optional outside listener.
 */
package my.com.dorrevia.ewallet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;

public class TransferViewpagerIndicator extends HorizontalScrollView {
    /**
     * Fill-viewport lets the tab container stretch to full width when tabs are weighted, and
     * setWillNotDraw(false) is needed for onDraw to run on this ViewGroup.
     */
    public TransferViewpagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setFillViewport(true);
        setWillNotDraw(false);
    }

    public TransferViewpagerIndicator(Context context) {
        this(context, null);
        this.context = context;
    }

    public TransferViewpagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * When true, every tab gets an equal width through weight 1; when false, each tab is sized to
     * its text plus padding.
     */
    private boolean expandTabs = true;
    /**
     * Selects the onDraw branch: true sizes the highlight from the measured title text, false from
     * the tab's full bounds.
     */
    private boolean textFitIndicator = false;
    private Context context;
    private LinearLayout.LayoutParams tabLayoutParams;
    private LinearLayout.LayoutParams tabWeightParams;

    private Paint indicatorPaint;
    private Paint strokePaint;
    private Paint textPaint;

    private int indicatorColor = Color.parseColor("#26F5F5FA");
    /**
     * Held in dp until initViews multiplies it by the screen density, as are the other fields
     * scaled there.
     */
    private int indicatorHeight = 4;
    private boolean dividerEnabled = false;
    private int dividerColor = Color.parseColor("#ffffff");
    private int dividerWidth;

    private boolean borderEnabled = false;
    private int borderPaddingX;
    private int borderPaddingY;
    private int borderWidth;

    private int unselectedTextSize = 12;
    private int unselectedTextColor = Color.parseColor("#7fffffff");
    private Typeface unselectedTypeface = null;
    private int unselectedTextStyle = Typeface.NORMAL;
    private int tabBackgroundRes = 0;
    private int tabHorizontalPadding = 24;

    private int selectedTextSize = 12;
    private int selectedTextColor = Color.parseColor("#ffffff");
    private Typeface selectedTypeface = null;
    private int selectedTextStyle = Typeface.BOLD;

    /**
     * Space kept to the left of the active tab when scrolling, in dp until initViews scales it.
     */
    private int scrollOffset = 100;
    private final PageChangeHandler internalPageListener = new PageChangeHandler();
    private int tabCount;
    /**
     * Set by setViewPager and used only in text-fit mode: 3 widens the highlight by dpToPx(36)
     * past the text on each side, and every other value by dpToPx(30).
     */
    private int indicatorStyle;

    /**
     * The page at the left of the current scroll and the fraction from 0 to 1 scrolled toward the
     * next page, as last reported by onPageScrolled; onDraw reads both.
     */
    private int scrollPosition = 0;
    private float positionOffset = 0;
    private int selectedTab = 0;
    private LinearLayout tabContainer;
    /**
     * Last x passed to scrollTo, used to skip repeated scrolls to the same position.
     */
    private int lastScrollX = 0;
    private ViewPager viewPager;
    /**
     * Reused by computeIndicatorBounds to return left and right edges without allocating during
     * onDraw.
     */
    private IndicatorBounds indicatorBounds = new IndicatorBounds();

    private ViewPager.OnPageChangeListener pageListener;

    /**
     * The pager must already have an adapter, otherwise IllegalStateException is thrown after the
     * pager reference is stored. Tab layout, padding, background and the density-scaled sizes are
     * fixed here, so those setters must be called first. This call replaces any listener set
     * earlier with pager.setOnPageChangeListener.
     */
    public TransferViewpagerIndicator setViewPager(ViewPager pager, int indicatorStyle) {
        this.viewPager = pager;

        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        this.indicatorStyle = indicatorStyle;
        pager.setOnPageChangeListener(internalPageListener);
        initViews();
        setupTabs();
        return this;
    }

    /**
     * Receives every pager event after the indicator has handled it. Use this instead of a
     * listener on the pager, which setViewPager replaces.
     */
    public TransferViewpagerIndicator setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageListener = listener;
        return this;
    }

    //-------------------------------------------------------------------------------------
    // Private Methods
    //-------------------------------------------------------------------------------------

    /**
     * Initialize all Views, Paints and assign dimentions
     */
    private void initViews() {

        // Each field is multiplied by density and truncated to int, so with density 2.75 an
        // indicatorHeight of 4 becomes 11. Values set before this call are therefore treated as dp
        // and values set later as pixels; borderPaddingX and the colors are not scaled.
        float density = getContext().getResources().getDisplayMetrics().density;
        indicatorHeight *= density;
        dividerWidth *= density;
        borderPaddingY *= density;
        borderWidth *= density;
        unselectedTextSize *= density;
        tabHorizontalPadding *= density;
        selectedTextSize *= density;
        scrollOffset *= density;

        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        addView(tabContainer);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(borderWidth);

        textPaint = new Paint();
        // Sized like a selected tab, so computeIndicatorBounds measures titles at the selected
        // text size.
        textPaint.setTextSize(selectedTextSize);

        tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Width 0 with weight 1 splits the container width equally among the tabs; both params
        // objects are shared by all tabs.
        tabWeightParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
    }

    private void setupTabs() {
        // unselectedTypeface is always replaced here by the bundled Roboto Medium asset, so a
        // typeface passed to setUnselectedTypeface before setViewPager is not kept.
        unselectedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        this.scrollPosition = viewPager.getCurrentItem();
        this.selectedTab = viewPager.getCurrentItem();
        // Earlier tabs are cleared, then one tab is added per adapter page; every page title must
        // be non-null because toString is called on it.
        tabContainer.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();

        for (int i = 0; i < tabCount; i++) {
            addTab(i, viewPager.getAdapter().getPageTitle(i).toString());
        }

        updateTabStyles();
        // Child positions are known only after layout, so the first scroll to the current tab
        // waits for the first global layout, and the listener then removes itself.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                scrollToTab(scrollPosition, 0);
            }
        });

    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setText(title);

        if (tabBackgroundRes != 0) {
            tab.setBackgroundResource(tabBackgroundRes);
        }

        tab.setPadding(tabHorizontalPadding, 0, tabHorizontalPadding, 0);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a tab only changes the pager page; the pager's callbacks then restyle
                // the tabs and move the highlight.
                viewPager.setCurrentItem(position);
            }
        });

        // Each tab is inserted at its page index, so child i matches page i for onDraw and
        // scrollToTab.
        tabContainer.addView(tab, position, expandTabs ? tabWeightParams : tabLayoutParams);
    }

    /**
     * Sets pixel text size, typeface with style, and color on each tab, using the selected set for
     * selectedTab. It runs only from setupTabs and onPageSelected, so style setters called later
     * show up at the next page change.
     */
    private void updateTabStyles() {

        for (int i = 0; i < tabCount; i++) {
            TextView tab = (TextView) tabContainer.getChildAt(i);
            if (i == selectedTab) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                tab.setTypeface(selectedTypeface, selectedTextStyle);
                tab.setTextColor(selectedTextColor);
            } else {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
                tab.setTypeface(unselectedTypeface, unselectedTextStyle);
                tab.setTextColor(unselectedTextColor);
            }
        }
    }

    /**
     * Scroll to tab position on specified offset value
     */
    private void scrollToTab(int tabPosition, int offset) {
        // With no tabs there is no child to measure, so nothing scrolls.
        if (tabCount == 0) {
            return;
        }

        // The target x is the tab's left edge plus the partial scroll toward the next tab.
        int newScrollX = tabContainer.getChildAt(tabPosition).getLeft() + offset;

        // Except when the first tab is fully selected, the row stops scrollOffset short so that
        // part of the previous tab stays visible. For example, a tab at left 600 px with offset 0
        // and a scrollOffset of 200 px scrolls to 400.
        if (tabPosition > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }

        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // In the layout editor preview, or with an empty adapter, only the scroll view itself is
        // drawn.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();

        if (textFitIndicator) {
            indicatorPaint.setColor(this.indicatorColor);

            // computeIndicatorBounds writes into the shared indicatorBounds, so its values are
            // copied out before the call for the next tab overwrites them.
            computeIndicatorBounds(scrollPosition);
            float lineLeft = indicatorBounds.left;
            float lineRight = indicatorBounds.right;

            // if there is an offset, start interpolating left and right coordinates between current and next tab
            if (this.positionOffset > 0f && this.scrollPosition < this.tabCount - 1) {
                computeIndicatorBounds(this.scrollPosition + 1);
                float nextTabLeft = indicatorBounds.left;
                float nextTabRight = indicatorBounds.right;
                // Linear interpolation: with lineLeft 60, nextTabLeft 260 and positionOffset 0.5,
                // the edge is drawn at 160.
                lineLeft += (nextTabLeft - lineLeft) * this.positionOffset;
                lineRight += (nextTabRight - lineRight) * this.positionOffset;
            }

            if (indicatorStyle == 2) {
                // The highlight extends past the text horizontally and runs from dpToPx(40) plus
                // indicatorHeight above the bottom down to dpToPx(5) above it. Its corner radius
                // of 30 is in raw pixels.
                canvas.drawRoundRect(new RectF(lineLeft - TngDenstityUtils.dpToPx(context, 30f),
                        height - indicatorHeight - TngDenstityUtils.dpToPx(context, 40f),
                        lineRight + TngDenstityUtils.dpToPx(context, 30f),
                        height - TngDenstityUtils.dpToPx(context, 5f)), 30f, 30f, indicatorPaint);
            } else if (indicatorStyle == 3) {
                canvas.drawRoundRect(new RectF(lineLeft - TngDenstityUtils.dpToPx(context, 36f),
                        height - indicatorHeight - TngDenstityUtils.dpToPx(context, 40f),
                        lineRight + TngDenstityUtils.dpToPx(context, 36f),
                        height - TngDenstityUtils.dpToPx(context, 5f)), 30f, 30f, indicatorPaint);
            } else {
                canvas.drawRoundRect(new RectF(lineLeft - TngDenstityUtils.dpToPx(context, 30f),
                        height - indicatorHeight - TngDenstityUtils.dpToPx(context, 40f),
                        lineRight + TngDenstityUtils.dpToPx(context, 30f),
                        height - TngDenstityUtils.dpToPx(context, 5f)), 30f, 30f, indicatorPaint);
            }

        } else {
            String tabTitle = this.viewPager.getAdapter().getPageTitle(this.scrollPosition).toString();
            indicatorPaint.setColor(indicatorColor);

            View currentTab = this.tabContainer.getChildAt(this.scrollPosition);
            float lineLeft = currentTab.getLeft();
            float lineRight = currentTab.getRight();

            // if there is an offset, start interpolating left and right coordinate between current and next tab
            if (positionOffset > 0f && scrollPosition < this.tabCount - 1) {
                View nextTab = tabContainer.getChildAt(scrollPosition + 1);
                final float nextTabLeft = nextTab.getLeft();
                final float nextTabRight = nextTab.getRight();

                lineLeft += (nextTabLeft - lineLeft) * positionOffset;
                lineRight += (nextTabRight - lineRight) * positionOffset;
            }

            // Here the highlight is the tab's full bounds inset by dpToPx(16) on each side, with
            // the same vertical extent as the text-fit branch and a dpToPxInt(24) corner radius.
            canvas.drawRoundRect(new RectF(lineLeft + TngDenstityUtils.dpToPx(context, 16f),
                    height - indicatorHeight - TngDenstityUtils.dpToPx(context, 40f),
                    lineRight - TngDenstityUtils.dpToPx(context, 16f),
                    height - TngDenstityUtils.dpToPx(context, 5f)), TngDenstityUtils.dpToPxInt(context, 24), TngDenstityUtils.dpToPxInt(context, 24), indicatorPaint);

        }

    }

    /**
     * Centers a band as wide as the title text inside the tab: a 200 px tab with 80 px of text
     * gives an inset of 60 px on each side. A title wider than the tab makes the inset negative,
     * so the band then extends past the tab.
     */
    private void computeIndicatorBounds(int scrollPosition) {
        String tabTitle;
        float textWidth;
        float indicatorWidth;

        View currentTab = this.tabContainer.getChildAt(scrollPosition);
        tabTitle = viewPager.getAdapter().getPageTitle(scrollPosition).toString();
        textWidth = textPaint.measureText(tabTitle);

        indicatorWidth = currentTab.getWidth();
        indicatorBounds.left = currentTab.getLeft() + (int) ((indicatorWidth - textWidth) / 2);
        indicatorBounds.right = currentTab.getRight() - (int) ((indicatorWidth - textWidth) / 2);
    }

    //-------------------------------------------------------------------------------------
    // OnPageChangeListener
    //-------------------------------------------------------------------------------------

    /**
     * This class handles ViewPager page chage callbacks
     */
    private class PageChangeHandler implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scrollPosition = position;
            TransferViewpagerIndicator.this.positionOffset = positionOffset;

            // Scrolls by the same fraction of the current tab's width, so an offset of 0.25 on a
            // 200 px tab adds 50 px.
            scrollToTab(position, (int) (positionOffset * tabContainer.getChildAt(position).getWidth()));
            invalidate();
            if (pageListener != null) {
                pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling settles, the row snaps to the current page with no partial offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTab(viewPager.getCurrentItem(), 0);
            }
            if (pageListener != null) {
                pageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // All tabs are restyled so the text styles switch at selection, independently of the
            // sliding highlight.
            selectedTab = position;
            updateTabStyles();
            if (pageListener != null) {
                pageListener.onPageSelected(position);
            }
        }
    }

    //-------------------------------------------------------------------------------------
    // Public customization methods
    //-------------------------------------------------------------------------------------

    public TransferViewpagerIndicator setExpandTabs(boolean isExpandTabs) {
        // Read in addTab, so it affects only tabs built by a later setViewPager.
        this.expandTabs = isExpandTabs;
        return this;
    }

    /**
     * Sets indicator width fit tab text or not
     *
     * @param isTextFitTabWidth true, if indicator width should fit the tab text
     * @return This instance for customization chaining
     *
     */
    public TransferViewpagerIndicator setTextFitIndicator(boolean isTextFitTabWidth) {
        this.textFitIndicator = isTextFitTabWidth;
        return this;
    }

    /**
     * Sets tab indicator color
     *
     * @param color Indicator color
     * @return This instance for customization chaining
     */
    public TransferViewpagerIndicator setIndicatorColor(int color) {
        this.indicatorColor = color;
        return this;
    }

    /**
     * Sets indicator height
     *
     * @param widthPx Indicator height
     * @return This instance for customization chaining
     */
    public TransferViewpagerIndicator setIndicatorHeight(int widthPx) {
        // Adds to the highlight's height in onDraw; it is density-scaled only if set before
        // setViewPager.
        this.indicatorHeight = widthPx;
        return this;
    }

    /**
     * Sets setDivider enable or not
     *
     * @param isDividerEnable True to show tab divider
     * @param color           Divider color
     * @param widthPx         Divider width
     * @return This instance for customization chaining
     */
    public TransferViewpagerIndicator setDivider(boolean isDividerEnable, int color, int widthPx) {
        this.dividerEnabled = isDividerEnable;
        this.dividerColor = color;
        this.dividerWidth = widthPx;
        return this;
    }

    /**
     * Sets border and its configuration
     *
     * @param isBorderEnable True, if border should be enabled
     * @param paddingX       Padding counting as X position
     * @param paddingY       Padding counting as y position
     * @param widthPx        Border width
     * @return This instance for customization chaining
     */
    public TransferViewpagerIndicator setBorder(boolean isBorderEnable, int paddingX, int paddingY, int widthPx) {
        this.borderEnabled = isBorderEnable;
        this.borderPaddingX = paddingX;
        this.borderPaddingY = paddingY;
        this.borderWidth = widthPx;
        return this;
    }

    /**
     * Sets text size of unselected tabs
     *
     * @param tabTextSize Tab text size
     * @return This instance for customization chaining
     */
    public TransferViewpagerIndicator setUnselectedTextSize(int tabTextSize) {
        // Treated as dp if set before setViewPager and as pixels otherwise; applied at the next
        // updateTabStyles.
        this.unselectedTextSize = tabTextSize;
        return this;
    }

    public TransferViewpagerIndicator setSelectedTextSize(int tabTextSize) {
        this.selectedTextSize = tabTextSize;
        return this;
    }

    /**
     * Sets text color of unselected tabs
     *
     * @param textColor Tab text color
     * @return This instance for customization chaining
     */
    public TransferViewpagerIndicator setUnselectedTextColor(int textColor) {
        this.unselectedTextColor = textColor;
        return this;
    }

    /**
     * Sets typeface of unselected tabs
     *
     * @param typeface The typeface used on unselected tabs
     * @return This instance for customization chaining
     */
    public TransferViewpagerIndicator setUnselectedTypeface(@Nullable Typeface typeface) {
        this.unselectedTypeface = typeface;
        return this;
    }

    /**
     * Sets text style of unselected tabs
     *
     * @param textStyle New style you want to use for the text
     * @return This instance for customization chaining
     */
    public TransferViewpagerIndicator setUnselectedTextStyle(int textStyle) {
        this.unselectedTextStyle = textStyle;
        return this;
    }

    /**
     * Sets tab background
     *
     * @param resourceId Resource Id for background.
     * @return This instance for customization chaining
     */
    public TransferViewpagerIndicator setTabBackground(int resourceId) {
        // 0 leaves tabs with no background; the value is read only when tabs are built.
        this.tabBackgroundRes = resourceId;
        return this;
    }

    /**
     * Sets tab horizontal padding
     *
     * @param paddingPx Horizontal padding
     * @return This instance for customization chaining
     */
    public TransferViewpagerIndicator setTabHorizontalPadding(int paddingPx) {
        // Scaled by density only when set before setViewPager, and applied only to tabs built
        // afterward.
        this.tabHorizontalPadding = paddingPx;
        return this;
    }

    public TransferViewpagerIndicator setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        return this;
    }

    public TransferViewpagerIndicator setSelectedTypeface(@Nullable Typeface typeface) {
        this.selectedTypeface = typeface;
        return this;
    }

    public TransferViewpagerIndicator setSelectedTextStyle(int style) {
        this.selectedTextStyle = style;
        return this;
    }

    public TransferViewpagerIndicator setScrollOffset(int scrollOffsetPx) {
        // Density-scaled only if set before setViewPager; scrollToTab subtracts it from the target
        // x.
        this.scrollOffset = scrollOffsetPx;
        return this;
    }

    class IndicatorBounds {
        int left;
        int right;
    }
}
