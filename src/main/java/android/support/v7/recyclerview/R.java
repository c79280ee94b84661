package android.support.v7.recyclerview;

public final class R {
	// Styleable attribute indices for RecyclerView
	public static final class styleable
    {
        /**
         * Order matters: each index constant below points into this array, so reordering entries
         * requires updating the matching constants.
         */
        public static final int[] RecyclerView = { 16842948, 16842993, 2130837647, 2130837688, 2130837700, 2130837706 };
        /**
         * Index 1 in the RecyclerView array; the two android attributes sit at 0 and 1, before the
         * app-defined ones.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 4;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
