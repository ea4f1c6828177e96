package org.lanvalix.siogislibrary;

/**
 * Disruptive Trend Detection class
 *
 */

class DisruptChangeDetectionBuffer {

    public static class Entry {
        public long timestamp;
        public double value;

        /// <summary>
        /// Flag to indicate if there is disrupt change.
        /// </summary>
        public boolean hasDisruptChange;
        /// <summary>
        /// Maximum value within the disrupt change window.
        /// </summary>
        public double max;
        /// <summary>
        /// Minimum value within the disrupt change window.
        /// </summary>
        public double min;
    }

    private CircularArrayList<Entry> buffer;
    private boolean initial = true;
    private boolean full = false;
    private final int windowSize;
    private final float threshold;

    public DisruptChangeDetectionBuffer(int capacity, int windowSize, float threshold) {
        buffer = new CircularArrayList<>(capacity);
        this.windowSize = windowSize;
        this.threshold = threshold;
    }

    public Entry push(Entry entry) {
        if (!full && buffer.size() == buffer.getCapacity())
            this.full = true;

        Entry ret = full ? buffer.remove(0) : null;

        if (initial)
            initial = false;

        entry.min = entry.max = entry.value;
        entry.hasDisruptChange = false;

        buffer.add(entry);

        int totalEntries = buffer.size();
        if (totalEntries > windowSize) {
            updateRange(entry, totalEntries - 1);
        }

        return ret;
    }

    private void updateRange(Entry newEntry, int newEntryIndex) {
        // First find min and max value within windowSize, then
        //  determine if it exceeds the threshold to indicate disrupt change.
        // Example, for windowSize 2, totalEntries is 7, newEntryIndex is 6,
        //  then entries with index 4-6 will be used to update min & max.
        int startIndex = newEntryIndex - windowSize;
        for (int i = startIndex; i < newEntryIndex; i++) {
            Entry entry = getEntry(i);
            if (entry.value < newEntry.min) {
                newEntry.min = entry.value;
            }
            if (entry.value > newEntry.max) {
                newEntry.max = entry.value;
            }
        }

        if (newEntry.max - newEntry.min >= threshold) {
            newEntry.hasDisruptChange = true;
        }
    }

    public Entry getLatest() {
        return initial ? buffer.get(0) : buffer.get(buffer.size() - 1);
    }

    public Entry getEntry(int index) {
        return buffer.get(index);
    }

}
