package app.ui2;

import source.ItemSource;

/**
 * Base binder.
 *
 * <p>Subclass and override the methods you need. All methods have empty
 * default implementations so you only override what you care about.</p>
 */
public abstract class ItemBinder {

    public void fillRow(ItemSource src, Object item, String first, String second, String third, String fourth, Object chunk, String fifth, String sixth, String seventh, String eighth, String ninth) { }

    public void addItem(Object item) { }

    /**
     * ordinal is a boxed Integer and may be null; an override that unboxes it throws
     * NullPointerException.
     */
    public void setItemAt(Integer ordinal, Object item) { }

    public void removeItem(Object item) { }

    public void putValue(String key, Object value) { }

    public void bindItem(ItemSource src, Object item) { }
}
