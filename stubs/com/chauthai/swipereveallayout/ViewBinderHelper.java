// Stand-in for SwipeRevealLayout's ViewBinderHelper: keeps each row's open state by id, optionally one open at a time.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private final Set<String> openIds = new HashSet<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(final SwipeRevealLayout layout, final String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        if (openIds.contains(id)) layout.open(false);
        else layout.close(false);
        // Overwrites any swipe listener the app set on the layout; the library's helper uses its
        // own internal hook instead.
        layout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onOpened(SwipeRevealLayout view) {
                if (openOnlyOne) {
                    for (Map.Entry<String, SwipeRevealLayout> e : layouts.entrySet()) {
                        if (!e.getKey().equals(id) && e.getValue().isOpened()) e.getValue().close(true);
                    }
                    openIds.clear();
                }
                openIds.add(id);
            }

            @Override
            public void onClosed(SwipeRevealLayout view) {
                openIds.remove(id);
            }
        });
    }
}
