/*
 * Extends the JSON response handler with a progress callback whose ProgressState values come from
 * a small shared pool. obtain pops the head of a static singly linked free list under sLock or,
 * when the list is empty, allocates a new instance. recycle pushes an instance back while fewer
 * than MAX_POOL_COUNT are held. A caller that recycles a state should drop its reference, since a
 * later obtain may hand the same object out again with new byte counts.
 */
package ae.belvatro.libraryuaepass.network.handlers;

public interface DSGJsonResponseHandler2 extends DSGJsonResponseHandler {
    /***
     * Called with progress info
     *
     * @param progress
     */
    void handleProgressResponse(final ProgressState progress);
    /**
     * Progress of a transfer, pooled for reuse.
     */
    class ProgressState {
        private static final int MAX_POOL_COUNT = 16;

        private static final Object sLock = new Object();

        private static int sPoolCount;
        private static ProgressState sPool;

        /**
         * Number of bytes written so far.
         */
        private long mBytesWritten;

        /**
         * Total size in bytes.
         */
        private long mTotalSize;
        /**
         * Set while the instance sits in the pool; recycle checks it so that an object already
         * pushed is skipped.
         */
        private boolean mRecycled = false;

        private ProgressState(long bytesWritten, long totalSize) {
            mBytesWritten = bytesWritten;
            mTotalSize = totalSize;
        }

        public static ProgressState obtain(long bytesWritten, long totalSize) {
            synchronized (sLock) {
                if (sPool != null) {
                    ProgressState e = sPool;
                    sPool = sPool.next;
                    // Clearing next leaves the handed-out instance with no link into the pool.
                    e.next = null;
                    e.mRecycled = false;
                    e.mBytesWritten = bytesWritten;
                    e.mTotalSize = totalSize;
                    sPoolCount--;
                    return e;
                }
            }
            return new ProgressState(bytesWritten, totalSize);
        }

        /**
         * @return number of bytes written so far.
         */
        public long getBytesWritten() {
            return mBytesWritten;
        }

        /**
         * @return total size in bytes.
         */
        public long getTotalSize() {
            return mTotalSize;
        }

        public boolean isRecycled() {
            return mRecycled;
        }

        public void recycle() {
            if (!isRecycled()) {
                synchronized (sLock) {
                    // With the pool already at 16 entries, the instance is not linked in and
                    // mRecycled stays false, leaving it to the garbage collector.
                    if (sPoolCount < MAX_POOL_COUNT) {
                        mRecycled = true;
                        next = sPool;
                        sPool = this;
                        sPoolCount++;
                    }
                }
            }
        }

        /*
         * Next entry in the pool
         * */
        private ProgressState next;

    }
}
