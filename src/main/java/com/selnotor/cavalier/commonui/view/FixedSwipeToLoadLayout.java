/*
 * Touch handling turns a vertical drag into one offset, halved by DRAG_RATE, and every change of
 * that offset goes through moveTo, which notifies the header or footer and requests a layout.
 * onLayout then places the header just above the content and the footer just below it, and moves
 * the content by the offset unless the style is STYLE_ABOVE. On release, or when setRefreshing or
 * setLoadingMore is called, animateTo moves the offset to the header height, to minus the footer
 * height, or to zero. The refreshing and loadingMore flags block new drags until the caller sets
 * them back to false, and while nothing moves, onLayout takes the offset from those flags. Header
 * and footer views that implement the trigger interfaces get a callback at each stage.
 */
package com.selnotor.cavalier.commonui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.selnotor.common.swipe_pull_load.swipetoloadlayout.OnLoadMoreListener;
import com.selnotor.common.swipe_pull_load.swipetoloadlayout.OnRefreshListener;
import com.selnotor.common.swipe_pull_load.swipetoloadlayout.RefreshTrigger;
import com.selnotor.common.swipe_pull_load.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.selnotor.common.swipe_pull_load.swipetoloadlayout.SwipeTrigger;

/**
 * Pull-to-refresh and pull-up-to-load-more around its content children. A refresh header sits
 * above the content and a load-more footer below it; pulling past the header's (footer's) height
 * and letting go, or setRefreshing(true) (setLoadingMore(true)), starts a refresh (load). The
 * target view, which may be nested anywhere in the content, decides by its own scroll position
 * whether a pull belongs to it or to this layout.
 */
public class FixedSwipeToLoadLayout extends ViewGroup {

    /** Style in which the header and footer slide over the content, which stays in place. */
    public static final int STYLE_ABOVE = 1;

    /**
     * The pull the current gesture drives, if any; startDrag sets it at most once per gesture, and
     * down, up and cancel reset it.
     */
    private static final int NONE = 0;
    private static final int PULL_REFRESH = 1;
    private static final int PULL_LOAD_MORE = 2;
    /**
     * The header follows half the finger's movement, e.g. a 200px drag moves it 100px.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Length in milliseconds of every snap animation.
     */
    private static final int DURATION = 200;

    private View headerView;
    private View footerView;
    private View targetView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private int swipeStyle;
    /** How far the content is pulled: positive shows the header, negative the footer. */
    private int offset;
    private int drag = NONE;
    /**
     * Y where the gesture started; startDrag shifts it by the touch slop so the pull starts from
     * the point where the slop was crossed instead of jumping.
     */
    private float downY;
    private final int touchSlop;
    /**
     * Only one animation runs at a time; animateTo cancels the previous one before starting the
     * next.
     */
    private ValueAnimator animator;

    public FixedSwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public FixedSwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedSwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeaderView(View view) {
        headerView = replace(headerView, view);
    }

    public void setLoadMoreFooterView(View view) {
        footerView = replace(footerView, view);
    }

    /**
     * A new view replaces the old child; only a view without a parent is added, so passing the
     * same view twice keeps a single child.
     */
    private View replace(View old, View view) {
        if (old != null && old != view) {
            removeView(old);
        }
        if (view != null && view.getParent() == null) {
            addView(view);
        }
        return view;
    }

    /** The view whose scroll position decides whether a pull is ours; it may be nested. */
    public void setTargetView(View view) {
        targetView = view;
    }

    /** {@link #STYLE_ABOVE} keeps the content still; any other style moves it with the pull. */
    public void setSwipeStyle(int style) {
        swipeStyle = style;
        // The positions depend on the style, so a new layout pass applies the change at once.
        requestLayout();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * true (while refresh is enabled) shows the header and tells the listener; false ends the
     * refresh and slides the header away.
     */
    public void setRefreshing(boolean refresh) {
        // A call with the current state does nothing, so the listener hears once per refresh; a
        // start is refused while refresh is disabled, but a running refresh can still be ended.
        if (refresh == refreshing || (refresh && !refreshEnabled)) {
            return;
        }
        refreshing = refresh;
        if (refresh) {
            if (headerView instanceof RefreshTrigger) {
                ((RefreshTrigger) headerView).onRefreshStart();
            }
            // The target is the header's measured height; before the first measure this is 0, and
            // onLayout later sets the offset from the flag.
            start(headerView, height(headerView));
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            finish(headerView);
        }
    }

    /**
     * true (while load-more is enabled) shows the footer and tells the listener; false ends the
     * load and slides the footer away.
     */
    public void setLoadingMore(boolean load) {
        if (load == loadingMore || (load && !loadMoreEnabled)) {
            return;
        }
        loadingMore = load;
        if (load) {
            if (footerView instanceof SwipeLoadMoreFooterLayout) {
                ((SwipeLoadMoreFooterLayout) footerView).showLoadMoreText();
            }
            // A negative target pulls the content up by the footer's height so the footer shows.
            start(footerView, -height(footerView));
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else {
            finish(footerView);
        }
    }

    /**
     * The view hears onLoadingStart before the animation begins.
     */
    private void start(View view, int to) {
        if (view instanceof SwipeTrigger) {
            ((SwipeTrigger) view).onLoadingStart();
        }
        animateTo(to, null);
    }

    private void finish(final View view) {
        if (view instanceof SwipeTrigger) {
            ((SwipeTrigger) view).onLoadingStop();
            ((SwipeTrigger) view).onComplete();
        }
        // onLoadingStop and onComplete run at once; onReset runs only after the slide back ends.
        slideBack(view);
    }

    private void slideBack(final View view) {
        animateTo(0, new Runnable() {
            @Override
            public void run() {
                if (view instanceof SwipeTrigger) {
                    ((SwipeTrigger) view).onReset();
                }
            }
        });
    }

    /**
     * Listeners are removed before cancel because cancel fires onAnimationEnd, which would run the
     * old end runnable and reset a view while a new animation starts.
     */
    private void animateTo(int to, final Runnable end) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        // Starting from the current offset lets the snap continue from wherever the drag or the
        // previous animation stopped.
        animator = ValueAnimator.ofInt(offset, to).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Animated steps pass true, unlike the false used while the finger drags.
                moveTo((Integer) animation.getAnimatedValue(), true);
            }
        });
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        animator.start();
    }

    private void moveTo(int value, boolean finishOrReset) {
        offset = value;
        // The sign picks the view: a positive offset is reported to the header, a negative one to
        // the footer, and zero to neither.
        View moved = offset > 0 ? headerView : offset < 0 ? footerView : null;
        if (moved instanceof SwipeTrigger) {
            ((SwipeTrigger) moved).onPull(offset, finishOrReset, moved == headerView);
        }
        requestLayout();
    }

    private static int height(View view) {
        // The measured height, so it is 0 until the view has been measured.
        return view == null ? 0 : view.getMeasuredHeight();
    }

    /**
     * With no target set, the first child that is neither header nor footer is asked; direction -1
     * asks whether it can scroll toward its top, and 1 toward its bottom.
     */
    private boolean canScroll(int direction) {
        View target = targetView;
        if (target == null) {
            for (int i = 0; i < getChildCount() && target == null; i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    target = child;
                }
            }
        }
        // true means the content can still scroll that way itself, so the pull belongs to it.
        return target != null && target.canScrollVertically(direction);
    }

    /** Starts a drag once the finger has moved past the touch slop in a direction we may pull. */
    private void startDrag(float dy) {
        // No new drag starts while a refresh or load runs, so the gesture stays with the children.
        if (refreshing || loadingMore) {
            return;
        }
        // Example: with a slop of 16px, a 20px move down while the content is at its top starts a
        // refresh pull; downY moves 16px down, so the offset begins from 4px of movement, which is
        // 2px after DRAG_RATE.
        if (dy > touchSlop && refreshEnabled && headerView != null && !canScroll(-1)) {
            drag = PULL_REFRESH;
            downY += touchSlop;
        } else if (dy < -touchSlop && loadMoreEnabled && footerView != null && !canScroll(1)) {
            // The mirror case: an upward pull while the content cannot scroll any further down.
            drag = PULL_LOAD_MORE;
            downY -= touchSlop;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once startDrag picks a pull, this returns true, so later events go to onTouchEvent and
        // the children get a cancel.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == NONE) {
                    startDrag(ev.getY() - downY);
                }
                break;
            default:
                break;
        }
        // false leaves the gesture to the children, which scroll as usual.
        return drag != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // A down arrives here only when no child took it; returning true keeps the gesture so
            // the moves arrive too.
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag == NONE) {
                    startDrag(ev.getY() - downY);
                }
                // Distance from the adjusted downY, halved; e.g. a finger 300px below downY gives
                // an offset of 150px.
                float dy = (ev.getY() - downY) * DRAG_RATE;
                if (drag == PULL_REFRESH) {
                    // Clamping at 0 keeps a refresh pull from turning into a load pull when the
                    // finger moves back above its start.
                    moveTo((int) Math.max(0, dy), false);
                } else if (drag == PULL_LOAD_MORE) {
                    moveTo((int) Math.min(0, dy), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                int was = drag;
                // Cleared before the release is handled, so the next gesture starts fresh and
                // onLayout can follow the flags once the animation ends.
                drag = NONE;
                if (was == PULL_REFRESH) {
                    // Only a real lift at or past the full header height starts a refresh, e.g. a
                    // 120px header needs an offset of 120, which is 240px of finger travel beyond
                    // the slop; a cancel always slides back.
                    if (up && offset >= height(headerView)) {
                        setRefreshing(true);
                    } else {
                        slideBack(headerView);
                    }
                } else if (was == PULL_LOAD_MORE) {
                    // Load pulls are negative, so e.g. a 100px footer needs an offset of -100 or
                    // lower.
                    if (up && -offset >= height(footerView)) {
                        setLoadingMore(true);
                    } else {
                        slideBack(footerView);
                    }
                }
                return true;
            default:
                // Other actions, such as a second pointer, are also kept here so the gesture is
                // not handed back halfway.
                return true;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without layout params fill the width and wrap their height.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Header and footer are measured with an unspecified height so they get their natural
        // height even when this layout is short; those heights are the pull thresholds.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean edge = child == headerView || child == footerView;
            // Content children get this layout's own height spec; measureChild takes the padding
            // off.
            measureChild(child, widthMeasureSpec, edge ? unspecified : heightMeasureSpec);
        }
        // The layout's own size comes from the specs, not from its children.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // At rest the offset follows the state, so a refresh started before the first measure
        // still shows its header.
        if (drag == NONE && (animator == null || !animator.isRunning())) {
            // Example: while refreshing with a 120px header the offset is 120, so the header sits
            // fully shown at the top.
            offset = refreshing ? height(headerView) : loadingMore ? -height(footerView) : 0;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        // With STYLE_ABOVE the content stays at the top while header and footer slide; otherwise
        // the content moves by the offset too.
        int contentTop = top + (swipeStyle == STYLE_ABOVE ? 0 : offset);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == headerView) {
                // The header's bottom edge is at top plus offset: at 0 it sits just above the
                // visible area, and at an offset equal to its height it is fully shown.
                child.layout(left, top + offset - h, left + w, top + offset);
            } else if (child == footerView) {
                // The footer's top edge is at bottom plus offset, so an offset of minus its height
                // shows it fully at the bottom.
                child.layout(left, bottom + offset, left + w, bottom + offset + h);
            } else {
                // Every other child is placed at the same position, one on top of another.
                child.layout(left, contentTop, left + w, contentTop + h);
            }
        }
    }
}
