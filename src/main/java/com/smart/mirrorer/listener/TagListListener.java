/*
 * Callback with four methods, each receiving a list of tag strings: added, removed, changed or
 * selected.
 */
package com.smart.mirrorer.listener;

import java.util.List;

public interface TagListListener {
    void onTagsAdded(List<String> list);
    void onTagsRemoved(List<String> list);
    void onTagsChanged(List<String> list);
    void onTagsSelected(List<String> list);
}
