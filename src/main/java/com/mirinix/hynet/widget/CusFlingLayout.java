/*
 * Makes a vertical layout whose first child is a header that scrolls away until the content below
 * it sticks at the top, then passes further flings to the current fragment's list.
 * dispatchTouchEvent turns vertical drags into changes of the layout's own scroll offset, which
 * scrollBy and scrollTo clamp between zero and the header height. A release starts a Scroller
 * fling that computeScroll drives frame by frame. Upward flings scroll until stuck and then hand
 * the remaining velocity to the inner ListView or RecyclerView. Downward flings move the layout
 * only while that list is at its top or the gesture began on the header.
 */
package com.mirinix.hynet.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Scroller;

import com.mirinix.hynet.ui.fragment.BaseFragment;

/**
 * 悬停布局(包含悬停头和悬停后的主体
 */
public class CusFlingLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    /**
     * Set from the release velocity: a positive Y velocity (finger moving down) maps to
     * DIRECTION_DOWN, anything else to DIRECTION_UP, and computeScroll branches on it.
     */
    private static final int DIRECTION_UP = 1;
    private static final int DIRECTION_DOWN = 2;

    private int mTouchSlop;
    private int mScrollY;
    private int mHeadHeight;
    private float mLastY;
    private float mDownX;
    private float mDownY;
    /**
     * True when the gesture began inside the visible part of the header, which lets drags and
     * downward flings move the layout even while stuck or while the list is not at its top.
     */
    private boolean isClickHead;
    private BaseFragment mCurrentFragment;
    public OnScrollListener onScrollListener;
    private Context mContext;
    private int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;
    private Scroller mScroller;
    private int mDirection;
    private boolean mDisallowIntercept;
    private View mHeadView;
    private int mLastScrollerY;
    /**
     * Clamped offset recorded by scrollTo; View.scrollBy routes through scrollTo, so drags update
     * it too.
     */
    private int mCurY;
    // fallback fling target used when no current fragment is set
    private View mScroolView;
    private boolean verticalScrollFlag = false;

    public CusFlingLayout(Context context) {
        this(context, null);
    }

    public CusFlingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusFlingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        mScroller = new Scroller(mContext);
        ViewConfiguration config = ViewConfiguration.get(mContext);
        mTouchSlop = config.getScaledTouchSlop();
        mMaximumVelocity = config.getScaledMaximumFlingVelocity();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first child is treated as the header and measured alone so its height is known
        // first.
        mHeadView = getChildAt(0);
        measureChildWithMargins(mHeadView, widthMeasureSpec, 0, 0, 0);
        mHeadHeight = mHeadView.getMeasuredHeight();

        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Adds the header height to the available height so the other children still fill the view
        // once the header is scrolled out; e.g. 1000 px available with a 200 px header measures
        // exactly 1200 px.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + mHeadHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        float deltaX = Math.abs(x - mDownX);
        float deltaY = Math.abs(y - mDownY);

        // Every event, including the down, goes into the tracker so the release velocity covers
        // the whole gesture.
        obtainVelocityTracker(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDisallowIntercept = false;
                verticalScrollFlag = false;
                mDownX = x;
                mDownY = y;
                mLastY = y;
                // Adds the current scroll offset to the touch Y to test it against the header in
                // content coordinates.
                checkIsClickHead((int) mDownY, mHeadHeight, getScrollY());
                // Stops any running fling so a new touch catches the moving content.
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDisallowIntercept) break;
                float dy = mLastY - y;
                mLastY = y;
                // The axis is chosen only once movement passes the touch slop; until then the flag
                // keeps its value, which starts false after each down.
                if (deltaX > mTouchSlop && deltaX > deltaY) {
                    verticalScrollFlag = false;
                } else if (deltaY > mTouchSlop && deltaY > deltaX) {
                    verticalScrollFlag = true;
                }

                // Moves the layout only when the header is not fully hidden, the inner list is at
                // its top, or the touch began on the header.
                if (verticalScrollFlag && (!isStickied() || isScrollTop() || isClickHead)) {
                    // Adds 0.5 before truncating, e.g. dy 2.6 scrolls 3 px; scrollBy clamps the
                    // result.
                    scrollBy(0, (int) (dy + 0.5));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (verticalScrollFlag) {
                    // Pixels per second, capped at the system maximum fling velocity.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    float yVelocity = mVelocityTracker.getYVelocity();
                    mDirection = yVelocity > 0 ? DIRECTION_DOWN : DIRECTION_UP;
                    // The velocity is negated because the offset grows as the finger moves up; the
                    // bounds are left open since scrollTo clamps.
                    mScroller.fling(0, getScrollY(), 0, -(int) yVelocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                    // Base for the per-frame deltas of the downward branch in computeScroll.
                    mLastScrollerY = getScrollY();
                    invalidate();

                    // After a real drag, children get CANCEL instead of UP so the press does not
                    // become a click; the original action is restored before returning.
                    if ((deltaX > mTouchSlop || deltaY > mTouchSlop) && (isClickHead || !isStickied())) {
                        int action = ev.getAction();
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
                        ev.setAction(action);
                        return dispatchTouchEvent;
                    }
                }
            // ACTION_UP falls through here so the tracker is recycled on both release and cancel.
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                break;
            default:
                break;
        }

        // Children still see the event, and returning true keeps this view receiving the rest of
        // the gesture.
        super.dispatchTouchEvent(ev);
        return true;
    }

    private void obtainVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }


    @SuppressLint("NewApi")
    private int getScrollerVelocity(int gap, int duration) {
        if (mScroller == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return (int) mScroller.getCurrVelocity();
        } else {
            return gap / duration;
        }
    }

    private void checkIsClickHead(int downY, int headHeight, int currentY) {
        isClickHead = downY + currentY <= headHeight;
    }

    public void setCurrentFragment(BaseFragment currentFragment) {
        this.mCurrentFragment = currentFragment;
    }

    public BaseFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public View getmScroolView() {
        return mScroolView;
    }

    public void setmScroolView(View ptrView) {
        this.mScroolView = ptrView;
    }

    /**
     * Checks only the current fragment's list: false with no fragment, no list, or a list that is
     * neither an AdapterView nor a RecyclerView; an AdapterView with no children counts as at the
     * top.
     */
    public boolean isScrollTop() {
        BaseFragment fmt = getCurrentFragment();
        View ptrView = null;
        if (fmt != null) {
            ptrView = fmt.getScroolView();
        }
        if (ptrView == null) return false;

        if (ptrView instanceof AdapterView<?>) {
            AdapterView<?> lv = (AdapterView<?>) ptrView;
            int firstVisiblePosition = lv.getFirstVisiblePosition();
            View headViewChild = lv.getChildAt(0);
            return headViewChild == null || firstVisiblePosition == 0 && headViewChild.getTop() == 0;
        } else if (ptrView instanceof RecyclerView) {
            return !((RecyclerView) ptrView).canScrollVertically(-1);
        }
        return false;
    }

    /**
     * Sends finalY as a velocity to the fragment's list, or to the view from setmScroolView when
     * no fragment is set; before Lollipop a ListView receives it through smoothScrollBy.
     */
    public void fling(int finalY) {

        View ptrView;
        if (getCurrentFragment() == null) {
            ptrView = getmScroolView();
        } else {
            ptrView = getCurrentFragment().getScroolView();
        }
        if (ptrView == null) {
            return;
        }
        if (ptrView instanceof ListView) {
            ListView lv = (ListView) ptrView;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                lv.fling(finalY);
            } else {
                lv.smoothScrollBy(finalY, 0);
                lv.invalidate();
            }
        } else if (ptrView instanceof RecyclerView) {
            ((RecyclerView) ptrView).fling(0, finalY);
        }
    }

    private int calcDuration(int timeAll, int timePassed) {
        return timeAll - timePassed;
    }

    /**
     * Moves the header along with the scroller; once stuck, hands the remaining fling to the inner list.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int currY = mScroller.getCurrY();
            if (mDirection == DIRECTION_UP) {
                // Once stuck, the remaining velocity goes to the inner list and this scroller
                // stops, so one gesture continues into the list.
                if (isStickied()) {
                    int gap = mScroller.getFinalY() - currY;
                    int velocity = getScrollerVelocity(gap, calcDuration(mScroller.getDuration(), mScroller.timePassed()));
                    fling(Math.abs(velocity));
                    mScroller.abortAnimation();
                    return;
                }
                scrollTo(0, currY);
                invalidate();
            } else {
                if (isScrollTop() || isClickHead) {
                    // Applies only the scroller's change since the last frame, so the fling
                    // continues from where the layout actually is.
                    int deltaY = currY - mLastScrollerY;
                    scrollTo(0, getScrollY() + deltaY);
                    // Stops once the header is fully open.
                    if (mCurY <= 0) {
                        mScroller.abortAnimation();
                        return;
                    }
                }
                invalidate();
            }
            mLastScrollerY = currY;
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        // Converts the relative move into a clamped absolute target; e.g. header 200, offset 150,
        // y 80 gives target 230, clamped to 200, so it scrolls by 50.
        int myY = getScrollY();
        y = y + myY;
        if (y >= mHeadHeight) {
            y = mHeadHeight;
        } else if (y <= 0) {
            y = 0;
        }
        super.scrollBy(x, y - myY);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Keeps the offset between fully open and stuck.
        if (y >= mHeadHeight) {
            y = mHeadHeight;
        } else if (y <= 0) {
            y = 0;
        }
        mCurY = y;
        super.scrollTo(x, y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Exceptions from the base class are printed so the listener update below still runs.
        try {
            super.onScrollChanged(l, t, oldl, oldt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.mScrollY = getScrollY();
        if (onScrollListener != null) {
            onScrollListener.onScroll(mScrollY);
        }
    }

    public int getmScrollY() {
        return mScrollY;
    }

    /**
     * Whether the header is scrolled fully out of view.
     */
    public boolean isStickied() {
        return mCurY == mHeadHeight;
    }

    /**
     * True only when the header is fully open and the inner list is at its top.
     */
    public boolean isReachTop() {
        return isScrollTop() && mCurY == 0;
    }

    /**
     * Scrolls the header up until it sticks.
     */
    public void slideToStickWithoutFling() {
        if (!isStickied()) {
            mDirection = DIRECTION_UP;
            // Scrolls a full header height from the current offset; scrollTo clamping stops it at
            // the stuck position.
            mScroller.startScroll(0, getScrollY(), 0, mHeadHeight);
            invalidate();
        }
    }

    /**
     * Flings the header back down to fully open.
     */
    public void slideToOpen() {

        mDirection = DIRECTION_DOWN;
        mLastScrollerY = getScrollY();
        // Speed is proportional to the hidden distance, e.g. an offset of 100 gives 2000 px per
        // second, negated so the fling reduces the offset.
        int velocity = (int) Math.abs(mLastScrollerY / 0.05f);
        mScroller.fling(0, mLastScrollerY, 0, -velocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);

        invalidate();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }


}
