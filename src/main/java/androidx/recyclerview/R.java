package androidx.recyclerview;

/**
 * Resource IDs for recyclerview lib.
 */
public final class R {
    private R() {}

    public static final class attr {
        private attr() {}
        public static int fastScrollEnabled = 0x7f040195;
        public static int fastScrollHorizontalThumbDrawable = 0x7f040196;
        public static int fastScrollHorizontalTrackDrawable = 0x7f040197;
        public static int fastScrollVerticalThumbDrawable = 0x7f040198;
        public static int fastScrollVerticalTrackDrawable = 0x7f040199;
        public static int layoutManager = 0x7f040220;
        public static int recyclerViewStyle = 0x7f040337;
        public static int reverseLayout = 0x7f04033d;
        public static int spanCount = 0x7f040371;
        public static int stackFromEnd = 0x7f040381;
    }

    public static final class dimen {
        private dimen() {}
        public static int fastscroll_default_thickness = 0x7f07034f;
        public static int fastscroll_margin = 0x7f070350;
        public static int fastscroll_minimum_range = 0x7f070351;
        public static int item_touch_helper_max_drag_scroll_per_frame = 0x7f070359;
        public static int item_touch_helper_swipe_escape_max_velocity = 0x7f07035a;
        public static int item_touch_helper_swipe_escape_velocity = 0x7f07035b;
    }

    public static final class id {
        private id() {}
        public static int item_touch_helper_previous_elevation = 0x7f090122;
    }

    public static final class styleable {
        private styleable() {}

        /**
         * Attributes that can be used with a RecyclerView.
         * <p>
         * Includes the following attributes:
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td><code>{@link #RecyclerView_android_clipToPadding android:clipToPadding}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RecyclerView_android_descendantFocusability android:descendantFocusability}</code>
         * </td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RecyclerView_android_orientation android:orientation}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RecyclerView_fastScrollEnabled recyclerview:fastScrollEnabled}</code>
         * </td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>
         * {@link #RecyclerView_fastScrollHorizontalThumbDrawable recyclerview:fastScrollHorizontalThumbDrawable}
         * </code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>
         * {@link #RecyclerView_fastScrollHorizontalTrackDrawable recyclerview:fastScrollHorizontalTrackDrawable}
         * </code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>
         * {@link #RecyclerView_fastScrollVerticalThumbDrawable recyclerview:fastScrollVerticalThumbDrawable}
         * </code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>
         * {@link #RecyclerView_fastScrollVerticalTrackDrawable recyclerview:fastScrollVerticalTrackDrawable}
         * </code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RecyclerView_layoutManager recyclerview:layoutManager}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RecyclerView_reverseLayout recyclerview:reverseLayout}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RecyclerView_spanCount recyclerview:spanCount}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RecyclerView_stackFromEnd recyclerview:stackFromEnd}</code></td>
         * <td></td>
         * </tr>
         * </table>
         *
         * @see #RecyclerView_android_clipToPadding
         * @see #RecyclerView_android_descendantFocusability
         * @see #RecyclerView_android_orientation
         * @see #RecyclerView_fastScrollEnabled
         * @see #RecyclerView_fastScrollHorizontalThumbDrawable
         * @see #RecyclerView_fastScrollHorizontalTrackDrawable
         * @see #RecyclerView_fastScrollVerticalThumbDrawable
         * @see #RecyclerView_fastScrollVerticalTrackDrawable
         * @see #RecyclerView_layoutManager
         * @see #RecyclerView_reverseLayout
         * @see #RecyclerView_spanCount
         * @see #RecyclerView_stackFromEnd
         */
        public static int[] RecyclerView = {
                0x010100c4,
                0x010100eb,
                0x010100f1, R.attr.fastScrollEnabled,
                R.attr.fastScrollHorizontalThumbDrawable,
                R.attr.fastScrollHorizontalTrackDrawable,
                R.attr.fastScrollVerticalThumbDrawable,
                R.attr.fastScrollVerticalTrackDrawable,
                R.attr.layoutManager,
                R.attr.reverseLayout,
                R.attr.spanCount,
                R.attr.stackFromEnd
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#clipToPadding}
         * attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static int RecyclerView_android_clipToPadding = 1;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#descendantFocusability}
         * attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static int RecyclerView_android_descendantFocusability = 2;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#orientation}
         * attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static int RecyclerView_android_orientation = 0;
        /**
         * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollEnabled}
         * attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static int RecyclerView_fastScrollEnabled = 3;
        /**
         * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollHorizontalThumbDrawable}
         * attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        /**
         * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollHorizontalTrackDrawable}
         * attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        /**
         * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollVerticalThumbDrawable}
         * attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        /**
         * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollVerticalTrackDrawable}
         * attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        /**
         * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#layoutManager}
         * attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static int RecyclerView_layoutManager = 8;
        /**
         * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#reverseLayout}
         * attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static int RecyclerView_reverseLayout = 9;
        /**
         * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#spanCount}
         * attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static int RecyclerView_spanCount = 10;
        /**
         * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#stackFromEnd}
         * attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static int RecyclerView_stackFromEnd = 11;
    };
}
