package com.melnelor.dasc.util.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 集合工具
 */
public final class CollectionHelper {

    /**
     * The most values one SQL IN list takes.
     */
    private static final int IN_LIMIT = 1000;

    private CollectionHelper() {
    }

    /**
     * Splits the list into chunks small enough for an SQL IN. An empty list gives one empty chunk.
     */
    public static List<List<String>> separate(List<String> list) {
        List<List<String>> chunks = new ArrayList<>();
        int from = 0;
        // do-while, so at least one chunk is added. 2500 items give chunks of 1000, 1000 and 500.
        do {
            // Chunks are subList views of the list, so changing the list's size afterwards
            // invalidates them.
            chunks.add(list.subList(from, Math.min(from + IN_LIMIT, list.size())));
            from += IN_LIMIT;
        } while (from < list.size());
        return chunks;
    }
}
