/*
 * Turns inflated views into binding objects for the two data-binding layouts of this module, and
 * names the other mappers to ask for layouts it does not know. A layout resource id is first
 * mapped to a small local code, then the root view's tag is checked against the exact expected
 * string before the matching binding class is built. Two small lookup tables answer the reverse
 * questions: tag to layout id, and variable id to variable name.
 */
package com.sh.tjtour;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sh.tjtour.databinding.AdapterMineItemBindingImpl;
import com.sh.tjtour.databinding.FragmentMineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_ADAPTERMINEITEM = 1;

    private static final int LAYOUT_FRAGMENTMINE = 2;

    /**
     * Keyed by layout resource id; the value is the local code 1 or 2, and any other id reads back
     * as 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sh.tjtour.R.layout.adapter_mine_item, LAYOUT_ADAPTERMINEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sh.tjtour.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A code of 0 means the layout is not one of these two, so the method falls through to
        // null and the layout is left to the mappers listed by collectDependencies.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Known layouts must carry a tag on their root, because the tag decides which binding
            // class is valid for this view.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ADAPTERMINEITEM: {
                    // The tag must equal this string exactly; a known layout with any other tag is
                    // rejected with an exception rather than returning null.
                    if ("layout/adapter_mine_item_0".equals(tag)) {
                        return new AdapterMineItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_mine_item is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMINE: {
                    if ("layout/fragment_mine_0".equals(tag)) {
                        return new FragmentMineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array yields null before any lookup, so views[0] below is always
        // present.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Neither layout is handled as a multi-root binding, so a known id still ends with
            // null here once the tag check passes.
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 both for a null tag and for a tag missing from the table, e.g.
        // "layout/fragment_mine_0" gives R.layout.fragment_mine while "layout/other_0" gives 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids outside 0 and 1 give null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Order is the order the mappers are added below; each handles the layouts and variables
        // of its own library.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.cdbhe.plib.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds each variable id with its name, the same pairs as in BR.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "baseModel");
        }
    }

    /**
     * Reverse of the tag check in getDataBinder: maps each accepted tag string back to its layout
     * resource id.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/adapter_mine_item_0", com.sh.tjtour.R.layout.adapter_mine_item);
            sKeys.put("layout/fragment_mine_0", com.sh.tjtour.R.layout.fragment_mine);
        }
    }
}
